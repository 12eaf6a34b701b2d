/*
 * A screen whose btn_test button adds a fresh XTestFragment into fragment_container on each tap.
 * Repeated taps each add another instance.
 */
package com.alnora.baseproject.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnora.baseproject.R;
import com.alnora.baseproject.base.CommonActivity;
import com.alnora.baseproject.base.CommonViewHolder;
import com.xuexiang.xutil.app.FragmentUtils;

public class XTestActivity2 extends CommonActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, XTestActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void convertView(CommonViewHolder holder) {
        holder.setOnClickListener(R.id.btn_test, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment is created per click and nothing removes earlier ones.
                FragmentUtils.add(getSupportFragmentManager(), new XTestFragment(), R.id.fragment_container);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.xtest_activity;
    }
}
