/*
 * Bottom-sheet OK callback that opens the system settings page for this app's package; the video
 * call activity uses it when no rationale should be shown.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.dialogs.MessageBottomSheet;

import app.common.PermissionUtils;

public final class SettingsOpenerListener implements MessageBottomSheet.OkCallback {
    final VideoCallActivity activity;

    SettingsOpenerListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        PermissionUtils.Companion.openAppSettings(activity, "com.dornedex.daktarbhai");
    }
}
