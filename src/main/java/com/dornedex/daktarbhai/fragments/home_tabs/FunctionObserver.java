package com.dornedex.daktarbhai.fragments.home_tabs;

import A9.h_2;
import A9.m_2;

import androidx.lifecycle.Observer;

import z9.l_2;

/**
 * Wraps a function as a LiveData Observer and passes each value to it.
 */
final class FunctionObserver implements Observer, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final n9.c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.f(obj);
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function compare
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (!(obj instanceof Observer) || !(obj instanceof h_2)) {
            result = false;
        } else {
            result = m_2.a(a(), ((h_2) obj).a());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
