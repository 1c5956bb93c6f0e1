/*
 * Declares the per-view-model component type. Its entry point exposes the class-name-to-provider
 * map that Hilt's view-model factory reads.
 */
package app.injection;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements
        ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
