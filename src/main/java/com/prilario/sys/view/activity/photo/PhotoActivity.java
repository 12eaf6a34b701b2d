/*
 * Full-screen image viewer. It reads a list of image URLs from the "pic" extra and a start index
 * from "num", then copies the URLs into urlList. It pages through them with a state-saving
 * fragment adapter that builds one PictureSlideFragment per URL. onCreate must find the pager
 * before initView wires the adapter and jumps to the start page. The back key and onClick both
 * finish the activity and apply the exit animation.
 */
package com.prilario.sys.view.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.PhotoViewPager;
import com.prilario.sys.view.fragment.photo.PictureSlideFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    private PhotoViewPager viewPager;
    private ArrayList<String> urlList;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {

    }

    private void initView(){
        Intent intent = getIntent();
        // The cast is unchecked, and the extra must be present because t.size() is read right
        // after.
        List<String> t = (List<String>) intent.getSerializableExtra("pic");
        // Defaults to the first image when no index is passed.
        int position=intent.getIntExtra("num",0);
        String[] strings=new String[t.size()];
        for (int i=0;i<t.size();i++){
            strings[i]=t.get(i);
        }
        urlList = new ArrayList<>();
        Collections.addAll(urlList, strings);
        //设置viewpager
        PictureSlidePagerAdapter mAdapter = new PictureSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after setAdapter so that the pages exist. ViewPager clamps an index beyond the last
        // page, so num 7 with 3 URLs opens the third image.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        PhotoActivity.this.finish();
        setActivityOutAnim();
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments while keeping their saved state,
     * so getItem must build a fresh fragment whenever it is asked.
     */
    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        public PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(urlList.get(position));
        }

        @Override
        public int getCount() {
            // An empty list gives zero pages and leaves the pager blank.
            return urlList.size();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.top_title;
        setContentView(R.layout.activity_photo);
        viewPager = (PhotoViewPager) findViewById(R.id.hetongzhuisu_viewpager);
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so no key is reported as handled here. Only a back press,
        // on its down event, closes the viewer.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PhotoActivity.this.finish();
            setActivityOutAnim();
        }
        return false;
    }



}
