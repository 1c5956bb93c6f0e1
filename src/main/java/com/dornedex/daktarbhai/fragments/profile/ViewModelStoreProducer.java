/*
 * Yields the ViewModelStore of a lazily resolved owner, and the owner is resolved only when the
 * store is first requested. ProfileFragment supplies the lazy that yields the fragment itself, so
 * the view model lives in that fragment's store.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy<ViewModelStoreOwner> ownerLazy;

    public ViewModelStoreProducer(Lazy<? extends ViewModelStoreOwner> lazy) {
        super(0);
        this.ownerLazy = (Lazy)lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.ownerLazy.getValue().getViewModelStore();
    }
}
