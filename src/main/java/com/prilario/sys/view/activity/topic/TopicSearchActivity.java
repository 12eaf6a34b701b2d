/*
 * Searches topics by text and lists the results with paging. Saved search strings from
 * getTopicSearch become tags in a flow layout. Submitting the edit box, tapping a tag, tapping the
 * empty view or pulling to refresh sets searchText and calls search, which asks the presenter for
 * a page. The presenter answers through refresh, which replaces the list, or loadData, which
 * appends to it; both fill the sysTopics list shared with the adapter and use the ids set to keep
 * each p_id once. Tapping a result opens TopicContentActivity with its id and title.
 */
package com.prilario.sys.view.activity.topic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerTopicSearchComponent;
import com.prilario.sys.presenter.topic.TopicSearchPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.topic.TopicListAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.topic.ITopicSearchView;
import com.prilario.sys.view.view.flowlayout.FlowLayout;
import com.prilario.sys.view.view.flowlayout.TagAdapter;
import com.prilario.sys.view.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TopicSearchActivity extends BaseActivity implements ITopicSearchView {
    @Inject
    TopicSearchPresenter topicSearchPresenter;
    private EditText searchEdit;
    private TextView cancel;
    private TextView delete;
    private LinearLayout history;
    private RelativeLayout content;
    private TagFlowLayout flowLayout;
    private LayoutInflater mInflater;
    /**
     * Saved search strings shown as tags; filled once in onCreate.
     */
    List<String> searchTags = new ArrayList<>();
    /**
     * p_id values now in sysTopics, kept in step with it so each topic is listed once.
     */
    private Set<String> ids = new HashSet<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private TopicListAdapter topicListAdapter;
    private List<SysTopic> sysTopics;
    /**
     * Holds the last tag view built by the tag adapter; each getView call overwrites it.
     */
    private TextView tv;
    /**
     * Text of the last search run; refresh and load-more reuse it.
     */
    private String searchText;
    private SysLayoutNullView sysLayoutNullView;

    /**
     * Hides the history panel, shows the list with its refresh state on, and asks the presenter
     * for one page of defaultRows results for name.
     */
    private void search(String name,int page){
        history.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshing(true);
        topicSearchPresenter.refresh(name, defaultRows, page);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                flowLayout.setAdapter(new TagAdapter<String>(searchTags)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, String s)
                    {
                        //通过布局生成器mInflater创建新的视图
                        tv=(TextView)mInflater.inflate(R.layout.tv,flowLayout,false);
                        //设置在相应位置的值
                        tv.setText(s);
                        //返回生成新的视图
                        return tv;
                    }
                });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void good(String id) {
        // Only shows a message; the list item is not updated here.
        showSuccessMessage("点赞成功");
    }

    @Override
    public void loadData(List<SysTopic> sysTopics) {
        // setPage gets the size of the page as received, before duplicates are dropped.
        setPage(sysTopics.size(),false);
        // Appends only topics whose p_id is new; if the list holds A and B and the page brings B
        // and C, the list becomes A, B, C.
        for (SysTopic sysTopic : sysTopics){
            if(!ids.contains(sysTopic.getP_id())){
                this.sysTopics.add(sysTopic);
                ids.add(sysTopic.getP_id());
            }
        }
        topicListAdapter.setSysTopicList(this.sysTopics);
        // Stops the footer started by the load-more listener.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_search);
        mInflater = LayoutInflater.from(this);
        searchEdit = findViewById(R.id.task_search_edit);
        cancel = findViewById(R.id.search_cancel);
        delete = findViewById(R.id.task_search_delete);
        history = findViewById(R.id.search_history);
        content = findViewById(R.id.search_content);
        flowLayout = findViewById(R.id.id_flowlayout);
        sysLayoutNullView = findViewById(R.id.sys_null_view);
        // Tapping the empty view retries the search at page 0 with the current edit text, which
        // also becomes searchText.
        sysLayoutNullView.setOnClickListener(view -> {
            sysLayoutNullView.hide();
            // The lambda reads swipeToLoadLayout only when tapped, after it has been assigned
            // below.
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            searchText = searchEdit.getText().toString();
            search(searchText,0);
        });
        swipeToLoadLayout = findViewById(R.id.task_search_swipe);
        recyclerView = findViewById(R.id.task_search_recycle);
        sysTopics = new ArrayList<>();
        topicListAdapter = new TopicListAdapter(this,sysTopics);
        // comment, itemClick and relay all open TopicContentActivity the same way, with the
        // topic's p_id as "id" and p_title as "name"; good sends a like request for that p_id.
        topicListAdapter.setItemClickListener(new TopicListAdapter.ItemClickListener() {
            @Override
            public void comment(int position) {
                String id = sysTopics.get(position).getP_id();
                String title = sysTopics.get(position).getP_title();
                Intent intent = new Intent();
                intent.setClass(TopicSearchActivity.this,TopicContentActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",title);
                startActivity(intent);
            }

            @Override
            public void good(int position) {
                topicSearchPresenter.good(sysTopics.get(position).getP_id());
            }

            @Override
            public void itemClick(int position) {
                String id = sysTopics.get(position).getP_id();
                String title = sysTopics.get(position).getP_title();
                Intent intent = new Intent();
                intent.setClass(TopicSearchActivity.this,TopicContentActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",title);
                startActivity(intent);
            }

            @Override
            public void relay(int position) {
                String id = sysTopics.get(position).getP_id();
                String title = sysTopics.get(position).getP_title();
                Intent intent = new Intent();
                intent.setClass(TopicSearchActivity.this,TopicContentActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",title);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(topicListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more gestures are taken from the recycler view.
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer,swipeToLoadLayout, false));
        // Refresh and load-more use searchText, the last text submitted, retried or tag tapped, not the
        // current contents of the edit box.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            swipeToLoadLayout.setRefreshing(true);
            search(searchText,0);
        });
        swipeToLoadLayout.setOnLoadMoreListener(()->{
            // Load-more passes getPage() as the page number instead of 0.
            swipeToLoadLayout.setLoadingMore(true);
            search(searchText,getPage());
        });
        // Reads the saved search strings once; with none the whole history content area is hidden,
        // otherwise the delete button is shown.
        searchTags.addAll(getTopicSearch());
        if(searchTags.size()>0){
            delete.setVisibility(View.VISIBLE);
        }else {
            content.setVisibility(View.GONE);
        }
        // The tag adapter is set through message 1, queued with no delay on the main looper, so it
        // runs after onCreate returns.
        if(searchTags !=null && searchTags.size()>0) {
            //延时发送消息，发送到handle里
            handler.sendEmptyMessageDelayed(1,0);
        }
        // Any editor action saves the text as a search string, then searches page 0; returning
        // false leaves the action unconsumed.
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            searchText = searchEdit.getText().toString();
            saveTopicSearch(searchText);
            search(searchText,0);
            return false;
        });
        cancel.setOnClickListener(view -> finish());
        // A tag tap runs its text as the search and consumes the tap; the text is not saved again.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            TextView tv = (TextView) view;
            searchText = tv.getText().toString();
            search(tv.getText().toString(),0);
            return true;
        });
        // Clears the saved strings and hides the history area.
        delete.setOnClickListener(view -> {
            clearTopicSearch();
            content.setVisibility(View.GONE);
        });


    }

    @Override
    public void refresh(List<SysTopic> sysTopics) {
        // A null or empty result shows the empty view and hides the list, leaving the old results
        // in sysTopics.
        if(sysTopics == null || sysTopics.size() == 0){
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        }else {
            // Both the id set and the list are cleared so the new page replaces the old results;
            // duplicates inside the page still collapse, so A, A, B lists as A, B.
            ids.clear();
            this.sysTopics.clear();
            setPage(sysTopics.size(),true);
            for (SysTopic sysTopic : sysTopics){
                if(!ids.contains(sysTopic.getP_id())){
                    this.sysTopics.add(sysTopic);
                    ids.add(sysTopic.getP_id());
                }
            }
            topicListAdapter.setSysTopicList(this.sysTopics);
        }
        // Turns the refresh state off in both branches.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        // Registers this activity so the presenter's refresh, loadData and good callbacks reach
        // it.
        topicSearchPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the search component on top of the app component and injects this activity,
        // filling topicSearchPresenter and the base fields.
        DaggerTopicSearchComponent.builder().appComponent(appComponent).build().inject(this);
    }
}
