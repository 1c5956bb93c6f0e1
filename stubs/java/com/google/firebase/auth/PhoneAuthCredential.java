/* Stand-in for Firebase's phone credential (firebase-auth is not served here): id and code. */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
