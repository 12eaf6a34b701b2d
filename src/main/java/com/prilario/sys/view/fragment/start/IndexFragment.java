/*
 * Home screen fragment that shows a banner carousel, a forum topic list and a consult list. It
 * also shows two horizontal category tab rows, for tasks and for resources, and each row drives a
 * pager of child fragments. Everything is fed by an injected IndexPresenter. onCreateView binds
 * the views, wires the click listeners, creates empty adapters and then calls setData to request
 * all five sections, whose results are shown through the IIndexView setters below. Each tab row
 * and its pager are kept in step both ways: tapping a tab moves the pager, and swiping the pager
 * selects and recenters the tab.
 */
package com.prilario.sys.view.fragment.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerIndexFragmentComponent;
import com.prilario.sys.event.IndexTaskEvent;
import com.prilario.sys.presenter.start.IndexPresenter;
import com.prilario.sys.utils.GlideUtils;
import com.prilario.sys.view.activity.WebContentActivity;
import com.prilario.sys.view.activity.mine.message.MineNewsActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.task.IndexTaskActivity;
import com.prilario.sys.view.activity.task.TaskSearchActivity;
import com.prilario.sys.view.activity.topic.TopicContentActivity;
import com.prilario.sys.view.activity.topic.TopicZiXunActivity;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;
import com.prilario.sys.view.adapter.BannerViewHolder;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.adapter.index.IndexConsultAdapter;
import com.prilario.sys.view.adapter.index.IndexForumAdapter;
import com.prilario.sys.view.adapter.index.IndexTypeAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.index.IndexSourcesFragment;
import com.prilario.sys.view.fragment.index.IndexTaskFragment;
import com.prilario.sys.view.iview.start.IIndexView;
import com.prilario.sys.view.view.ScrollLinearLayoutManager;
import com.prilario.sys.view.view.WrapContentHeightViewPager;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment extends BaseFragment implements IIndexView, View.OnClickListener {

    // 资源分类
    private RecyclerView sourceTypeRecycleView;
    private TextView sourceShopTextView;
    private RelativeLayout sourceMore;
    private WrapContentHeightViewPager sourcesListViewPager;

    // 技能论坛
    private RecyclerView forumListRecycleView;
    private RelativeLayout skillMore;
    private TextView skillForumTextView;
    private IndexForumAdapter indexForumAdapter;
    private SysLayoutNullView skillNull;

    private RecyclerView taskTypeRecycleView;
    private TextView taskTextView;
    private RelativeLayout taskMore;
    private WrapContentHeightViewPager taskListViewPager;


    /**
     * Host callback supplied through setIndexInterface; it is null until then, so toSources and
     * toTask check it and do nothing without a host.
     */
    private IndexInterface indexInterface;


    //顶部搜索栏
    private LinearLayout searchRelative;
    private ImageView messageImageView;

    // 只有一张广告时显示的图片
    private ImageView bannerNullImage;

    /**
     * Carousel used only for two or more banners; setBanner and onResume decide whether it is
     * visible and running.
     */
    private MZBannerView mzBannerView;

    // 当前选中的任务分类页
    private int pos = 0;

    /**
     * Assigned by setupComponent; it must be set before onCreateView, since that method ends in
     * setData and the retry placeholders call it directly.
     */
    @Inject
    public IndexPresenter indexPresenter;

    private RecyclerView activityRecycleView;
    private RelativeLayout activityMore;
    private TextView activityTextView;

    private IndexConsultAdapter indexConsultAdapter;

    /**
     * Tab adapters with their horizontal layout managers; scrollToCenter reads the managers to
     * find the visible range.
     */
    private IndexTypeAdapter<SysSourcesType> indexSourcesTypeAdapter;
    private LinearLayoutManager layoutManagerSourcesType;
    private IndexTypeAdapter<SysTaskType> indexTaskTypeAdapter;
    private LinearLayoutManager layoutManagerTaskType;

    private SysLayoutNullView activityNull;

    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Returns a fragment with an empty arguments Bundle; neither parameter is put into it.
     */
    public static IndexFragment newInstance(String param1, String param2) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Scrolls a tab row after a tab is chosen; positions at or past the item count are ignored.
     * childIndex turns the adapter position into an index among the attached child views, and
     * childCount is the distance from the position to the last visible item, also used as a child
     * index. If either lookup falls outside the attached children, getChildAt returns null and the
     * row smooth-scrolls the position into view instead; otherwise it scrolls by half the
     * left-edge difference.
     */
    private void scrollToCenter(int index, RecyclerView.Adapter adapter, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        if (index < adapter.getItemCount()) {
            //获取第一个可见view的位置
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            //获取最后一一个可见view的位置
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            // Example: visible items 2..7 and index 3 give childIndex 1 and childCount 4, so the
            // row scrolls by (left of child 1 - left of child 4) / 2; index 9 gives childCount -2,
            // a null view and the fallback.
            int childIndex = index - firstItemPosition;
            int childCount = lastItemPosition - index;
            View itemView = recyclerView.getChildAt(childIndex);
            View itemChildView = recyclerView.getChildAt(childCount);
            if (itemView == null || itemChildView == null) {
                recyclerView.smoothScrollToPosition(index);
                return;
            }
            int itemLeft = itemView.getLeft();
            int itemChildLeft = itemChildView.getLeft();
            //item条目Item基于RecyclerView的偏移量
            int len = (itemLeft - itemChildLeft) / 2;
            recyclerView.smoothScrollBy(len, 0);
        }
    }

    /**
     * Starts with an empty list that setActivity later replaces. The click handler reads the
     * adapter's list at click time rather than the empty list built here, and it passes that
     * item's title as name and its id to ZiXunContentActivity.
     */
    private void setActivtyAdapter() {
        List<SysConsult> sysConsults = new ArrayList();
        indexConsultAdapter = new IndexConsultAdapter(getContext(), sysConsults);
        indexConsultAdapter.setIndexActivityListener(position -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), ZiXunContentActivity.class);
            intent.putExtra("name", indexConsultAdapter.getSysConsults().get(position).getN_title());
            intent.putExtra("id", indexConsultAdapter.getSysConsults().get(position).getN_id());
            startActivity(intent);
        });
        activityRecycleView.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
        activityRecycleView.setAdapter(indexConsultAdapter);
    }

    /**
     * Requests banners, task types, resource types, forum topics and consults in one go; this runs
     * on first creation and on every pull-to-refresh.
     */
    private void setData() {
        indexPresenter.loadBanner();
        indexPresenter.loadTaskType();
        indexPresenter.loadSourcesType();
        indexPresenter.loadForum();
        indexPresenter.loadActivity();
    }

    /**
     * Same pattern as the consult list: an empty adapter now, and a click handler that sends the
     * current topic's p_id and p_title to TopicContentActivity.
     */
    private void setForumAdapter() {
        List<SysTopic> sysTopics = new ArrayList<>();
        indexForumAdapter = new IndexForumAdapter(getContext(), sysTopics);
        indexForumAdapter.setIndexForumListener(position -> {
            String id = indexForumAdapter.getSysTopics().get(position).getP_id();
            String name = indexForumAdapter.getSysTopics().get(position).getP_title();
            Intent intent = new Intent();
            intent.setClass(getContext(), TopicContentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            startActivity(intent);
        });
        forumListRecycleView.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
        forumListRecycleView.setAdapter(indexForumAdapter);
    }

    /**
     * A tap marks the tab, moves the resource pager to the same index and recenters the row. The
     * listener reads layoutManagerSourcesType, which is only assigned below; that works because a
     * click cannot arrive before this method returns.
     */
    private void setSourceTypeAdapter() {
        List<SysSourcesType> sysSourcesTypes = new ArrayList<>();
        indexSourcesTypeAdapter = new IndexTypeAdapter<>(getContext(), sysSourcesTypes);
        indexSourcesTypeAdapter.setIndexTypeItemClick(position -> {
            indexSourcesTypeAdapter.setSelectedItem(position);
            sourcesListViewPager.setCurrentItem(position);
            scrollToCenter(position, indexSourcesTypeAdapter, sourceTypeRecycleView, layoutManagerSourcesType);

        });

        layoutManagerSourcesType = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        sourceTypeRecycleView.setLayoutManager(layoutManagerSourcesType);
        sourceTypeRecycleView.setAdapter(indexSourcesTypeAdapter);
    }

    /**
     * Same wiring for the task row. pos is not written here; it changes through the page listener
     * that setTaskType attaches, which fires when setCurrentItem moves to another page.
     */
    private void setTaskTypeAdapter() {

        List<SysTaskType> sysTaskTypes = new ArrayList<>();
        indexTaskTypeAdapter = new IndexTypeAdapter<>(getContext(), sysTaskTypes);
        indexTaskTypeAdapter.setIndexTypeItemClick(position -> {
            indexTaskTypeAdapter.setSelectedItem(position);
            taskListViewPager.setCurrentItem(position);
            scrollToCenter(position, indexTaskTypeAdapter, taskTypeRecycleView, layoutManagerTaskType);

        });

        layoutManagerTaskType = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        taskTypeRecycleView.setLayoutManager(layoutManagerTaskType);
        taskTypeRecycleView.setAdapter(indexTaskTypeAdapter);
    }


    private void toSources() {
        if (null != indexInterface) {
            indexInterface.toSources();
        }
    }

    private void toTask() {
        if (null != indexInterface) {
            indexInterface.click();
        }
    }

    /**
     * flag is sent as the extra type: 1 from the consult section, 0 from the forum section.
     */
    private void toTopicActivity(int flag) {
        Intent intent = new Intent();
        intent.putExtra("type", flag);
        intent.setClass(getContext(), TopicZiXunActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the header and every section; a section's title and its more area
        // share a case. The message icon opens the inbox only when flagLogin is true; otherwise it
        // shows a prompt and opens the login screen.
        switch (v.getId()) {
            case R.id.index_fragment_message:
                if (flagLogin()) {
                    startActivity(new Intent(getContext(), MineNewsActivity.class));
                } else {
                    showWareMessage("请先登陆");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.index_fragment_sources_shop:
            case R.id.index_fragment_sources_more_relative:
                toSources();
                break;

            // Unlike the resource section, the task titles open IndexTaskActivity directly instead
            // of going through indexInterface.
            case R.id.index_fragment_task:
            case R.id.index_fragment_task_more_relative:
                startActivity(new Intent(getContext(), IndexTaskActivity.class));
                break;

            case R.id.index_fragment_activity:
            case R.id.index_fragment_activity_more_relative:
            case R.id.index_fragment_activity_more:
                toTopicActivity(1);
                break;

            case R.id.index_fragment_skill_forum:
            case R.id.index_fragment_skill_more_relative:
                toTopicActivity(0);
                break;

            case R.id.index_fragment_search:
                startActivity(new Intent(getContext(), TaskSearchActivity.class));
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_index, container, false);

        mzBannerView = view.findViewById(R.id.index_fragment_banner);

        // Custom header and footer views are inflated into the layout for the refresh and
        // load-more states.
        swipeToLoadLayout = view.findViewById(R.id.swipetoloadlayout);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));

        // A pull-to-refresh reloads all five sections. The refreshing spinner is switched off only
        // in setActivity, whenever an activity result arrives.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            setData();
        });

        // Load-more is not finished here. The spinner is started, and an IndexTaskEvent carrying
        // the layout is posted on the default EventBus so that a receiver can end it; nothing in
        // this fragment calls setLoadingMore(false).
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            swipeToLoadLayout.setLoadingMore(true);
            IndexTaskEvent event = new IndexTaskEvent();
            event.setSwipeToLoadLayout(swipeToLoadLayout);
            EventBus.getDefault().post(event);
        });

        // Refresh and load-more gestures are tracked against the page's scroll view.
        swipeToLoadLayout.setTargetView(view.findViewById(R.id.scrollView));

        //初始化控件
        messageImageView = view.findViewById(R.id.index_fragment_message);
        bannerNullImage = view.findViewById(R.id.iv_banner_null);
        searchRelative = view.findViewById(R.id.index_fragment_search);
        taskTextView = view.findViewById(R.id.index_fragment_task);
        sourceShopTextView = view.findViewById(R.id.index_fragment_sources_shop);
        skillForumTextView = view.findViewById(R.id.index_fragment_skill_forum);
        activityTextView = view.findViewById(R.id.index_fragment_activity);
        taskMore = view.findViewById(R.id.index_fragment_task_more_relative);
        sourceMore = view.findViewById(R.id.index_fragment_sources_more_relative);
        skillMore = view.findViewById(R.id.index_fragment_skill_more_relative);
        activityMore = view.findViewById(R.id.index_fragment_activity_more_relative);
        taskTypeRecycleView = view.findViewById(R.id.index_fragment_task_type_list);
        sourceTypeRecycleView = view.findViewById(R.id.index_fragment_sources_type_list);
        forumListRecycleView = view.findViewById(R.id.index_fragment_skill_list);
        activityRecycleView = view.findViewById(R.id.index_fragment_activity_list);
        taskListViewPager = view.findViewById(R.id.index_fragment_task_list);
        sourcesListViewPager = view.findViewById(R.id.index_fragment_sources_list);
        activityNull = view.findViewById(R.id.activity_sys_null);

        skillNull = view.findViewById(R.id.activity_skill_null);

        // The empty placeholders act as retry buttons: each one hides itself, shows its list and
        // reloads only its own section.
        activityNull.setOnClickListener(v -> {
            activityNull.hide();
            activityRecycleView.setVisibility(View.VISIBLE);
            indexPresenter.loadActivity();
        });

        skillNull.setOnClickListener(v -> {
            skillNull.hide();
            forumListRecycleView.setVisibility(View.VISIBLE);
            indexPresenter.loadForum();
        });


        // All of these are dispatched through onClick by view id.
        messageImageView.setOnClickListener(this);
        searchRelative.setOnClickListener(this);
        taskTextView.setOnClickListener(this);
        sourceShopTextView.setOnClickListener(this);
        skillForumTextView.setOnClickListener(this);
        activityTextView.setOnClickListener(this);
        taskMore.setOnClickListener(this);
        sourceMore.setOnClickListener(this);
        skillMore.setOnClickListener(this);
        activityMore.setOnClickListener(this);

        // The adapters are created before setData so that the setters never find a null adapter
        // when results come back.
        setTaskTypeAdapter();
        setSourceTypeAdapter();
        setForumAdapter();

        setActivtyAdapter();
        setData();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The carousel is paused here. It is restarted in onResume while it is shown, or when
        // setBanner receives two or more banners.
        mzBannerView.pause();//暂停轮播
    }

    /**
     * The carousel is restarted only while it is visible, because setBanner hides it for zero or
     * one banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mzBannerView.getVisibility() == View.VISIBLE) {
            mzBannerView.start();
        }
    }

    @Override
    public void setActivity(List<SysConsult> consults) {
        // An empty or null list shows the retry placeholder and hides the list. The spinner is
        // stopped in both cases.
        if (consults != null && consults.size() != 0) {
            activityNull.hide();
            activityRecycleView.setVisibility(View.VISIBLE);
            indexConsultAdapter.setSysActivities(consults);
        } else {
            activityNull.show();
            activityRecycleView.setVisibility(View.GONE);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Three layouts are chosen by banner count: null or empty hides both views; exactly one shows
     * a static rounded image with a placeholder drawable; two or more show the running carousel.
     * For example, a list of 3 also gets side margins, while a list of 2 does not.
     */
    @Override
    public void setBanner(final List<SysBanner> banners) {
        if (banners != null && banners.size() > 0) {
            if (banners.size() == 1) {
                mzBannerView.setVisibility(View.GONE);
                bannerNullImage.setVisibility(View.VISIBLE);
                GlideUtils.loadRounedCorners(getContext(), banners.get(0).getAd_image(), bannerNullImage, R.mipmap.picture_none);
            } else {
                bannerNullImage.setVisibility(View.GONE);
                mzBannerView.setVisibility(View.VISIBLE);
                // The cast requires the carousel's parent to be a RelativeLayout; both margins
                // come from main_banner_margin.
                if (banners.size() > 2) {
                    ((RelativeLayout.LayoutParams) mzBannerView.getLayoutParams()).setMargins((int) getResources().getDimension(R.dimen.main_banner_margin), 0, (int) getResources().getDimension(R.dimen.main_banner_margin), 0);
                }
                //设置指示器
                mzBannerView.setIndicatorRes(R.drawable.shape_circle_banner_unselect, R.drawable.shape_circle_banner_select);
                // 链接是网址时打开网页，否则作为内容显示
                mzBannerView.setBannerPageClickListener((view, position) -> {
                    // A null or empty link makes the page click do nothing.
                    if (banners.get(position).getAd_link() != null && !banners.get(position).getAd_link().equals("")) {
                        String regex = "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$";
                        // The pattern is compiled on every click. A link that matches is sent
                        // under the extra path, and any other non-empty link under content, both
                        // to WebContentActivity.
                        if (Pattern.compile(regex).matcher(banners.get(position).getAd_link()).matches()) {
                            Intent intent = new Intent();
                            intent.putExtra("path", banners.get(position).getAd_link());
                            intent.setClass(getContext(), WebContentActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("content", banners.get(position).getAd_link());
                            intent.setClass(getContext(), WebContentActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // The supplier builds a fresh BannerViewHolder whenever the carousel asks for one.
                mzBannerView.setPages(banners, () -> new BannerViewHolder());
                //设置轮播时间
                mzBannerView.setDelayedTime(6000);
                //设置缩放效果
                mzBannerView.getViewPager().setPageTransformer(false, new ScaleYTransformer());
                mzBannerView.start();//开始轮播
            }
        } else {
            // With both views hidden, onResume will not restart the carousel either.
            mzBannerView.setVisibility(View.GONE);
            bannerNullImage.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setActivity, with a retry placeholder for a null or empty list, but it leaves the
     * refresh spinner alone.
     */
    @Override
    public void setForum(List<SysTopic> topics) {
        if (topics != null && topics.size() != 0) {
            skillNull.hide();
            forumListRecycleView.setVisibility(View.VISIBLE);
            indexForumAdapter.setSysTopics(topics);
        } else {
            skillNull.show();
            forumListRecycleView.setVisibility(View.GONE);
        }
    }

    public void setIndexInterface(IndexInterface indexInterface) {
        this.indexInterface = indexInterface;
    }

    /**
     * Left empty; resources appear only through the per-category pages built in setSourcesType.
     */
    @Override
    public void setSources(List<SysSources> sources) {

    }


    /**
     * Rebuilds the resource pager on each load, with one IndexSourcesFragment per category,
     * created from the pager, the category's c_id and its index. For a null or empty types list,
     * the pager keeps its previous adapter and only the selection reset at the end runs.
     */
    @Override
    public void setSourcesType(List<SysSourcesType> types, List<SysSources> sources) {

        indexSourcesTypeAdapter.setTaskTypeList(types);

        if (types != null && types.size() > 0) {
            List<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                fragmentList.add(IndexSourcesFragment.newInstance(sourcesListViewPager, types.get(i).getC_id(), i));
            }
            // Old pages are removed and a new adapter is built on getChildFragmentManager, so the
            // pages belong to this fragment.
            sourcesListViewPager.removeAllViews();

            CustomFragmentAdapter adapter = new CustomFragmentAdapter(getChildFragmentManager(), fragmentList);
            sourcesListViewPager.setAdapter(adapter);

            // This runs on every refresh; without clearing, each reload would add one more
            // listener and repeat the tab updates.
            sourcesListViewPager.clearOnPageChangeListeners();
            sourcesListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // On every scroll frame, resetHeight receives the index of the page at the
                    // pager's left edge.
                    sourcesListViewPager.resetHeight(position);
                }

                @Override
                public void onPageSelected(int position) {
                    indexSourcesTypeAdapter.setSelectedItem(position);
                    scrollToCenter(position, indexSourcesTypeAdapter, sourceTypeRecycleView, layoutManagerSourcesType);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The resource section always returns to its first tab after a load, unlike the task
        // section, which keeps pos.
        sourcesListViewPager.setCurrentItem(0);
        indexSourcesTypeAdapter.setSelectedItem(0);
        sourceTypeRecycleView.scrollToPosition(0);
    }

    @Override
    public void setTaskType(List<SysTaskType> types, List<SysTask> sources) {
        List<Fragment> fragmentList = new ArrayList<>();

        indexTaskTypeAdapter.setTaskTypeList(types);

        for (int i = 0; i < types.size(); i++) {
            fragmentList.add(IndexTaskFragment.newInstance(taskListViewPager, types.get(i).getC_id(), i));
        }

        taskListViewPager.removeAllViews();
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getChildFragmentManager(), fragmentList);
        taskListViewPager.setAdapter(adapter);
        taskListViewPager.clearOnPageChangeListeners();
        taskListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                taskListViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // pos records the tab the user last reached, so that a refresh can restore it.
                pos = position;
                indexTaskTypeAdapter.setSelectedItem(position);
                scrollToCenter(position, indexTaskTypeAdapter, taskTypeRecycleView, layoutManagerTaskType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the new list is shorter than before, pos is clamped to the last index so the pager
        // and the adapter receive the same value.
        pos = Math.max(0, Math.min(pos, types.size() - 1));
        // An empty list gives min(pos, -1) = -1, which max raises to 0. With pos 5 and three types
        // the result is 2.
        taskListViewPager.setCurrentItem(pos);
        indexTaskTypeAdapter.setSelectedItem(pos);
        taskTypeRecycleView.scrollToPosition(pos);
    }



    @Override
    protected void initData() {
        // The presenter is given this fragment as its view; the setters above are how its results
        // come back.
        indexPresenter.registerView(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component on the app component and injects this fragment's fields.
        DaggerIndexFragmentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void setTask(List<SysTask> task) {

    }

    @Override
    public void setLoadTask(List<SysTask> sysTasks) {

    }

    /**
     * Implemented by the host: click is reached through toTask, and toSources through the resource
     * shop and more views.
     */
    public interface IndexInterface {
        void click();

        void toSources();
    }

}
