package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout included without data binding: it holds the included root only.
 */
public final class IncludedHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludedHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludedHeaderBinding bind(@NonNull View view) {
        return new IncludedHeaderBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
