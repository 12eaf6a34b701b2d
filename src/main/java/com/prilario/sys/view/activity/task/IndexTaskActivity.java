/*
 * Hosts a TaskFragment, created with two empty strings, inside the activity_index_task layout by
 * adding it to R.id.container in onCreate.
 */
package com.prilario.sys.view.activity.task;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prilario.sys.R;
import com.prilario.sys.view.fragment.start.TaskFragment;
import com.xuexiang.xutil.app.FragmentUtils;

public class IndexTaskActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_task);

        TaskFragment taskFragment = TaskFragment.newInstance("","");
        // The layout is set first so that the container view exists when the fragment is added.
        FragmentUtils.add(getSupportFragmentManager(), taskFragment, R.id.container);
    }
}
