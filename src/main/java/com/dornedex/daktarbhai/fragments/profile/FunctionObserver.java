/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged passes each value to
 * the function and drops its return value. Equality and hash code follow the wrapped function, so
 * two adapters around the same function instance compare equal. That matters wherever observers
 * are matched by equality, as when they are registered on or removed from a LiveData.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }

    @Override
    public final boolean equals(Object object) {
        boolean bool;
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class, as long as it wraps an equal function.
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            bool = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate());
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
