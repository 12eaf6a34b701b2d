/*
 * Shows a certification form that collects a name, work details, a sex choice, a phone number, an
 * SMS code and agreement consent, and sends them through the injected RenZhengYanPresenter. The
 * presenter answers through the IRenZhengYanFaView callbacks: publish, setContent, getCode,
 * getXieYi and setHeTong. When created with the argument "mine", the form turns read-only: the
 * submit button, code field and code button are hidden, input is disabled, and the saved record is
 * loaded into the fields. onCreateView calls the presenter directly, so injection must already
 * have filled renZhengYanPresenter and sharedPreferences.
 */
package com.prilario.sys.view.fragment.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerRenZhengYanFaComponent;
import com.prilario.sys.presenter.mine.RenZhengYanPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.mine.IRenZhengYanFaView;
import com.prilario.sys.view.view.EditLinearLayout;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RenZhengYanFaFragment extends BaseFragment implements IRenZhengYanFaView {

    private EditLinearLayout messageLinear;

    private SysEditTextView nameEdit;
    private SysEditTextView gongzuonianxianEdit;
    private SysEditTextView shanchanglingyuEdit;
    private SysEditTextView daibiaozuopinEdit;
    private SysEditTextView fuwuqiyeEdit;
    private SysEditTextView zhiweiEdit;
    private EditText shoujihaoEdit;
    private SysEditTextView codeEdit;

    private TextView shoujihaoText;
    private TextView hetongText;
    private TextView okText;

    /**
     * Consent state of the agreement checkbox, where true means agreed; each tap on agreeImage
     * flips it and its image, and submission is refused while it is false.
     */
    private boolean flag = true;

    private String xieyi;

    private ImageView agreeImage;

    private ImageView sexNanImage, sexNvImage;

    private LinearLayout sexNanLinear, sexNvLinear;

    // 0 = male, 1 = female; sent to the server as sex + 1
    private int sex = 0;

    /**
     * The focus callbacks treat their position as a 1-based index into this array, so reordering
     * it changes which delete icon a field shows.
     */
    private SysEditTextView[] sysEditTextViews;

    /**
     * Holds the "params" argument; only the exact value "mine" switches the form to read-only
     * mode.
     */
    private String mine;

    /**
     * Resend countdown started after a code is sent; onDestroyView cancels it and sets it to null.
     */
    private CodeTime codeTime;

    @Inject
    public RenZhengYanPresenter renZhengYanPresenter;

    /**
     * Passing "mine" gives the read-only view of the saved record, while any other value or null
     * gives an editable form.
     */
    public static RenZhengYanFaFragment newInstance(String mine) {
        RenZhengYanFaFragment renZhengYanFaFragment = new RenZhengYanFaFragment();

        Bundle bundle = new Bundle();
        bundle.putString("params", mine);
        renZhengYanFaFragment.setArguments(bundle);

        return renZhengYanFaFragment;
    }

    /**
     * Only redraws the two images from the current sex value, so callers set sex first and then
     * call this.
     */
    private void updateSex() {
        if (sex == 0) {
            sexNanImage.setImageResource(R.mipmap.pay_selected);
            sexNvImage.setImageResource(R.mipmap.pay_un_selected);
        } else {
            sexNanImage.setImageResource(R.mipmap.pay_un_selected);
            sexNvImage.setImageResource(R.mipmap.pay_selected);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renzheng_yanfa, container, false);

        messageLinear = view.findViewById(R.id.renzheng_yanfa_linear);

        nameEdit = view.findViewById(R.id.renzheng_yanfa_name);
        gongzuonianxianEdit = view.findViewById(R.id.renzheng_yanfa_gongzuonianxiang);
        shanchanglingyuEdit = view.findViewById(R.id.renzheng_yanfa_shanchanglingyu);
        daibiaozuopinEdit = view.findViewById(R.id.renzheng_yanfa_daibiaozuopin);
        fuwuqiyeEdit = view.findViewById(R.id.renzheng_yanfa_fuwuqiye);
        zhiweiEdit = view.findViewById(R.id.renzheng_yanfa_zhiwei);

        shoujihaoEdit = view.findViewById(R.id.renzheng_yanfa_shoujihao);
        codeEdit = view.findViewById(R.id.renzheng_yanfa_code);

        shoujihaoText = view.findViewById(R.id.renzheng_yanfa_shoujihao_code);
        hetongText = view.findViewById(R.id.renzheng_yanfa_xieyi);

        okText = view.findViewById(R.id.renzheng_yanfa_bottom);

        agreeImage = view.findViewById(R.id.renzheng_yanfa_agree);

        sexNanImage = view.findViewById(R.id.renzheng_yanfa_xingbie_nan_image);
        sexNvImage = view.findViewById(R.id.renzheng_yanfa_xingbie_nv_image);

        sexNanLinear = view.findViewById(R.id.renzheng_yanfa_xingbie_nan);
        sexNvLinear = view.findViewById(R.id.renzheng_yanfa_xingbie_nv);

        // Prefills the phone with the stored "account" value, or an empty string when none is
        // stored.
        shoujihaoEdit.setText(sharedPreferences.getString("account", ""));

        sysEditTextViews = new SysEditTextView[]{nameEdit, gongzuonianxianEdit, shanchanglingyuEdit, daibiaozuopinEdit, fuwuqiyeEdit, zhiweiEdit, codeEdit};

        for (int i = 0; i < sysEditTextViews.length; i++) {
            // focus(position) shows the delete icon of element position - 1; unFocus's two loops
            // together cover every index, so it hides the icon on all fields.
            sysEditTextViews[i].setEditFocus(new SysEditTextView.EditFocus() {
                @Override
                public void focus(int position) {
                    sysEditTextViews[(position - 1)].setDeleteFalse(View.VISIBLE);
                }

                @Override
                public void unFocus(int position) {
                    for (int i = 0; i < position; i++)
                        sysEditTextViews[i].setDeleteFalse(View.GONE);

                    for (int i = position; i < sysEditTextViews.length; i++)
                        sysEditTextViews[i].setDeleteFalse(View.GONE);
                }
            });
        }

        // Read-only mode: the controls are locked before the load is requested, so nothing can be
        // edited while the record is loading.
        if (getArguments() != null) {
            mine = getArguments().getString("params");

            if (mine != null)
                if (mine.equals("mine")) {
                    showProgressDialog("加载中");

                    okText.setVisibility(View.GONE);
                    codeEdit.setVisibility(View.GONE);
                    shoujihaoText.setVisibility(View.GONE);

                    agreeImage.setClickable(false);
                    sexNvLinear.setClickable(false);
                    sexNanLinear.setClickable(false);

                    for (SysEditTextView editView : sysEditTextViews) {
                        editView.setFocusable(false);
                        editView.setClickable(false);
                    }

                    // The "加载中" dialog shown above stays up until setContent hides it.
                    renZhengYanPresenter.loadContent(sharedPreferences.getString("account", ""));
                }
        }

        // In both modes the code field starts without its delete icon.
        codeEdit.setDeleteFalse(View.GONE);

        sexNanLinear.setOnClickListener(v -> {
            sex = 0;
            updateSex();
        });

        sexNvLinear.setOnClickListener(v -> {
            sex = 1;
            updateSex();
        });

        agreeImage.setOnClickListener(v -> {
            if (flag) {
                agreeImage.setImageResource(R.mipmap.pay_un_selected);
                flag = false;
            } else {
                agreeImage.setImageResource(R.mipmap.pay_selected);
                flag = true;
            }
        });

        shoujihaoText.setOnClickListener(v -> {
            // The button is disabled before the request, so it cannot be tapped again; only
            // CodeTime.onFinish enables it again, and that timer starts in getCode.
            if (PhoneUtils.isChinaPhoneLegal(shoujihaoEdit.getText().toString())) {
                shoujihaoText.setClickable(false);
                renZhengYanPresenter.getCode(shoujihaoEdit.getText().toString());
            } else {
                showWareMessage("请输入正确的手机号");
            }
        });

        okText.setOnClickListener(v -> {
            // Validation runs first through messageLinear.invaliate(); the consent check comes
            // only after it passes.
            if (messageLinear.invaliate()) {
                if (!flag) {
                    showWareMessage("请同意发包领包合同");
                } else {

                    showProgressDialog("提交中");

                    // role is always 4, username comes from the stored account while phone comes
                    // from the field, and sex is shifted by one: male (0) is sent as 1 and female
                    // (1) as 2.
                    Map<String, Object> map = new HashMap<>();

                    map.put("phone", shoujihaoEdit.getText().toString());
                    map.put("role", 4);
                    map.put("username", sharedPreferences.getString("account", ""));
                    map.put("show", daibiaozuopinEdit.getText());
                    map.put("servercompany", fuwuqiyeEdit.getText());
                    map.put("verygood", shanchanglingyuEdit.getText());
                    map.put("workage", gongzuonianxianEdit.getText());
                    map.put("job", zhiweiEdit.getText());
                    map.put("sex", (sex + 1));
                    map.put("tname", nameEdit.getText());
                    map.put("sms", codeEdit.getText());

                    renZhengYanPresenter.publish(map);
                }
            }
        });

        // The progress dialog shown here is hidden in setHeTong.
        hetongText.setOnClickListener(v -> {
            showProgressDialog("加载中");
            renZhengYanPresenter.getHeTong();
        });

        // Requested each time the view is created; the result arrives through getXieYi and is kept
        // in xieyi.
        renZhengYanPresenter.getXieYi();

        return view;
    }

    /**
     * Success callback for a submission: it closes the "提交中" dialog and tells okBack, if one is
     * set.
     */
    @Override
    public void publish() {
        hideProgressDialog();
        showSuccessMessage("已提交认证");

        if (okBack != null)
            okBack.back();
    }

    /**
     * Reverses the submit encoding: "1" selects sex 0 (the male image) and any other value selects
     * 1. After filling, the phone field is also locked.
     */
    @Override
    public void setContent(SysRenZhengUser sysRenZhengUser) {
        hideProgressDialog();

        nameEdit.setText(sysRenZhengUser.getAc_tname());

        if (sysRenZhengUser.getAc_sex().equals("1")) {
            sex = 0;
            updateSex();
        } else {
            sex = 1;
            updateSex();
        }

        gongzuonianxianEdit.setText(sysRenZhengUser.getAc_workage());
        shanchanglingyuEdit.setText(sysRenZhengUser.getAc_verygood());
        daibiaozuopinEdit.setText(sysRenZhengUser.getAc_show());
        fuwuqiyeEdit.setText(sysRenZhengUser.getAc_servercompany());
        zhiweiEdit.setText(sysRenZhengUser.getAc_job());

        shoujihaoEdit.setText(sysRenZhengUser.getAc_user_phone());
        shoujihaoEdit.setFocusable(false);
        shoujihaoEdit.setClickable(false);
    }

    /**
     * Called once the code has been sent; it starts a 60-second countdown that ticks every 1000 ms
     * on the code button.
     */
    @Override
    public void getCode() {
        showSuccessMessage("短信已发送，请注意查收");
        codeTime = new CodeTime(60000, 1000);
        codeTime.start();
    }

    /**
     * Cancelling first stops later ticks or onFinish from writing to a button that belongs to a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (codeTime != null) {
            codeTime.cancel();
            codeTime = null;
        }
        super.onDestroyView();
    }

    @Override
    public void getXieYi(String xieyi) {
        this.xieyi = xieyi;
    }

    /**
     * Hides the dialog opened by the hetongText click and shows the asset file renzhengxieyi.html
     * in a MessageFragment.
     */
    @Override
    public void setHeTong(String url) {
        hideProgressDialog();
        MessageFragment messageFragment = MessageFragment.newInstance("认证协议", ResourceUtils.readStringFromAssert("renzhengxieyi.html"));
        messageFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Registers this fragment with the presenter, so presenter results come back to the callbacks
     * below.
     */
    @Override
    protected void initData() {
        renZhengYanPresenter.registerView(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerRenZhengYanFaComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Shows the seconds left by integer division, so 45300 ms left reads "(45) 秒后可重新发送"; onFinish
     * restores the label and makes the button clickable again.
     */
    private class CodeTime extends CountDownTimer {

        public CodeTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            shoujihaoText.setClickable(true);
            shoujihaoText.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            shoujihaoText.setText("(" + (millisUntilFinished / 1000) + ") 秒后可重新发送");
        }
    }

    /**
     * Optional listener that publish() notifies after a successful submission; when it is null,
     * nothing is notified.
     */
    private OkBack okBack;

    public void setOkBack(OkBack okBack) {
        this.okBack = okBack;
    }

    public interface OkBack {
        void back();
    }
}
