package com.prilario.sys.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, where page position maps directly to list index and
 * each fragment is an item of its own.
 */
public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public CustomFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the pages and tells the pager to rebuild.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each fragment is its own item: a pager given a new adapter with new fragments shows them,
        // where ids by position would find the old fragments in the FragmentManager again.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list are dropped so the pager rebuilds its pages.
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
