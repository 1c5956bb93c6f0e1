/*
 * Bottom-sheet OK callback that launches the video call activity's permission request again with
 * the same required permissions, so the user can grant them.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.dialogs.MessageBottomSheet;

public final class PermissionRetryListener implements MessageBottomSheet.OkCallback {
    final VideoCallActivity activity;

    PermissionRetryListener(VideoCallActivity activity) {
        this.activity = activity;
    };

    @Override
    public void onOk() {
        activity.getPermissionRequestLauncher().launch(VideoCallActivity.getRequiredPermissions(activity));
    }
}
