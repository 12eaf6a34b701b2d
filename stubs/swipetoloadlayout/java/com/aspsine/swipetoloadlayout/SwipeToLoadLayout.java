// STAND-IN for SwipeToLoadLayout (com.aspsine, not served by any registry here): pull-down-to-refresh and
// pull-up-to-load-more container written from the app's calls.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Wraps a target (list or scroll view) with an optional refresh header above it and load-more footer below it.
 * <p>
 * Layout use: give it ONE child in XML, the content (the RecyclerView/ScrollView itself, or a container holding
 * it), then in code call setTargetView(scrollable view), setRefreshHeaderView(header) and
 * setLoadMoreFooterView(footer); header and footer must have no parent (inflate them with attachToRoot=false),
 * the layout adds them itself. Alternatively give three children in XML in the order header, target, footer
 * (or two: header, target). The target may be a direct child, a deeper descendant (its scroll position is then
 * checked while the direct child moves), or a view without parent (it is then added as the content).
 * <p>
 * Pulling down while the target cannot scroll up starts a refresh once the pull passes the header height;
 * pulling up while it cannot scroll down starts a load-more once the pull passes the footer height.
 * setRefreshing(true)/setLoadingMore(true) from code do the same. Listeners are always called through a posted
 * message, once per start, and not at all if the state was switched off before the message ran.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int NONE = 0, DOWN = 1, UP = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int defaultTrigger;

    private View header, footer, target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore;

    private int offset; // current vertical shift of the content: >0 shows header, <0 shows footer
    private ValueAnimator animator;
    private int dragDir = NONE;
    private int activePointerId = -1;
    private float initialY, dragStartY;

    private final Runnable notifyRefresh = new Runnable() {
        @Override
        public void run() {
            if (refreshing && refreshListener != null) refreshListener.onRefresh();
        }
    };
    private final Runnable notifyLoadMore = new Runnable() {
        @Override
        public void run() {
            if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int n = getChildCount();
        if (n >= 2 && header == null) header = getChildAt(0);
        if (n >= 3 && footer == null) footer = getChildAt(2);
        applyOffset();
    }

    // ---- public API used by the app ----

    public void setTargetView(View view) {
        target = view;
        if (view != null && view.getParent() == null) addView(view, 0);
    }

    public void setRefreshHeaderView(View view) {
        header = replaceChild(header, view);
        applyOffset();
    }

    public void setLoadMoreFooterView(View view) {
        footer = replaceChild(footer, view);
        applyOffset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true shows the header and (posted) calls the refresh listener; false hides it. No-op if unchanged. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) return;
        handler.removeCallbacks(notifyRefresh);
        dragDir = NONE;
        if (refresh) {
            if (loadingMore) {
                loadingMore = false;
                handler.removeCallbacks(notifyLoadMore);
            }
            refreshing = true;
            handler.post(notifyRefresh);
        } else {
            refreshing = false;
        }
        animateOffsetTo(restingOffset());
    }

    /** true shows the footer and (posted) calls the load-more listener; false hides it. No-op if unchanged. */
    public void setLoadingMore(boolean load) {
        if (load == loadingMore) return;
        handler.removeCallbacks(notifyLoadMore);
        dragDir = NONE;
        if (load) {
            if (refreshing) {
                refreshing = false;
                handler.removeCallbacks(notifyRefresh);
            }
            loadingMore = true;
            handler.post(notifyLoadMore);
        } else {
            loadingMore = false;
        }
        animateOffsetTo(restingOffset());
    }

    // ---- children, measure, layout ----

    private View replaceChild(View old, View view) {
        if (old == view) return view;
        if (old != null && old.getParent() == this) removeView(old);
        if (view != null) {
            ViewParent p = view.getParent();
            if (p != this) {
                if (p instanceof ViewGroup) ((ViewGroup) p).removeView(view);
                addView(view);
            }
        }
        return view;
    }

    private boolean isContent(View child) {
        return child != header && child != footer;
    }

    /** The view whose scroll position decides whether a pull may start. */
    private View scrollTarget() {
        if (target != null) return target;
        for (int i = 0; i < getChildCount(); i++) {
            if (isContent(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    private int restingOffset() {
        if (refreshing) return headerHeight();
        if (loadingMore) return -footerHeight();
        return 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || !isContent(c)) continue;
            measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            maxW = Math.max(maxW, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int w = resolveSize(Math.max(maxW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthSpec);
        int h = resolveSize(Math.max(maxH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightSpec);
        int innerW = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = MeasureSpec.makeMeasureSpec(Math.max(0, innerW - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            int ch;
            if (isContent(c)) {
                ch = MeasureSpec.makeMeasureSpec(Math.max(0, innerH - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            } else {
                ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            c.measure(cw, ch);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cl = left + lp.leftMargin, cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (c == header) {
                c.layout(cl, top - ch, cl + cw, top);
            } else if (c == footer) {
                c.layout(cl, bottom, cl + cw, bottom + ch);
            } else {
                int ct = top + lp.topMargin;
                c.layout(cl, ct, cl + cw, ct + ch);
            }
        }
        if (dragDir == NONE && animator == null) offset = restingOffset();
        applyOffset();
    }

    /** Moves every child by offset and shows the header/footer only while they are in use. */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        if (header != null) header.setVisibility(refreshing || dragDir == DOWN ? VISIBLE : INVISIBLE);
        if (footer != null) footer.setVisibility(loadingMore || dragDir == UP ? VISIBLE : INVISIBLE);
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
        if (offset == to || !isAttachedToWindow() || getWidth() == 0) {
            offset = to;
            applyOffset();
            return;
        }
        final ValueAnimator a = ValueAnimator.ofInt(offset, to);
        a.setDuration(ANIM_MS);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                if (animator != va) return;
                offset = (Integer) va.getAnimatedValue();
                applyOffset();
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator an) {
                if (animator != a) return;
                animator = null;
                offset = restingOffset();
                applyOffset();
            }
        });
        animator = a;
        a.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
        offset = restingOffset();
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch handling ----

    private boolean canStartRefresh() {
        return isEnabled() && refreshListener != null && !refreshing && !loadingMore;
    }

    private boolean canStartLoadMore() {
        return isEnabled() && loadMoreListener != null && !refreshing && !loadingMore;
    }

    private int refreshTrigger() {
        return headerHeight() > 0 ? headerHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footerHeight() > 0 ? footerHeight() : defaultTrigger;
    }

    private float pointerY(MotionEvent ev) {
        int idx = ev.findPointerIndex(activePointerId);
        return idx < 0 ? Float.NaN : ev.getY(idx);
    }

    /** Starts a drag when the finger has moved past the slop in a direction the target cannot scroll to. */
    private void tryStartDrag(float y) {
        View t = scrollTarget();
        float dy = y - initialY;
        if (dy > touchSlop && canStartRefresh() && (t == null || !t.canScrollVertically(-1))) {
            dragDir = DOWN;
            dragStartY = initialY + touchSlop;
        } else if (dy < -touchSlop && canStartLoadMore() && (t == null || !t.canScrollVertically(1))) {
            dragDir = UP;
            dragStartY = initialY - touchSlop;
        } else {
            return;
        }
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
        ViewParent p = getParent();
        if (p != null) p.requestDisallowInterceptTouchEvent(true);
    }

    private void startPointer(MotionEvent ev, int index) {
        activePointerId = ev.getPointerId(index);
        float y = ev.getY(index);
        // keep the current offset when another finger takes over the drag
        if (dragDir != NONE) dragStartY = y - offset / DRAG_RATE;
        else initialY = y;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int idx = ev.getActionIndex();
        if (ev.getPointerId(idx) == activePointerId) startPointer(ev, idx == 0 ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragDir = NONE;
                startPointer(ev, 0);
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = pointerY(ev);
                if (!Float.isNaN(y) && dragDir == NONE) tryStartDrag(y);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDir = NONE;
                activePointerId = -1;
                break;
        }
        return dragDir != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragDir = NONE;
                startPointer(ev, 0);
                return canStartRefresh() || canStartLoadMore();
            case MotionEvent.ACTION_MOVE: {
                float y = pointerY(ev);
                if (Float.isNaN(y)) return false;
                if (dragDir == NONE) tryStartDrag(y);
                if (dragDir == NONE) return true;
                float d = (y - dragStartY) * DRAG_RATE;
                if (dragDir == DOWN) offset = (int) Math.max(0, Math.min(d, refreshTrigger() * 2f));
                else offset = (int) Math.min(0, Math.max(d, -loadMoreTrigger() * 2f));
                applyOffset();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                startPointer(ev, ev.getActionIndex());
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
        }
        return true;
    }

    /** On release past the trigger starts the refresh/load-more, otherwise springs back. */
    private void finishDrag(boolean released) {
        int dir = dragDir;
        dragDir = NONE;
        activePointerId = -1;
        if (dir == DOWN && released && offset >= refreshTrigger()) {
            setRefreshing(true);
        } else if (dir == UP && released && -offset >= loadMoreTrigger()) {
            setLoadingMore(true);
        } else {
            animateOffsetTo(restingOffset());
        }
    }
}
