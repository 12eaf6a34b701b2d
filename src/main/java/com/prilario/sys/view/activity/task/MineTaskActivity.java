/*
 * Shows the tasks the user has taken as two MineTaskFragment pages in a ViewPager, with two tab
 * labels that each have an underline view. Page 0 is built from the first taskTypes string and
 * tied to weitijiaoText. Page 1 is built from the second string and tied to yitijiaoText. Label
 * taps, swipes and the first selection all route through setView. The launching Intent's "post"
 * extra decides which page opens first.
 */
package com.prilario.sys.view.activity.task;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.fragment.task.MineTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MineTaskActivity extends BaseActivity
{
    private TextView yitijiaoText;
    private View yitijiaoView;
    private TextView weitijiaoText;
    private View weitijiaoView;
    private ViewPager viewPager;

    @Override
    protected void initViews(){

    }

    @Override
    protected void injectComponent(AppComponent appComponent){

    }

    /**
     * Moves the pager to position and highlights the matching tab. Position 1 makes yitijiao
     * active, and any other value, including 0, makes weitijiao active. Active means black big
     * text with the underline shown; inactive means index_bottom_color small text with the
     * underline gone, with pixel sizes from dimension resources.
     */
    private void setView(int position){
        viewPager.setCurrentItem(position);
        if(position==1){
            yitijiaoText.setTextColor(getResources().getColor(R.color.black));
            yitijiaoView.setVisibility(View.VISIBLE);
            yitijiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            weitijiaoText.setTextColor(getResources().getColor(R.color.index_bottom_color));
            weitijiaoView.setVisibility(View.GONE);
            weitijiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        }
        else{
            weitijiaoText.setTextColor(getResources().getColor(R.color.black));
            weitijiaoView.setVisibility(View.VISIBLE);
            weitijiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            yitijiaoText.setTextColor(getResources().getColor(R.color.index_bottom_color));
            yitijiaoView.setVisibility(View.GONE);
            yitijiaoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.mine_task_top;
        setContentView(R.layout.activity_mine_task);
        getCustomeTitleBar().setText("领取的任务");

        viewPager = findViewById(R.id.mine_task_viewpager);
        yitijiaoText = findViewById(R.id.mine_task_yitijiao_text);
        weitijiaoText = findViewById(R.id.mine_task_weitijiao_text);
        yitijiaoView = findViewById(R.id.mine_task_yitijiao_view);
        weitijiaoView = findViewById(R.id.mine_task_weitijiao_view);
        // yitijiaoText selects page 1 and weitijiaoText page 0, matching the branch in setView.
        yitijiaoText.setOnClickListener((v)->{
            setView(1);
        });
        weitijiaoText.setOnClickListener((v)->{
            setView(0);
        });

        List<Fragment> list = new ArrayList<>();
        // Each string is handed to the fragment for its page: index 0 feeds page 0 and index 1
        // feeds page 1. This order must agree with setView and the click listeners.
        String[] taskTypes = new String[]{"未提交", "已提交"};
        for (int i = 0; i < 2; i++)
        {
            list.add(MineTaskFragment.newInatance(taskTypes[i]));
        }
        // Restyles the tabs when the user swipes. The scroll-state and scrolled callbacks are
        // no-ops.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                                          {
                                              @Override
                                              public void onPageScrollStateChanged(int state)
                                              {

                                              }

                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                                              {

                                              }

                                              @Override
                                              public void onPageSelected(int position)
                                              {
                                                  setView(position);

                                              }
                                          }
        );
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);

        // Opens on page 1 only when the Intent carries a "post" extra equal to "post"; a missing
        // extra or any other value opens page 0. The null check comes first so equals is never
        // called on null.
        if (getIntent().getStringExtra("post")!=null&& getIntent().getStringExtra("post").equals("post"))
        {
            setView(1);
        }
        else{
            setView(0);
        }

    }
}
