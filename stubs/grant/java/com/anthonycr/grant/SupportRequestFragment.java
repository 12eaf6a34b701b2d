// STAND-IN for Grant (com.anthonycr.grant, not served by any registry here): headless androidx
// fragment that asks for permissions and hands the answer to its PermissionsResultAction.
package com.anthonycr.grant;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class SupportRequestFragment extends Fragment {
    PermissionsResultAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getArguments() != null
                ? getArguments().getStringArray(PermissionsManager.ARG_PERMISSIONS) : null;
        if (savedInstanceState == null && permissions != null && permissions.length > 0) {
            requestPermissions(permissions, PermissionsManager.REQUEST_CODE);
        } else if (savedInstanceState != null && action == null) {
            remove();   // recreated after the activity was rebuilt: nobody is waiting any more
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PermissionsManager.REQUEST_CODE) {
            return;
        }
        String[] asked = getArguments() != null ? getArguments().getStringArray(PermissionsManager.ARG_PERMISSIONS) : null;
        PermissionsResultAction a = action;
        action = null;
        if (getContext() != null) {
            PermissionsManager.deliver(getContext(), a, asked, permissions, grantResults);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
