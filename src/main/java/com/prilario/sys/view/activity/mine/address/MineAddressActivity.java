/*
 * Lists the user's delivery addresses in a RecyclerView and opens AddressContentActivity to add or
 * edit one. The presenter fetches the list using the stored "account" preference and hands it back
 * through loadData. Both the add and the edit screens are started with request code 1. When either
 * returns result code 1 after a save, edit or delete, the list is fetched again.
 */
package com.prilario.sys.view.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.address.DaggerMineAddressComponent;
import com.prilario.sys.presenter.mine.address.MineAddressPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.mine.MineAddressAdapter;
import com.prilario.sys.view.iview.mine.address.IAddressListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineAddressActivity extends BaseActivity implements IAddressListView {
    private TextView addText;
    @Inject
    public MineAddressPresenter mineAddressPresenter;
    private RecyclerView recyclerView;
    private MineAddressAdapter mineAddressAdapter;
    /**
     * This is the list given to the adapter at creation. The row click handler reads the address
     * id from it by position, so it must hold the rows in the adapter's order.
     */
    private List<SysAddress> sysAddresses;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineAddressComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mineAddressPresenter.registerView(this);
    }

    @Override
    public void loadData(List<SysAddress> sysAddresses) {
        this.sysAddresses.clear();
        this.sysAddresses.addAll(sysAddresses);
        mineAddressAdapter.setSysAddresses(sysAddresses);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            if (resultCode == 1) {
                mineAddressPresenter.loadData(sharedPreferences.getString("account", ""),
                        sharedPreferences.getString("account", ""));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.mine_address_top;
        setContentView(R.layout.activity_mine_address);
        addText = findViewById(R.id.mine_address_add);
        recyclerView = findViewById(R.id.mine_address_recycle);
        getCustomeTitleBar().setText("我的收货地址");
        // The list is created before the adapter so both start out sharing it.
        sysAddresses = new ArrayList<>();
        mineAddressAdapter = new MineAddressAdapter(this, sysAddresses);
        // po is the tapped row's position; that address's s_id is sent as "id" along with editFlag
        // true.
        mineAddressAdapter.setItemClickListener(po -> {
            Intent intent = new Intent();
            intent.setClass(this, AddressContentActivity.class);
            intent.putExtra("editFlag", true);
            intent.putExtra("id", sysAddresses.get(po).getS_id());
            startActivityForResult(intent, 1);
        });
        recyclerView.setAdapter(mineAddressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addText.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(this, AddressContentActivity.class);
            intent.putExtra("editFlag", false);
            startActivityForResult(intent, 1);
        });
        // The first fetch runs last in onCreate, after the adapter is attached, so the adapter
        // already exists when loadData delivers rows.
        mineAddressPresenter.loadData(sharedPreferences.getString("account", ""),
                sharedPreferences.getString("account", ""));
    }
}
