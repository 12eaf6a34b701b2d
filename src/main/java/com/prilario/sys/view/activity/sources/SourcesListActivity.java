/*
 * Shows product sources grouped by category, with a horizontal strip of category tabs above a
 * ViewPager that holds one SourcesListFragment per category. onCreate reads the selected category
 * id from "id" and the parent id from "pid", then wires the tabs and the pager so that each one
 * selects the other. It then asks the presenter for the categories of the parent, and they return
 * through loadTypes, which builds the pages and opens the one matching the selected id. The search
 * text asks the presenter for the user, and setUserInfo either opens SourcesSearchContentActivity
 * or shows a dialog pointing to MineRenZhengActivity.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesListComponent;
import com.prilario.sys.presenter.sources.SourcesListPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.adapter.sources.SourcesTypeAdapter;
import com.prilario.sys.view.fragment.dialog.SourcesDialogFragment;
import com.prilario.sys.view.fragment.sources.SourcesListFragment;
import com.prilario.sys.view.iview.sources.ISourcesListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SourcesListActivity extends BaseActivity implements ISourcesListView {
    private ImageView backImage;
    private RecyclerView firstRecycle;
    private ViewPager contentViewPage;
    private TextView toFind;

    /**
     * cid picks the page to open first, and cpid is the parent whose categories are requested.
     */
    private String cid;
    private String cpid;
    private SourcesTypeAdapter<SysSourcesType> sourcesTypeAdapter;
    /**
     * Backing list shared with sourcesTypeAdapter, refilled in place by loadTypes.
     */
    private List<SysSourcesType> sysSourcesTypes;
    private CustomFragmentAdapter customFragmentAdapter;
    @Inject
    public SourcesListPresenter sourcesListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sources_list);

        cid = getIntent().getStringExtra("id");
        cpid = getIntent().getStringExtra("pid");
        backImage = (ImageView) findViewById(R.id.sources_list_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();

            }
        });

        firstRecycle = (RecyclerView) findViewById(R.id.sources_list_type_recycle);
        contentViewPage = (ViewPager) findViewById(R.id.sources_list_viewpager);
        toFind = (TextView) findViewById(R.id.sources_list_find);
        toFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is hidden again in setUserInfo.
                showProgressDialog("加载中");
                sourcesListPresenter.getUserInfo();
            }
        });
        sysSourcesTypes = new ArrayList<>();
        sourcesTypeAdapter = new SourcesTypeAdapter<>(this, (ArrayList<SysSourcesType>) sysSourcesTypes);
        // A tab tap marks the tab, switches the pager and scrolls the strip. When the page
        // actually changes, onPageSelected below repeats the marking and the scrolling.
        sourcesTypeAdapter.setIndexTypeItemClick(position -> {
            sourcesTypeAdapter.setSelectedItem(position);
            contentViewPage.setCurrentItem(position);
            // The cast relies on the LinearLayoutManager set below, which is in place before any
            // tap can arrive.
            scrollToCenter(position, sourcesTypeAdapter, firstRecycle, (LinearLayoutManager) firstRecycle.getLayoutManager());
        });

        firstRecycle.setAdapter(sourcesTypeAdapter);
        firstRecycle.setLayoutManager(new LinearLayoutManager(SourcesListActivity.this, LinearLayoutManager.HORIZONTAL, false));

        contentViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager keeps the tab strip in step.
                sourcesTypeAdapter.setSelectedItem(position);
                scrollToCenter(position, sourcesTypeAdapter, firstRecycle, (LinearLayoutManager) firstRecycle.getLayoutManager());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //请求数据
        sourcesListPresenter.getType(cpid);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerSourcesListComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        sourcesListPresenter.registerView(this);
    }

    @Override
    public void loadTypes(List<SysSourcesType> types) {
        // The list is refilled in place so that the adapter's reference to it stays valid.
        sysSourcesTypes.clear();
        sysSourcesTypes.addAll(types);
        sourcesTypeAdapter.setTaskTypeList(sysSourcesTypes);
        List<Fragment> fragmentList = new ArrayList<>();
        // Defaults to the first page when no category id matches cid, including when cid is null;
        // if several ids match, the last one wins. For example, cid "7" among ids "3", "7" and "9"
        // selects position 1.
        int selectedPosition=0;
        for (int i = 0; i < types.size(); i++) {
            fragmentList.add(SourcesListFragment.newInstance(types.get(i).getC_id()));
            if (types.get(i).getC_id().equals(cid)) {
                selectedPosition = i;
            }
        }
        sourcesTypeAdapter.setSelectedItem(selectedPosition);
        // A fresh adapter is built each time, so a repeated loadTypes replaces every page.
        customFragmentAdapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        contentViewPage.setAdapter(customFragmentAdapter);
        customFragmentAdapter.setFragmentList(fragmentList);
        // Both the strip and the pager are moved to the selected position once the pages exist.
        firstRecycle.scrollToPosition(selectedPosition);
        contentViewPage.setCurrentItem(selectedPosition);
    }

    /**
     * recycle view 移动至中间
     */
    private void scrollToCenter(int n, RecyclerView.Adapter adapter, RecyclerView recyclerview, LinearLayoutManager mLayoutManager) {
        // Positions beyond the adapter's items are ignored, and nothing happens before any row is
        // laid out, which is when first is -1.
        if (n < adapter.getItemCount()) {
            int first = mLayoutManager.findFirstVisibleItemPosition();
            int last = mLayoutManager.findLastVisibleItemPosition();
            if (first == -1) {
                return;
            }
            // A row outside the visible range has no attached child to measure, so it is only
            // brought into view.
            if (n < first || n > last) {
                recyclerview.smoothScrollToPosition(n);
                return;
            }
            // For a visible row, the left edge of the child at offset n-first is compared with
            // that of the child at offset last-n, and the strip scrolls horizontally by half their
            // difference. getChildAt indexes attached children, not adapter positions.
            int left = recyclerview.getChildAt(n - first).getLeft();
            int right = recyclerview.getChildAt(last - n).getLeft();
            int move = (left - right) / 2;

            recyclerview.smoothScrollBy(move, 0);
        }
    }

    @Override
    public void setUserInfo(SysUserInfo sysUserInfo) {
        hideProgressDialog();
        // A missing review status always shows the "show" dialog.
        if (sysUserInfo.getAc_allow()==null){
            SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("show");
            sourcesDialogFragment.setListener(content ->
                    startActivity(new Intent(SourcesListActivity.this, MineRenZhengActivity.class)));
            sourcesDialogFragment.show(getSupportFragmentManager(), null);
            return;
        }
        // Search opens only when the role is not "0" and the status is neither "0" nor "2". For
        // example, role "1" with status "1" opens it, while role "1" with status "2" gets the
        // "hide" dialog pointing to MineRenZhengActivity.
        if (!sysUserInfo.getU_role_id().equals("0") && !sysUserInfo.getAc_allow().equals("0")&& !sysUserInfo.getAc_allow().equals("2")){

            Intent intent = new Intent();
            intent.setClass(this, SourcesSearchContentActivity.class);
            startActivity(intent);
        }else{
            SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("hide");
            sourcesDialogFragment.setListener(content ->
                    startActivity(new Intent(SourcesListActivity.this, MineRenZhengActivity.class)));
            sourcesDialogFragment.show(getSupportFragmentManager(), null);
            return;
        }

    }
}
