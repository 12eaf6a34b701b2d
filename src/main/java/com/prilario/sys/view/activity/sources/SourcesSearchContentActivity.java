/*
 * Collects a request form (description, maker, quantity, price, payment method, cycle, category
 * and delivery contact) and submits it through the injected presenter. onCreate binds the views,
 * builds the pay-type, address and three-level category menus, then asks the presenter for the
 * saved contact link. Each action that needs server data shows a progress dialog and calls the
 * presenter. Its reply comes back through one of the ISourcesSearchContentView callbacks, which
 * hides the dialog and fills a menu or field. Menu picks are kept in the activity's id and name
 * fields, and ok() reads them, the edit texts and stored account values into the map passed to
 * toPublish.
 */
package com.prilario.sys.view.activity.sources;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesSearchContentComponent;
import com.prilario.sys.presenter.sources.SourcesSearchContentPresenter;
import com.prilario.sys.utils.PwdCheckUtil;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.iview.sources.ISourcesSearchContentView;
import com.prilario.sys.view.view.BottomMenu;
import com.prilario.sys.view.view.EditLinearLayout;
import com.prilario.sys.view.view.PublishSourcesTypeMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SourcesSearchContentActivity extends BaseActivity implements ISourcesSearchContentView {
    private TextView okTextView,erjifenlei;
    private SysEditTextView miaoshuEdit, changjiaEdit, shuliangEdit, jiageEdit, jiaoyifangshiEdit,
            zhouqiEdit;
    private SysEditNullTextView dizhiEditView, gongsiEditView, shouhuorenEditView, phoneEditView;
    @Inject
    public SourcesSearchContentPresenter sourcesSearchContentPresenter;
    /**
     * typeName and typeId hold the third-level category pick; payTypeName and payTypeId hold the
     * bottomMenu pick, and payTypeId stays null until one is chosen.
     */
    private String typeName, payTypeName;
    private String typeId, payTypeId;
    /**
     * Set either from the saved link in setLink or from an addressMenu pick, whichever happens
     * last.
     */
    private String addressId;
    private BottomMenu<SysSourcesPayType> bottomMenu;
    /**
     * The same list instance is given to bottomMenu; loadType clears and refills it in place
     * rather than replacing it.
     */
    private List<SysSourcesPayType> sysSourcesPayTypes;
    private BottomMenu<SysSourcesPayType> addressMenu;
    private List<SysSourcesPayType> addressTypes;
    private EditLinearLayout editLinearLayout;
    private SysEditTextView[] sysEditTextViews;
    private SysEditNullTextView[] sysEditNullTextViews;
    /**
     * First- and second-level category picks; ok() falls back to them when no third-level id is
     * set.
     */
    private String fistTypeId, secondTypeId, firstTypeName, secondTypeName;
    private PublishSourcesTypeMenu publishSourcesTypeMenu;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerSourcesSearchContentComponent.builder().appComponent(appComponent).build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Registers this activity as the presenter's view so its replies reach the callbacks
        // below.
        sourcesSearchContentPresenter.registerView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is called at the end of this method, so injection must have happened by
        // this point.
        super.onCreate(savedInstanceState);
        titleBarId = R.id.sources_search_content_top;
        setContentView(R.layout.activity_search_content);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.search_help_me));
        okTextView = (TextView) findViewById(R.id.sources_search_content_bottom);
        editLinearLayout = (EditLinearLayout) findViewById(R.id.sources_search_content_linear);
        erjifenlei=(TextView)findViewById(R.id.erjifenlei);
        miaoshuEdit = (SysEditTextView) findViewById(R.id.search_content_miaoshu);
        changjiaEdit = (SysEditTextView) findViewById(R.id.search_content_shengchanchangjia);
        shuliangEdit = (SysEditTextView) findViewById(R.id.search_content_xuqiushuliang);
        jiageEdit = (SysEditTextView) findViewById(R.id.search_content_qiwangjiage);
        jiaoyifangshiEdit = (SysEditTextView) findViewById(R.id.search_content_jiaoyifangshi);
        zhouqiEdit = (SysEditTextView) findViewById(R.id.search_content_jiaohuozhouqi);
        dizhiEditView = (SysEditNullTextView) findViewById(R.id.sources_xundan_shouhuo);
        gongsiEditView = (SysEditNullTextView) findViewById(R.id.search_content_gongsimingcheng);
        shouhuorenEditView = (SysEditNullTextView) findViewById(R.id.search_content_shouhuoren);
        phoneEditView = (SysEditNullTextView) findViewById(R.id.search_content_phone);
        jiaoyifangshiEdit.setClick(false);
        // The pay-type list is fetched on each tap; the reply arrives in loadType, which opens
        // bottomMenu.
        jiaoyifangshiEdit.setOnClick(view -> {
            showProgressDialog("加载中");
            sourcesSearchContentPresenter.loadPayType();
        });
        sysSourcesPayTypes = new ArrayList<>();
        bottomMenu = new BottomMenu<>(this, sysSourcesPayTypes, true);
        bottomMenu.setCancel(true);
        // The chosen id is what ok() sends as paymethod_id.
        bottomMenu.setMenuClickListener((id, text) -> {
            payTypeId = id;
            payTypeName = text;
            jiaoyifangshiEdit.setText(text);
        });
        // Cycle and quantity accept digits only, while price also allows a decimal point.
        zhouqiEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        shuliangEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        jiageEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addressTypes = new ArrayList<>();
        addressMenu = new BottomMenu<>(this, addressTypes, true);
        addressMenu.setCancel(true);
        // A manual address pick replaces the id and text that setLink filled in.
        addressMenu.setMenuClickListener((secendId, text) -> {
            addressId = secendId;
            dizhiEditView.setText(text);
        });
        okTextView.setOnClickListener(view -> ok());
        sysEditTextViews = new SysEditTextView[]{miaoshuEdit, changjiaEdit, shuliangEdit, jiageEdit,
                jiaoyifangshiEdit, zhouqiEdit};
        // Each view gets its own callback, but the callback never reads the loop's i; the view
        // passes the index.
        for (int i = 0; i < sysEditTextViews.length; i++) {
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int index) {
                    // The index is treated as 1-based, so focus(1) shows the delete control of
                    // miaoshuEdit, element 0.
                    sysEditTextViews[index - 1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int index) {
                    // Together the two loops cover every entry from 0 to the end, so unFocus hides
                    // the delete control on all six views whatever index it gets.
                    for (int i = 0; i < index; i++) {
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                    }
                    for (; index < sysEditTextViews.length; index++) {
                        sysEditTextViews[index].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        sysEditNullTextViews = new SysEditNullTextView[]{dizhiEditView, gongsiEditView, shouhuorenEditView,
                phoneEditView};
        for (int i = 0; i < sysEditNullTextViews.length; i++) {
            sysEditNullTextViews[i].setEditFocus(new SysEditNullTextView.EditFocus() {
                @Override
                public void focus(int index) {
                    sysEditNullTextViews[index - 1].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int index) {
                    for (int i = 0; i < index; i++) {
                        sysEditNullTextViews[i].setDeleteFalse(View.GONE);
                    }
                    for (; index < sysEditNullTextViews.length; index++) {
                        sysEditNullTextViews[index].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        publishSourcesTypeMenu = new PublishSourcesTypeMenu(this, null, null, true);
        // A new parent clears the second- and third-level picks so a stale child id cannot reach
        // category_id in ok().
        publishSourcesTypeMenu.setParentClickListener((id, text) -> {
            fistTypeId = id;
            firstTypeName = text;
            secondTypeId = null;
            secondTypeName = null;
            typeId = null;
            showProgressDialog("加载中");
            sourcesSearchContentPresenter.getChildrenType(id);
        });
        // A new second-level pick drops any earlier third-level id before the third level is
        // reloaded.
        publishSourcesTypeMenu.setChildrenClickListener((id, text) -> {
            secondTypeId = id;
            secondTypeName = text;
            typeId = null;
            showProgressDialog("加载中");
            sourcesSearchContentPresenter.setThird(id);
        });
        publishSourcesTypeMenu.setThirdClickListener((id, text) -> {
            // The label joins the names picked so far, e.g. first "A", second "B" and third "C"
            // with id "7" give "A B C".
            String prent = "";
            if (firstTypeName != null && !firstTypeName.equals("")) {
                prent += firstTypeName;
            }
            if (secondTypeName != null && !secondTypeName.equals(""))
                prent += " " + secondTypeName;
            // An id of "0" or an empty name counts as no third-level choice, so typeId stays null
            // and the label shows only the parent names.
            if (id.equals("0") || text.equals("")) {
                erjifenlei.setText(prent);
            } else {
                typeId = id;
                typeName = text;
                erjifenlei.setText(prent + " " + typeName);
            }

        });
        // Tapping the category label reloads the top levels each time; the reply arrives in
        // setType, which opens the menu.
        erjifenlei.setOnClickListener(view -> {
            showProgressDialog("加载中");
            sourcesSearchContentPresenter.getSourcesType();
        });
        // Loads the saved contact link on start; the reply fills the delivery fields in setLink.
        showProgressDialog("加载中");
        sourcesSearchContentPresenter.getLink();
    }

    @Override
    public void setType(List<SysSourcesType> parents, List<SysSourcesType> childrens) {
        // Loads both levels and then shows the menu, so it always opens with fresh data.
        hideProgressDialog();
        publishSourcesTypeMenu.setParents(parents);
        publishSourcesTypeMenu.setChildrens(childrens);
        publishSourcesTypeMenu.show();
    }

    @Override
    public void toPublish() {
        // After a successful submit the screen closes.
        showSuccessMessage("提交成功");
        finish();
    }

    @Override
    public void setLink(SysLink link) {
        hideProgressDialog();
        // The delivery fields are pre-filled only when the link and its address are present;
        // otherwise they stay empty for manual entry.
        if (link != null) {
            if (link.getAddress() != null) {
                addressId = link.getAddress().getS_id();
                dizhiEditView.setText(link.getAddress().getS_address());
                phoneEditView.setText(link.getAddress().getS_tel());
                shouhuorenEditView.setText(link.getAddress().getS_name());
                gongsiEditView.setText(link.getInfo().getAc_company());
            }
        }
    }

    @Override
    public void setChildrenType(List<SysSourcesType> childrens) {
        hideProgressDialog();
        publishSourcesTypeMenu.setChildrens(childrens);
        // Clears the third level so options from the previous second-level choice are not shown
        // under the new one.
        publishSourcesTypeMenu.setThirds(new ArrayList<>());
    }

    @Override
    public void setThird(List<SysSourcesType> thirds) {
        hideProgressDialog();
        publishSourcesTypeMenu.setThirds(thirds);
    }

    private void ok() {
        // Nothing is sent unless the layout's own field check passes.
        if (editLinearLayout.invaliate()) {
            // Because || short-circuits, Integer.valueOf runs only when isLetter returns true; a
            // cycle of "150" is then rejected and "30" is accepted.
            if (!PwdCheckUtil.isLetter(zhouqiEdit.getText()) || Integer.valueOf(zhouqiEdit.getText()) >
                    100) {
                showWareMessage("请输入正确的周期数据");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // The most specific pick wins: with first "5", second "12" and no third-level id,
            // category_id is "12"; with only a first pick it is "5".
            if (typeId != null && !typeId.equals("")) {
                params.put("category_id", typeId);
            } else if (secondTypeId != null && !secondTypeId.equals("")) {
                params.put("category_id", secondTypeId);
            } else {
                params.put("category_id", fistTypeId);
            }
            params.put("description", miaoshuEdit.getText());
            params.put("company_out", changjiaEdit.getText());
            params.put("number", shuliangEdit.getText());
            params.put("price", jiageEdit.getText());
            params.put("paymethod_id", payTypeId);
            params.put("cycle", zhouqiEdit.getText());
            // A missing address is sent as "0", as the inquiry screen does: a null value in the
            // field map makes Retrofit throw.
            params.put("address_id", addressId == null ? "0" : addressId);
            params.put("company", gongsiEditView.getText());
            params.put("name", shouhuorenEditView.getText());
            params.put("tel", phoneEditView.getText());
            // Account and uid come from stored preferences, with "" sent when either key is
            // missing.
            params.put("utel", sharedPreferences.getString("account", ""));
            params.put("uid", sharedPreferences.getString("uid", ""));
            sourcesSearchContentPresenter.toPublish(params);
        }
    }


    @Override
    public void loadType(List<SysSourcesPayType> sysSourcesPayTypes) {
        hideProgressDialog();
        // Refills the list that bottomMenu already holds before handing it over again and showing
        // the menu.
        this.sysSourcesPayTypes.clear();
        this.sysSourcesPayTypes.addAll(sysSourcesPayTypes);
        bottomMenu.setObjectBeans(this.sysSourcesPayTypes);
        bottomMenu.show();
    }

    @Override
    public void loadAddress(List<SysSourcesPayType> addressList) {
        hideProgressDialog();
        // Same in-place refill as loadType, for addressMenu.
        this.addressTypes.clear();
        this.addressTypes.addAll(addressList);
        addressMenu.setObjectBeans(addressTypes);
        addressMenu.show();
    }

}
