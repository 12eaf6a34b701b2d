/*
 * Detail view for one record. onCreate binds the text and image views, then asks the injected
 * presenter to load the record for the "sid" and "status" intent extras. The presenter hands the
 * result back through loadData, which fills the views from the SysMineSources bean. The status
 * label is picked from the intent extra, not from the bean.
 */
package com.prilario.sys.view.activity.sources;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesXunDanContentComponent;
import com.prilario.sys.presenter.sources.SourcesXunDanContentPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.sources.ISourcesXunDanContentView;

import javax.inject.Inject;

public class SourceXunDanContentActivity extends BaseActivity implements ISourcesXunDanContentView {
    private TextView statusText;
    private TextView nameText;
    private TextView countText;
    private TextView dateText;
    private TextView addressText;
    private TextView changjiaText;
    private TextView jiaoyifangshiText;
    private TextView zhouqiText;
    private TextView wanchengText;
    private TextView priceText;
    private ImageView image;
    @Inject
    public SourcesXunDanContentPresenter sourcesXunDanContentPresenter;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerSourcesXunDanContentComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        sourcesXunDanContentPresenter.registerView(this);
    }

    /**
     * Callback from the presenter. Every view it writes is assigned in onCreate before loadContent
     * is called.
     */
    @Override
    public void loadData(SysMineSources sources) {
        // Maps status "1", "2", "3" and "5" to their labels. Any other value, such as "4", leaves
        // the label as set in the layout, and a missing extra throws on equals.
        if(getIntent().getStringExtra("status").equals("1")){
            statusText.setText("未回复");
        }else if(getIntent().getStringExtra("status").equals("2")){
            statusText.setText("进行中");
        }else if(getIntent().getStringExtra("status").equals("3")){
            statusText.setText("已完成");
        }else  if(getIntent().getStringExtra("status").equals("5")){
            statusText.setText("未通过");
        }
        nameText.setText(sources.getM_title());
        countText.setText("数量："+sources.getS_number());
        dateText.setText(sources.getTime());
        addressText.setText(sources.getAddress());
        changjiaText.setText(sources.getS_company_out());
        jiaoyifangshiText.setText(sources.getPaymethod());
        zhouqiText.setText(sources.getS_cycle());
        // Number and price are shown with fixed prefixes and the bean value appended as is, so a
        // price of 12.5 becomes ￥12.5.
        priceText.setText("￥"+sources.getS_price());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_xun_dan_conrtent);
        statusText=findViewById(R.id.xundan_content_status);
        nameText=findViewById(R.id.xundan_content_name);
        countText=findViewById(R.id.xundan_content_count);
        dateText=findViewById(R.id.xundan_content_date);
        addressText=findViewById(R.id.xundan_content_address);
        changjiaText=findViewById(R.id.xundan_content_changjia);
        jiaoyifangshiText=findViewById(R.id.xundan_content_jiaoyifangshi);
        zhouqiText=findViewById(R.id.xundan_content_jiaohuozhouqi);
        wanchengText=findViewById(R.id.xundan_content_complte_date);
        priceText=findViewById(R.id.xundan_content_price);
        image=findViewById(R.id.xundan_content_image);
        // Both extras go to the presenter unchanged, and the same "status" extra is read again in
        // loadData.
        sourcesXunDanContentPresenter.loadContent(getIntent().getStringExtra("sid"),getIntent().getStringExtra("status"));
    }
}
