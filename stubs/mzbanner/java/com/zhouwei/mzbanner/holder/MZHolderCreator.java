// STAND-IN for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): makes a new holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
