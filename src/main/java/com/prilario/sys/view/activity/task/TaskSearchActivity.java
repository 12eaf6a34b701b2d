/*
 * Shows a task search screen. Saved search history appears as tappable tags. A typed query, a
 * tapped tag or a tap on the empty-state view each start a search through search(), which asks the
 * injected presenter for page 0. The presenter answers through refresh, which replaces the rows,
 * and loadMore, which appends the next page after a pull-up; both keep the ids set in step with
 * sysTaskList so that repeated tasks are dropped. searchText holds the query that refresh and
 * load-more reuse, so every entry point sets it before searching, and tapping a row opens
 * TaskContentActivity for that task.
 */
package com.prilario.sys.view.activity.task;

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
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskSerachComponent;
import com.prilario.sys.presenter.task.TaskSearchPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.task.TaskListAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.task.ITaskSearchView;
import com.prilario.sys.view.view.flowlayout.FlowLayout;
import com.prilario.sys.view.view.flowlayout.TagAdapter;
import com.prilario.sys.view.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TaskSearchActivity extends BaseActivity  implements ITaskSearchView{

    private EditText searchEdit;
    private TextView cancel;
    private TextView delete;
    private LinearLayout history;
    private RelativeLayout content;
    private TagFlowLayout flowLayout;
    private LayoutInflater mInflater;
    private TextView tv;
    private List<SysTask> sysTaskList;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TaskListAdapter taskListAdapter;
    private SysLayoutNullView sysLayoutNullView;
    private RecyclerView recyclerView;

    /**
     * Last query searched; the pull-to-refresh and load-more listeners resend this value rather
     * than reading the edit box again.
     */
    private String searchText;

    @Inject
    TaskSearchPresenter taskSearchPresenter;

    /**
     * Saved queries loaded in onCreate; the tag adapter built by handler reads this list directly.
     */
    List<String> searchHistory = new ArrayList<>();
    /**
     * Ids of the tasks already in sysTaskList. loadMore appends only tasks whose id is not here
     * yet, so a batch returned twice adds no duplicates; refresh starts both over.
     */
    private Set<String> ids = new HashSet<>();

    @Override
    protected void initViews() {
         // Registers this activity as the presenter's view, so the presenter's results reach
         // refresh and loadMore below.
         taskSearchPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerTaskSerachComponent.builder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_search);
        mInflater = LayoutInflater.from(this);
        searchEdit = findViewById(R.id.task_search_edit);
        cancel = findViewById(R.id.search_cancel);
        delete = findViewById(R.id.task_search_delete);
        history = findViewById(R.id.search_history);
        content = findViewById(R.id.search_content);
        flowLayout = findViewById(R.id.id_flowlayout);

        sysLayoutNullView = findViewById(R.id.sys_null_view);
        // Tapping the empty-state view retries from page 0 with the text currently in the box, which
        // also becomes searchText.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            searchText = searchEdit.getText().toString();
            search(searchText ,0);
        });

        swipeToLoadLayout = findViewById(R.id.task_search_swipe);
        recyclerView = findViewById(R.id.task_search_recycle);

        sysTaskList = new ArrayList<>();
        // The adapter is built on the same list that refresh and loadMore fill, and the click
        // listener indexes that list by the clicked position.
        taskListAdapter = new TaskListAdapter(this , (ArrayList<SysTask>) sysTaskList);
        // The task's id, title and number go to TaskContentActivity as the extras id, name and
        // number.
        taskListAdapter.setItemClickListener(position -> {
            Intent intent = new Intent();
            intent.setClass(this , TaskContentActivity.class);
            intent.putExtra("id" , sysTaskList.get(position).getM_id());
            intent.putExtra("name" , sysTaskList.get(position).getM_title());
            intent.putExtra("number" , sysTaskList.get(position).getM_number());
            startActivity(intent);
        });
        recyclerView.setAdapter(taskListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout,false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer,swipeToLoadLayout , false));
        // Pull-down restarts from page 0 with the current searchText.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            swipeToLoadLayout.setRefreshing(true);
            search(searchText , 0);
        });

        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            swipeToLoadLayout.setLoadingMore(true);
            // Asks for the page given by getPage() with defaultRows rows; the batch comes back to
            // loadMore below, which passes its size to setPage.
            taskSearchPresenter.loadMore(searchText , getPage() , defaultRows);
        });


        searchHistory.addAll(getTaskSearch());

        // With saved history the delete button is shown; without any, the whole content area is
        // hidden.
        if(searchHistory.size() > 0){
            delete.setVisibility(View.VISIBLE);
        }else{
            content.setVisibility(View.GONE);
        }
        if(searchHistory != null && searchHistory.size() > 0){
            // Posts message 1 to handler with no delay, so the tag adapter is set on a later turn
            // of the main looper, after onCreate has returned.
            handler.sendEmptyMessageDelayed(1, 0);

        }

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The submitted text is saved to history before the search runs; returning false
            // leaves the editor action unconsumed.
            searchText = searchEdit.getText().toString();
            saveTaskSearch(searchText);
            search(searchText , 0);
            return false;
        });

        cancel.setOnClickListener((v) -> {
            finish();
        });
        // A tag search is not saved to history again; the tag's own text becomes searchText.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            TextView textView = (TextView) view;
            searchText = textView.getText().toString();
            search(textView.getText().toString() , 0);
            return true;
        });

        delete.setOnClickListener(v -> {
            // Clears the stored history and hides the history area.
            clearTaskSearch();
            content.setVisibility(View.GONE);
        });


    }

    /**
     * Every search hides history, shows the list and starts the spinner. The presenter always gets
     * its refresh call here; load-more goes to its loadMore instead.
     */
    private void search(String text , int page){
        history.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setRefreshing(true);
        taskSearchPresenter.refresh(text , page , defaultRows);
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled: it gives flowLayout an adapter over searchHistory that
            // inflates R.layout.tv for each tag.
            if(msg.what == 1){
                flowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
                    @Override
                    public View getView(FlowLayout parent, int position, final String tag) {
                        tv = (TextView)mInflater.inflate(R.layout.tv, flowLayout, false);
                        tv.setText(tag);
                        return tv;
                    }
                });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void refresh(List<SysTask> sysTaskList) {
        // A null or empty result shows the empty-state view and hides the list, leaving the
        // current rows as they were.
        if(sysTaskList == null || sysTaskList.size() == 0){
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        }else{
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            // setPage receives the raw batch size, counted before duplicates are dropped; a batch
            // with ids a, b, a passes 3 but shows 2 rows.
            setPage(sysTaskList.size() , true);
            // A new search replaces the rows of the last one.
            ids.clear();
            this.sysTaskList.clear();
            for(SysTask sysTask : sysTaskList){
                if(!ids.contains(sysTask.getM_id())){
                    this.sysTaskList.add(sysTask);
                    ids.add(sysTask.getM_id());
                }
            }
            taskListAdapter.setSysTaskList(this.sysTaskList);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(List<SysTask> sysTaskList) {
        // Appends only tasks with unseen ids. With 10 rows shown and a batch of 10 in which 2 ids
        // repeat, the list grows to 18. setPage again gets the full batch size, here 10, with
        // false marking a load-more.
        setPage(sysTaskList.size() , false);
        for(SysTask sysTask : sysTaskList){
            if(!ids.contains(sysTask.getM_id())){
                this.sysTaskList.add(sysTask);
                ids.add(sysTask.getM_id());
            }
            taskListAdapter.setSysTaskList(this.sysTaskList);
        }
        // Stops the load-more footer once the batch has been merged.
        swipeToLoadLayout.setLoadingMore(false);
    }
}
