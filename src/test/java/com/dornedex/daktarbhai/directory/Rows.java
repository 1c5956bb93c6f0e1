package com.dornedex.daktarbhai.directory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.StandInRule;

/** Reads what a list's row shows. */
final class Rows {
    private Rows() {
    }

    /** Whether the row at the position shows the text in one of its text views. */
    static boolean shows(RecyclerView list, int position, String text) {
        return contains(StandInRule.row(list, position), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
