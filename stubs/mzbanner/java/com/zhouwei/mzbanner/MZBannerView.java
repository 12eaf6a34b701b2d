// STAND-IN for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): auto-advancing banner
// (ViewPager inside) with page clicks and a row of indicator dots, written from the app's calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs no children in XML: it builds its own ViewPager (filling it) and indicator row (bottom centre).
 * setPages(data, creator) makes one new holder per page; start() advances one page every setDelayedTime ms
 * (wrapping to the first) until pause(); dragging by hand holds the timer until the pager settles.
 */
public class MZBannerView<T> extends RelativeLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private int unselectRes, selectRes;
    private int delay = 3000;
    private boolean running;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int n = data.size();
            if (!running || n < 2) return;
            int next = (viewPager.getCurrentItem() + 1) % n;
            viewPager.setCurrentItem(next, next != 0);
            schedule();
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) handler.removeCallbacks(advance);
                else if (state == ViewPager.SCROLL_STATE_IDLE && running) schedule();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Drawables for the dots of the other pages and of the current page. */
    public void setIndicatorRes(int unselectRes, int selectRes) {
        this.unselectRes = unselectRes;
        this.selectRes = selectRes;
        buildDots();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setDelayedTime(int delayMillis) {
        delay = Math.max(1, delayMillis);
        if (running) schedule();
    }

    /** Shows one page per item; creator makes a fresh holder for every page. */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        this.data = datas == null ? new ArrayList<T>() : datas;
        this.creator = creator;
        viewPager.setAdapter(new Pages());
        viewPager.setCurrentItem(0, false);
        buildDots();
        if (running) schedule();
    }

    public void start() {
        running = true;
        schedule();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(advance);
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (running && data.size() > 1) handler.postDelayed(advance, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        int n = data.size();
        for (int i = 0; i < n; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = unselectRes != 0
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        indicator.setVisibility(n > 1 ? VISIBLE : GONE);
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        for (int i = 0; i < dots.size(); i++) {
            boolean sel = i == current;
            int res = sel ? selectRes : unselectRes;
            if (res != 0) {
                dots.get(i).setImageResource(res);
            } else {
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(sel ? 0xFFFFFFFF : 0x88FFFFFF);
                dots.get(i).setImageDrawable(d);
            }
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // Only the real item count, so a hand swipe stops at the first and at the last page
            // and the timer jumps back to page 0 without animation; the library's banner instead
            // loops endlessly by default, so its pages never reach an end.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context ctx = container.getContext();
            MZViewHolder<T> holder = creator.createViewHolder();
            final View page = holder.createView(ctx);
            holder.onBind(ctx, position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onPageClick(v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
