/*
 * A three-page screen: a ViewPager holds three list fragments, and three tab labels, each paired
 * with an indicator view, let the user jump between them. Tab clicks, page swipes and the starting
 * "type" intent extra all end in updateView, which highlights one label and hides the indicators
 * of the other two. The view fields are null until onCreate looks them up, so updateView and the
 * click handler only work after those lookups have run.
 */
package com.prilario.sys.view.activity.topic;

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
import com.prilario.sys.view.fragment.topic.HangYeZiXunListFragment;
import com.prilario.sys.view.fragment.topic.HuoDongListFragment;
import com.prilario.sys.view.fragment.topic.TopicListFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicZiXunActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels for pager pages 0, 1 and 2 in that order; each matching View below is an indicator
     * that is visible only under the selected label.
     */
    private TextView forumText, zixunText, huodongText;
    private View forumView, zixunView, huodongView;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private CustomFragmentAdapter customFragmentAdapter;

    /**
     * Selected style: black text, the big text size and a visible indicator. The size uses
     * COMPLEX_UNIT_PX because getDimensionPixelOffset already returns pixels, so passing it as sp
     * would scale it a second time.
     */
    private void selectTextView(TextView textView, View view) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_big));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Opposite of selectTextView: dark gray text, the small size, and an indicator set to GONE so
     * it takes no space.
     */
    private void unSelectTextView(TextView textView, View view) {
        textView.setTextColor(getResources().getColor(R.color.gray_dark_for_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        view.setVisibility(View.GONE);
    }

    /**
     * Each case selects one pair and unselects the other two. Positions outside 0–2 match no case,
     * so the labels keep their previous styles.
     */
    private void updateView(int position) {
        switch (position) {
            case 0:
                selectTextView(forumText, forumView);
                unSelectTextView(zixunText, zixunView);
                unSelectTextView(huodongText, huodongView);
                break;
            case 1:
                selectTextView(zixunText, zixunView);
                unSelectTextView(forumText, forumView);
                unSelectTextView(huodongText, huodongView);
                break;
            case 2:
                selectTextView(huodongText, huodongView);
                unSelectTextView(forumText, forumView);
                unSelectTextView(zixunText, zixunView);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Moving the pager to a different page also fires onPageSelected, so updateView may run
        // twice with the same position; the styling gives the same result both times.
        switch (v.getId()) {
            case R.id.topic_zixun_skill_text:
                viewPager.setCurrentItem(0);
                updateView(0);
                break;
            case R.id.topic_zixun_hangye_text:
                viewPager.setCurrentItem(1);
                updateView(1);
                break;
            case R.id.topic_zixun_huodong_text:
                viewPager.setCurrentItem(2);
                updateView(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_zi_xun);
        forumText = (TextView) findViewById(R.id.topic_zixun_skill_text);
        zixunText = (TextView) findViewById(R.id.topic_zixun_hangye_text);
        huodongText = (TextView) findViewById(R.id.topic_zixun_huodong_text);
        forumView = findViewById(R.id.topic_zixun_skill_view);
        zixunView = findViewById(R.id.topic_zixun_hangye_view);
        huodongView = findViewById(R.id.topic_zixun_huodong_view);
        findViewById(R.id.topic_zixun_back).setOnClickListener(v -> finish());
        findViewById(R.id.topic_zixun_search).setOnClickListener(v -> startActivity(new Intent(this, TopicSearchActivity.class)));
        viewPager = (ViewPager) findViewById(R.id.topic_zixun_pager);
        // The order of this list fixes the page index: 0 is TopicListFragment, 1 is
        // HangYeZiXunListFragment and 2 is HuoDongListFragment, matching the three labels and the
        // cases in updateView.
        fragmentList = new ArrayList<>();
        fragmentList.add(new TopicListFragment());
        fragmentList.add(new HangYeZiXunListFragment());
        fragmentList.add(new HuoDongListFragment());
        customFragmentAdapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(customFragmentAdapter);
        // Keeps the labels in step when the user swipes; only onPageSelected does anything.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                updateView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The "type" extra chooses the starting page and defaults to 0 when absent. For example,
        // type 2 opens the HuoDong page with huodongText highlighted. updateView is called
        // directly so the labels are styled even if no page-change callback fires.
        int position = getIntent().getIntExtra("type", 0);
        viewPager.setCurrentItem(position);
        updateView(position);
        forumText.setOnClickListener(this);
        zixunText.setOnClickListener(this);
        huodongText.setOnClickListener(this);
    }

    /**
     * All view setup happens in onCreate, so this base-class hook is left empty.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

}
