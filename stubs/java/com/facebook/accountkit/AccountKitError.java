/* Stand-in for Facebook Account Kit's error (not served here): carries a message. */
package com.facebook.accountkit;

public final class AccountKitError {
    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
