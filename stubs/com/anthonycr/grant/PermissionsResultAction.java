// Stand-in for grant (com.anthonycr.grant, not served): told once whether all the asked permissions were
// granted, or which one was denied first.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public PermissionsResultAction() {
    }

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
