/*
 * Once storage or media access is granted, opens CustomGalleryActivity through CashClaimActivity's
 * result launcher, so the picked image paths return to that activity's result handler.
 */
package com.dornedex.daktarbhai.activities.cashClaim

import android.content.Intent
import com.dornedex.daktarbhai.R
import app.common.PermissionUtils

class GalleryPermissionCallback(private val activity: CashClaimActivity) :
    PermissionUtils.PermissionCallback {
    override fun onGranted() {
        activity.picFromGalleryLauncher.launch(
            Intent(
                activity,
                CustomGalleryActivity::class.java
            )
        )
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
    }
}
