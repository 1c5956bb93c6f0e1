/*
 * Permission callback that opens the given attach dialog's gallery once the gallery permission set
 * is granted.
 */
package app.dialogs;

import app.common.PermissionUtils;

public final class GalleryPermissionListener implements PermissionUtils.PermissionCallback {
    final AttachReportAddDialog attachDialog;

    GalleryPermissionListener(AttachReportAddDialog attachDialog) {
        this.attachDialog = attachDialog;
    }

    @Override
    public void onGranted() {
        AttachReportAddDialog.openGallery(this.attachDialog);
    }
}
