package com.prilario.sys.event;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Mutable holder that passes one SwipeToLoadLayout reference along; the field stays null until
 * setSwipeToLoadLayout is called.
 */
public class IndexTaskEvent {
    private SwipeToLoadLayout swipeToLoadLayout;

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        this.swipeToLoadLayout = swipeToLoadLayout;
    }
}
