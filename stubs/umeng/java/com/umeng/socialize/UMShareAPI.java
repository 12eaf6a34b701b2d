// STAND-IN for Umeng share (com.umeng.socialize, not served by any registry here): no share service
// can be had here, so onActivityResult has no share flow to finish and does nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    /** No platform app was opened by a share, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
