/*
 * Shows a full-width dialog at the bottom of the screen with three RecyclerView columns of source
 * types, each driven by a PublishSourcesTypeAdapter over a list held here. Tapping a row in the
 * first or second column selects only that row, refreshes its adapter and reports the row's id and
 * category to the matching listener, so the caller can fill the next column through setChildrens
 * or setThirds. Tapping a third-column row only records its index; when layoutFlag is set, the
 * confirm text reports that third row and dismisses the dialog. The constructor must run
 * initDialog before initView, because initView looks up views inside the dialog that initDialog
 * creates.
 */
package com.prilario.sys.view.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.view.adapter.sources.PublishSourcesTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublishSourcesTypeMenu {
    private Dialog dialog;
    private List<SysSourcesType> parents;
    private PublishSourcesTypeAdapter parentType;
    private List<SysSourcesType> childrens;
    private PublishSourcesTypeAdapter childrenType;
    private List<SysSourcesType> thirds;
    private PublishSourcesTypeAdapter thirdType;
    private Context context;
    private TextView okTextView;
    private RecyclerView parentRecycle, childrenRecycle, thirdRecycle;

    private ParentClickListener parentClickListener;
    private ChildrenClickListener childrenClickListener;
    private ThirdClickListener thirdClickListener;
    private boolean layoutFlag;
    /**
     * Index into thirds of the chosen third-level row; it starts at 0 and is set by third-column
     * clicks.
     */
    private int position;

    public PublishSourcesTypeMenu(Context context, List<SysSourcesType> parents, List<SysSourcesType> childrens,
                                  boolean layoutFlag) {
        this.context = context;
        this.parents = parents;
        this.childrens = childrens;
        this.layoutFlag = layoutFlag;
        initDialog();
        initView();
    }

    /**
     * Replaces null lists with empty ones so the adapters and the click loops never get null;
     * thirds is always null at this point, since the constructor does not take it.
     */
    private void initDialog() {
        if (parents == null) {
            parents = new ArrayList<>();
        }
        if (childrens == null) {
            childrens = new ArrayList<>();
        }
        if (thirds == null) {
            thirds = new ArrayList<>();
        }
        parentType = new PublishSourcesTypeAdapter(context, parents);
        parentType.setShouBack(true);
        // The handler reads the parents field on each click, so it works on whatever list
        // setParents last stored. Example: with three parents and position 1, rows 0 and 2 are
        // deselected and row 1 is selected before the adapter is refreshed.
        parentType.setItemClickListener(position -> {
            for (int i = 0; i < parents.size(); i++) {
                if (position == i) {
                    parents.get(i).setSelected(true);
                } else {
                    parents.get(i).setSelected(false);
                }
            }
            parentType.setSysSourcesTypeList(parents);
            if (parentClickListener != null) {
                parentClickListener.clickListener(parents.get(position).getC_id(),parents.get(position).getC_category());
            }
        });
        childrenType = new PublishSourcesTypeAdapter(context, childrens);
        childrenType.setShouBack(true);
        childrenType.setItemClickListener(position -> {
            // position indexes the third list; a child click resets it to the first third-level
            // row. The confirm button reads the third list at this index.
            this.position = 0;
            for (int i = 0; i < childrens.size(); i++) {
                if (position == i) {
                    childrens.get(i).setSelected(true);
                } else {
                    childrens.get(i).setSelected(false);
                }
            }
            childrenType.setSysSourcesTypeList(childrens);
            if (childrenClickListener != null) {
                childrenClickListener.clickListener(childrens.get(position).getC_id(),childrens.get(position).getC_category());
            }
        });
        // Third-column clicks only remember and highlight the row; nothing is reported until the
        // confirm text is tapped.
        thirdType = new PublishSourcesTypeAdapter(context, thirds);
        thirdType.setShouBack(false);
        thirdType.setItemClickListener(position -> {
            this.position = position;
            for (int i = 0; i < thirds.size(); i++) {
                if (position == i) {
                    thirds.get(i).setSelected(true);
                } else {
                    thirds.get(i).setSelected(false);
                }
            }
            thirdType.setSysSourcesTypeList(thirds);
        });
        // The dialog is built once, sits at the bottom of the screen and has its width set to the
        // display's full pixel width.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.TimePickerDialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_sources_type);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            window.setAttributes(params);
        }
    }

    public void setCancel(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Binds each adapter to its column with a vertical LinearLayoutManager; it relies on the
     * dialog created by initDialog.
     */
    private void initView() {
        okTextView = (TextView) dialog.findViewById(R.id.sources_type_ok);
        parentRecycle = (RecyclerView) dialog.findViewById(R.id.sources_type_parent);
        childrenRecycle = (RecyclerView) dialog.findViewById(R.id.sources_type_second);
        thirdRecycle = (RecyclerView) dialog.findViewById(R.id.sources_type_third);
        parentRecycle.setAdapter(parentType);
        parentRecycle.setLayoutManager(new LinearLayoutManager(context));
        childrenRecycle.setAdapter(childrenType);
        childrenRecycle.setLayoutManager(new LinearLayoutManager(context));
        thirdRecycle.setAdapter(thirdType);
        thirdRecycle.setLayoutManager(new LinearLayoutManager(context));
        // Without layoutFlag the confirm text gets no listener from this class, so tapping it does
        // nothing here.
        if (layoutFlag) {
            okTextView.setOnClickListener(view -> {
                if (thirdClickListener != null) {
                    // With an empty third list it reports id "0" and an empty category instead of
                    // indexing the list. The dialog is dismissed only when a third listener is
                    // set.
                    if(thirds.size()>0){
                        thirdClickListener.clickListener(thirds.get(position).getC_id(),thirds.get(position).getC_category());
                    }else{
                        thirdClickListener.clickListener("0","");
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public void setParentClickListener(ParentClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    public void setChildrenClickListener(ChildrenClickListener childrenClickListener) {
        this.childrenClickListener = childrenClickListener;
    }


    public void setThirdClickListener(ThirdClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
    }

    /**
     * Replaces the backing list and pushes it to the adapter; the click handlers read the field,
     * so they follow the new list. A null list is not turned into an empty one here, unlike in
     * initDialog.
     */
    public void setParents(List<SysSourcesType> parents) {
        this.parents = parents;
        parentType.setSysSourcesTypeList(parents);
    }

    public void setChildrens(List<SysSourcesType> childrens) {
        this.childrens = childrens;
        childrenType.setSysSourcesTypeList(childrens);
    }

    /**
     * The confirm text reads this list at position, which a child click resets to 0.
     */
    public void setThirds(List<SysSourcesType> thirds) {
        this.thirds = thirds;
        thirdType.setSysSourcesTypeList(thirds);
    }

    /**
     * The check keeps show from being called on a dialog that is already on screen.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface ParentClickListener {
        void clickListener(String id,String category);
    }

    public interface ChildrenClickListener {
        void clickListener(String id,String category);
    }

    public interface ThirdClickListener {
        void clickListener(String id,String category);
    }
}
