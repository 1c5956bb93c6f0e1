/* Stand-in for Facebook Account Kit's result callback (not served here). */
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
