package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class StoreOwnerProducer extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0<Fragment> producer;

    public StoreOwnerProducer(Function0<Fragment> function) {
        super(0);
        this.producer = function;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The produced fragment is cast to a store owner. A Fragment is one, so the cast holds for
        // FragmentProducer.
        return (ViewModelStoreOwner)this.producer.invoke();
    }
}
