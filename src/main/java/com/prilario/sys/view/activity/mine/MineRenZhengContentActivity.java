/*
 * Hosts a single RenZheng fragment in the renzheng_content_fragment container, chosen from the
 * launching intent's "type", "mine" and "status" extras. A non-empty "mine" extra shows a
 * RenZhengContentFragment built from type and status, with a literal title per type. Otherwise
 * type "2", "3" or "4" selects the food, sources or yanfa form fragment. That form's OK callback
 * finishes the activity and returns to the screen that opened it. In that second branch a null or
 * unrecognised type adds no fragment at all.
 */
package com.prilario.sys.view.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.mine.RenZhengContentFragment;
import com.prilario.sys.view.fragment.mine.RenZhengFoodFragment;
import com.prilario.sys.view.fragment.mine.RenZhengSourcesFragment;
import com.prilario.sys.view.fragment.mine.RenZhengYanFaFragment;

public class MineRenZhengContentActivity extends BaseActivity {

    /**
     * Obtained once when the activity object is built and reused in onCreate to begin the one
     * transaction.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Back only finishes and sets no result, unlike MineRenZhengActivity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.renzheng_content_top;
        setContentView(R.layout.activity_mine_ren_zheng_content);
        String type = getIntent().getStringExtra("type");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String mine = getIntent().getStringExtra("mine");
        String status = getIntent().getStringExtra("status");
        // In this branch any type other than "2" or "3" falls through to the last title; for
        // example, both "4" and "7" get it.
        if (mine != null && !mine.equals("")) {
            if (type.equals("2")) {
                getCustomeTitleBar().setText("食品企业");
            } else if (type.equals("3")) {
                getCustomeTitleBar().setText("食品原料企业");
            } else {
                getCustomeTitleBar().setText("研发工程师");
            }
            // type and status are forwarded unchanged to the fragment, and the transaction is
            // committed right after the add.
            transaction.add(R.id.renzheng_content_fragment, RenZhengContentFragment.newInatance(type, status));
            transaction.commit();
        } else {
            // Without "mine", a null type skips fragment creation entirely, and an unknown type
            // such as "5" matches no case, leaving the container empty.
            if (type != null) {
                if (type.equals("2")) {
                    getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.renzheng_food_one));
                    // Each form fragment is created with an empty-string argument and given an OK
                    // callback that finishes this activity.
                    RenZhengFoodFragment renZhengFoodFragment = RenZhengFoodFragment.newInstance("");
                    renZhengFoodFragment.setOkBack(() -> {
                        finish();
                    });
                    transaction.add(R.id.renzheng_content_fragment, renZhengFoodFragment);
                    transaction.commit();
                } else if (type.equals("3")) {
                    getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.renzheng_sources_one));
                    RenZhengSourcesFragment renZhengFoodFragment = RenZhengSourcesFragment.newInstance("");
                    renZhengFoodFragment.setOkBack(() -> {
                        finish();
                    });
                    transaction.add(R.id.renzheng_content_fragment, renZhengFoodFragment);
                    transaction.commit();
                } else if (type.equals("4")) {
                    getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.renzheng_yanfa_one));
                    RenZhengYanFaFragment renZhengFoodFragment = RenZhengYanFaFragment.newInstance("");
                    renZhengFoodFragment.setOkBack(() -> {
                        finish();
                    });
                    transaction.add(R.id.renzheng_content_fragment, renZhengFoodFragment);
                    transaction.commit();
                }
            }
        }
    }
}
