/*
 * Five-tab screen that pages one MineXunDanSourcesFragment per status argument, with each tab
 * drawn as a label and an underline view. setView alone moves the pager and restyles the labels,
 * and both label clicks and swipes call it. Tab order comes from the textViews and views arrays,
 * not from field order: weihuifu 0, weitongguo 1, jinxingzhong 2, yifu 3, yiwancheng 4.
 */
package com.prilario.sys.view.activity.sources;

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
import com.prilario.sys.view.fragment.sources.MineXunDanSourcesFragment;

import java.util.ArrayList;
import java.util.List;

public class MineSourcesXunDanActivity extends BaseActivity {
    private TextView weihuifuText;
    private TextView jinxingzhongText;
    private TextView yiwanchengText;
    private ViewPager viewPager;
    private View weihuifuView;
    private View jinxingzhongView;
    private View yiwanchengView;
    private View weitongguoView;
    private TextView weitonguoText;
    private TextView yifuText;
    private View yifuView;
    private TextView[] textViews;
    private View[] views;
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }
    /**
     * Selects the page, styles the chosen tab large with its underline shown, and styles the
     * others small with the underline hidden. The repeat call from onPageSelected stops because
     * ViewPager fires no event when the page is unchanged.
     */
    private void setView(int position) {
        viewPager.setCurrentItem(position);
        // The bound of 5 must equal the lengths of textViews, views and statusList. A shorter
        // array would throw here.
        for (int i = 0; i < 5; i++) {
            if (i == position) {
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                views[i].setVisibility(View.VISIBLE);
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.index_bottom_color));
                views[i].setVisibility(View.GONE);
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.mine_xundan_top;
        setContentView(R.layout.activity_mine_sources_xun_dan);
        getCustomeTitleBar().setText("原料询单");
        viewPager=findViewById(R.id.mine_xundan_viewpager);
        weihuifuText=findViewById(R.id.mine_xundan_weihuifu_text);
        jinxingzhongText=findViewById(R.id.mine_xundan_jinxingzhong_text);
        yiwanchengText=findViewById(R.id.mine_xundan_yiwancheng_text);
        weihuifuView=findViewById(R.id.mine_xundan_weihuifu_view);
        jinxingzhongView=findViewById(R.id.mine_xundan_jinxingzhong_view);
        yiwanchengView=findViewById(R.id.mine_xundan_yiwancheng_view);
        weitonguoText=findViewById(R.id.mine_xundan_weitongguo_text);
        weitongguoView=findViewById(R.id.mine_xundan_weitongguo_view);
        yifuView=findViewById(R.id.mine_xundan_yifu_view);
        yifuText=findViewById(R.id.mine_xundan_yifu_text);
        // An index in these arrays is both the tab index used by the click listeners below and the
        // page index in fragmentList.
        textViews = new TextView[]{weihuifuText,weitonguoText, jinxingzhongText,yifuText,yiwanchengText};
        views = new View[]{weihuifuView,weitongguoView, jinxingzhongView,yifuView,yiwanchengView};
        weihuifuText.setOnClickListener((c) -> setView(0));
        weitonguoText.setOnClickListener((c)-> setView(1));
        jinxingzhongText.setOnClickListener((c) -> setView(2));
        yifuText.setOnClickListener((c)-> setView(3));
        yiwanchengText.setOnClickListener((c)-> setView(4));
        List<Fragment> fragmentList = new ArrayList<>();
        // Each string is passed to its fragment as given, and entry i belongs to page i.
        String[] statusList={"[0]","[1]","[2]","[3]","[4]"};
        for (int i=0;i<statusList.length;i++){
            fragmentList.add(MineXunDanSourcesFragment.newInstance(statusList[i]));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the tab styling in step after a swipe.
                setView(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Needed because the pager opens on page 0 without calling onPageSelected, so the first
        // tab would otherwise stay unstyled.
        setView(0);
    }
}
