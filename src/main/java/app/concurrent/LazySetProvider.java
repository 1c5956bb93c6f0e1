/*
 * Provider of a set that collects providers first and resolves them on the first get. get creates
 * the resolved set with double-checked locking on the volatile field, calls each pending provider
 * once, then drops the pending set. After that, add calls a new provider at once instead of
 * queueing it. get returns an unmodifiable view, so values added later still show through.
 */
package app.concurrent;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LazySetProvider implements Provider {

    private volatile Set resolved;
    private volatile Set pending;

    LazySetProvider(Collection providers) {
        this.resolved = null;
        this.pending = Collections.newSetFromMap(new ConcurrentHashMap());
        this.pending.addAll(providers);
    }

    @SuppressWarnings("unchecked")
    static LazySetProvider fromCollection(Collection providers) {
        return new LazySetProvider((Set) providers);
    }

    /**
     * Runs with the lock already held by get, and only after resolved has been created there.
     */
    @SuppressWarnings("unchecked")
    private synchronized void resolvePending() {
        for (Provider provider : (Set<Provider>) this.pending) {
            this.resolved.add(provider.get());
        }
        this.pending = null;
    }

    synchronized void add(Provider provider) {
        if (this.resolved == null) {
            this.pending.add(provider);
        } else {
            this.resolved.add(provider.get());
        }
    }

    @Override
    public Set get() {
        if (this.resolved == null) {
            synchronized (this) {
                if (this.resolved == null) {
                    this.resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    resolvePending();
                }
            }
        }
        return Collections.unmodifiableSet(this.resolved);
    }

}
