package com.prilario.sys.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilario.sys.view.fragment.index.IndexTaskFragment;

import java.util.List;

/**
 * Pager adapter over IndexTaskFragment instances, where the page count is the list size.
 */
public class IndexTaskFragmentAdapter extends FragmentPagerAdapter {

    private List<IndexTaskFragment> indexTaskFragmentList;

    public IndexTaskFragmentAdapter(FragmentManager fm, List<IndexTaskFragment> indexTaskFragmentList) {
        super(fm);
        this.indexTaskFragmentList = indexTaskFragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return indexTaskFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the prebuilt fragment at that index, with no new instance.
        return indexTaskFragmentList.get(position);
    }
}
