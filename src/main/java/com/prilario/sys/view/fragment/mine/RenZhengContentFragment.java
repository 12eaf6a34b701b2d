/*
 * Shows a user's submitted RenZheng details in one of three sections, chosen by the type argument:
 * "2" shipin, "3" yuanliao, "4" yanfa. onCreateView binds the widgets of all three ScrollViews,
 * makes only the matching one visible and writes the status label into all three. It then shows a
 * progress dialog and asks the presenter for the content by the stored uid. The presenter answers
 * through setContent, which closes the dialog and fills the matching section through setShiPin,
 * setYuanLiao or setYanfa. When status is "2", each section's button opens
 * MineRenZhengContentActivity with the same type.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerRenZhengContentComponent;
import com.prilario.sys.presenter.mine.RenZhengContentPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.mine.MineRenZhengContentActivity;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.mine.IRenZhengContentView;

import javax.inject.Inject;

public class RenZhengContentFragment extends BaseFragment implements IRenZhengContentView {

    /**
     * Selects the section, "2", "3" or "4". It is read from the arguments in onCreateView and used
     * again in setContent and the click handlers.
     */
    private String type;

    /**
     * Review state read from the arguments, "0", "1" or "2"; it sets the label text and whether
     * the buttons are shown.
     */
    private String status;

    /**
     * Set through setupComponent; onCreateView calls getContent on it once all widgets are bound.
     */
    @Inject
    public RenZhengContentPresenter renZhengContentPresenter;

    /**
     * The three ScrollViews below hold parallel sets of widgets. Only one is made visible for a
     * given type, but every widget is bound and every status label is written.
     */
    private ScrollView yanfa;

    private TextView yanfaStaus;

    private TextView yanfaRenZheng;

    private TextView yanfaname;

    private TextView yanfaxingbie;

    private TextView yanfagongzuonianxian;

    private TextView yanfashanchanglingyu;

    private TextView yanfadaibiaozuopin;

    private TextView yanfafuwuqiye;

    private TextView yanfazhiwei;

    private TextView yanfashoujihao;

    private ScrollView shipin;

    private TextView shipinstatus;

    private TextView shipinRenZheng;

    private ImageView shipinyingye;

    private ImageView shipinxukezheng;

    private TextView shipinqiye;

    private TextView shipindizhi;

    private TextView shipinlianxidianhua;

    private TextView shipinlianxiren;

    private TextView shipinshoujihao;

    private ScrollView yuanliao;

    private TextView yuanliaostatus;

    private TextView yuanliaoRenZheng;

    private ImageView yuanliaoyingye;

    private ImageView yuanliaoxukezheng;

    private TextView yuanliaoqiye;

    private TextView yuanliaodizhi;

    private TextView yuanliaolianxidianhua;

    private TextView yuanliaolianxiren;

    private TextView yuanliaoshoujihao;

    /**
     * Stores type and status in the argument bundle so onCreateView can read them back, including
     * after the fragment is recreated.
     */
    public static RenZhengContentFragment newInatance(String type, String status)
    {
        RenZhengContentFragment renZhengContentFragment = new RenZhengContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        renZhengContentFragment.setArguments(bundle);
        return renZhengContentFragment;
    }


    /**
     * Fills the shipin section: two images loaded with rounded corners, using picture_none as the
     * placeholder, plus five text fields.
     */
    private void setShiPin(SysRenZhengUser sysRenZhengUser)
    {
        GlideUtils.loadRounedCorners(getContext(), sysRenZhengUser.getAc_yingye_image(), shipinyingye, R.mipmap.picture_none);
        GlideUtils.loadRounedCorners(getContext(), sysRenZhengUser.getAc_shengchan_image(), shipinxukezheng, R.mipmap.picture_none);
        shipinqiye.setText(sysRenZhengUser.getAc_company());
        shipindizhi.setText(sysRenZhengUser.getAc_address());
        shipinlianxidianhua.setText(sysRenZhengUser.getAc_tel());
        shipinlianxiren.setText(sysRenZhengUser.getAc_people());
        shipinshoujihao.setText(sysRenZhengUser.getAc_user_phone());
    }

    /**
     * Fills the yanfa section, which has no images. A getAc_sex value of "1" selects the first
     * label, and any other value selects the second.
     */
    private void setYanfa(SysRenZhengUser sysRenZhengUser)
    {
        yanfaname.setText(sysRenZhengUser.getAc_tname());
        yanfaxingbie.setText(sysRenZhengUser.getAc_sex().equals("1") ? "男" : "女");
        yanfagongzuonianxian.setText(sysRenZhengUser.getAc_workage());
        yanfashanchanglingyu.setText(sysRenZhengUser.getAc_verygood());
        yanfadaibiaozuopin.setText(sysRenZhengUser.getAc_show());
        yanfafuwuqiye.setText(sysRenZhengUser.getAc_servercompany());
        yanfazhiwei.setText(sysRenZhengUser.getAc_job());
        yanfashoujihao.setText(sysRenZhengUser.getAc_user_phone());
    }

    /**
     * Fills the yuanliao section from the same fields that setShiPin reads, only into the yuanliao
     * widgets.
     */
    private void setYuanLiao(SysRenZhengUser sysRenZhengUser)
    {
        GlideUtils.loadRounedCorners(getContext(), sysRenZhengUser.getAc_yingye_image(), yuanliaoyingye, R.mipmap.picture_none);
        GlideUtils.loadRounedCorners(getContext(), sysRenZhengUser.getAc_shengchan_image(), yuanliaoxukezheng, R.mipmap.picture_none);
        yuanliaoqiye.setText(sysRenZhengUser.getAc_company());
        yuanliaodizhi.setText(sysRenZhengUser.getAc_address());
        yuanliaolianxidianhua.setText(sysRenZhengUser.getAc_tel());
        yuanliaolianxiren.setText(sysRenZhengUser.getAc_people());
        yuanliaoshoujihao.setText(sysRenZhengUser.getAc_user_phone());
    }

    /**
     * Builds the screen's component on the app component and injects the presenter and the shared
     * preferences before they are used in onCreateView.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerRenZhengContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_renzheng_content, container, false);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            status = getArguments().getString("status");
        }

        // All three section containers are looked up so the type check below can reveal one of
        // them.
        yanfa = view.findViewById(R.id.yanfa_renzheng);
        shipin = view.findViewById(R.id.shipin_renzheng);
        yuanliao = view.findViewById(R.id.yuanliao_renzheng);

        yanfaStaus = view.findViewById(R.id.yanfa_status);
        yanfaRenZheng = view.findViewById(R.id.yanfa_chongxin);
        yanfaname = view.findViewById(R.id.yanfa_name);
        yanfaxingbie = view.findViewById(R.id.yanfa_xingbie);
        yanfagongzuonianxian = view.findViewById(R.id.yanfa_gongzuonianxian);
        yanfashanchanglingyu = view.findViewById(R.id.yanfa_shanchanglingyu);
        yanfadaibiaozuopin = view.findViewById(R.id.yanfa_daibiaozuopin);
        yanfafuwuqiye = view.findViewById(R.id.yanfa_fuwuqiye);
        yanfazhiwei = view.findViewById(R.id.yanfa_zhiwei);
        yanfashoujihao = view.findViewById(R.id.yanfa_shoujihao);

        shipinstatus = view.findViewById(R.id.shipin_status);
        shipinRenZheng = view.findViewById(R.id.shipin_chongxin);
        shipinyingye = view.findViewById(R.id.shipin_yingye);
        shipinxukezheng = view.findViewById(R.id.shipin_shengchan);
        shipinqiye = view.findViewById(R.id.shipin_qiyemingcheng);
        shipindizhi = view.findViewById(R.id.shipin_dizhi);
        shipinlianxidianhua = view.findViewById(R.id.shipin_lianxidianhua);
        shipinlianxiren = view.findViewById(R.id.shipin_lianxiren);
        shipinshoujihao = view.findViewById(R.id.shipin_shoijihao);

        yuanliaostatus = view.findViewById(R.id.yuanliao_status);
        yuanliaoRenZheng = view.findViewById(R.id.yuanliao_chongxin);
        yuanliaoyingye = view.findViewById(R.id.yuanliao_yingye);
        yuanliaoxukezheng = view.findViewById(R.id.yuanliao_shengchan);
        yuanliaoqiye = view.findViewById(R.id.yuanliao_qiyemingcheng);
        yuanliaodizhi = view.findViewById(R.id.yuanliao_dizhi);
        yuanliaolianxidianhua = view.findViewById(R.id.yuanliao_lianxidianhua);
        yuanliaolianxiren = view.findViewById(R.id.yuanliao_lianxiren);
        yuanliaoshoujihao = view.findViewById(R.id.yuanliao_shoijihao);

        // Only the section for the given type is made visible; the others keep the visibility the
        // layout gives them, and a type outside "2" to "4" makes none visible here.
        if (type.equals("2"))
        {
            shipin.setVisibility(View.VISIBLE);
        } else if (type.equals("3"))
        {
            yuanliao.setVisibility(View.VISIBLE);
        } else if (type.equals("4"))
        {
            yanfa.setVisibility(View.VISIBLE);
        }

        // The label is written into all three sections whatever the type, so the visible one is
        // always covered. Status "0" or "1" hides every button and "2" shows them; any other value
        // leaves labels and buttons as the layout defines them.
        if (status.equals("0")) //审核中
        {
            yanfaStaus.setText("审核中");
            shipinstatus.setText("审核中");
            yuanliaostatus.setText("审核中");
            yanfaRenZheng.setVisibility(View.GONE);
            shipinRenZheng.setVisibility(View.GONE);
            yuanliaoRenZheng.setVisibility(View.GONE);
        } else if (status.equals("1"))
        {
            yanfaStaus.setText("已认证");
            shipinstatus.setText("已认证");
            yuanliaostatus.setText("已认证");
            yanfaRenZheng.setVisibility(View.GONE);
            shipinRenZheng.setVisibility(View.GONE);
            yuanliaoRenZheng.setVisibility(View.GONE);
        } else if (status.equals("2"))
        {
            yanfaStaus.setText("未通过");
            shipinstatus.setText("未通过");
            yuanliaostatus.setText("未通过");
            yanfaRenZheng.setVisibility(View.VISIBLE);
            shipinRenZheng.setVisibility(View.VISIBLE);
            yuanliaoRenZheng.setVisibility(View.VISIBLE);
        }

        // The three handlers are identical: each opens MineRenZhengContentActivity and passes the
        // current type as the "type" extra.
        yanfaRenZheng.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MineRenZhengContentActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        shipinRenZheng.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MineRenZhengContentActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        yuanliaoRenZheng.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MineRenZhengContentActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        // The dialog stays up until setContent calls hideProgressDialog; the content is requested
        // with the "uid" value from shared preferences.
        showProgressDialog("加载中");
        renZhengContentPresenter.getContent(sharedPreferences.getString("uid", ""));
        return view;
    }

    /**
     * Presenter callback: closes the progress dialog first, then fills only the section that
     * matches type. For any other type nothing is filled, but the dialog still closes.
     */
    @Override
    public void setContent(SysRenZhengUser sysRenZhengUser) {
        hideProgressDialog();
        if (type.equals("2"))
        {
            setShiPin(sysRenZhengUser);
        }else if (type.equals("3"))
        {
            setYuanLiao(sysRenZhengUser);
        }else if (type.equals("4"))
        {
            setYanfa(sysRenZhengUser);
        }
    }

    /**
     * Registers this fragment with the presenter so setContent can be delivered to it.
     */
    @Override
    protected void initData() {
        renZhengContentPresenter.registerView(this);
    }
}
