/*
 * Shows the user's published tasks as five MinePublishedTaskFragment pages in a ViewPager, under a
 * row of five tab labels that each have an underline view. Tapping a label and swiping to a page
 * both go through setView. setView moves the pager and restyles every tab, so the highlighted
 * label always matches the visible page. The textViews and views arrays are filled in onCreate and
 * hold the tabs in page order. setView and every listener read them by the same index.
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
import com.prilario.sys.view.fragment.task.MinePublishedTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MinePublishedTaskActivity extends BaseActivity
{
    /**
     * Each label is paired by name with the underline view shown beneath it when that tab is
     * active.
     */
    private TextView quanbuText;
    private View quanbuView;
    private TextView jinxingzhongText;
    private View jinxingzhongView;
    private TextView weitongguoText;
    private View weitongguoView;
    private TextView yiguoqiText;
    private View yiguoqiView;
    private TextView yiwanchengText;
    private View yiwanchengView;

    private ViewPager viewPager;

    @Override
    protected void initViews(){

    }

    @Override
    protected void injectComponent(AppComponent appComponent){

    }

    /**
     * These arrays are indexed by pager position. Each must hold exactly five entries, because
     * setView loops over indices 0 to 4 without checking length.
     */
    private TextView[] textViews;
    private View[] views;

    /**
     * Moves to page position and styles that tab as active, with black big text and its underline
     * shown. The other four become inactive, with index_bottom_color small text and the underline
     * gone. It is also called from onPageSelected. ViewPager's setCurrentItem returns early when
     * asked for the item it already shows, so that call does not trigger another selection.
     */
    private void setView(int position){
        viewPager.setCurrentItem(position);
        for (int i = 0; i < 5; i++)
        {
            if(i==position){
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                views[i].setVisibility(View.VISIBLE);
                // getDimensionPixelOffset already yields pixels, so COMPLEX_UNIT_PX applies the
                // size without further scaling.
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            }
            else{
                textViews[i].setTextColor(getResources().getColor(R.color.index_bottom_color));
                views[i].setVisibility(View.GONE);
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.mine_published_task_top;
        setContentView(R.layout.activity_mine_published_task);
        getCustomeTitleBar().setText("发布的任务");

        viewPager = findViewById(R.id.mine_published_task_viewpager);

        quanbuText = findViewById(R.id.mine_published_task_all_text);
        quanbuView = findViewById(R.id.mine_published_task_all_view);
        jinxingzhongText = findViewById(R.id.mine_published_task_jinxingzhong_text);
        jinxingzhongView = findViewById(R.id.mine_published_task_jinxingzhong_view);
        weitongguoText = findViewById(R.id.mine_published_task_weitongguo_text);
        weitongguoView = findViewById(R.id.mine_published_task_weitongguo_view);
        yiguoqiText = findViewById(R.id.mine_published_task_yiguoqi_text);
        yiguoqiView = findViewById(R.id.mine_published_task_yiguoqi_view);
        yiwanchengText = findViewById(R.id.mine_published_task_yiwancheng_text);
        yiwanchengView = findViewById(R.id.mine_published_task_yiwancheng_view);
        // The array order defines the tab-to-page mapping: 0 quanbuText, 1 weitongguoText, 2
        // jinxingzhongText, 3 yiguoqiText, 4 yiwanchengText. The click listeners below use the
        // same indices.
        textViews = new TextView[]{quanbuText, weitongguoText,jinxingzhongText,yiguoqiText,yiwanchengText};
        views = new View[]{quanbuView, weitongguoView,jinxingzhongView,yiguoqiView,yiwanchengView};

        quanbuText.setOnClickListener((v)->{
            setView(0);
        });
        weitongguoText.setOnClickListener((v)->{
            setView(1);
        });
        jinxingzhongText.setOnClickListener((v)->{
            setView(2);
        });
        yiguoqiText.setOnClickListener((v)->{
            setView(3);
        });
        yiwanchengText.setOnClickListener((v)->{
            setView(4);
        });

        List<Fragment> list = new ArrayList<>();
        // This is the argument each page's fragment receives, by position: page 0 gets "0", page 1
        // "4", page 2 "1", page 3 "2", page 4 "3". Reordering the tabs means changing this array
        // together with textViews and views.
        String[] str = new String[]{"0", "4", "1", "2", "3"};
        for (int i = 0; i < 5; i++)
        {
            list.add(MinePublishedTaskFragment.newInstance(str[i]));
        }
        // Keeps the tab styling in step when the user swipes. Only onPageSelected does any work;
        // the other two callbacks are no-ops.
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
        });
        // Pages appear in list order, so page i shows the fragment built with str[i].
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The initial selection comes after setAdapter, so the pager already has pages when
        // setView moves it to 0.
        setView(0);

    }
}
