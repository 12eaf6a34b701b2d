/*
 * Runs the goods search screen: the user searches from the keyboard, a history tag or an incoming
 * "name" extra, and the presenter returns pages that arrive back through refresh and loadMore.
 * Both callbacks merge results into sysSources, skipping ids already kept in the shared ids set,
 * then hand the list to the adapter. The type field (0 comprehensive, 1 sales) travels with every
 * presenter request, and the two sort labels switch it and recolour themselves. Tapping a result
 * either returns it to the caller when the "task" extra is "task", or opens the detail screen. The
 * advanced-search link first fetches the user through the presenter, and setUser decides between a
 * verification dialog and the advanced search screen.
 */
package com.prilario.sys.view.activity.sources;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesSearchComponent;
import com.prilario.sys.presenter.sources.SourcesSearchPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.adapter.index.IndexSourcesAdapter;
import com.prilario.sys.view.fragment.dialog.SourcesDialogFragment;
import com.prilario.sys.view.fragment.sources.SourcesListFragment;
import com.prilario.sys.view.iview.sources.ISourcesSearchView;
import com.prilario.sys.view.view.flowlayout.FlowLayout;
import com.prilario.sys.view.view.flowlayout.TagAdapter;
import com.prilario.sys.view.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 物资搜索界面
 */
public class SourcesSearchActivity extends BaseActivity implements ISourcesSearchView {

    private ImageView backImage;        //返回
    private EditText editText;          //搜索框
    private TextView paixu;             //综合排序
    private TextView xiaoliang;         //销量优先
    private TextView findText;          //高级搜索
    private FrameLayout frameLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;  //物资列表

    private TextView delete;            //清空历史记录
    private LinearLayout searchNullLinear;  //搜索空界面
    private TextView toSearchContent;       //点击查看全部
    private LinearLayout history;           //历史搜索布局
    private RelativeLayout content;         //历史搜索
    private TextView tv;
    private TagFlowLayout flowLayout;       //流式布局

    private List<SysSources> sysSources;
    private String searchText;
    /**
     * Sent unchanged as the last argument of every refresh and loadMore request, so the rows come
     * back in the order the highlighted label shows.
     */
    private int type;                   //搜索类型（  0  综合排序  1   销量排序   ）
    private IndexSourcesAdapter indexSourcesAdapter;  //物资adapter
    private int position = 0;
    /**
     * Ids of every row in sysSources; refresh empties it together with the list, and loadMore uses
     * it to drop duplicates.
     */
    private Set<String> ids = new HashSet<>(); //物品id
    private LayoutInflater mInflater;
    private SourcesListFragment paixuFragment;
    private SourcesListFragment xiaoliangFragment;
    private LinearLayout sourcesSearch;

    /**
     * Filled once in onCreate from getSourcesSearch; the handler builds the tag adapter over this
     * same list.
     */
    List<String> searchHistory = new ArrayList<>();

    @Inject
    public SourcesSearchPresenter sourcesSearchPresenter;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A fresh adapter over searchHistory; each tag is a TextView inflated from
                // R.layout.tv without attaching it, since the flow layout adds it itself.
                flowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        tv = (TextView) mInflater.inflate(R.layout.tv,
                                flowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sources_serach);

        mInflater = LayoutInflater.from(this);

        backImage = findViewById(R.id.sources_search_back);
        editText = findViewById(R.id.sources_search_edit);
        paixu = findViewById(R.id.sources_search_paixu);
        delete = findViewById(R.id.task_search_delete);
        history = findViewById(R.id.search_history);
        content = findViewById(R.id.search_content);
        flowLayout = findViewById(R.id.id_flowlayout);
        xiaoliang = findViewById(R.id.sources_search_xiaoliang);
        findText = findViewById(R.id.sources_search_find);
        frameLayout = findViewById(R.id.sources_search_fragment);
        swipeToLoadLayout = findViewById(R.id.sources_search_list);
        recyclerView = findViewById(R.id.sources_search_list_recycle);
        searchNullLinear = findViewById(R.id.sources_search_null);
        toSearchContent = findViewById(R.id.sources_search_to_content);
        sourcesSearch = findViewById(R.id.sources_search);

        // Hidden until a refresh returns at least one row, which is where it is made visible
        // again.
        sourcesSearch.setVisibility(View.GONE);

        if (getIntent().getStringExtra("task") != null && getIntent().getStringExtra("task").equals("task")) {
            sourcesSearch.setVisibility(View.GONE);
        }

        sysSources = new ArrayList<>();
        indexSourcesAdapter = new IndexSourcesAdapter(this, sysSources);
        recyclerView.setAdapter(indexSourcesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The listener gets the adapter position, which indexes sysSources directly because the
        // adapter is always handed that same list.
        indexSourcesAdapter.setIndexSourcesListener(position -> {
            if (getIntent().getStringExtra("task") != null && getIntent().getStringExtra("task").equals("task")) {
                Intent intent = new Intent();
                intent.putExtra("name", sysSources.get(position).getR_productname());
                intent.putExtra("sourcesId", sysSources.get(position).getR_id());
                // The caller's own "position" extra is echoed back, defaulting to 0, so the caller
                // can tell which of its entries this pick fills.
                intent.putExtra("position", getIntent().getIntExtra("position", 0));
                // Result code 1 together with name and sourcesId is what a caller opening this
                // screen with "task" reads back.
                setResult(1, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, SourcesContentActivity.class);
                intent.putExtra("number", sysSources.get(position).getR_number());
                intent.putExtra("id", sysSources.get(position).getR_id());
                // The task number is passed on only when it is present and non-empty; otherwise
                // the detail screen gets just number and id.
                if (getIntent().getStringExtra("taskNumber") != null && !getIntent().getStringExtra("taskNumber").equals("")) {
                    intent.putExtra("taskNumber", getIntent().getStringExtra("taskNumber"));
                }
                startActivity(intent);
            }
        });

        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));

        // Load more asks for the page from getPage with defaultRows rows; refresh further down
        // always starts at 0, and both reuse the current searchText and type.
        swipeToLoadLayout.setOnLoadMoreListener(() -> sourcesSearchPresenter.loadMore(searchText, defaultRows, getPage(), type));

        swipeToLoadLayout.setOnRefreshListener(() -> sourcesSearchPresenter.refresh(searchText, defaultRows, 0, type));

        backImage.setOnClickListener(v -> finish());

        // Reacts only when switching from sales to comprehensive; a tap on the label that is
        // already active does nothing. A new request is made only when a search term exists.
        paixu.setOnClickListener(v -> {
            //综合排序
            if (type == 1) {
                type = 0;
                paixu.setTextColor(getResources().getColor(R.color.giftcolororange));
                xiaoliang.setTextColor(getResources().getColor(R.color.index_bottom_color));
                if (searchText != null && !searchText.equals("")) {
                    swipeToLoadLayout.setRefreshing(true);
                    sourcesSearchPresenter.refresh(searchText, defaultRows, 0, type);
                }
            }
        });

        xiaoliang.setOnClickListener(v -> {
            // Same as the comprehensive label but the other way round: it acts only when type is 0
            // and re-queries with type 1.
            if (type == 0) {
                type = 1;
                paixu.setTextColor(getResources().getColor(R.color.index_bottom_color));
                xiaoliang.setTextColor(getResources().getColor(R.color.giftcolororange));
                if (searchText != null && !searchText.equals("")) {
                    swipeToLoadLayout.setRefreshing(true);
                    sourcesSearchPresenter.refresh(searchText, defaultRows, 0, type);
                }
            }
        });

        findText.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, SourcesSearchContentActivity.class);
            startActivity(intent);

        });


        // 历史记录
        searchHistory.addAll(getSourcesSearch());
        // With history the clear button is shown; with none the whole history block is hidden.
        if (searchHistory.size() > 0) {
            delete.setVisibility(View.VISIBLE);

        } else {
            content.setVisibility(View.GONE);
        }
        if (searchHistory != null && searchHistory.size() > 0) {

            // A delay of 0 still goes through the message queue, so the tags are built on a later
            // pass of the main loop.
            handler.sendEmptyMessageDelayed(1, 0);
        }


        // 键盘搜索：保存记录并开始刷新
        editText.setOnEditorActionListener((v,i,b) -> {

            // Whatever is in the box is taken as the term, including an empty string, and is saved
            // to history before loading.
            searchText = editText.getText().toString();

            saveSourcesSearch(searchText);
            // Both branches only recolour the labels to match type and show the spinner. Unlike
            // the tag click, no presenter method is called here, so loading depends on what
            // setRefreshing(true) sets off in the swipe layout.
            if(type == 0) {
                paixu.setTextColor(getResources().getColor(R.color.giftcolororange));
                xiaoliang.setTextColor(getResources().getColor(R.color.index_bottom_color));
                swipeToLoadLayout.setRefreshing(true);

            } else {
                paixu.setTextColor(getResources().getColor(R.color.index_bottom_color));
                xiaoliang.setTextColor(getResources().getColor(R.color.giftcolororange));
                swipeToLoadLayout.setRefreshing(true);
            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });

        // The progress dialog stays up until setUser hides it once the presenter delivers the
        // user.
        toSearchContent.setOnClickListener(v -> {
            showProgressDialog("加载中");
           sourcesSearchPresenter.getUserInfo();
        });


        // The tapped tag's text becomes the term, and a page-0 refresh is requested with the
        // current type; the term is not saved to history again.
        flowLayout.setOnTagClickListener((view, i, flowLayout) -> {
            searchText = ((TextView) view).getText().toString();
            if (type == 0) {
                paixu.setTextColor(getResources().getColor(R.color.giftcolororange));
                xiaoliang.setTextColor(getResources().getColor(R.color.index_bottom_color));
                swipeToLoadLayout.setRefreshing(true);
                sourcesSearchPresenter.refresh(searchText, defaultRows, 0, type);
            } else {
                paixu.setTextColor(getResources().getColor(R.color.index_bottom_color));
                xiaoliang.setTextColor(getResources().getColor(R.color.giftcolororange));
                swipeToLoadLayout.setRefreshing(true);
                sourcesSearchPresenter.refresh(searchText, defaultRows, 0, type);
            }
            // True marks the tag click as handled.
            return true;
        });

        //清除历史记录
        delete.setOnClickListener(v -> {
            // The history list shown in the tags is not emptied here; the section is just hidden.
            clearSourcesSearch();
            content.setVisibility(View.GONE);
        });

        // A non-empty "name" extra starts a search for that term as soon as the screen opens.
        if (getIntent().getStringExtra("name") != null && !getIntent().getStringExtra("name").equals("")) {
            searchText = getIntent().getStringExtra("name");

            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * 上拉加载
     *
     * @param list 新数据
     */
    @Override
    public void loadMore(List<SysSources> list) {
        // Page bookkeeping is advanced from the size of the new batch; false marks it as a
        // load-more rather than a refresh.
        setPage(list.size(), false);
        for (SysSources sources : list) {
            // Skips rows already shown. For example, with ids {A, B} and a batch [B, C, D], only C
            // and D are appended and the set becomes {A, B, C, D}.
            if (!ids.contains(sources.getR_id())) {
                sysSources.add(sources);
                ids.add(sources.getR_id());
            }
        }
        indexSourcesAdapter.setSysSourcesList(sysSources);
        // Stops the footer spinner whether or not anything new was added.
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 下拉刷新
     *
     * @param list 新数据
     */
    @Override
    public void refresh(List<SysSources> list) {
        // On null or empty results only the empty view is shown; sysSources and ids are not
        // cleared, so the previous rows stay in the adapter behind it.
        if (list == null || list.size() == 0) {
            frameLayout.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            searchNullLinear.setVisibility(View.VISIBLE);

        } else {
            // Cleared before filling so that a new search or sort replaces the list instead of
            // adding to it, and ids starts in step with it.
            ids.clear();
            sysSources.clear();
            sourcesSearch.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            searchNullLinear.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);

            // True resets the page bookkeeping from this first batch; later load-more calls carry
            // on from there.
            setPage(list.size(), true);
            for (SysSources sources : list) {
                if (!ids.contains(sources.getR_id())) {
                    sysSources.add(sources);
                    ids.add(sources.getR_id());
                }
            }
            indexSourcesAdapter.setSysSourcesList(sysSources);
        }

        // Runs on both paths, so the header spinner stops even when nothing was found.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void setUser(SysUserInfo userInfo) {
        // Closes the dialog opened by the advanced-search link before deciding where to go.
        hideProgressDialog();
        // 按角色和审核状态决定进入搜索页或弹出认证提示
        if (userInfo.getAc_allow() != null && !userInfo.getAc_allow().equals("4")) {
            // Here ac_allow is set and is not "4". Role "0", or ac_allow "0" or "2", shows the
            // "hide" variant of the verification dialog. For example, role "1" with ac_allow "1"
            // falls through to the advanced search screen.
            if (userInfo.getU_role_id().equals("0") || userInfo.getAc_allow().equals("0") || userInfo.getAc_allow().equals("2") || userInfo.getAc_allow().equals("4")) {
                SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("hide");
                sourcesDialogFragment.setListener(commit -> {
                    Intent intent = new Intent(SourcesSearchActivity.this, MineRenZhengActivity.class);
                    startActivity(intent);
                });
                sourcesDialogFragment.show(getSupportFragmentManager(), null);

            } else {
                Intent intent = new Intent();
                intent.setClass(this, SourcesSearchContentActivity.class);
                startActivity(intent);
            }

        } else {
            // A missing ac_allow, or one equal to "4", shows the "show" variant; its commit also
            // opens the verification screen.
            SourcesDialogFragment sourcesDialogFragment = SourcesDialogFragment.newInstance("show");
            sourcesDialogFragment.setListener(commit -> {
                Intent intent = new Intent(SourcesSearchActivity.this, MineRenZhengActivity.class);
                startActivity(intent);
            });
            sourcesDialogFragment.show(getSupportFragmentManager(), null);
        }
    }


    @Override
    protected void initViews() {
        // Ties the presenter's results back to this view. It needs the presenter already injected,
        // so injectComponent must run first.
        sourcesSearchPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the screen's component on top of the app component and fills the @Inject fields,
        // including sourcesSearchPresenter.
        DaggerSourcesSearchComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
