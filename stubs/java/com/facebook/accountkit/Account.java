/* Stand-in for Facebook Account Kit's account (not served here): holds the verified phone number. */
package com.facebook.accountkit;

public final class Account {
    private final PhoneNumber phoneNumber;

    public Account(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
