/*
 * Shows three publish images and routes their taps. The topic image opens PublishTopicActivity
 * directly. The task and sources images first record which one was tapped in type, show a progress
 * dialog and ask the injected PublishPresenter to load the user. loadUser then hides the dialog
 * and uses the user's ac_allow and u_role_id values to choose one outcome: a TaskDialogFragment or
 * SourcesDialogFragment whose listener opens MineRenZhengActivity, or PublishTaskActivity or
 * PublishSourcesActivity. setupComponent must inject the presenter and initData must register this
 * view before any tap reaches the presenter.
 */
package com.prilario.sys.view.fragment.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerPublishComponent;
import com.prilario.sys.presenter.start.PublishPresenter;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.activity.sources.PublishSourcesActivity;
import com.prilario.sys.view.activity.task.PublishTaskActivity;
import com.prilario.sys.view.activity.topic.PublishTopicActivity;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.SourcesDialogFragment;
import com.prilario.sys.view.fragment.dialog.TaskDialogFragment;
import com.prilario.sys.view.iview.start.IPublishView;

import javax.inject.Inject;

/**
 *
 * 发布界面
 */
public class PublishFragment extends BaseFragment implements View.OnClickListener,IPublishView {

    private ImageView publishTaskImage;
    private ImageView publishSourcesImage;
    private ImageView publishTopicImage;

    /**
     * Which publish button started the pending user check: 0 for the task image, 1 for the sources
     * image. onClick writes it before the presenter request and loadUser reads it, so the two must
     * stay in that order.
     */
    private int type;

    @Inject
    public PublishPresenter publishPresenter;

    public static PublishFragment newInstance(String param1) {
        PublishFragment fragment = new PublishFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Fills publishPresenter and the sharedPreferences field through DaggerPublishComponent,
        // built on the app-wide AppComponent; until this runs the presenter field is null.
        DaggerPublishComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Attaches this fragment to the presenter as its IPublishView, which is the interface
        // loadUser belongs to.
        publishPresenter.registerView(this);
    }

    @Override
    public void loadUser(SysUserInfo sysUserInfo) {
        // Closes the progress dialog that onClick opened, before any dialog or activity is shown.
        hideProgressDialog();
        //判断该fragment的用户是否有权限
        if(sysUserInfo.getAc_allow()==null||sysUserInfo.getAc_allow().equals("4")){
            // type picks the dialog: 0 from the task image gets a TaskDialogFragment with the
            // publish message, and any other value gets a SourcesDialogFragment with the sources
            // message.
            if(type==0){
                TaskDialogFragment taskDialogFragment = TaskDialogFragment.newInstance("show");
                taskDialogFragment.setContent("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能进行发布！！");
                // The listener ignores result and opens MineRenZhengActivity.
                taskDialogFragment.setListener(result -> {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MineRenZhengActivity.class);
                    startActivity(intent);
                });
                taskDialogFragment.show(getChildFragmentManager(),null);
            }else{
                SourcesDialogFragment taskDialogFragment = SourcesDialogFragment.newInstance("show");
                taskDialogFragment.setContent("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能发布原料！！");
                taskDialogFragment.setListener(result -> {
                    startActivity(new Intent(getContext(), MineRenZhengActivity.class));
                });
                taskDialogFragment.show(getChildFragmentManager(),null);
            }
        }else{
            // Reached only with a non-null ac_allow. A u_role_id of "0", or an ac_allow of "0" or
            // "2", shows the same dialogs built with "hide". For example, u_role_id "1" with
            // ac_allow "1" falls through to the activity launches below.
            if(sysUserInfo.getU_role_id().equals("0")||sysUserInfo.getAc_allow().equals("0")||sysUserInfo.getAc_allow().equals("2")||sysUserInfo.getAc_allow().equals("4")){
                if(type==0){
                    TaskDialogFragment taskDialogFragment = TaskDialogFragment.newInstance("hide");
                    taskDialogFragment.setContent("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能进行发布！！");
                    taskDialogFragment.setListener(result -> {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MineRenZhengActivity.class);
                        startActivity(intent);
                    });
                    taskDialogFragment.show(getChildFragmentManager(),null);
                }else{
                    SourcesDialogFragment taskDialogFragment = SourcesDialogFragment.newInstance("hide");
                    taskDialogFragment.setContent("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能发布原料！！");
                    taskDialogFragment.setListener(result -> {
                        startActivity(new Intent(getContext(), MineRenZhengActivity.class));
                    });
                    taskDialogFragment.show(getChildFragmentManager(),null);
                }
            }else if(type==0){
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishTaskActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishSourcesActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the topic case uses this intent; the task and sources cases defer their navigation
        // to loadUser.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.fragment_publish_task:
                // The task and sources taps differ only in the type value, which loadUser later
                // reads to pick the dialog or activity.
                type=0;
                showProgressDialog("正在判断权限");
                publishPresenter.loadUser();
                break;
            case R.id.fragment_sources_settled:
                type=1;
                showProgressDialog("正在判断权限");
                publishPresenter.loadUser();
                break;
            case R.id.fragment_skill_topic:
                // Topic publishing opens without any user check or progress dialog.
                intent.setClass(getContext(), PublishTopicActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_publish, container, false);
        publishTaskImage=view.findViewById(R.id.fragment_publish_task);
        publishSourcesImage=view.findViewById(R.id.fragment_sources_settled);
        publishTopicImage=view.findViewById(R.id.fragment_skill_topic);
        // All three images share this listener, and onClick tells them apart by view id.
        publishSourcesImage.setOnClickListener(this);
        publishTaskImage.setOnClickListener(this);
        publishTopicImage.setOnClickListener(this);
        return view;
    }


}
