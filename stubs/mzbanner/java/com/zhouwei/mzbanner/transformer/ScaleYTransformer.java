// STAND-IN for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): page transformer that
// shrinks pages vertically as they move away from the centre.
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    public ScaleYTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        float d = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - (1f - MIN_SCALE) * d);
    }
}
