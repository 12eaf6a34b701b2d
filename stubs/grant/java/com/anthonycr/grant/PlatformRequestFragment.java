// STAND-IN for Grant (com.anthonycr.grant, not served by any registry here): headless platform
// fragment, used for activities that are not FragmentActivity, that asks for permissions.
package com.anthonycr.grant;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class PlatformRequestFragment extends Fragment {
    PermissionsResultAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getArguments() != null
                ? getArguments().getStringArray(PermissionsManager.ARG_PERMISSIONS) : null;
        if (savedInstanceState == null && permissions != null && permissions.length > 0
                && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, PermissionsManager.REQUEST_CODE);
        } else if (savedInstanceState != null && action == null) {
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionsManager.REQUEST_CODE) {
            return;
        }
        String[] asked = getArguments() != null ? getArguments().getStringArray(PermissionsManager.ARG_PERMISSIONS) : null;
        PermissionsResultAction a = action;
        action = null;
        if (getActivity() != null) {
            PermissionsManager.deliver(getActivity(), a, asked, permissions, grantResults);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
