/*
 * Builds a context that carries a view's theme overlay. wrapWithStyle reads the overlay style from
 * the view's attributes and defaults. It wraps the context in a ContextThemeWrapper for that style
 * unless the context already wraps the same style, then applies the view's own theme attribute on
 * top. When no overlay is set, or it is already applied, the given context is returned unchanged.
 */
package app.ui.theme;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeResolver {

    private static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] STYLE_ATTRS = {
            R.attr.materialThemeOverlay
    };

    private static int resolveOverlayStyle(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        try {
            int themeId = ta.getResourceId(0, 0);
            int styleId = ta.getResourceId(1, 0);
            // android:theme takes precedence; the app theme attribute is used only when the first
            // is absent, and 0 means neither is set.
            return themeId != 0 ? themeId : styleId;
        } finally {
            ta.recycle();
        }
    }

    private static int readStyleResource(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        try {
            return ta.getResourceId(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = readStyleResource(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyApplied = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == styleId;

        if (styleId != 0 && !alreadyApplied) {
            Context wrapped = new ContextThemeWrapper(context, styleId);
            int overlayId = resolveOverlayStyle(context, attrs);
            if (overlayId != 0) {
                // Applied with force set to true, so the view's own theme values override those of
                // the overlay.
                wrapped.getTheme().applyStyle(overlayId, true);
            }
            return wrapped;
        }

        return context;
    }
}
