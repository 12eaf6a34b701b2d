/*
 * Hosts three list fragments in a ViewPager under three text tabs and keeps the tab styling in
 * step with the current page. Page 0 is TopicListFragment under the skill tab, 1
 * HangYeZiXunListFragment under the hangye tab, 2 HuoDongListFragment under the huodong tab. Tab
 * clicks and page-selected callbacks both restyle through updateView. A touch listener consumes
 * every pager touch, so swipes can't change page. The pager opens on page 1, and the search icon
 * opens TopicSearchActivity.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.topic.TopicSearchActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicZiXunFragment extends BaseFragment implements View.OnClickListener {
    private TextView forumText, zixunText, huodongText;
    private View forumView, zixunView, huodongView;
    private CustomFragmentAdapter customFragmentAdapter;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    /**
     * Index of the page and tab shown first; 1 is the middle tab.
     */
    private int type = 1;


    public static TopicZiXunFragment newInstance() {
        return new TopicZiXunFragment();
    }


    private void selectTextView(TextView textView, View view) {
        // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels;
        // the indicator view under the tab is shown.
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(0, getResources().getDimensionPixelOffset(R.dimen.text_size_big));
        view.setVisibility(View.VISIBLE);

    }

    private void unSelectTextView(TextView textView, View view) {
        // Gray, smaller text and an indicator removed from layout with GONE mark an unselected
        // tab.
        textView.setTextColor(getResources().getColor(R.color.gray_dark_for_text));
        textView.setTextSize(0, getResources().getDimensionPixelOffset(R.dimen.text_size_small));
        view.setVisibility(View.GONE);

    }

    private void updateView(int current) {
        // Each case selects one tab and unselects the other two; any index outside 0 to 2 changes
        // nothing.
        switch (current) {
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // updateView is called here as well because setting the page already shown fires no
        // page-selected callback.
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
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_topic_zi_xun, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        forumText = view.findViewById(R.id.topic_zixun_skill_text);
        zixunText = view.findViewById(R.id.topic_zixun_hangye_text);
        huodongText = view.findViewById(R.id.topic_zixun_huodong_text);
        forumView = view.findViewById(R.id.topic_zixun_skill_view);
        zixunView = view.findViewById(R.id.topic_zixun_hangye_view);
        huodongView = view.findViewById(R.id.topic_zixun_huodong_view);
        // The back button stays hidden in this fragment.
        view.findViewById(R.id.topic_zixun_back).setVisibility(View.GONE);
        view.findViewById(R.id.topic_zixun_search).setOnClickListener(v -> startActivity(new Intent(getContext(), TopicSearchActivity.class)));
        viewPager = view.findViewById(R.id.topic_zixun_pager);
        // The add order fixes the page indexes that onClick and updateView rely on.
        fragmentList = new ArrayList<>();
        fragmentList.add(new TopicListFragment());
        fragmentList.add(new HangYeZiXunListFragment());
        fragmentList.add(new HuoDongListFragment());
        customFragmentAdapter = new CustomFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(customFragmentAdapter);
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

        // Returning true consumes every touch event before the ViewPager handles it, which blocks
        // swiping.
        viewPager.setOnTouchListener((v, event) -> true);
        // updateView is called directly so the tabs are styled for the first page even if no
        // page-selected callback fires for it.
        viewPager.setCurrentItem(type);
        updateView(type);
        forumText.setOnClickListener(this);
        zixunText.setOnClickListener(this);
        huodongText.setOnClickListener(this);

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }
}
