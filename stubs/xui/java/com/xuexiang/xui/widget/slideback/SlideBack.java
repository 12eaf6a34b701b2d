// STAND-IN for XUI (com.xuexiang.xui, not served by any registry here): swipe-from-the-left-edge
// back gesture; register() wraps the window content in a layout that watches the edge drag.
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideBack {
    private final Activity activity;
    private boolean haveScroll;
    private Runnable callBack;

    private SlideBack(Activity activity) {
        this.activity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    /** true: an edge drag wins even over scrolling children that ask their parents not to intercept. */
    public SlideBack haveScroll(boolean haveScroll) {
        this.haveScroll = haveScroll;
        return this;
    }

    /** Runs when the user drags from the left edge far enough and lets go. */
    public SlideBack callBack(Runnable callBack) {
        this.callBack = callBack;
        return this;
    }

    public SlideBack register() {
        unregister(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return this;
        }
        View content = decor.getChildAt(0);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        decor.removeView(content);
        SlideLayout layout = new SlideLayout(activity, haveScroll, callBack);
        layout.addView(content, params != null ? params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Puts the window content back where it was and drops the gesture. */
    public static void unregister(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().peekDecorView();
        if (decor == null) {
            return;
        }
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SlideLayout) {
                SlideLayout layout = (SlideLayout) decor.getChildAt(i);
                decor.removeViewAt(i);
                while (layout.getChildCount() > 0) {
                    View child = layout.getChildAt(0);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    layout.removeViewAt(0);
                    decor.addView(child, i++, params);
                }
                return;
            }
        }
    }

    static final class SlideLayout extends FrameLayout {
        private final boolean haveScroll;
        private final Runnable callBack;
        private final float density;
        private final int edge;
        private final int slop;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY, dx;
        private boolean edgeDown, dragging;

        SlideLayout(Context context, boolean haveScroll, Runnable callBack) {
            super(context);
            this.haveScroll = haveScroll;
            this.callBack = callBack;
            density = getResources().getDisplayMetrics().density;
            edge = (int) (24 * density);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
            setWillNotDraw(false);
        }

        private int trigger() {
            int third = getWidth() > 0 ? getWidth() / 3 : Integer.MAX_VALUE;
            return Math.min((int) (100 * density), third);
        }

        /** Watches the event; true once the move is a rightward drag that began at the edge. */
        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dx = 0;
                    dragging = false;
                    edgeDown = downX <= edge;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (edgeDown && !dragging) {
                        float mx = ev.getX() - downX, my = Math.abs(ev.getY() - downY);
                        if (mx > slop && mx > my) {
                            dragging = true;
                        } else if (my > slop && my > mx) {
                            edgeDown = false;   // a vertical move: leave it to the content
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        edgeDown = false;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return track(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                // No child took the touch: watch it here.
                track(ev);
                if (!dragging) {
                    return edgeDown;
                }
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dx = Math.max(0, ev.getX() - downX);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    boolean back = Math.max(0, ev.getX() - downX) >= trigger();
                    reset();
                    if (back && callBack != null) {
                        callBack.run();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    reset();
                    break;
                default:
                    break;
            }
            return true;
        }

        private void reset() {
            dragging = false;
            edgeDown = false;
            dx = 0;
            invalidate();
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            if (haveScroll && edgeDown) {
                return;   // keep watching the edge drag
            }
            super.requestDisallowInterceptTouchEvent(disallow);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!dragging || dx <= 0) {
                return;
            }
            // A round bubble with a "<" arrow that slides in with the drag.
            float progress = Math.min(1f, dx / trigger());
            float radius = 22 * density;
            float cx = -radius + progress * (radius + 16 * density);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb((int) (160 * progress), 0, 0, 0));
            canvas.drawCircle(cx, downY, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.5f * density);
            paint.setColor(Color.argb((int) (255 * progress), 255, 255, 255));
            float a = 6 * density;
            canvas.drawLine(cx + a / 2, downY - a, cx - a / 2, downY, paint);
            canvas.drawLine(cx - a / 2, downY, cx + a / 2, downY + a, paint);
        }
    }
}
