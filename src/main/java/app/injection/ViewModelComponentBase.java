package app.injection;

import components.ViewModelComponent;

import viewmodel.ViewModelComponentEntries;

import generated.ComponentMarker;

/**
 * The view-model component's entry point supplies the map from class name to provider.
 */
public abstract class ViewModelComponentBase implements
        ViewModelComponent,
        ViewModelComponentEntries.ViewModelEntry,
        ComponentMarker {
}
