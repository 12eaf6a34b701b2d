// STAND-IN for XUtil (com.xuexiang.xutil, not served by any registry here): adds a fragment to a
// container with a real fragment transaction.
package com.xuexiang.xutil.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    /** Adds the fragment into containerId, tagged with its class name; allowed after state save. */
    public static void add(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
