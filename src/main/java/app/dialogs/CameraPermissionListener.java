/*
 * Permission callback that opens the given attach dialog's camera once the camera permission set
 * is granted.
 */
package app.dialogs;

import app.common.PermissionUtils;

public final class CameraPermissionListener implements PermissionUtils.PermissionCallback {
    final AttachReportAddDialog attachDialog;

    CameraPermissionListener(AttachReportAddDialog attachDialog) {
        this.attachDialog = attachDialog;
    }

    @Override
    public void onGranted() {
        AttachReportAddDialog.openCamera(this.attachDialog);
    }
}
