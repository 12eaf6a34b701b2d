/*
 * Lets the user request an invoice for a task. The user picks one of two invoice kinds, picks a
 * personal or enterprise header, fills in the header and the tax and bank fields, and chooses a
 * mailing address. Addresses come from the presenter, which calls back loadAddress. An empty list
 * opens AddressContentActivity, and a return with result code 1 loads the list again. Submitting
 * checks the header and the address, builds a parameter map from the fields, intent extras and
 * shared preferences, and sends it to either geren or gongsi on the presenter. A successful post()
 * closes the screen.
 */
package com.prilario.sys.view.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskKaiPiaoComponent;
import com.prilario.sys.presenter.task.TaskKaiPiaoPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.mine.address.AddressContentActivity;
import com.prilario.sys.view.iview.task.ITaskKaiPiaoView;
import com.prilario.sys.view.view.BottomMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskKaiPiaoActivity extends BaseActivity implements ITaskKaiPiaoView{
    private ImageView taskImage;
    private ImageView zhuanyongImage;
    private ImageView putongImage;
    private ImageView gerenImage;
    private ImageView qiyeImage;
    private LinearLayout zhuanyongLinear;
    private LinearLayout putongLinear;
    private LinearLayout gerenLiear;
    private LinearLayout qiyeLinear;
    private TextView taskNumber;
    private TextView taskPrice;
    private EditText fapiaotaitou;
    private EditText shuihao;
    private EditText kaihuyihang;
    private EditText yihangzhanghao;
    private EditText qiyedizhi;
    private EditText qiyedianhua;
    private TextView youjixinxi;
    private TextView postText;
    private LinearLayout qiyeXinXiLinear;

    /**
     * Sent as in_ftype: true becomes "1" and false becomes "2".
     */
    private boolean fapiaoType = true; // true 专用 false 普通
    private boolean taitouType = true; //true 个人 false 企业
    private String image;
    private String number;
    private String jine;

    /**
     * This one list object backs addressMenu, so loadAddress refills it in place instead of
     * replacing it.
     */
    private List<SysSourcesPayType> addressTypes;
    private BottomMenu<SysSourcesPayType> addressMenu;
    /**
     * Stays null until an address is chosen from the menu or preselected by loadAddress, and
     * submit refuses to run while it is null.
     */
    private String addressId;
    private LinearLayout fapiaoOther;

    @Inject
    public TaskKaiPiaoPresenter taskKaiPiaoPresenter;
    /**
     * 0 means a personal header and 1 an enterprise header. Submit sends it as in_type (0 gives
     * "1", 1 gives "2") and uses it to choose between the geren and gongsi presenter calls.
     */
    private int geren = 0 ;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskKaiPiaoComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.task_kaipiao_top;
        setContentView(R.layout.activity_task_kai_piao);
        getCustomeTitleBar().setText("申请开票");

        taskImage = findViewById(R.id.task_kaipiao_image);
        zhuanyongImage = findViewById(R.id.task_kaipiao_zhuanyong_image);
        putongImage = findViewById(R.id.task_kaipiao_putong_image);
        gerenImage = findViewById(R.id.task_kaipiao_geren_image);
        qiyeImage = findViewById(R.id.task_kaipiao_qiye_image);
        zhuanyongLinear = findViewById(R.id.task_kaipiao_zhuanyong_linear);
        putongLinear = findViewById(R.id.task_kaipiao_putong_linear);
        gerenLiear = findViewById(R.id.task_kaipiao_geren_linear);
        qiyeLinear = findViewById(R.id.task_kaipiao_qiye_linear);
        taskNumber = findViewById(R.id.task_kaipiao_number);
        taskPrice = findViewById(R.id.task_kaipiao_price);
        fapiaotaitou = findViewById(R.id.task_kaipiao_taitoumingcheng);
        shuihao = findViewById(R.id.task_kaipiao_shuihao);
        kaihuyihang = findViewById(R.id.task_kaipiao_yinhang);
        yihangzhanghao = findViewById(R.id.task_kaipiao_yinhang_number);
        qiyedizhi = findViewById(R.id.task_kaipiao_qiyedizhi);
        qiyedianhua = findViewById(R.id.task_kaipiao_qiyedianhua);
        youjixinxi = findViewById(R.id.task_kaipiao_youjixinxi);
        postText = findViewById(R.id.task_kaipiao_bottom_text);
        qiyeXinXiLinear = findViewById(R.id.task_kaipiao_qiye);
        fapiaoOther = findViewById(R.id.fapiao_other);

        // Selecting this invoice kind shows the fapiaoOther block, and the other kind hides it
        // again.
        zhuanyongLinear.setOnClickListener(view -> {
            fapiaoType = true;
            zhuanyongImage.setImageResource(R.mipmap.pay_selected);
            putongImage.setImageResource(R.mipmap.pay_un_selected);
            fapiaoOther.setVisibility(android.view.View.VISIBLE);
        });

        putongLinear.setOnClickListener(view -> {
            fapiaoType = false;
            zhuanyongImage.setImageResource(R.mipmap.pay_un_selected);
            putongImage.setImageResource(R.mipmap.pay_selected);
            fapiaoOther.setVisibility(android.view.View.GONE);
        });

        gerenLiear.setOnClickListener(view -> {
            geren = 0;
            taitouType = true;
            gerenImage.setImageResource(R.mipmap.pay_selected);
            qiyeImage.setImageResource(R.mipmap.pay_un_selected);
            qiyeXinXiLinear.setVisibility(View.GONE);
        });

        // Only the enterprise header shows the enterprise details section. The personal row hides
        // it.
        qiyeLinear.setOnClickListener(view -> {
            geren = 1;
            taitouType = false;
            gerenImage.setImageResource(R.mipmap.pay_un_selected);
            qiyeImage.setImageResource(R.mipmap.pay_selected);
            qiyeXinXiLinear.setVisibility(View.VISIBLE);
        });

        // Tapping the address field asks for the list again, and the loadAddress callback opens
        // the menu once it arrives.
        youjixinxi.setOnClickListener(view -> {
            showProgressDialog("加载中");
            taskKaiPiaoPresenter.loadAddress(sharedPreferences.getString("uid",""),sharedPreferences.getString("account",""));
        });
        addressTypes = new ArrayList<>();
        addressMenu = new BottomMenu<>(this,addressTypes,true);
        addressMenu.setCancel(true);
        // Stores the chosen entry's id for submission and shows its text in the address field.
        addressMenu.setMenuClickListener((id, content) -> {
            addressId = id;
            youjixinxi.setText(content);
        });

        postText.setOnClickListener(view -> {
            // The trimmed header is checked, so whitespace alone is rejected, but the untrimmed
            // text is what gets sent.
            if (fapiaotaitou.getText().toString().trim().length() == 0) {
                showWareMessage("请填写发票抬头");
                return;
            }

            if (addressId == null) {
                showWareMessage("请选择邮寄地址");
                return;
            }

            showProgressDialog("提交中");
            // The tax and bank values are read from their fields even when their block is hidden.
            Map<String, String> map = new HashMap<>();
            map.put("in_type",String.valueOf(geren + 1));
            map.put("in_ftype",String.valueOf(fapiaoType ? 1 : 2));
            map.put("in_head",fapiaotaitou.getText().toString());
            map.put("in_address_id",addressId);
            map.put("in_ein",shuihao.getText().toString());
            map.put("in_bank",kaihuyihang.getText().toString());
            map.put("in_bankaccount",yihangzhanghao.getText().toString());
            map.put("in_user_id",sharedPreferences.getString("uid",""));
            map.put("in_user_tel",sharedPreferences.getString("account",""));
            // Both values come from the launching intent, so a missing extra is put into the map
            // as null.
            map.put("in_mission_id",getIntent().getStringExtra("id"));
            map.put("in_mission_number",getIntent().getStringExtra("number"));
            // Both branches send the same map. Only the presenter method differs.
            if (geren == 0) {
                taskKaiPiaoPresenter.geren(map);
            }else{
                taskKaiPiaoPresenter.gongsi(map);
            }
        });

        number = getIntent().getStringExtra("number");
        jine = getIntent().getStringExtra("jine");
        image = getIntent().getStringExtra("image");
        taskNumber.setText(number);
        // The amount extra is shown as given, with a currency sign in front.
        taskPrice.setText("￥" + jine);
        GlideUtils.loadRounedCorners(this,image,taskImage,R.mipmap.picture_none);

        // Loads addresses at startup without a progress dialog, so the menu opens as soon as the
        // list arrives.
        taskKaiPiaoPresenter.loadAddress(sharedPreferences.getString("uid",""),sharedPreferences.getString("account",""));

        //企业
        qiyeLinear.performClick();
    }

    @Override
    protected void initViews() {
        // Lets the presenter call post() and loadAddress() back on this screen.
        taskKaiPiaoPresenter.registerView(this);
    }

    @Override
    public void loadContent() {

    }

    /**
     * Called after a successful submission. It shows the success message and closes the screen.
     */
    @Override
    public void post() {
        showSuccessMessage("开票成功");
        finish();
    }

    @Override
    public void loadAddress(List<SysSourcesPayType> types) {
        hideProgressDialog();
        if (types == null || types.size() == 0) {
            showWareMessage("暂无地址信息，请先填写地址");
            Intent intent = new Intent();
            intent.putExtra("editFlag",false);
            intent.setClass(this,AddressContentActivity.class);
            startActivityForResult(intent,1);
        }else{
            addressTypes.clear();
            addressTypes.addAll(types);
            addressMenu.setObjectBeans(addressTypes);
            addressMenu.show();
            addressId = addressTypes.get(0).getC_id();
            youjixinxi.setText(addressTypes.get(0).getC_category());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked. A result of 1 from any started screen reloads the
        // address list.
        if (resultCode == 1) {
            taskKaiPiaoPresenter.loadAddress(sharedPreferences.getString("uid",""),sharedPreferences.getString("account",""));
        }
    }
}
