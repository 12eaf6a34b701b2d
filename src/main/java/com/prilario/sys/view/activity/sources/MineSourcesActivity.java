/*
 * Three-tab screen that pages one MinePublishedSourcesFragment per status, with each tab drawn as
 * a label plus an underline view. setView is the single place that moves the pager and restyles
 * the tabs. Label clicks and page swipes both route into it, so the pager and the tab bar stay in
 * step. The title bar's right text is turned into an add action that opens PublishSourcesActivity.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Intent;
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
import com.prilario.sys.view.fragment.sources.MinePublishedSourcesFragment;

import java.util.ArrayList;
import java.util.List;

public class MineSourcesActivity extends BaseActivity {
    private TextView daishenheText;
    private TextView yitonguoText;
    private TextView weitongguoText;
    private ViewPager viewPager;
    private View daishenheView;
    private View yitongguoView;
    private View weitonguoView;
    /**
     * Parallel arrays indexed by tab position. Index i of each array must belong to the same tab
     * and to page i of the pager.
     */
    private TextView[] textViews;
    private View[] views;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Selects the page and restyles every tab. When a click calls this, setCurrentItem fires
     * onPageSelected, which calls setView again. That second setCurrentItem names the current
     * page, so ViewPager fires no further event and the loop stops.
     */
    private void setView(int position) {
        viewPager.setCurrentItem(position);
        // The bound of 3 must match the lengths of textViews, views and the fragment list.
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                views[i].setVisibility(View.VISIBLE);
                // getDimensionPixelOffset already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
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
        titleBarId = R.id.mine_sources_top;
        setContentView(R.layout.activity_mine_sources);
        getCustomeTitleBar().setText("原料入住管理");
        // The generic right button is hidden, and the right text is shown as a plain text link
        // with no background.
        getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
        getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
        getCustomeTitleBar().getRightText().setText("+新增");
        getCustomeTitleBar().getRightText().setBackground(null);
        getCustomeTitleBar().getRightText().setTextColor(getResources().getColor(R.color.giftcolororange));
        getCustomeTitleBar().getRightText().setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(MineSourcesActivity.this, PublishSourcesActivity.class);
            startActivity(intent);
        });
        viewPager = findViewById(R.id.mine_published_sources_viewpager);
        daishenheText = findViewById(R.id.mine_published_sources_all_text);
        daishenheView = findViewById(R.id.mine_published_sources_all_view);
        yitonguoText = findViewById(R.id.mine_published_sources_jinxingzhong_text);
        yitongguoView = findViewById(R.id.mine_published_sources_jinxingzhong_view);
        weitongguoText = findViewById(R.id.mine_published_sources_weitongguo_text);
        weitonguoView = findViewById(R.id.mine_published_sources_weitongguo_view);
        // The array order sets the tab index: daishenhe 0, weitongguo 1, yitonguo 2. The click
        // listeners and statusList follow the same order: status "1" pending, "3" refused (the
        // adapter shows the reason and edit for "3"), "2" approved.
        textViews = new TextView[]{daishenheText, weitongguoText, yitonguoText};
        views = new View[]{daishenheView, weitonguoView, yitongguoView};
        daishenheText.setOnClickListener((c) -> setView(0));
        yitonguoText.setOnClickListener((c) -> setView(2));
        weitongguoText.setOnClickListener((c) -> setView(1));
        List<Fragment> fragmentList = new ArrayList<>();
        String[] statusList={"1","3","2"};
        // Fragment i gets statusList[i], so list order is page order.
        for (int i=0;i<3;i++){
            fragmentList.add(MinePublishedSourcesFragment.newInstance(statusList[i]));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Swipes land here, which keeps the tab bar following the pager.
                setView(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter because the pager starts on page 0 without firing onPageSelected
        // for it. Without this call, no tab would be highlighted.
        setView(0);

    }
}
