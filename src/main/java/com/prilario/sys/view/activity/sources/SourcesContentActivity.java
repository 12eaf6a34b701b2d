/*
 * Shows one product-source record and starts the inquiry flow for it. onCreate binds the views,
 * reads the record id from the "id" extra and wires the back button, the inquiry text and a bottom
 * task menu; it then asks the injected presenter for the record. The presenter answers through
 * loadContent, which fills the banner, the detail grid, the contact lines and the attachment
 * thumbnails, and stores number and name. Tapping the inquiry text asks the presenter for the
 * user, and loadUserInfo checks role and review status. It may then ask for tasks, which come back
 * through loadTask. The successful paths open SourcesXunDanActivity with id, number, name and, in
 * some cases, a taskId.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysPicture;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesContentComponent;
import com.prilario.sys.presenter.sources.SourcesContentPresenter;
import com.prilario.sys.utils.StatusBarUtil;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.activity.task.PublishTaskActivity;
import com.prilario.sys.view.adapter.ImageAdapter;
import com.prilario.sys.view.adapter.SourcesBannerViewHolder;
import com.prilario.sys.view.commonview.richtext.RichText;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.fragment.dialog.SourcesDialogFragment;
import com.prilario.sys.view.iview.sources.ISourcesContentView;
import com.prilario.sys.view.view.BottomMenu;
import com.prilario.sys.view.view.ScrollGradeLinearManager;
import com.prilario.sys.view.view.TextLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SourcesContentActivity extends BaseActivity implements ISourcesContentView {
    private TextView xundanText;
    private ImageView backImage;
    private MZBannerView mzBannerView;
    private TextView nameTextView;
    private TextView yunyingTextView;
    private TextView lianxiNameTextView;
    private TextView lianxiPhoneTextView;
    private LinearLayout jiChuLinear;
    private RichText chanPinText;
    private LinearLayout imageLinear;
    private RecyclerView recyclerView;
    private BottomMenu<SysSourcesPayType> taskBootomMenu;
    /**
     * Backing list shared with taskBootomMenu. It starts empty and is replaced through
     * setObjectBeans when loadTask receives tasks.
     */
    private List<SysSourcesPayType> taskTypes;
    /**
     * Product number and name from the loaded record. Both stay null until loadContent has run,
     * and every intent to SourcesXunDanActivity copies them along with id.
     */
    private String number;
    /**
     * Record id from the launching intent's "id" extra. It is sent to the presenter and passed on
     * to SourcesXunDanActivity.
     */
    private String id;
    private String name;

    @Inject
    public SourcesContentPresenter sourcesContentPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sources_content);

        xundanText = (TextView) findViewById(R.id.sources_content_xundan);
        backImage = (ImageView) findViewById(R.id.sources_content_back);
        mzBannerView = (MZBannerView) findViewById(R.id.sources_content_banner);
        nameTextView = (TextView) findViewById(R.id.sources_content_name);
        yunyingTextView = (TextView) findViewById(R.id.sources_content_yunying_text);
        lianxiNameTextView = (TextView) findViewById(R.id.sources_content_lianxi_name);
        lianxiPhoneTextView = (TextView) findViewById(R.id.sources_content_lianxi_phone);
        jiChuLinear = (LinearLayout) findViewById(R.id.sources_content_jichu);
        chanPinText = (RichText) findViewById(R.id.sources_content_chanpin);
        imageLinear = (LinearLayout) findViewById(R.id.sources_content_image_linear);
        recyclerView = (RecyclerView) findViewById(R.id.sources_content_wendang_recycle);
        id = getIntent().getStringExtra("id");

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xundanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is hidden again in loadUserInfo once the user arrives.
                showProgressDialog("正在判断权限");
                sourcesContentPresenter.loadUser();
            }
        });
        //设置任务选择项
        taskTypes = new ArrayList<>();

        // The cast holds because taskTypes was just created as an ArrayList.
        taskBootomMenu = new BottomMenu<>(this, (ArrayList<SysSourcesPayType>) taskTypes, true);
        taskBootomMenu.setCancel(true);
        taskBootomMenu.setCancelText("选择任务");
        taskBootomMenu.setTitle("");
        // Picking a task opens the inquiry screen with the chosen task's id as the "taskId" extra.
        taskBootomMenu.setMenuClickListener((TaskTypeId, taskTypeName) -> {


            Intent intent = new Intent(SourcesContentActivity.this, SourcesXunDanActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("number", number);
            intent.putExtra("name", name);

            intent.putExtra("taskId", TaskTypeId);

            startActivity(intent);
        });
        // The cancel button, labelled "选择任务", opens the same screen without a taskId.
        taskBootomMenu.setCancelClick(() -> {

            Intent intent = new Intent(SourcesContentActivity.this, SourcesXunDanActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("number", number);
            intent.putExtra("name", name);
            startActivity(intent);
        });
        // The record is requested last, after every listener is in place, and it comes back
        // through loadContent.
        sourcesContentPresenter.loadContent(id);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerSourcesContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        sourcesContentPresenter.registerView(this);
    }

    @Override
    public void loadContent(SysSources sources) {
        // Kept for the inquiry intents.
        number = sources.getR_number();
        setBanner(sources.getR_product_images());
        StatusBarUtil.setTranslucentForImageView(this, mzBannerView);
        //数据绑定

        String[] textKey = new String[]{"chanpinleibie", "chanpinleibie_key",
                "pinpaimingcheng", "pinpaimingcheng_key",
                "chanpinbianhao", "chanpinbianhao_key",
                "chanpinmingcheng", "chanpinmingcheng_key",
                "baozhuangguige", "baozhuangguige_key",
                "chandi", "chandi_key",
                "baozhiqi", "baozhiqi_key",
                "fukuanfangshi", "fukuangfangshi_key",
                "jiaohuozhouqi", "jiaohuozhouqi_key",
                "chanpincanshu", "chanpincanshu_key",
                "chanpintedian", "chanpintedian_key"
        };
        // textKey pairs each label key with its value key, and textValue holds the matching label
        // and value at the same index, so index 2k is a label and 2k+1 is its value. Both arrays
        // have 22 entries. Day counts get 天 appended, so a shelf life of 30 becomes "30天".
        String[] textValue = new String[0];
        try {
            textValue = new String[]{"产品类别", sources.getC_category(),
                    "品牌名称", sources.getR_name(),
                    "产品编号", sources.getR_number(),
                    "产品名称", sources.getR_productname(),
                    "包装规格", sources.getR_baozhuang(),
                    "产地      ", sources.getR_productfrom(),
                    "保质期（天）    ", sources.getR_shelflife_time() + "天",
                    "付款方式", sources.getPm_name(),
                    "交货周期（天）", sources.getR_catgo_time() + "天",
                    "产品参数", sources.getR_product_parameter(),
                    "产品特点", sources.getR_special()};
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps each of the 22 keys to its text, e.g. "chandi" to the origin label and "chandi_key"
        // to the record's origin.
        Map<String, Object> mapText = new HashMap<>();
        for (int i = 0; i < 22; i++) {
            mapText.put(textKey[i], textValue[i]);
        }
        TextLinearLayout textLinearLayout;
        // Builds five rows of four keys each, covering indices 0 to 19, which gives two
        // label/value pairs per row.
        for (int i = 0; i < 5; i++) {
            if (i * 4 < 22) {
                textLinearLayout = new TextLinearLayout(this);
                textLinearLayout.setKeys(new String[]{textKey[i * 4], textKey[i * 4 + 1], textKey[i * 4 + 2], textKey[i * 4 + 3]});
                textLinearLayout.setTexts(mapText);
                jiChuLinear.addView(textLinearLayout);
            }
        }
        // The last two keys, indices 20 and 21, form a shorter final row holding only the
        // product-features pair.
        textLinearLayout = new TextLinearLayout(this);
        textLinearLayout.setKeys(new String[]{textKey[20], textKey[21]});
        textLinearLayout.setTexts(mapText);
        jiChuLinear.addView(textLinearLayout);

        chanPinText.setRichText(sources.getR_product_description());
        lianxiNameTextView.setText("联系人：" + sources.getR_contact());
        lianxiPhoneTextView.setText("联系电话：" + sources.getR_tel());

        //附件image
        imageLinear.setVisibility(View.VISIBLE);
        // Attachment paths arrive as one string separated by '|'. Each part becomes a
        // non-deletable picture whose path is Constant.BASE_URL followed by the part, so
        // "a.png|b.png" gives Constant.BASE_URL + "a.png" and Constant.BASE_URL + "b.png".
        List<SysPicture> pictures = new ArrayList<>();
        if (sources.getR_jishudocument() != null && !sources.getR_jishudocument().equals("")) {
            String[] wendang = sources.getR_jishudocument().split("\\|");
            // The length check matters because a value such as "|" splits to an empty array, since
            // Java drops trailing empty strings.
            if (wendang.length > 0) {
                for (String wen : wendang) {
                    SysPicture picture = new SysPicture();
                    picture.setPath(Constant.BASE_URL + wen);
                    picture.setDelete(false);
                    pictures.add(picture);
                }
            }
        }

        ImageAdapter imageAdapter = new ImageAdapter(this, pictures);
        // Tapping a thumbnail passes its full URL to toPhoto.
        imageAdapter.setPhotoClick(new ImageAdapter.PhotoClick() {
            @Override
            public void click(String url) {

                toPhoto(url);
            }
        });
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new ScrollGradeLinearManager(this, 3));
        nameTextView.setText(sources.getR_productname());
        // Kept for the inquiry intents.
        name = sources.getR_productname();

        yunyingTextView.setText(sources.getR_usefield());

    }

    @Override
    public void loadTask(List<SysSourcesPayType> payTypes) {

        // Hides the dialog opened by the confirm action in loadUserInfo. With no tasks, it offers
        // to publish one and closes this screen if the user agrees. Otherwise the tasks fill the
        // bottom menu and the menu is shown, and its handlers decide whether a taskId is passed
        // on.
        hideProgressDialog();
        if (payTypes == null || payTypes.size() == 0) {
            SelfDeleteDataManagerFragment selfDeleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("您暂未发布任务，是否前去发布任务");
            selfDeleteDataManagerFragment.setListener(content -> {
                startActivity(new Intent(SourcesContentActivity.this, PublishTaskActivity.class));
                finish();
            });
            selfDeleteDataManagerFragment.show(getSupportFragmentManager(), null);
            return;
        }
        taskBootomMenu.setObjectBeans(payTypes);
        taskBootomMenu.show();
    }

    @Override
    public void loadUserInfo(SysUserInfo user) {

        // Closes the dialog opened by the inquiry tap, then gates access in three steps.
        hideProgressDialog();
        // A missing review status, or a status of "4", shows the "show" variant of the dialog,
        // whose action opens MineRenZhengActivity.
        if (user.getAc_allow() == null || user.getAc_allow().equals("4")) {
            SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("show");
            sourcesDialogFragment.setListener(content ->
                    startActivity(new Intent(SourcesContentActivity.this, MineRenZhengActivity.class)));
            sourcesDialogFragment.show(getSupportFragmentManager(), null);
            return;
        }
        // Role "0", or status "0" or "2", gets the "hide" variant with the same action. For
        // example, role "1" with status "1" passes on to the next step.
        if (user.getU_role_id().equals("0") || user.getAc_allow().equals("0") || user.getAc_allow().equals("2") || user.getAc_allow().equals("4")) {

            SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("hide");
            sourcesDialogFragment.setListener(content ->
                    startActivity(new Intent(SourcesContentActivity.this, MineRenZhengActivity.class)));
            sourcesDialogFragment.show(getSupportFragmentManager(), null);
            return;
        }
        // Without a "taskNumber" extra, the user is asked whether to attach a task. Cancel opens
        // the inquiry without a taskId. Confirm loads the tasks of the account stored under
        // "account" in shared preferences and continues in loadTask.
        if (getIntent().getStringExtra("taskNumber") == null || getIntent().getStringExtra("taskNumber").equals("")) {
            SelfDeleteDataManagerFragment selfDeleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("是否选择相关任务");
            selfDeleteDataManagerFragment.setCancelListener(() -> {

                Intent intent = new Intent(SourcesContentActivity.this, SourcesXunDanActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("number", number);
                intent.putExtra("name", name);
                startActivity(intent);
            });
            selfDeleteDataManagerFragment.setListener(content -> {
                showProgressDialog("加载中");
                sourcesContentPresenter.findTask(sharedPreferences.getString("account", ""));
            });
            selfDeleteDataManagerFragment.show(getSupportFragmentManager(), null);

        } else {
            // When the launching intent already names a task, the inquiry opens straight away with
            // that task as taskId.
            Intent intent = new Intent(SourcesContentActivity.this, SourcesXunDanActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("number", number);
            intent.putExtra("name", name);
            intent.putExtra("taskId", getIntent().getStringExtra("taskNumber"));
            startActivity(intent);
        }


    }

    /**
     * 设置轮播图
     */
    private void setBanner(String url) {
        // Each '|'-separated part becomes one banner image and is passed on unchanged, because
        // this method adds no BASE_URL prefix.
        String[] split = url.split("\\|");
        List<SysBanner> banners = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            SysBanner banner = new SysBanner();
            banner.setAd_image(split[i]);
            banners.add(banner);
        }
        // The cast requires the banner's parent to be a RelativeLayout. Equal left and right
        // margins come from main_banner_margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mzBannerView.getLayoutParams();
        params.setMargins((int) getResources().getDimension(R.dimen.main_banner_margin), 0, (int) getResources().getDimension(R.dimen.main_banner_margin), 0);

        mzBannerView.setIndicatorRes(R.drawable.shape_circle_banner_unselect, R.drawable.shape_circle_banner_select);

        // A tapped page opens its image path in toPhoto, looked up by position in banners.
        mzBannerView.setBannerPageClickListener((view, position) -> toPhoto(banners.get(position).getAd_image()));
        mzBannerView.setPages(banners, () -> new SourcesBannerViewHolder());
        // Pages advance every 6000 ms.
        mzBannerView.setDelayedTime(6000);

        mzBannerView.getViewPager().setPageTransformer(false, new ScaleYTransformer());
        mzBannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel stops while the screen is paused and restarts in onResume.
        mzBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzBannerView.start();
    }
}
