/*
 * Shows three friend lists as pages of a ViewPager, one MineFriendsFragment per page, under a row
 * of three tab labels, each with its own underline view. A tab click and a page swipe both go
 * through setView. setView moves the pager and restyles all three tabs, so the highlighted tab
 * always matches the visible page. The arrays textViews and views share index order with the
 * fragment list, so an index from 0 to 2 names a label, its underline and its page at once.
 */
package com.prilario.sys.view.activity.mine.friends;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.fragment.mine.MineFriendsFragment;

import java.util.ArrayList;
import java.util.List;

public class MineFriendsActivity extends BaseActivity {

    private ViewPager viewPager;

    private TextView goncgengText;
    private TextView shipinqiyeText;
    private TextView yuanliaoiyeText;

    private View gongchengView;
    private View shipinqiyeView;
    private View yuanliaoqiyeView;

    /**
     * Filled in onCreate in the same order as the fragments; setView indexes both arrays with a
     * page position, so the order must stay aligned with the types array.
     */
    private TextView[] textViews;
    private View[] views;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Sets the pager to position and restyles every tab: the selected one gets black, big text and
     * a visible underline, the others get the muted color, small text and a GONE underline. For
     * position 1, tab 1 is highlighted and tabs 0 and 2 are dimmed. The loop bound 3 must match
     * the array lengths and the fragment count.
     */
    private void setView(int position) {

        viewPager.setCurrentItem(position);

        for (int i = 0; i < 3; i++) {
            if (i == position) {
                textViews[i].setTextColor(getResources().getColor(R.color.black));
                views[i].setVisibility(View.VISIBLE);
                // getDimensionPixelOffset already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_big));
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.index_bottom_color));
                views[i].setVisibility(View.GONE);
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.text_size_small));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_friends_top;
        setContentView(R.layout.activity_mine_friends);

        getCustomeTitleBar().setText("我的好友");

        viewPager = (ViewPager) findViewById(R.id.mine_friends_viewpager);

        goncgengText = (TextView) findViewById(R.id.mine_friends_gongchengshi_text);
        shipinqiyeText = (TextView) findViewById(R.id.mine_friends_shipinqiye_text);
        yuanliaoiyeText = (TextView) findViewById(R.id.mine_friends_yuanliaoqiye_text);

        gongchengView = findViewById(R.id.mine_friends_gongchengshi_view);
        shipinqiyeView = findViewById(R.id.mine_friends_shipinqiye_view);
        yuanliaoqiyeView = findViewById(R.id.mine_friends_yuanliaoqiye_view);

        textViews = new TextView[]{goncgengText, shipinqiyeText, yuanliaoiyeText};
        views = new View[]{gongchengView, shipinqiyeView, yuanliaoqiyeView};

        goncgengText.setOnClickListener(v -> setView(0));
        shipinqiyeText.setOnClickListener(v -> setView(1));
        yuanliaoiyeText.setOnClickListener(v -> setView(2));

        List<Fragment> fragments = new ArrayList<>();

        // Each fragment gets the type code at its tab index, so the first tab's page is built with
        // "4", the second with "2" and the third with "3".
        String[] types = new String[]{"4", "2", "3"};

        for (int i = 0; i < 3; i++) {
            fragments.add(MineFriendsFragment.newsInstance(types[i]));
        }

        // Only onPageSelected acts, so a swipe restyles the tabs the same way a tab click does.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CustomFragmentAdapter customFragmentAdapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(customFragmentAdapter);

        // Runs after the adapter is set, so the pager has pages to select and all three tabs get
        // their initial styling instead of layout defaults.
        setView(0);
    }
}
