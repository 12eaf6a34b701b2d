/*
 * Shows three RenZheng choices. Tapping a row opens MineRenZhengContentActivity with a "type"
 * extra of "2", "3" or "4". Both the system back key and the title bar's back button set result
 * code 1 before finishing, so a caller waiting for a result sees the same code either way.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;

public class MineRenZhengActivity extends BaseActivity {


    /**
     * Setting result code 1 before finish is what delivers it to the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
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
        // titleBarId is assigned before getCustomeTitleBar is first called below, which reads the
        // title bar out of this layout.
        titleBarId = R.id.renzheng_top;
        setContentView(R.layout.activity_mine_ren_zheng);
        getCustomeTitleBar().getLeftBackButton().setOnClickListener(v -> {
            setResult(1);
            finish();
        });
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.renzheng_apply));
        // The three rows differ only in the type string, and MineRenZhengContentActivity picks its
        // title and fragment from it. These screens are started without a request code, so their
        // results never come back here.
        this.findViewById(R.id.renzheng_food).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, MineRenZhengContentActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        });
        this.findViewById(R.id.renzheng_sources).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, MineRenZhengContentActivity.class);
            intent.putExtra("type", "3");
            startActivity(intent);
        });
        this.findViewById(R.id.renzheng_yanfa).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, MineRenZhengContentActivity.class);
            intent.putExtra("type", "4");
            startActivity(intent);
        });
    }
}
