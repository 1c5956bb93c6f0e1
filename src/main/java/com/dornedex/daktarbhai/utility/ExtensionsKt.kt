@file:JvmName("ExtensionsKt")

package com.dornedex.daktarbhai.utility

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import com.dornedex.daktarbhai.R
import retrofit2.Call
import retrofit2.Callback
import java.io.File
import kotlin.math.roundToInt

fun AppCompatActivity.checkPermissionState(permission: String): Int {
    return ContextCompat.checkSelfPermission(this, permission)
}

fun AppCompatActivity.shouldShowPermissionRationale(permission: String): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

fun Activity.getDisplayMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()
    // On R and newer the real metrics include system decorations; older levels fall back to the
    // deprecated default display. If display is null, the metrics keep their defaults.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(metrics)
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
    }
    return metrics
}

fun Activity.getScreenSize(): Point {
    val screenSize = Point()
    val metrics = getDisplayMetrics()
    // Pixels become dp. For example, 1080 px at density 3.0 gives 360.
    screenSize.x = (metrics.widthPixels / metrics.density).roundToInt()
    screenSize.y = (metrics.heightPixels / metrics.density).roundToInt()
    return screenSize
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached view is passed so the hide call still runs.
    if (currentFocus == null) {
        hideSoftInput(View(this)) // hide keyboard
    } else {
        hideSoftInput(currentFocus as View)
    }
}

fun Context.hideSoftInput(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
}

fun <T> Call<T>.cancelOnPause(lifecycleOwner: LifecycleOwner, callback: Callback<T>) {
    // Cancel the call once the owner is paused
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        // The observer removes itself after the first pause, so the call is cancelled once.
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun cancelCalls() {
            this@cancelOnPause.cancel()
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    })

    // Enqueue the call with the given callback
    enqueue(callback)
}

/**
 * Hide Activity Progress Bar
 */
fun Activity.hideActivityProgressBar() {
    // INVISIBLE keeps the loader's layout space. Nothing happens if no R.id.loader view exists.
    this.window.decorView.rootView?.findViewById<ProgressBar>(R.id.loader)
        ?.let { it.visibility = View.INVISIBLE }
}

/**
 * Show Activity Progress Bar
 */
fun Activity.showActivityProgressBar() {
    this.window.decorView.rootView?.findViewById<ProgressBar>(R.id.loader)
        ?.let { it.visibility = View.VISIBLE }
}

/**
 * Hide Fragment Progress Bar
 */
fun Fragment.hideFragmentProgressBar() {
    this.view?.findViewById<ProgressBar>(R.id.loader)?.let { it.visibility = View.INVISIBLE }
}

/**
 * Hide Fragment Loader
 */
fun Fragment.hideFragmentLoader() {
    this.view?.findViewById<ProgressBar>(R.id.loader)?.let { it.visibility = View.INVISIBLE }
}

/**
 * Use this function for validate Email address as per
 * required user input.
 * */
fun isValidEmail(emailAddress: String?): Boolean {
    // Null is matched as an empty string, so it never counts as valid.
    return Patterns.EMAIL_ADDRESS.matcher(emailAddress ?: "").matches()
}

/**
 * Use this function for validate Password as per
 * required user input.
 * */
fun isValidPassword(password: String?): Boolean {
    val mPassword = password ?: ""
    // Whitespace-only input fails even when it is long enough. Otherwise the length must be at
    // least PASSWORD_VALID_LENGTH.
    if (mPassword.isBlank()) {
        return false
    }
    return mPassword.length >= DaktarbhaiConstants.PASSWORD_VALID_LENGTH
}

/**
 * Create Multipart File
 * @receiver provide a file to upload
 * */
fun File.toMultipartPart(name: String): MultipartBody.Part {
    // The whole file is the body, typed multipart/form-data. The part's filename is the file's own
    // name, not the field name.
    val requestBody = this.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(name, this.name, requestBody)
}

/**
 * Enqueue the call for this lifecycle owner; it is cancelled once the owner is paused.
 */
fun <T> Call<T>.enqueue(lifecycleOwner: LifecycleOwner, callback: Callback<T>) {
    cancelOnPause(lifecycleOwner, callback)
}

/**
 * Show Activity Progress
 */
fun Activity.showProgress() {
    showActivityProgressBar()
}

/**
 * Hide Activity Progress
 */
fun Activity.hideProgress() {
    hideActivityProgressBar()
}

/**
 * Show Fragment Progress
 */
fun Fragment.showProgress() {
    this.view?.findViewById<ProgressBar>(R.id.loader)?.let { it.visibility = View.VISIBLE }
}

/**
 * Hide Fragment Progress
 */
fun Fragment.hideProgress() {
    hideFragmentProgressBar()
}
