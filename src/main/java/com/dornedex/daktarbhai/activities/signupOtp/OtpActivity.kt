/*
 * Checks the typed code and then logs the number in. onCreate reads the stored number and wires
 * the button. onVerifyClicked validates the input and the network, then sends the code for
 * verification. A reply with status 200 calls login(), which posts the same number for a mobile
 * login. A login reply with status "200" stores the user, starts FCM token registration and opens
 * the next screen. The button is disabled for the whole request chain and re-enabled only on a
 * failure path.
 */
package com.dornedex.daktarbhai.activities.signupOtp

import android.content.Intent
import android.os.Bundle
import api.MainApiClient
import app.common.NetworkUtils
import app.common.ToastHelper
import app.databinding.PinEntryBaseBinding
import app.fcm.FcmTokenRegistrar
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.activities.signup.GetNameActivity
import com.dornedex.daktarbhai.model.LoginModel.LoginModel
import com.dornedex.daktarbhai.model.otp_signup.OtpVerificationResponse
import com.dornedex.daktarbhai.session.IntroManager
import com.dornedex.daktarbhai.session.SharedHelper
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.enqueue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Second step of the mobile sign-up: the code that MobileNumberActivity had sent to the number
 * saved under "mobile" is checked by the backend, then the number logs in and the session is
 * saved; a user without a name is asked for it first.
 */
class OtpActivity : BaseActivity() {
    private lateinit var binding: PinEntryBaseBinding
    private lateinit var userSessionManager: UserSessionManager
    private lateinit var introManager: IntroManager
    /**
     * Stays empty when nothing is stored under "mobile"; both requests then carry an empty number.
     */
    private var mobile: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinEntryBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userSessionManager = UserSessionManager(this)
        introManager = IntroManager(this)
        mobile = SharedHelper.getKey(this, "mobile") ?: ""
        binding.hintView.text = getString(R.string.verification_code_sent_mobile)
        binding.actionButton.setOnClickListener { onVerifyClicked() }
    }

    private fun onVerifyClicked() {
        // Trimmed, so input of only spaces counts as empty; for example, " 1234 " is sent as
        // "1234".
        val code = binding.inputView.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            ToastHelper.showErrorToast(this, getString(R.string.enter_verify_code))
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastHelper.showErrorToast(this, getString(R.string.check_internet_string))
            return
        }
        // Disabled before the request so the same code cannot be sent twice while waiting. Every
        // failure path re-enables it, and the success path leaves it off because the activity
        // finishes.
        binding.actionButton.isEnabled = false
        MainApiClient.createApi()
            .verifyOtp("YOUR_OTP_CLIENT_ID", "YOUR_OTP_CLIENT_SECRET", mobile, "app", code)
            .enqueue(this, object : Callback<OtpVerificationResponse> {
                override fun onFailure(call: Call<OtpVerificationResponse>, t: Throwable) {
                    binding.actionButton.isEnabled = true
                    // Shows the throwable's own message, which may be null.
                    ToastHelper.showErrorToast(this@OtpActivity, t.message)
                }

                override fun onResponse(call: Call<OtpVerificationResponse>, response: Response<OtpVerificationResponse>) {
                    val body = response.body()
                    // The verification reply compares statusCode with the Int 200, while the login
                    // reply compares with the String "200".
                    if (response.isSuccessful && body != null && body.statusCode == 200) {
                        login()
                    } else {
                        binding.actionButton.isEnabled = true
                        // Prefers the backend's error message; without one, the user is asked to
                        // resend the code.
                        ToastHelper.showErrorToast(this@OtpActivity, body?.error?.message ?: getString(R.string.please_resend_the_verification_code))
                    }
                }
            })
    }

    private fun login() {
        MainApiClient.createApi()
            .mobileLogin("YOUR_LOGIN_CLIENT_ID", "banglalink", "YOUR_LOGIN_CLIENT_SECRET", mobile, "App-Android")
            .enqueue(this, object : Callback<LoginModel> {
                override fun onFailure(call: Call<LoginModel>, t: Throwable) {
                    binding.actionButton.isEnabled = true
                    ToastHelper.showErrorToast(this@OtpActivity, t.message)
                }

                override fun onResponse(call: Call<LoginModel>, response: Response<LoginModel>) {
                    val body = response.body()
                    // Any failed check re-enables the button and returns before the session is
                    // touched, so a rejected login stores nothing.
                    if (!response.isSuccessful || body == null || body.statusCode != "200") {
                        binding.actionButton.isEnabled = true
                        ToastHelper.showErrorToast(this@OtpActivity, getString(R.string.error_mobile_or_password_error))
                        return
                    }
                    val user = body.user
                    // The session flags are set before the user info is saved, and saving happens
                    // before token registration reads the saved user id.
                    introManager.setUserLogout(false)
                    userSessionManager.setUserLoggedIn(true)
                    userSessionManager.setSaveUserInfo(
                        user.name, user.fatherName, user.motherName, user.gender, user.userId, user.dateOfBirth,
                        user.districtName, user.mobile, user.email, user.bloodGroup, user.nid,
                        user.subscription_expiry_date
                    )
                    // Null token or image values are skipped rather than written.
                    user.accessToken?.let { userSessionManager.setSavedUserToken(it) }
                    user.image?.let { userSessionManager.setSavedUserProfilePic(it) }
                    userSessionManager.setSubscribe(user.isSubscribed)
                    // Registration runs on its own thread named "user_generate_token" and uses the
                    // user id just saved by setSaveUserInfo.
                    Thread(FcmTokenRegistrar(userSessionManager.getSavedUserID(), this@OtpActivity), "user_generate_token").start()
                    // Reads the name back from the session, so the choice follows what was stored:
                    // a null or empty name leads to GetNameActivity.
                    val next = if (userSessionManager.getSavedUserName().isNullOrEmpty()) GetNameActivity::class.java
                    else HomeActivity::class.java
                    startActivity(Intent(this@OtpActivity, next))
                    // Finishing removes the code screen, so Back from the next screen does not
                    // return to it.
                    finish()
                }
            })
    }
}
