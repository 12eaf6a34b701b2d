/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists items in a
 * RecyclerView through BottomAdapter and keeps a single selection. The constructor builds the
 * dialog and adapter first, then looks up the views inside the dialog's content and attaches the
 * adapter. Tapping a row stores its index and marks only that item selected; OK passes that item's
 * id and category to MenuClickListener and dismisses. The click paths cast items to ObjectBean, so
 * T must be ObjectBean or a subtype. The dialog ignores back and outside taps until setCancel is
 * called.
 */
package com.prilario.sys.view.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.view.adapter.BottomAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu<T> {
    private Context context;
    private Dialog dialog;
    private TextView titleTextView;
    private TextView cancelTextView;
    private TextView okTextView;
    private RecyclerView recyclerView;
    private BottomAdapter<T> bottomAdapter;
    private List<T> objectBeans;
    private MenuClickListener menuClickListener;
    /**
     * When false, the cancel and OK buttons get no click listeners at all.
     */
    private boolean layoutFlag;

    /**
     * Index of the last tapped row; it is 0 at start and after setObjectBeans, and OK reads the
     * item at this index.
     */
    private int position;

    private LinearLayout bottomLinear;
    private CancelClick cancelClick;

    /**
     * A null list is replaced with an empty one; otherwise the caller's list is kept as is, so the
     * selection flags are set on the caller's objects.
     */
    public BottomMenu(Context context, List<T> objectBeans, boolean layoutFlag) {
        this.context = context;
        this.objectBeans = objectBeans;
        this.layoutFlag = layoutFlag;
        initDialog();
        initView();
    }

    private void initDialog() {
        if(objectBeans == null){
            objectBeans = new ArrayList<>();
        }
        bottomAdapter = new BottomAdapter<>(context, objectBeans);
        // For example, tapping index 2 in a four-item list sets item 2 selected and items 0, 1 and
        // 3 unselected, then hands the list back to the adapter to redraw.
        bottomAdapter.setItemClickListener(i -> {
            position = i;
            for (int j = 0; j< objectBeans.size(); j++){
                if(j == i){
                    ((ObjectBean)(objectBeans.get(i))).setSelected(true);
                }else {
                    ((ObjectBean)(objectBeans.get(j))).setSelected(false);
                }
            }
            bottomAdapter.setObjectBeanList(objectBeans);
        });
        if (dialog == null) {
            dialog = new Dialog(context, R.style.TimePickerDialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.bottom_menu);
            dialog.setCanceledOnTouchOutside(false); // 外部点击不取消
            // This overrides the setCancelable(true) above, so the back key does not dismiss the
            // dialog by default.
            dialog.setCancelable(false);
            Window mWindow = dialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Setting the window width to the screen width, together with bottom gravity, makes
            // the menu span the full width along the bottom edge.
            lp.width = displayMetrics.widthPixels;
            mWindow.setAttributes(lp);
        }

    }

    /**
     * Enables dismissal by both the back key and a tap outside the dialog.
     */
    public void setCancel(boolean b) {
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * This callback runs only from the cancel button, and not when the dialog closes any other
     * way.
     */
    public void setCancelClick(CancelClick cancelClick) {
        this.cancelClick = cancelClick;
    }

    private void initView() {
        // Relies on initDialog having already set the content view and created bottomAdapter.
        bottomLinear = dialog.findViewById(R.id.bottom_layout);
        cancelTextView = (TextView) dialog.findViewById(R.id.bottom_cancel);
        okTextView = (TextView) dialog.findViewById(R.id.bottom_ok);
        titleTextView = (TextView) dialog.findViewById(R.id.bottom_title);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.bottom_menu_recycle);
        recyclerView.setAdapter(bottomAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if(layoutFlag) {
            cancelTextView.setOnClickListener(v -> {
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.cancel();
                }
            });
            okTextView.setOnClickListener(v -> {
                if(menuClickListener != null){
                    // With an empty list the listener is skipped but the dialog still closes; with
                    // no listener set, OK leaves the dialog open.
                    if(objectBeans != null && objectBeans.size() > 0){
                        menuClickListener.clickListener(((ObjectBean)(objectBeans.get(position))).getC_id(), ((ObjectBean)(objectBeans.get(position))).getC_category());
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public void setCancelText(int id) {
        cancelTextView.setText(context.getResources().getText(id));
    }

    public void setCancelText(String msg){
        cancelTextView.setText(msg);
    }

    public void setMenuClickListener(MenuClickListener menuClickListener){
        this.menuClickListener = menuClickListener;
    }

    /**
     * Resetting position to 0 makes OK read the first item of the new list instead of an index
     * from the old one.
     */
    public void setObjectBeans(List<T> objectBeans) {
        this.objectBeans = objectBeans;
        position = 0;
        bottomAdapter.setObjectBeanList(objectBeans);
    }

    public void setTitle(String title){
        titleTextView.setText(title);
    }

    /**
     * The isShowing guard makes repeated calls harmless.
     */
    public void show(){
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    public interface MenuClickListener{
        void clickListener(String id, String c_category);
    }

    public interface  CancelClick{
        void cancel();
    }
}
