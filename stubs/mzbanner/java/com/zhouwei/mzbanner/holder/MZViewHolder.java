// STAND-IN for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): creates and binds one banner page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /** Called once per page: returns the page's view. */
    View createView(Context context);

    /** Fills the view made by createView with the item at position. */
    void onBind(Context context, int position, T data);
}
