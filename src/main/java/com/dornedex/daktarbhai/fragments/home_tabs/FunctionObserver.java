/*
 * Adapts a Kotlin Function1 into a LiveData Observer: onChanged forwards each value to the wrapped
 * function. Equality and the hash code depend only on the wrapped function, so two wrappers of the
 * same function compare equal, for example when an observer is removed.
 */
package com.dornedex.daktarbhai.fragments.home_tabs;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Any object that is both an Observer and a FunctionAdapter is compared by its function
        // delegate, so it need not be a FunctionObserver.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            result = false;
        } else {
            result = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
