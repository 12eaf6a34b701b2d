/*
 * Hosts a MainFragment in the contentFrame container and adds a new one only when the fragment
 * manager holds none there.
 */
package com.prilario.sys.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.prilario.sys.R;
import com.prilario.sys.view.fragment.MainFragment;

public class MainFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a configuration change the fragment manager restores the earlier fragment. The
        // null check stops a second copy from being stacked in contentFrame.
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance("test", "test1");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, mainFragment);
            transaction.commit();
        }
    }
}
