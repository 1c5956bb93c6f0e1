/*
 * Supplies the creation extras used when a view model is built. An explicit producer's non-null
 * result comes first, then the default extras of the owner that ownerLazy resolves, and otherwise
 * empty extras. The owner is only read when the producer gives nothing, so an explicit result
 * never touches the Lazy.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * May be null; then the owner alone decides the extras.
     */
    final Function0<? extends CreationExtras> producer;

    final Lazy<ViewModelStoreOwner> ownerLazy;

    public CreationExtrasProducer(Function0<? extends CreationExtras> function, Lazy<? extends ViewModelStoreOwner> lazy) {
        super(0);
        this.producer = function;
        // The raw cast turns Lazy<? extends ViewModelStoreOwner> into Lazy<ViewModelStoreOwner>;
        // the field is only read from, so the values it yields are still owners.
        this.ownerLazy = (Lazy)lazy;
    }

    /**
     * The explicit producer wins only when it exists and returns non-null. ProfileFragment passes
     * null, so the owner's values are used.
     */
    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0<? extends CreationExtras> function = this.producer;
        if (function != null) {
            // A null result counts as no extras, and the owner path below runs instead.
            creationExtras = function.invoke();
            if (creationExtras != null)
                return creationExtras;
        }
        ViewModelStoreOwner viewModelStoreOwner = this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // An owner with a default factory provides its own default creation extras. Any other
        // owner gets CreationExtras.Empty.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
