/*
 * Static helpers that turn theme attributes into color ints or ColorStateLists, and do small alpha
 * and blend calculations. Lookups go through AttrResolver. The returned TypedValue is read as a
 * color resource when its resourceId is non-zero, and otherwise as an inline color from data. The
 * OrDefault variants return the caller's fallback when the attribute does not resolve.
 */
package ui.colorutil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attrs.AttrResolver;

public abstract class ThemeColors {

    /**
     * Scales the color's own alpha by i2 out of 255 before passing it on. For example, alpha 128
     * with i2 128 gives 128*128/255 = 64 after integer division.
     */
    public static int withAlpha(int i, int i2) {
        return ColorUtils.l(i, (Color.alpha(i) * i2) / 255);
    }

    public static int resolveViewColor(View view, int i) {
        return resolveTypedColor(view.getContext(), AttrResolver.resolveView(view, i));
    }

    /**
     * Only the view's context is used, so the result equals resolveColorOrDefault on that context.
     */
    public static int resolveViewColorOrDefault(View view, int i, int i2) {
        return resolveColorOrDefault(view.getContext(), i, i2);
    }

    public static int resolveColorOrDefault(Context context, int i, int i2) {
        TypedValue resolve = AttrResolver.resolve(context, i);
        return resolve != null ? resolveTypedColor(context, resolve) : i2;
    }

    public static int resolveColorByName(Context context, int i, String str) {
        return resolveTypedColor(context, AttrResolver.resolveByName(context, i, str));
    }

    /**
     * Falls back to the given list when the attribute does not resolve or when the resolved list
     * is null.
     */
    public static ColorStateList resolveColorStateListOrDefault(Context context, int i, ColorStateList colorStateList) {
        TypedValue resolve = AttrResolver.resolve(context, i);
        ColorStateList resolveTypedColorStateList = resolve != null ? resolveTypedColorStateList(context, resolve) : null;
        return resolveTypedColorStateList != null ? resolveTypedColorStateList : colorStateList;
    }

    /**
     * Unlike resolveTypedColorStateList, an inline data value of 0 yields null here rather than a
     * list for color 0.
     */
    public static ColorStateList resolveColorStateList(Context context, int i) {
        TypedValue resolve = AttrResolver.resolve(context, i);
        if (resolve == null) {
            return null;
        }
        int i2 = resolve.resourceId;
        if (i2 != 0) {
            return ContextCompat.getColorStateList(context, i2);
        }
        int i3 = resolve.data;
        if (i3 != 0) {
            return ColorStateList.valueOf(i3);
        }
        return null;
    }

    private static int resolveTypedColor(Context context, TypedValue typedValue) {
        int i = typedValue.resourceId;
        // resourceId 0 means the attribute holds an inline value, so data is the color itself.
        return i != 0 ? ContextCompat.getColor(context, i) : typedValue.data;
    }

    private static ColorStateList resolveTypedColorStateList(Context context, TypedValue typedValue) {
        int i = typedValue.resourceId;
        return i != 0 ? ContextCompat.getColorStateList(context, i) : ColorStateList.valueOf(typedValue.data);
    }

    public static boolean isLightColor(int i) {
        // Color 0 gives false. Otherwise the result is true only when luminance is strictly above
        // 0.5, so exactly 0.5 counts as not light.
        return i != 0 && (ColorUtils.calculateLuminance(i) > 0.5d ? 1 : (ColorUtils.calculateLuminance(i) == 0.5d ? 0 : -1)) > 0;
    }

    public static int overlayColor(int i, int i2) {
        // Passes i2 first and i second to ColorUtils.h.
        return ColorUtils.h(i2, i);
    }

    /**
     * f scales i2's alpha before overlayColor combines it with i. For example, alpha 255 and f 0.5
     * give round(127.5) = 128.
     */
    public static int blendColors(int i, int i2, float f) {
        return overlayColor(i, ColorUtils.l(i2, Math.round(Color.alpha(i2) * f)));
    }

    public static int blendViewColors(View view, int i, int i2, float f) {
        return blendColors(resolveViewColor(view, i), resolveViewColor(view, i2), f);
    }
}
