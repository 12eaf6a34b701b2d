// STAND-IN for SwipeToLoadLayout (not served by any registry here): listener called when a load-more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
