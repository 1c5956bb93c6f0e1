package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout included without data binding: it holds the included root only.
 */
public final class IncludedItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludedItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludedItemBinding bind(@NonNull View view) {
        return new IncludedItemBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
