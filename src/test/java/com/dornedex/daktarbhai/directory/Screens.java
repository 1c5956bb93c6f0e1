package com.dornedex.daktarbhai.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.signup.EmailLoginActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.Division;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import app.databinding.EditFormBinding;
import app.reminder.dao.DivisionDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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

    /**
     * Makes the rule's user a subscriber with the membership id and subscription expiry that the
     * login answers ("username", "subscription_max_expiry_date") and signs in through the e-mail
     * login, which fills the session from that answer.
     */
    static void subscriberSignsIn(StandInRule standIn) throws InterruptedException {
        standIn.user.addProperty("is_subscribed", true);
        standIn.user.addProperty("username", "DB-1001");
        standIn.user.addProperty("subscription_max_expiry_date", "31,Dec,2026");
        standIn.user.addProperty("email", "karima@example.com");
        standIn.user.addProperty("password", "secret-pass-1");
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        EditFormBinding form = EmailLoginActivity.getBinding(login);
        form.firstEditText.setText("karima@example.com");
        form.secondEditText.setText("secret-pass-1");
        form.submitButton.performClick();
        ShadowApplication app = shadowOf((Application) ApplicationProvider.getApplicationContext());
        StandInRule.waitUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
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

    /** Stores a division with one district in the app's database, where the district search screens read them. */
    static void addDistrict(int divisionId, String division, int districtId, String district) throws InterruptedException {
        DivisionDao places = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).divisionDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                places.insertDivisions(List.of(new Division(divisionId, division, null, null, null, null)), done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                places.insertDistricts(List.of(new District(districtId, district, null, divisionId, division, null, null, null)), done));
    }

    /** Waits for the search screen's divisions and returns the row of the first district of the division named. */
    static View districtRow(Activity search, String division) throws InterruptedException {
        ExpandableListView districts = search.findViewById(R.id.expandableDistrictList);
        StandInRule.waitUntil(() -> districts.getExpandableListAdapter() != null);
        int group = 0;
        while (!districts.getExpandableListAdapter().getGroup(group).toString().contains(division)) group++;
        return districts.getExpandableListAdapter().getChildView(group, 0, true, null, districts);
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
