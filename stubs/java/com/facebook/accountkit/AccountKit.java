/*
 * Stand-in for the Facebook Account Kit sign-in (not served here): it signs nobody in, so there
 * is never a current access token, and a request for the current account reports an error.
 */
package com.facebook.accountkit;

public final class AccountKit {
    private AccountKit() {
    }

    /** No one is signed in through this stand-in. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        callback.onError(new AccountKitError("No account is signed in"));
    }
}
