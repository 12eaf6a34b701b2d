package com.prilario.sys.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilario.sys.view.fragment.index.IndexSourcesFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of IndexSourcesFragment, where page position maps directly to
 * list index.
 */
public class IndexSourcesFragmentAdapter extends FragmentPagerAdapter {

    private List<IndexSourcesFragment> indexSourcesFragments;

    public IndexSourcesFragmentAdapter(FragmentManager fm, List<IndexSourcesFragment> indexSourcesFragments) {
        super(fm);
        this.indexSourcesFragments = indexSourcesFragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return indexSourcesFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return indexSourcesFragments.get(position);
    }
}
