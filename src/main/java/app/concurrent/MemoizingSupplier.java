/*
 * Calls the wrapped provider at most once and caches the result. A private sentinel marks "not
 * computed", so a null result still counts as computed. The provider reference is dropped after
 * use.
 */
package app.concurrent;

import com.google.firebase.inject.Provider;

public class MemoizingSupplier implements Provider {

    private volatile Provider provider;
    private volatile Object value;

    private final static Object UNINITIALIZED = new Object();

    public MemoizingSupplier(Provider provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object value = this.value;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = this.value;
                if (value == UNINITIALIZED) {
                    value = provider.get();
                    this.value = value;
                    this.provider = null;
                }
            }
        }
        return value;
    }

}
