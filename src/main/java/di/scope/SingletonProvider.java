/*
 * Wraps a provider so its first successful result is computed once under a lock and then returned
 * on every later call. The wrapped provider is dropped after that first success. If the delegate
 * throws, instance stays at the sentinel and delegate is kept, so the next get() tries again.
 */
package di.scope;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    /**
     * Sentinel compared by identity, so a provider that returns null is cached as null rather than
     * being called again.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider delegate;

    private SingletonProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(Provider provider) {
        dagger.internal.Preconditions.checkNotNull(provider);
        // An already wrapped provider is returned as is, so calling of() twice never double-wraps.
        return provider instanceof SingletonProvider ? provider : new SingletonProvider(provider);
    }

    @Override
    public Object get() {
        // Double-checked locking; the delegate is released once the value is cached.
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    // A reentrant get() from inside delegate.get() on the same thread may already
                    // have stored a value, so the outer call re-reads instance and checks it
                    // against its own result.
                    this.instance = assertSameInstance(this.instance, result);
                    this.delegate = null;
                }
            }
        }
        return result;
    }

    public static Object assertSameInstance(Object currentInstance, Object newInstance) {
        Object uninitialized = UNINITIALIZED;
        // Accepts the new value only when nothing was stored yet or when the stored object is the
        // identical instance.
        if (currentInstance == uninitialized || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
}
