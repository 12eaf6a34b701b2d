// STAND-IN for Grant (com.anthonycr.grant, not served by any registry here): the callback that
// PermissionsManager calls once the answer to a permission request is known.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public PermissionsResultAction() {
    }

    /** Every asked permission is granted. */
    public abstract void onGranted();

    /** The first permission found denied; onGranted is not called then. */
    public abstract void onDenied(String permission);
}
