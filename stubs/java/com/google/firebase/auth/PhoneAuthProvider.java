/*
 * Stand-in for Firebase phone verification (firebase-auth is not served here): the code is made
 * and kept by the app's backend (its OTP endpoints, as the sign-up uses them); the verification
 * id is the phone number. No text message leaves the device.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dornedex.daktarbhai.model.otp_signup.OtpVerificationResponse;
import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

import api.MainApiClient;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean sent = phoneNumber != null && phoneNumber.matches("\\+?[0-9]{6,15}")
                    && answer(MainApiClient.createApi().generateOtp(null, null, phoneNumber, "app", "add_phone", null)) == 200;
            main.post(() -> {
                if (sent) callbacks.onCodeSent(phoneNumber, new ForceResendingToken());
                else callbacks.onVerificationFailed(
                        new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "Invalid phone number."));
            });
        }, "phone_verification").start();
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number verified by the credential (checked by the backend), or null. */
    static String phoneNumberFor(PhoneAuthCredential credential) {
        return answer(MainApiClient.createApi().verifyOtp(null, null, credential.verificationId, "app", credential.smsCode)) == 200
                ? credential.verificationId : null;
    }

    /** The status code of the backend's OTP answer; 0 when there is none. */
    private static int answer(retrofit2.Call<OtpVerificationResponse> call) {
        try {
            OtpVerificationResponse body = call.execute().body();
            return body == null ? 0 : body.getStatusCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class ForceResendingToken {
    }
}
