/*
 * Shows one submitted task result as read-only data. onCreateView binds the views, reads the
 * "show", "id" and "status" arguments, opens a loading dialog and asks the presenter for the
 * record by id. The presenter answers through getPeiLiao, which closes the dialog and sets a
 * result label from the stored status. It also fills the price, date, both numbers, the sample
 * images and the rich-text description. The status field is only set in onCreateView, before the
 * request is sent, so the callback can read it. The presenter is injected in setupComponent, and
 * the fragment registers itself with it in initData.
 */
package com.prilario.sys.view.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskChengGuoShowComponent;
import com.prilario.sys.presenter.task.TaskChengGuoShowPresenter;
import com.prilario.sys.utils.DateUtils;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.task.TaskPostResultActivity;
import com.prilario.sys.view.commonview.richtext.RichText;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.task.ITaskChengGuoShowView;

import javax.inject.Inject;

public class TaskChengGuoShowFragment extends BaseFragment implements ITaskChengGuoShowView {


    private TextView chenbenText;
    private TextView dateText;
    private LinearLayout top;
    private TextView numberText;
    private TextView chengguoNumberText;
    private ImageView yangpinImageOne;
    private ImageView yangpinImageTwo;
    private LinearLayout peifangLinear;
    private ImageView peifangImage;
    private RichText richText;
    private TextView result;
    private TextView yanfa_chongxin;

    @Inject
    public TaskChengGuoShowPresenter taskChengGuoShowPresenter;
    /**
     * Image slots, filled in order from the split image list; onCreateView sets them to the two
     * sample views.
     */
    private ImageView[] imageViews;

    /**
     * Status code taken from the arguments and compared against "1" to "4" when the result
     * arrives.
     */
    private String status;

    /**
     * "number" is only forwarded to the resubmit screen, and "show" decides whether the top block
     * is visible.
     */
    public static TaskChengGuoShowFragment newInstance(String status,String id,String number,boolean show) {
        TaskChengGuoShowFragment taskChengGuoShowFragment = new TaskChengGuoShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        bundle.putString("id",id);
        bundle.putString("number",number);
        bundle.putBoolean("show",show);
        taskChengGuoShowFragment.setArguments(bundle);
        return taskChengGuoShowFragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerTaskChengGuoShowComponent
                .builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void getPeiLiao(SysTaskResultInfo sysTaskResultInfo) {
        hideProgressDialog();
        // Each status code maps to a fixed label; any other code leaves the label as it was. Only
        // "2" shows the resubmit button, which passes the record's task id as "mid".
        if (status.equals("1")){
            result.setText("待审核");
        }else if (status.equals("4")){
            result.setText("中标");
        }else if (status.equals("3")){
            result.setText("待通过");
        }else if (status.equals("2")){
            result.setText("未通过");
            yanfa_chongxin.setVisibility(View.VISIBLE);
            yanfa_chongxin.setOnClickListener((View view)->{
                Intent intent = new Intent();
                intent.setClass(getContext(),TaskPostResultActivity.class);
                intent.putExtra("mid",sysTaskResultInfo.getData().getL_mission_id());
                intent.putExtra("number",getArguments().getString("number",""));
                startActivity(intent);
            });
        }
        chenbenText.setText(sysTaskResultInfo.getData().getL_price());
        // The created time must be a numeric string. If parsing fails, the exception is printed,
        // the date text stays unchanged, and the remaining fields are still filled.
        try {
            dateText.setText(DateUtils.longToString(Long.valueOf(sysTaskResultInfo.getData().getL_created_time()),"yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        chengguoNumberText.setText(sysTaskResultInfo.getData().getL_number());
        numberText.setText(sysTaskResultInfo.getData().getL_mission_number());
        // The pipe is escaped because split takes a regex, in which a bare '|' means alternation.
        // For example, "a.jpg|b.jpg" gives two URLs for the first and second slot, each loaded
        // with picture_none as its placeholder.
        String[] images = sysTaskResultInfo.getData().getL_images().split("\\|");
        for (int i = 0; i < images.length ; i++) {
            // Each pass captures its own url, so tapping a slot opens the image loaded into that
            // slot.
            String url = images[i];
            imageViews[i].setOnClickListener((View view)->{
                toPhoto(url);
            });
            GlideUtils.loadRounedCorners(getContext(),images[i],imageViews[i],R.mipmap.picture_none);
        }
        richText.setRichText(sysTaskResultInfo.getData().getL_description());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chengguo_show,container,false);
        chenbenText = view.findViewById(R.id.task_post_view_chengben);
        dateText = view.findViewById(R.id.task_post_view_date);
        top = view.findViewById(R.id.top);
        numberText = view.findViewById(R.id.task_post_view_number);
        chengguoNumberText = view.findViewById(R.id.task_post_view_chengguo_number);
        yangpinImageOne = view.findViewById(R.id.task_post_view_image_one);
        yangpinImageTwo = view.findViewById(R.id.task_post_view_image_two);
        peifangLinear = view.findViewById(R.id.task_post_view_peifang);
        peifangImage = view.findViewById(R.id.task_post_view_peifang_image);
        richText = view.findViewById(R.id.task_post_view_richtext);
        result = view.findViewById(R.id.task_post_view_result);
        yanfa_chongxin = view.findViewById(R.id.yanfa_chongxin);
        // The order of this array decides which split image lands in which view.
        imageViews = new ImageView[]{yangpinImageOne,yangpinImageTwo};
        // Without arguments no request is sent and status stays null.
        if (getArguments() != null){
            if (getArguments().getBoolean("show")){
                top.setVisibility(View.VISIBLE);
            }else {
                top.setVisibility(View.GONE);
            }
            String id = getArguments().getString("id");
            status = getArguments().getString("status");
            // This dialog is closed by getPeiLiao when the result arrives.
            showProgressDialog("加载中");
            taskChengGuoShowPresenter.getChengGuo(id);
        }
        return view;
    }

    @Override
    protected void initData() {
        taskChengGuoShowPresenter.registerView(this);
    }

}
