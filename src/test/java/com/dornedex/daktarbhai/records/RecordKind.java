package com.dornedex.daktarbhai.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.Consumer;

/**
 * A record kind as its test drives it: the list screen, whose add button opens the form; the form,
 * with the input that the test fills and edits; and the row's menu, an AppCompat popup that draws
 * its items in a window of its own, whose items open the form on the record or delete it.
 */
final class RecordKind {
    private final Class<? extends AppCompatActivity> listScreen;
    private final int list;
    private final int add;
    private final String collection;
    private int save;
    private int date;
    private Consumer<Activity> more = form -> { };
    private int input;
    private String field;
    private String first;
    private String edited;
    private int opener;
    private int editItem = R.id.menu_edit;
    private int deleteItem = R.id.menu_delete;
    private String[] shown = {};
    private int confirm;

    RecordKind(Class<? extends AppCompatActivity> listScreen, int list, int add, String collection) {
        this.listScreen = listScreen;
        this.list = list;
        this.add = add;
        this.collection = collection;
    }

    /** The form's save item, its date input and what else a new record needs. */
    RecordKind form(int save, int date, Consumer<Activity> more) {
        this.save = save;
        this.date = date;
        this.more = more;
        return this;
    }

    /** The input that is filled with the first value, then edited, and the field that stores it. */
    RecordKind value(int input, String field, String first, String edited) {
        this.input = input;
        this.field = field;
        this.first = first;
        this.edited = edited;
        return this;
    }

    /** The row's view that opens its menu (0: the row itself) and the menu's edit and delete items. */
    RecordKind menu(int opener, int editItem, int deleteItem) {
        this.opener = opener;
        this.editItem = editItem;
        this.deleteItem = deleteItem;
        return this;
    }

    /** The word on the delete sheet's button that deletes, tapped by its text (else the sheet's OK button by its id). */
    RecordKind confirm(int word) {
        this.confirm = word;
        return this;
    }

    /** Texts that the row shows: the new record's value and its ranges. */
    RecordKind shows(String... texts) {
        this.shown = texts;
        return this;
    }

    static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Adds a record through the list's add button, finds it listed, edits it and deletes it through the row's menu. */
    void addListEditDelete(StandInRule app) throws Exception {
        ActivityController<? extends AppCompatActivity> listing = Robolectric.buildActivity(listScreen).setup();
        AppCompatActivity screen = listing.get();
        screen.findViewById(add).performClick();
        Activity form = started(screen);
        set(form, input, first);
        set(form, date, "2026-12-01");
        more.accept(form);
        save(form);
        List<JsonObject> stored = app.backend.store.all(collection);
        assertEquals(first, stored.get(0).get(field).getAsString());

        listing.pause().resume();
        RecyclerView records = screen.findViewById(list);
        StandInRule.waitUntil(() -> StandInRule.count(records) == 1);
        View row = StandInRule.row(records, 0);
        String text = texts(row);
        for (String shows : shown) assertTrue(text, text.contains(shows));

        pick(screen, opener == 0 ? row : row.findViewById(opener), editItem);
        Activity editor = started(screen);
        assertEquals(first, ((TextView) editor.findViewById(input)).getText().toString());
        set(editor, input, edited);
        save(editor);
        assertEquals(edited, stored.get(0).get(field).getAsString());

        pick(screen, opener == 0 ? row : row.findViewById(opener), deleteItem);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog");
        if (confirm == 0) sheet.requireView().findViewById(R.id.negativeButton).performClick();
        else StandInRule.withText(sheet.requireView(), screen.getString(confirm)).performClick();
        StandInRule.waitUntil(() -> stored.isEmpty() && StandInRule.count(records) == 0);
        assertEquals(0, StandInRule.count(records));
        assertTrue(stored.isEmpty());
    }

    /**
     * Opens a new record's form from the list and saves it with its date but not its value (with
     * the value but not the date), and finds that the form sends nothing and stays open.
     */
    void refused(boolean dated) throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(listScreen).setup().get();
        screen.findViewById(add).performClick();
        AppCompatActivity form = (AppCompatActivity) started(screen);
        more.accept(form);
        set(form, dated ? date : input, dated ? "2026-12-01" : first);
        shadowOf(form).clickMenuItem(save);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(form.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertFalse(form.isFinishing());
    }

    private void save(Activity form) throws InterruptedException {
        shadowOf(form).clickMenuItem(save);
        StandInRule.waitUntil(form::isFinishing);
        assertTrue(form.isFinishing());
    }

    /** The screen that the last click started, as Android starts it. */
    private static Activity started(Activity screen) throws ClassNotFoundException {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** Opens a row's menu with the view that the row listens on and picks the item. */
    static void pick(Activity screen, View opener, int itemId) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            ListView items = menuList(window);
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                    items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + itemId + " is shown");
    }

    private static ListView menuList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null
                && ((ListView) view).getAdapter().getCount() > 0 && ((ListView) view).getAdapter().getItem(0) instanceof MenuItem) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = menuList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Every text that the view shows, one a line. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
