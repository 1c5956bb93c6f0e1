/*
 * Collects a local mobile number, requests a one-time password for it, and then either opens the
 * OTP entry screen or logs the user in directly, depending on the action the OTP endpoint returns.
 * The submit click validates the input and calls requestOtp. For an "fcm-login" action, that
 * callback calls loginUser, and on a "200" status loginUser ends in scheduleSyncAndNavigate. That
 * method enqueues a background topic sync and opens either the name-entry screen or the home
 * screen. The submit button is disabled while a request is in flight and re-enabled on error paths
 * and in onResume. On creation the activity may also offer a dialog that launches a protected-apps
 * settings screen through a shell command.
 */
package com.dornedex.daktarbhai.activities.signupOtp

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.facebook.appevents.AppEventsLogger
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.activities.signup.GetNameActivity
import api.MainApiClient
import app.common.CommonUtils
import app.common.NetworkUtils
import app.common.ToastHelper
import app.databinding.SearchToolbarBinding
import app.dialogs.LoadingDialogFragment
import app.fcm.FcmTokenRegistrar
import com.dornedex.daktarbhai.model.LoginModel.LoginModel
import com.dornedex.daktarbhai.model.otp_signup.OtpVerificationResponse
import com.dornedex.daktarbhai.session.IntroManager
import com.dornedex.daktarbhai.session.SharedHelper
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.enqueue
import com.dornedex.daktarbhai.utility.hideKeyboard
import com.dornedex.daktarbhai.worker.FCMTopicSyncWorker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit

class MobileNumberActivity : BaseActivity() {
    /**
     * View binding inflated in initViews; click handlers and network callbacks reach the views
     * through it, so initViews must run before any of them.
     */
    private lateinit var binding: SearchToolbarBinding

    /**
     * Single loading dialog instance reused across requests; the show and dismiss helpers check
     * isAdded so it is not added twice.
     */
    private lateinit var progressDialog: LoadingDialogFragment
    /**
     * Holds the logged-in user's data written in loginUser and read back in
     * scheduleSyncAndNavigate to choose the next screen.
     */
    private lateinit var userSessionManager: UserSessionManager
    /**
     * Used here only to clear the logged-out flag after a successful login.
     */
    private lateinit var introManager: IntroManager


    /**
     * The animation pair is applied right after finish, so this screen slides out to the right
     * while the one beneath holds in place.
     */
    private fun closeScreen() {
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
    }

    /**
     * Returns the current user's serial number as decimal text, or an empty string when the user
     * service is missing, the handle is null, or one of the four caught reflection exceptions is
     * thrown.
     */
    private fun getUserSerialNumber(): String {
        val userManager = getSystemService(USER_SERVICE) ?: return ""

        return try {
            // Reflection call to UserManager.getSerialNumberForUser for the current user
            val myUserHandle = Process::class.java.getMethod("myUserHandle").invoke(null)
                ?: return ""

            // The parameter type is taken from the runtime class of the handle obtained above, so
            // the lookup matches whatever class that handle has.
            val serialNumberMethod =
                userManager.javaClass.getMethod(
                    "getSerialNumberForUser",
                    myUserHandle.javaClass
                )

            // The reflected call returns a boxed long, which is cast here and turned into text on
            // return.
            val serialNumber =
                serialNumberMethod.invoke(userManager, myUserHandle) as Long

            serialNumber.toString()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            ""
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            ""
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            ""
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Starts the protected-apps settings activity through the activity manager shell command,
     * passing the serial number from getUserSerialNumber as the target user.
     */
    private fun openProtectedAppsSettings() {
        // Any IOException from exec is swallowed, so when the command cannot start, pressing the
        // button has no visible effect.
        try {
            val cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user ${getUserSerialNumber()}"
            val process = Runtime.getRuntime().exec(cmd)
            // Drains and waits for the child process on a separate thread so the UI thread is not
            // blocked; closing stdin and reading both output streams to the end keeps the process
            // from stalling on a full pipe before waitFor returns.
            Thread {
                try {
                    process.outputStream.close()
                    process.inputStream.use { it.readBytes() }
                    process.errorStream.use { it.readBytes() }
                    process.waitFor()
                } catch (_: Exception) {
                } finally {
                    // Runs whether or not draining failed, so the process handle is released in
                    // every case.
                    process.destroy()
                }
            }.start()
        } catch (_: IOException) { }
    }

    /**
     * The flag lives in the private "ProtectedApps" preferences file under
     * skipProtectedAppsMessage, defaulting to false, so the prompt appears on each creation until
     * it is set.
     */
    private fun showProtectedAppsDialog() {
        val sharedPreferences: SharedPreferences = getSharedPreferences("ProtectedApps", MODE_PRIVATE)
        val skipMessage = sharedPreferences.getBoolean("skipProtectedAppsMessage", false)

        if (!skipMessage) {
            val editor: SharedPreferences.Editor = sharedPreferences.edit()

            // This explicit intent is used only to test whether the settings activity exists on
            // the device; the dialog's button launches it through the shell command instead.
            val intent: Intent = Intent().apply {
                setClassName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                )
            }

            if (CommonUtils.isIntentResolvable(intent, this)) {
                // The checkbox writes the flag on every toggle, immediately and regardless of
                // which dialog button is pressed, so checking and then unchecking leaves it false
                // again.
                val checkBox: AppCompatCheckBox = AppCompatCheckBox(this).apply {
                    text = getString(R.string.dont_show_this_again)
                    setOnCheckedChangeListener { _, isChecked ->
                        saveSkipPreference(editor, "skipProtectedAppsMessage", isChecked)
                    }
                }

                val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Layout margins are in pixels, so this indent is 50 raw pixels whatever the
                    // screen density.
                    leftMargin = 50
                }

                val parentLayout: LinearLayout = LinearLayout(this).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL
                    addView(checkBox, layoutParams)
                }

                // The negative button has a null listener, so Cancel just dismisses the dialog.
                AlertDialog.Builder(this)
                    .setIcon(R.drawable.protected_apps_icon)
                    .setTitle(R.string.attention)
                    .setMessage(R.string.protected_apps_message)
                    .setView(parentLayout)
                    .setPositiveButton(
                        R.string.go_to_settings,
                    ) { _, _ ->
                        onProtectedAppsConfirmed()
                    }
                    .setNegativeButton(
                        R.string.cancel,
                        null as DialogInterface.OnClickListener?
                    )
                    .show()
            } else {
                // When the activity cannot be resolved, the flag is stored as true, so later
                // launches skip both the resolution check and the dialog.
                editor.putBoolean("skipProtectedAppsMessage", true)
                editor.apply()
            }
        }
    }

    /**
     * Writes one boolean with apply, reusing the editor created in showProtectedAppsDialog for
     * each toggle.
     */
    private fun saveSkipPreference(editor: SharedPreferences.Editor, key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun onProtectedAppsConfirmed() {
        openProtectedAppsSettings()
    }

    /**
     * Inflates the layout, prepares the cancelable loading dialog, sets up the toolbar and creates
     * the session helpers; this must run before anything touches binding, userSessionManager or
     * introManager.
     */
    private fun initViews() {
        binding = SearchToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = LoadingDialogFragment()
        progressDialog.isCancelable = true

        setupToolbar()
        userSessionManager = UserSessionManager(this)
        introManager = IntroManager(this)

    }


    /**
     * Back press uses the same slide-out exit as the toolbar up arrow.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Creates the events logger used by logCompleteRegistration, which needs this to have run
        // first because the field is lateinit.
        logger = AppEventsLogger.newLogger(this)

        val session = UserSessionManager(this)

        Log.e("fCMTokenGet > ", "" + SharedHelper.getFCMToken(applicationContext))
        // Shown on every creation unless the skip flag has been stored.
        showProtectedAppsDialog()

        // Validation order: empty input shows an inline field error and returns before the
        // keyboard is hidden. Otherwise, a missing network, a number not starting with "01", and a
        // number not exactly 11 characters long each produce their own toast. Only a number
        // passing all checks goes to requestOtp.
        binding.submitButton.setOnClickListener(View.OnClickListener { v ->
            val mobileNumber = binding.inputField.text.toString()
            if (mobileNumber.length == 0) {
                binding.inputField.setError(getString(R.string.error_blank_mobile))
                return@OnClickListener
            }

            if (NetworkUtils.isNetworkAvailable(this)) {
                if (mobileNumber.startsWith("01")) {
                    if (mobileNumber.length == 11) {
                        hideKeyboard()
                        // The country prefix is added here, so an 11-character input of "01"
                        // followed by nine digits is sent as a 14-character string starting with
                        // "+8801".
                        requestOtp("+88$mobileNumber")
                    } else {
                        ToastHelper.showErrorToast(
                            this@MobileNumberActivity,
                            getString(R.string.error_invalid_mobile_format)
                        )
                    }
                } else {
                    ToastHelper.showErrorToast(
                        this@MobileNumberActivity,
                        getString(R.string.error_invalid_mobile)
                    )
                }
            } else {
                ToastHelper.showErrorToast(
                    this@MobileNumberActivity,
                    getString(R.string.msg_network_error)
                )
            }
            // Hides the keyboard on every non-empty path, including the error toasts.
            hideKeyboard()
        })

    }


    /**
     * Re-enables submit whenever the screen returns to the foreground, which covers the OTP-screen
     * path where requestOtp leaves it disabled.
     */
    override fun onResume() {
        super.onResume()
        binding.submitButton.isEnabled = true
    }

    /**
     * The up arrow closes the screen, but the event is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        binding.toolbar.title = resources.getString(R.string.title_activity_mobile_number)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Showing a dialog fragment after state is saved throws IllegalStateException, so the dialog
     * is skipped in that case; isAdded prevents a second add while one is showing.
     */
    private fun showProgressDialog() {
        if (!supportFragmentManager.isStateSaved) {
            if (!progressDialog.isAdded) {
                progressDialog.show(supportFragmentManager, "#Custom_Loading_Dialog")
            }
        }
    }

    /**
     * Uses the state-loss variant so dismissal also works after onSaveInstanceState, such as from
     * a late network callback or from onDestroy.
     */
    private fun dismissProgressDialog() {
        if (progressDialog.isAdded) {
            progressDialog.dismissAllowingStateLoss()
        }
    }


    /**
     * Sends the formatted number with the stored FCM token to the OTP endpoint and routes on the
     * result; the button stays disabled until a callback path re-enables it or the activity
     * resumes.
     */
    private fun requestOtp(mobile: String) {
        val backendModuleSession = UserSessionManager(applicationContext)

        showProgressDialog()
        binding.submitButton.isEnabled = false


        val generateOTP = MainApiClient.createApi().generateOtp(
            "YOUR_OTP_CLIENT_ID",
            "YOUR_OTP_CLIENT_SECRET",
            mobile,
            "app",
            "login",
            SharedHelper.getFCMToken(applicationContext)
        )
        Log.d(
            "generateOTP",
            "values: " + mobile
        )

        generateOTP.enqueue(this,
            object : Callback<OtpVerificationResponse> {
                // On a network or conversion failure, hides the loader, shows the throwable's
                // message and allows another attempt.
                override fun onFailure(
                    call: Call<OtpVerificationResponse>,
                    t: Throwable
                ) {
                    dismissProgressDialog()
                    ToastHelper.showErrorToast(this@MobileNumberActivity, t.message)
                    binding.submitButton.isEnabled = true
                }



                // A successful HTTP response with a body is routed by statusCode: 200 stores the
                // number under "mobile" and then branches on activity, 400 shows the server's
                // error message, and any other code shows a malformed-response error. An
                // unsuccessful response or a null body shows the HTTP status message.
                override fun onResponse(
                    call: Call<OtpVerificationResponse>,
                    response: Response<OtpVerificationResponse>
                ) {
                    val responseBody = response.body()
                    val isSuccessful = response.isSuccessful()
                    if (isSuccessful && responseBody != null) {
                        val statusCode = responseBody.statusCode
                        when (statusCode) {
                            200 -> {
                                SharedHelper.putKey(this@MobileNumberActivity, "mobile", mobile)

                                // "fcm-login" skips the OTP screen and logs in at once; "login"
                                // opens OtpActivity, which can read the number saved just above;
                                // any other value is treated as malformed.
                                if (responseBody.activity == "fcm-login") {
                                    loginUser(mobile)
                                } else if (responseBody.activity == "login") {
                                    val intent = Intent(this@MobileNumberActivity, OtpActivity::class.java)
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                                } else {
                                    binding.submitButton.isEnabled = true
                                    ToastHelper.showErrorToast(
                                        this@MobileNumberActivity,
                                        getString(R.string.error_server_malformed_response)
                                    )
                                }
                            }

                            400 -> {
                                binding.submitButton.isEnabled = true
                                ToastHelper.showErrorToast(
                                    this@MobileNumberActivity,
                                    responseBody.error.message
                                )
                            }

                            else -> {
                                binding.submitButton.isEnabled = true
                                ToastHelper.showErrorToast(
                                    this@MobileNumberActivity,
                                    getString(R.string.error_server_malformed_response)
                                )
                            }
                        }
                    } else {
                        binding.submitButton.isEnabled = true
                        ToastHelper.showErrorToast(this@MobileNumberActivity, response.message())
                    }
                    // The loader is dismissed after every response branch, including the fcm-login
                    // branch, where loginUser's request is still pending with the button disabled.
                    dismissProgressDialog()
                }
            })
    }


    /**
     * Logs in with the mobile number alone, stores the returned user in the session and hands off
     * to scheduleSyncAndNavigate; within this class it is called only for the "fcm-login" OTP
     * response.
     */
    fun loginUser(mobile: String) {
        val generateOTP = MainApiClient.createApi()
            .mobileLogin(
                "YOUR_LOGIN_CLIENT_ID",
                "banglalink",
                "YOUR_LOGIN_CLIENT_SECRET",
                mobile,
                "App-Android"
            )


        generateOTP.enqueue(this,
            object : Callback<LoginModel> {
                // On failure, re-enables submit and shows the throwable's message.
                override fun onFailure(
                    call: Call<LoginModel>,
                    t: Throwable
                ) {
                    ToastHelper.showErrorToast(this@MobileNumberActivity, t.message)
                    binding.submitButton.isEnabled = true
                }

                override fun onResponse(
                    call: Call<LoginModel>,
                    response: Response<LoginModel>
                ) {
                    val responseBody = response.body()
                    val isSuccessful = response.isSuccessful()
                    if (isSuccessful && responseBody != null) {
                        val statusCode = responseBody.statusCode
                        // Unlike the OTP response, the status here is compared as the string
                        // "200".
                        if (statusCode == "200") {
                            val loginResult = responseBody.user
                            try {
                                // Set logged-in session variables
                                introManager.setUserLogout(false)
                                userSessionManager.setUserLoggedIn(true)
                                userSessionManager.setSaveUserInfo(
                                    loginResult.name,
                                    loginResult.fatherName,
                                    loginResult.motherName,
                                    loginResult.gender,
                                    loginResult.userId,
                                    loginResult.dateOfBirth,
                                    loginResult.districtName,
                                    loginResult.mobile,
                                    loginResult.email,
                                    loginResult.bloodGroup,
                                    loginResult.nid,
                                    loginResult.subscription_expiry_date
                                )

                                // These optional fields are written only when present, so a null
                                // from the server causes no write for that key.
                                val membershipId = loginResult.membershipId
                                if (membershipId != null) {
                                    userSessionManager.setSavedMembershipID(membershipId)
                                }
                                val userAccessToken = loginResult.accessToken
                                if (userAccessToken != null) {
                                    userSessionManager.setSavedUserToken(userAccessToken)
                                }
                                val profilePicUrl = loginResult.image
                                if (profilePicUrl != null) {
                                    userSessionManager.setSavedUserProfilePic(profilePicUrl)
                                }

                                // Set temporary password login session variable
                                userSessionManager.setSaveIsTempPasswordLogin()
                                userSessionManager.setEmailVerify(loginResult.emailVerified)
                                userSessionManager.setRequestEmailVerify(loginResult.request_change_email)
                                userSessionManager.setIsPasswordAvailable(loginResult.isIs_password_set)

                                val nomineeInfo = loginResult.nomineeInfo
                                if (nomineeInfo != null) {
                                    userSessionManager.setSavedUserNomineeName(nomineeInfo.nomineeName)
                                    userSessionManager.setSavedUserNomineeRelation(nomineeInfo.relation)
                                    userSessionManager.setSavedUserNomineeContact(nomineeInfo.contactNumber)
                                }

                                // After login [SubscribedUser::True | NonSubscribedUser::False]
                                userSessionManager.setSubscribe(loginResult.isSubscribed)
                                // Read back from the session after setSaveUserInfo and passed to
                                // the token registrar, which runs on its own named thread so this
                                // callback does not wait for it.
                                val userID = userSessionManager.getSavedUserID()

                                val registrector =
                                    FcmTokenRegistrar(userID, this@MobileNumberActivity)
                                val fcmSetupThread = Thread(registrector, "user_generate_token")
                                fcmSetupThread.start()

                            } catch (e: Exception) {
                                // An exception while writing the session is only logged; the
                                // finally block still schedules the sync and navigates, so the
                                // user leaves this screen even with a partly saved session.
                                Log.e("error", e.toString())
                            } finally {
                                scheduleSyncAndNavigate()
                            }
                            Log.e("userId >", "userId: " + loginResult.userId)
                            Log.e("fCMTokenGet >", "toke_fcm: " + SharedHelper.getFCMToken(applicationContext))
                        } else {
                            // A non-"200" status re-enables submit with a malformed-response
                            // error; an unsuccessful HTTP response or a null body, below, shows
                            // the mobile-or-password error instead.
                            binding.submitButton.isEnabled = true
                            ToastHelper.showErrorToast(
                                this@MobileNumberActivity,
                                getString(R.string.error_server_malformed_response)
                            )
                        }
                    } else {
                        binding.submitButton.isEnabled = true
                        ToastHelper.showErrorToast(
                            this@MobileNumberActivity,
                            getString(R.string.error_mobile_or_password_error)
                        )
                    }

                }
            })
    }


    /**
     * Enqueues the topic-sync worker, then leaves for the next screen and finishes the activities
     * beneath it that share its affinity, so back does not return to the login flow.
     */
    private fun scheduleSyncAndNavigate() {
        val workConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Requires a connected network; with linear backoff of one hour, retries wait 1, 2, then 3
        // hours after attempts 1, 2 and 3.
        val syncWorkRequest = OneTimeWorkRequest.Builder(
            FCMTopicSyncWorker::class.java
        )
            .setConstraints(workConstraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
            .build()

        // KEEP means a pending or running request with this unique name is kept and the new one
        // dropped, so repeated logins do not queue duplicate syncs.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "OneTimeFCMTopicSubscriptionsSyncProcessAfterLogin",
            ExistingWorkPolicy.KEEP,
            syncWorkRequest
        )

        // Proceed with navigation
        if (userSessionManager.savedUserName.isEmpty()) {
            // An empty saved name is treated as a new registration: the name-entry screen opens
            // and a completed-registration event is logged with method "mobile".
            val intent = Intent(this, GetNameActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            logCompleteRegistration("mobile")
            // finishAffinity closes this activity and those beneath it in the task with the same
            // affinity; finish is then called on this one as well.
            finishAffinity()
            finish()
        } else {
            // A stored name means an existing user, who gets a success toast and the home screen.
            ToastHelper.showSuccessToast(this, getString(R.string.msg_login_success))
            startActivity(Intent(this, HomeActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finishAffinity()
            finish()
        }
    }

    /**
     * Dismisses the loader before the superclass tears the activity down.
     */
    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }

    /**
     * Assigned in onCreate; logCompleteRegistration throws if called before that.
     */
    private lateinit var logger: AppEventsLogger
    /**
     * Sends the App Events complete-registration event, with the given method as its
     * registration-method parameter.
     */
    fun logCompleteRegistration(registrationMethod: String) {
        val params: Bundle = Bundle()
        params.putString("fb_registration_method", registrationMethod)
        logger.logEvent("fb_mobile_complete_registration", params)
    }

}
