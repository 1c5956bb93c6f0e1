package com.dornedex.daktarbhai.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/** Follows a flow from screen to screen as the app does, and reads what a screen shows. */
final class Screens {
    private Screens() {
    }

    /** Waits for the next screen that the app starts, checks that it is the one named, and starts it from that intent. */
    static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        ShadowApplication app = shadowOf((Application) ApplicationProvider.getApplicationContext());
        StandInRule.waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the text in the field and presses the keyboard's search key. */
    static void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Taps the list screen's search field, types the text in the district search screen that opens
     * and searches it there; returns the results screen.
     */
    static <T extends Activity> T searchFrom(Activity list, int searchFieldId, Class<? extends Activity> searchScreen,
            String text, Class<T> results) throws InterruptedException {
        list.findViewById(searchFieldId).performClick();
        search(next(searchScreen).findViewById(R.id.etSearchText), text);
        return next(results);
    }

    /** Waits until the list holds that many rows, and checks that it holds no more. */
    static void hasRows(RecyclerView list, int rows) throws InterruptedException {
        StandInRule.waitUntil(() -> StandInRule.count(list) >= rows);
        assertEquals(rows, StandInRule.count(list));
    }

    /** Waits until the list holds one row, and checks that it holds no more and that the row shows the text. */
    static void showsOnly(RecyclerView list, String text) throws InterruptedException {
        hasRows(list, 1);
        assertTrue(Rows.shows(list, 0, text));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
