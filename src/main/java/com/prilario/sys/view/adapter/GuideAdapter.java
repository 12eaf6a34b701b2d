/*
 * Hands a ViewPager the guide fragments by index. The list reference is kept rather than copied,
 * so changes made to it by the caller show only after notifyDataSetChanged.
 */
package com.prilario.sys.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over the guide pages, where the page count is the list size.
 */
public class GuideAdapter extends FragmentPagerAdapter {

    private List<Fragment> guideFragmentList;

    public GuideAdapter(FragmentManager fm, List<Fragment> guideFragmentList) {
        super(fm);
        this.guideFragmentList = guideFragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guideFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1, so the index stays inside the
        // list.
        return guideFragmentList.get(position);
    }
}
