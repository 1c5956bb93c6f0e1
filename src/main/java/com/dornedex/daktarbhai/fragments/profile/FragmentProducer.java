/*
 * Wraps one fixed fragment in a zero-argument Kotlin function. ProfileFragment passes itself here,
 * and StoreOwnerProducer later hands that same fragment back as the view-model store owner.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
