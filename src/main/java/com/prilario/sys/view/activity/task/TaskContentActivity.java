/*
 * Shows one task's details and lets the user act on it, depending on how the screen was opened.
 * onCreate reads the intent extras, and a data Uri's id and status query parameters when present.
 * It sets up the bottom buttons for the mode in the "mine" extra, then asks TaskContentPresenter
 * to load the task. The presenter answers through the ITaskContentView callbacks (showData,
 * loadUser, loadResult, share, lingquTask, againPublish). showData stores the task's number,
 * amount, residue and image in fields that later clicks and the share text read, and a
 * TaskResultEvent on the EventBus either reloads the submitted-results list or closes the screen.
 */
package com.prilario.sys.view.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskResult;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskContentComponent;
import com.prilario.sys.event.TaskResultEvent;
import com.prilario.sys.presenter.task.TaskContentPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.adapter.task.TaskResultAdapter;
import com.prilario.sys.view.commonview.richtext.RichText;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.fragment.dialog.TaskAgainFragment;
import com.prilario.sys.view.fragment.dialog.TaskDialogFragment;
import com.prilario.sys.view.iview.task.ITaskContentView;
import com.prilario.sys.view.view.ScrollLinearLayoutManager;
import com.prilario.sys.view.view.TextLinearLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskContentActivity extends BaseActivity implements ITaskContentView {

    private RelativeLayout taskContent;
    private ImageView contentImage;
    private TextView lingquTextView;
    private TextView nameTextView;
    private TextView startTextView;
    private LinearLayout bottomLinear;
    private TextView endTextView;
    private TextView statusTextView;
    private TextView numberTextView;
    private TextView choujinTextView;
    private RichText descriptionRich;
    private TextView youjiAddressText;
    private TextView youjiNameTextView;
    private TextView youjiShouJianTextView;
    private LinearLayout askLinear;
    private LinearLayout chengguoLInear;
    private TextView chenguoCountText;
    private RecyclerView recyclerView;
    private TaskResultAdapter taskResultAdapter;
    private TextView again;
    /**
     * Starts as the "number" extra so loadResult can be requested before the task arrives;
     * showData then overwrites it with the loaded task's number.
     */
    private String number;
    /**
     * Taken from the "id" extra, but replaced by the data Uri's id query parameter when the intent
     * carries one; used for share, againPub and lingqu and forwarded to follow-up screens.
     */
    private String id;
    /**
     * Reassigned from the "mine" extra in onCreate, so it can be null; null or an unmatched value
     * keeps the default claim behaviour and creates no results list.
     */
    private String mine = "";
    private String image;
    /**
     * Total amount string from showData; share() drops everything from the first dot for the share
     * text.
     */
    private String jine;
    /**
     * Remaining amount from showData, forwarded to the result-check screen.
     */
    private String yue;
    /**
     * Counts clicks on the publish-again button; only the first click (value 0) goes through the
     * confirmation and againPub path.
     */
    private int times = 0;
    private TextView shenqingText;
    private String picture;
    private String status;
    /**
     * Backing list for taskResultAdapter; it stays null unless initResult ran, and loadResult then
     * does nothing.
     */
    private List<SysTaskResult> sysTaskResults;

    /**
     * Filled by injectComponent, and must be set before onCreate's click handlers and loadContent
     * call use it.
     */
    @Inject public TaskContentPresenter taskContentPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reviews and payments report back through TaskResultEvent (handleResult).
        EventBus.getDefault().register(this);
        titleBarId = R.id.task_content_top;
        setContentView(R.layout.activity_task_content);
        // The "name" extra is only a placeholder title; showData replaces it with the loaded
        // task's title.
        getCustomeTitleBar().setText(getIntent().getStringExtra("name"));
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightGeneralButton().setImageResource(R.mipmap.topic_relay);
        // The progress dialog shown here is hidden in share(String, String) once the presenter
        // returns the share data.
        getCustomeTitleBar().getRightGeneralButton().setOnClickListener(view -> {
            showProgressDialog("加载中");
            taskContentPresenter.share(id);
        });

        taskContent = (RelativeLayout) findViewById(R.id.task_content);
        contentImage = (ImageView) findViewById(R.id.task_content_image);
        lingquTextView = (TextView) findViewById(R.id.task_content_bottom_text);
        nameTextView = (TextView) findViewById(R.id.task_content_name);
        startTextView = (TextView) findViewById(R.id.task_content_start_time);
        bottomLinear = (LinearLayout) findViewById(R.id.task_content_bottom_linear);
        endTextView = (TextView) findViewById(R.id.task_content_end_time);
        statusTextView = (TextView) findViewById(R.id.task_content_status);
        numberTextView = (TextView) findViewById(R.id.task_content_task_number);
        choujinTextView = (TextView) findViewById(R.id.task_content_choujin);
        descriptionRich = (RichText) findViewById(R.id.task_content_description_richtext);
        youjiAddressText = (TextView) findViewById(R.id.task_content_address);
        youjiNameTextView = (TextView) findViewById(R.id.task_content_shoujianren_name);
        youjiShouJianTextView = (TextView) findViewById(R.id.task_content_shoujianren_phone);
        askLinear = (LinearLayout) findViewById(R.id.task_content_ask_linear);
        chengguoLInear = (LinearLayout) findViewById(R.id.task_content_chengguo_linear);
        chenguoCountText = (TextView) findViewById(R.id.task_content_chengguo_count);
        recyclerView = (RecyclerView) findViewById(R.id.task_content_chengguo_recycle);
        again = (TextView) findViewById(R.id.task_content_bottom_text_publish_again);
        shenqingText = (TextView) findViewById(R.id.task_content_bottom_text_publish_shenqing);

        mine = getIntent().getStringExtra("mine");
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        number = getIntent().getStringExtra("number");
        // Each recognised mode changes the bottom area; the three modes that call initResult also
        // request the results list using the number extra.
        if (mine != null) {
            // This mode only relabels the claim button; the claim click handler below then opens
            // TaskPostResultActivity instead of checking permissions.
            if (mine.equals("mine_post")) {
                lingquTextView.setText("提交任务成果");
            } else if (mine.equals("mine_jinxingzhong")) {
                taskContent.setBackgroundColor(getResources().getColor(R.color.color_white));
                lingquTextView.setVisibility(View.GONE);
                initResult();
                taskContentPresenter.loadResult(number);
            } else if (mine.equals("mine_yiguoqi")) {
                initResult();
                taskContentPresenter.loadResult(number);
                again.setVisibility(View.VISIBLE);
                lingquTextView.setVisibility(View.GONE);
                // The first click asks for confirmation and calls againPub, which ends in
                // againPublish closing the screen; any later click shows TaskAgainFragment, whose
                // publish action opens PublishTaskActivity.
                again.setOnClickListener(view -> {
                    if (times > 0) {
                        TaskAgainFragment dialog = new TaskAgainFragment();
                        dialog.setPublishListener(() -> {
                            Intent intent = new Intent();
                            intent.setClass(TaskContentActivity.this, PublishTaskActivity.class);
                            startActivity(intent);
                        });
                        dialog.show(getSupportFragmentManager(), null);
                    } else {
                        SelfDeleteDataManagerFragment dialog = SelfDeleteDataManagerFragment.newInstance("是否再次发布任务");
                        dialog.setListener(s -> {
                            showProgressDialog("发布中");
                            taskContentPresenter.againPub(id);
                        });
                        dialog.show(getSupportFragmentManager(), null);
                    }
                    times++;
                });
            } else if (mine.equals("mine_yiwancheng")) {
                taskContent.setBackgroundColor(getResources().getColor(R.color.color_white));
                initResult();
                taskContentPresenter.loadResult(number);
                lingquTextView.setVisibility(View.GONE);
                shenqingText.setVisibility(View.VISIBLE);
                // jine and picture are read when the button is clicked, so they hold showData's
                // values only once the task has loaded.
                shenqingText.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("number", number);
                    intent.putExtra("jine", jine);
                    intent.putExtra("id", id);
                    intent.putExtra("image", picture);
                    intent.setClass(TaskContentActivity.this, TaskKaiPiaoActivity.class);
                    startActivity(intent);
                });
            }
        }
        lingquTextView.setOnClickListener(view -> {
            if (mine != null && mine.equals("mine_post")) {
                Intent intent = new Intent();
                // The result screen gets the "number_1" extra rather than the task number field.
                intent.putExtra("number", getIntent().getStringExtra("number_1"));
                intent.putExtra("mid", id);
                intent.setClass(TaskContentActivity.this, TaskPostResultActivity.class);
                startActivity(intent);
            } else {
                // Any other mode goes through a permission check: getUserInfo answers in loadUser,
                // which decides whether to claim the task.
                showProgressDialog("正在判断权限");
                taskContentPresenter.getUserInfo();
            }
        });
        showProgressDialog("加载中");
        Uri data = getIntent().getData();
        // A data Uri wins over the id and status extras, so a link can open the screen without
        // extras.
        if (data != null) {
            id = data.getQueryParameter("id");
            status = data.getQueryParameter("status");
        }
        // Runs after the mode setup and after the Uri override, so it uses the final id and
        // status.
        taskContentPresenter.loadContent(id, status);
    }

    /**
     * Creates the results list and adapter that loadResult fills. Both row actions open
     * TaskCheckContentActivity with the same extras, except l_formula_submit: check always sends
     * "2", while paifang forwards the row's own value.
     */
    private void initResult() {
        taskContent.setBackgroundColor(getResources().getColor(R.color.color_white));
        sysTaskResults = new ArrayList<>();
        taskResultAdapter = new TaskResultAdapter(TaskContentActivity.this, sysTaskResults);
        taskResultAdapter.setCheckListener(new TaskResultAdapter.CheckListener() {
            @Override public void check(int position) {
                Intent intent = new Intent();
                intent.setClass(TaskContentActivity.this, TaskCheckContentActivity.class);
                intent.putExtra("taskNumber", number);
                intent.putExtra("taskId", id);
                // position indexes sysTaskResults, the same list the adapter was built with and is
                // refreshed with in loadResult.
                intent.putExtra("id", sysTaskResults.get(position).getL_id());
                intent.putExtra("status", sysTaskResults.get(position).getL_status());
                intent.putExtra("image", image);
                intent.putExtra("u_head", sysTaskResults.get(position).getU_headimg());
                intent.putExtra("u_name", sysTaskResults.get(position).getU_nickname());
                intent.putExtra("l_formula_submit", "2");
                intent.putExtra("number", sysTaskResults.get(position).getL_number());
                intent.putExtra("yue",yue);
                startActivity(intent);
            }

            @Override public void paifang(int position) {
                Intent intent = new Intent();
                intent.setClass(TaskContentActivity.this, TaskCheckContentActivity.class);
                intent.putExtra("taskNumber", number);
                intent.putExtra("taskId", id);
                intent.putExtra("id", sysTaskResults.get(position).getL_id());
                intent.putExtra("status", sysTaskResults.get(position).getL_status());
                intent.putExtra("image", image);
                intent.putExtra("u_head", sysTaskResults.get(position).getU_headimg());
                intent.putExtra("u_name", sysTaskResults.get(position).getU_nickname());
                intent.putExtra("l_formula_submit", sysTaskResults.get(position).getL_formula_submit());
                intent.putExtra("number", sysTaskResults.get(position).getL_number());
                intent.putExtra("yue",yue);
                startActivity(intent);
            }
        });
        // The custom ScrollLinearLayoutManager is used for the list inside the scrolling content.
        recyclerView.setAdapter(taskResultAdapter);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(TaskContentActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds the task-content component from the app component and injects the presenter and base
     * fields into this activity.
     */
    @Override protected void injectComponent(AppComponent appComponent) {
        DaggerTaskContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Fills the screen from the loaded task and stores the values that later clicks and sharing
     * depend on: picture and image both hold the task image, jine the total amount, number the
     * task number and yue the residue.
     */
    @SuppressLint("SetTextI18n") @Override public void showData(SysTask sysTask) {
        picture = sysTask.getM_image();
        jine = sysTask.getM_total_amount();
        image = sysTask.getM_image();
        getCustomeTitleBar().setText(sysTask.getM_title());
        // Closes the loading dialog opened in onCreate before loadContent.
        hideProgressDialog();
        number = sysTask.getM_number();
        yue = sysTask.getM_residue();
        GlideUtils.loadImage(TaskContentActivity.this, Constant.BASE_URL + sysTask.getM_image(), contentImage);
        // Status "0", "1" and "2" each get their own label and any other value falls into the last
        // branch; only "1" shows the claim button, and only when getL_user_receive_status is
        // false.
        if (sysTask.getM_status().equals("0")) {
            statusTextView.setText("待审核");
        } else if (sysTask.getM_status().equals("1")) {
            statusTextView.setText("进行中");
            if (sysTask.getL_user_receive_status()) {
                lingquTextView.setVisibility(View.GONE);
            } else {
                lingquTextView.setVisibility(View.VISIBLE);
            }
        } else if (sysTask.getM_status().equals("2")) {
            statusTextView.setText("已过期");
            // For status "2" the claim button stays visible but is greyed and made non-clickable.
            lingquTextView.setBackgroundColor(getResources().getColor(R.color.gray_dark_for_text));
            lingquTextView.setClickable(false);
        } else {
            lingquTextView.setVisibility(View.GONE);
            statusTextView.setText("已完成");
        }
        // Created and stop times are parsed as long values and formatted as yyyy-MM-dd; a
        // ParseException only prints its stack trace and leaves the date texts unchanged.
        try {
            startTextView.setText(DateUtils.longToString(Long.valueOf(sysTask.getM_created_time()), "yyyy-MM-dd") + "开始");
            endTextView.setText(DateUtils.longToString(Long.valueOf(sysTask.getM_stop_time()), "yyyy-MM-dd") + "截止");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nameTextView.setText(sysTask.getM_title());
        numberTextView.setText("任务编号:" + sysTask.getM_number());
        choujinTextView.setText(sysTask.getM_total_amount());
        descriptionRich.setRichText(sysTask.getM_description());
        // tag and content are parallel arrays of 18 entries: each even index is a label key paired
        // with its label text, and each odd "_key" index is paired with the task's value for that
        // label.
        String[] tag = {"fengweiyaoqiu", "fengweiyaoqiu_key", "chanpinxingtai", "chanpinxingtai_key", "chanpinguige", "chanpinguige_key", "baozhuangxingshi", "baozhungxingshi_key", "gongyiyaoqiu", "gongyiyaoqiu_key", "chengbenyaoqiu", "chengbenyaoqiu_key", "duibiaochanpin", "duibiaochanpin_key", "yangpinshuliang", "yangpinshuliang_key", "qitayaoqiu", "qitayaoqiu_key"};
        String[] content = {"风味要求", sysTask.getM_fengwei(), "产品形态", sysTask.getM_xingtai(), "产品规格", sysTask.getM_geige(), "包装形式", sysTask.getM_baozhuang(), "工艺要求", sysTask.getM_gongyi(), "配方成本", sysTask.getM_chengben(), "对标产品", sysTask.getM_duibiao(), "样品数量", sysTask.getM_yangpin(), "其他要求", sysTask.getM_other()};
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < 18; i++) {
            map.put(tag[i], content[i]);
        }
        // Each pass adds a row of four keys: i = 0 uses tag[0..3], i = 1 tag[4..7], i = 2
        // tag[8..11] and i = 3 tag[12..15]; the check i * 4 < 18 holds for all four passes.
        for (int i = 0; i < 4; i++) {
            TextLinearLayout textLinearLayout = new TextLinearLayout(this);
            if (i * 4 < 18) {
                textLinearLayout.setKeys(new String[]{tag[i * 4], tag[i * 4 + 1], tag[i * 4 + 2], tag[i * 4 + 3]});
                textLinearLayout.setTexts(map);
                askLinear.addView(textLinearLayout);
            }
        }
        // The last two keys, tag[16] and tag[17], do not fill a row of four and go into their own
        // row.
        TextLinearLayout textLinearLayout = new TextLinearLayout(this);
        textLinearLayout.setKeys(new String[]{tag[16], tag[17]});
        textLinearLayout.setTexts(map);
        askLinear.addView(textLinearLayout);

        sysTask.getUserinfo();
        // A null address is shown as the prefix followed by "无"; name and phone are appended as
        // returned.
        if (sysTask.getM_u_address() == null) {
            youjiAddressText.setText(getResources().getText(R.string.youji_address) + "无");
        } else {
            youjiAddressText.setText(getResources().getText(R.string.youji_address) + sysTask.getM_u_address());
        }
        youjiNameTextView.setText(getResources().getText(R.string.youji_name) + sysTask.getM_u_name());
        youjiShouJianTextView.setText(getResources().getText(R.string.youji_phone) + sysTask.getM_u_tel());
    }

    /**
     * Registers this activity with the presenter so its results arrive in the ITaskContentView
     * callbacks here.
     */
    @Override protected void initViews() {
        taskContentPresenter.registerView(this);
    }

    /**
     * A null Ac_allow or "4" shows the "show" dialog. Otherwise the task is claimed only if the
     * role id is not "0" and Ac_allow is neither "0" nor "2", else the "hide" dialog opens. Both
     * dialogs' action opens MineRenZhengActivity. For example, role "1" with Ac_allow "1" claims,
     * while Ac_allow "2" shows the "hide" dialog.
     */
    @Override public void loadUser(SysUserInfo sysUserInfo) {
        hideProgressDialog();
        if (sysUserInfo.getAc_allow() != null && !sysUserInfo.getAc_allow().equals("4")) {
            if (!sysUserInfo.getU_role_id().equals("0") && !sysUserInfo.getAc_allow().equals("0") && !sysUserInfo.getAc_allow().equals("2") && !sysUserInfo.getAc_allow().equals("4")) {
                showProgressDialog("领取中");
                // The claim uses the stored account and uid, with "" when either is missing; the
                // answer arrives in lingquTask.
                taskContentPresenter.lingqu(sharedPreferences.getString("account", ""), sharedPreferences.getString("uid", ""), id, number);
            } else {
                TaskDialogFragment dialog = TaskDialogFragment.newInstance("hide");
                dialog.setListener(s -> {
                    Intent intent = new Intent();
                    intent.setClass(TaskContentActivity.this, MineRenZhengActivity.class);
                    startActivity(intent);
                });
                dialog.show(getSupportFragmentManager(), null);
            }
            return;
        }
        TaskDialogFragment dialog = TaskDialogFragment.newInstance("show");
        dialog.setListener(s -> {
            Intent intent = new Intent();
            intent.setClass(TaskContentActivity.this, MineRenZhengActivity.class);
            startActivity(intent);
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Share callbacks only log the error message; start, result and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA platform) {
        }

        @Override public void onResult(SHARE_MEDIA platform) {
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareError", String.valueOf(t.getMessage()));
        }

        @Override public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Presenter callback for the share button; it forwards the url and title to the private share
     * method.
     */
    @Override public void share(SysTaskShare sysTaskShare) {
        share(sysTaskShare.getUrl(), sysTaskShare.getTitle());
    }

    /**
     * Builds one web share card with the icon thumbnail and the amount text, closes the progress
     * dialog, then lets ShareDialogFragment pick the target platform.
     */
    private void share(String url, String title) {
        if (!url.startsWith("http")) {
            url = url.replace("http://", "");
            url = "http://" + url;
        }
        UMWeb umWeb = new UMWeb(url);
        UMImage thumb = new UMImage(this, R.drawable.icon_share);
        umWeb.setTitle(title);
        umWeb.setThumb(thumb);
        // Keeps only the whole part of the amount, e.g. "120.50" split on "\\." gives "120", so
        // the text reads "研发任务酬金120元,…"; an amount without a dot is used unchanged.
        String price1 = jine;
        if (jine.contains(".")) {
            price1 = jine.split("\\.")[0];
        }
        umWeb.setDescription("研发任务酬金" + price1 + "元,中标后立即提现，并可长期获取原料采购佣金");
        hideProgressDialog();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setCallBack((s, bundle) -> {
            // Each choice string maps to one SHARE_MEDIA platform; any other or null value shares
            // nothing.
            if (s != null && s.equals("shareweixin")) {
                new ShareAction(TaskContentActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            } else if (s != null && s.equals("sharepengyouquan")) {
                String price = jine;
                if (jine.contains(".")) {
                    price = jine.split("\\.")[0];
                }
                // For SHARE_MEDIA.WEIXIN_CIRCLE the same amount text replaces the title on the
                // shared card as well.
                umWeb.setTitle("研发任务酬金" + price + "元,中标后立即提现，并可长期获取原料采购佣金");
                new ShareAction(TaskContentActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            } else if (s != null && s.equals("shareweibo")) {
                new ShareAction(TaskContentActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * After a successful claim the claim button is hidden, so going back does not offer it again,
     * and TaskLingQuActivity opens with the result's id and number plus the task id.
     */
    @Override public void lingquTask(SysTaskResult sysTaskResult) {
        hideProgressDialog();
        lingquTextView.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(TaskContentActivity.this, TaskLingQuActivity.class);
        intent.putExtra("id", sysTaskResult.getL_id());
        intent.putExtra("number", sysTaskResult.getL_number());
        intent.putExtra("mid", id);
        startActivity(intent);
    }

    /**
     * The list is cleared and refilled in place so the adapter and the check callbacks keep
     * indexing the same list; the count label shows its size, e.g. "(3)".
     */
    @Override public void loadResult(List<SysTaskResult> sysTaskResults) {
        if (this.sysTaskResults == null) return;
        chengguoLInear.setVisibility(View.VISIBLE);
        this.sysTaskResults.clear();
        this.sysTaskResults.addAll(sysTaskResults);
        taskResultAdapter.setSysTaskResults(this.sysTaskResults);
        chenguoCountText.setText("(" + this.sysTaskResults.size() + ")");
    }

    /**
     * Called after againPub succeeds; it confirms and closes the screen.
     */
    @Override public void againPublish() {
        hideProgressDialog();
        showSuccessMessage("重新发布成功");
        finish();
    }

    @Override public void setLink(SysLink sysLink) {
        sysLink.getAddress();
    }

    /**
     * Runs on the main thread: status "ok" reloads the results list for the current task number,
     * "finish" closes this screen, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void handleResult(TaskResultEvent taskResultEvent){
        if (taskResultEvent.getStatus().equals("ok")){
            taskContentPresenter.loadResult(number);
        } else if (taskResultEvent.getStatus().equals("finish")){
            finish();
        }
    }

    /**
     * Unregisters from the EventBus, matching the registration in onCreate.
     */
    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API so share flows that return through this
        // activity can finish.
        UMShareAPI.get(TaskContentActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
