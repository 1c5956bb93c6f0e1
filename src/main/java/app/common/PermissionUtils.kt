package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for a set of runtime permissions and calls back once all of them are granted. The request
 * is registered on the fragment when isFragment is true, otherwise on the activity, so the
 * helper must be built while its owner is being created.
 */
class PermissionUtils(
    private val activity: FragmentActivity,
    fragment: Fragment?,
    isFragment: Boolean
) {

    interface PermissionCallback {
        fun onGranted()
    }

    constructor(activity: FragmentActivity, isFragment: Boolean) : this(activity, null, isFragment)

    private var pendingCallback: PermissionCallback? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        if (isFragment && fragment != null) {
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onResult(it)
            }
        } else {
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onResult(it)
            }
        }

    private fun onResult(result: Map<String, Boolean>) {
        val callback = pendingCallback
        pendingCallback = null
        if (callback != null && result.values.all { it }) {
            callback.onGranted()
        }
    }

    /**
     * Granted permissions call back at once; otherwise the message explains the request first
     * when the system asks for a rationale.
     */
    fun requestPermissions(permissions: Array<String>, message: String, callback: PermissionCallback) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }
        pendingCallback = callback
        if (shouldShowRationale(activity, permissions)) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permissions) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            launcher.launch(permissions)
        }
    }

    companion object {
        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }

        @JvmStatic
        fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

        @JvmStatic
        fun openAppSettings(activity: Activity, packageName: String) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            activity.startActivity(intent)
        }
    }
}
