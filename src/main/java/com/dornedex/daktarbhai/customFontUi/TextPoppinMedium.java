/*
 * A TextView that, when inflated from XML attributes, sets its typeface to the poppins_medium font
 * resource.
 */
package com.dornedex.daktarbhai.customFontUi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.dornedex.daktarbhai.R;

public class TextPoppinMedium extends AppCompatTextView {
    public TextPoppinMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        // In the layout editor the font lookup is skipped and the default typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.poppins_medium);
            setTypeface(typeface);
        }
    }
}
