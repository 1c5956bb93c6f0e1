/*
 * Permission callback for the first image-permission request; once granted it shows the dialog's
 * take-photo, library or cancel picker.
 */
package app.dialogs;

import app.common.PermissionUtils;

public final class ImagePickerPermissionListener implements PermissionUtils.PermissionCallback {
    final AttachReportAddDialog attachDialog;

    ImagePickerPermissionListener(AttachReportAddDialog attachDialog) {
        this.attachDialog = attachDialog;
    }

    @Override
    public void onGranted() {
        AttachReportAddDialog.openPicker(this.attachDialog);
    }
}
