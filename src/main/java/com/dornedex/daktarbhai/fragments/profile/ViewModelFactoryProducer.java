/*
 * Chooses the ViewModelProvider.Factory for a fragment's view model. The owner that ownerLazy
 * resolves supplies its default factory when it has one, and otherwise the fragment's own default
 * factory is used. It takes an owner Lazy in the same way as the store and extras producers in
 * this package.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * The fallback source, used only when the owner gives no factory.
     */
    final Fragment fragment;

    final Lazy<ViewModelStoreOwner> ownerLazy;

    public ViewModelFactoryProducer(Fragment fragment, Lazy<? extends ViewModelStoreOwner> lazy) {
        super(0);
        this.fragment = fragment;
        // The raw cast widens the Lazy's type; the field is only read from, so what it yields is
        // still an owner.
        this.ownerLazy = (Lazy)lazy;
    }

    /**
     * Prefers the owner's default factory and uses the fragment's default factory only when the
     * owner has none or returns null.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        // Reading the Lazy here resolves the owner, so the owner must be available by the time the
        // factory is asked for.
        ViewModelStoreOwner viewModelStoreOwner = this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        // Here the owner is the fragment itself, so both paths give the fragment's own default
        // factory.
        if (hasDefaultViewModelProviderFactory != null) {
            ViewModelProvider.Factory factory1 = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (factory1 != null)
                return factory1;
        }
        ViewModelProvider.Factory factory = this.fragment.getDefaultViewModelProviderFactory();
        // The check throws if the fragment returns null, so together with the non-null check
        // above, invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
