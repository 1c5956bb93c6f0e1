/*
 * Stand-in for Firebase Authentication (firebase-auth is not served here): signs in with a phone
 * credential when the backend accepts its code for that number (checked off the main thread), and
 * keeps the signed-in user until signOut.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        new Thread(() -> {
            String phoneNumber = PhoneAuthProvider.phoneNumberFor(credential);
            if (phoneNumber == null) {
                result.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The verification code is invalid."));
            } else {
                currentUser = new FirebaseUser(phoneNumber);
                result.setResult(new AuthResult(currentUser));
            }
        }, "phone_sign_in").start();
        return result.getTask();
    }

    public void signOut() {
        currentUser = null;
    }
}
