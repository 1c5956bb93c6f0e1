package androidx.databinding;

/**
 * The app's binding component type, which the data-binding compiler writes for each app. The
 * layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
