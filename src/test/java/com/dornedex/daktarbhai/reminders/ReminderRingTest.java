/*
 * Exercises the reminder list, details, edit form, alarm receiver, alarm service and ring screen
 * against two stores at once: the Room DAO from AppDatabase and the medicine_reminders collection
 * in StandInRule's backend. DAO calls are suspending, so blocking runs each one to its end on the
 * test thread. reminder and day build records dated around now, and position finds a row by
 * medicine id. Alarms are driven through ShadowAlarmManager, whose getNextScheduledAlarm removes
 * the alarm it returns while peekNextScheduledAlarm leaves it queued.
 */
package com.dornedex.daktarbhai.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.medicine_reminder.AddReminderActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.MedicineReminderRingActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderDetailsActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.services.reminder_service.AlarmService;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapters.ReminderAdapter;
import app.fcm.ReminderSyncManager;
import app.reminder.dao.ReminderDao;
import app.util.time.TimeUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A reminder synced from the backend is listed, opened, edited and deleted, and
 * the list's sync enables current reminders and disables ended ones; its alarm rings through the
 * receiver, the alarm service and the ring screen; a call or the power button silences it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderRingTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Tests seed this DAO directly and read it back to check what the screens wrote.
     */
    private final ReminderDao dao = AppDatabase.getDatabase(app).medicineReminderDao();

    @Before
    public void phoneHasAnAlarmTone() {
        // Exact alarms are allowed, so scheduling does not depend on that permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Registers the default alarm tone with a 60,000 ms duration and no preparation delay, so
        // a player opened on that URI can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void noCall() {
        // The phone-state test sets this static flag, and it would otherwise carry into later
        // tests.
        DaktarbhaiConstants.isCallingOn = false;
    }

    @Test
    public void aSyncedReminderIsListedOpenedAndDeleted() throws Exception {
        // The reminder starts yesterday and ends ten days out, so it is current. It exists only on
        // the backend, so the list can show it only after syncing.
        standIn.add("medicine_reminders", "{\"api_token\":\"" + StandInRule.TOKEN + "\",\"medicine_id\":\"7200001\","
                + "\"medicine_name\":\"Maxpro\",\"start_date\":\"" + day(-1) + "\",\"end_date\":\"" + day(10) + "\","
                + "\"week_frequency\":\"Everyday\",\"time_frequency\":\"09:00 PM\",\"duration\":10}");
        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.reminderList);
        StandInRule.waitUntil(() -> position(rows, "7200001") >= 0);

        // Scrolling first makes sure the row's view exists before it is fetched and clicked.
        rows.scrollToPosition(position(rows, "7200001"));
        StandInRule.row(rows, position(rows, "7200001")).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReminderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ReminderDetailsActivity details = Robolectric.buildActivity(ReminderDetailsActivity.class, opened).setup().get();
        TextView name = details.findViewById(R.id.tvAlarmName);
        // The details screen loads the reminder after setup, so the name is waited for before
        // deleting.
        StandInRule.waitUntil(() -> "Maxpro".contentEquals(name.getText()));
        // confirmDelete taps the sheet's negativeButton, which goes ahead with the delete.
        confirmDelete(details);
        // The local delete runs in a coroutine beside the network call, so it is waited for too.
        StandInRule.waitUntil(() -> details.isFinishing() && serverHas("7200001") == null
                && blocking(done -> dao.getReminderByMedicineId("7200001", done)) == null);

        assertNull(serverHas("7200001"));
        assertNull(blocking(done -> dao.getReminderByMedicineId("7200001", done)));
    }

    @Test
    public void aReminderIsEditedFromItsDetails() throws Exception {
        // The local and backend copies are seeded with the same medicine id.
        MedicineReminder stored = reminder("7400001", "Fexo", "09:00 PM");
        blocking(done -> dao.insertReminder(stored, done));
        standIn.add("medicine_reminders", "{\"api_token\":\"" + StandInRule.TOKEN + "\",\"medicine_id\":\"7400001\",\"medicine_name\":\"Fexo\"}");
        ReminderDetailsActivity details = Robolectric.buildActivity(ReminderDetailsActivity.class, detailsOf("7400001")).setup().get();
        TextView name = details.findViewById(R.id.tvAlarmName);
        StandInRule.waitUntil(() -> "Fexo".contentEquals(name.getText()));

        // menu_update starts the form with an intent for this reminder.
        shadowOf(details).clickMenuItem(R.id.menu_update);
        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        EditText medicine = form.findViewById(R.id.etMedicationName);
        // The form fills in the name after setup, so the name is waited for before it is replaced.
        StandInRule.waitUntil(() -> "Fexo".contentEquals(medicine.getText()));
        medicine.setText("Fexo 120");
        form.findViewById(R.id.btnSetRemainder).performClick();
        StandInRule.waitUntil(form::isFinishing);

        // The new name must reach both the backend record and the local row.
        assertEquals("Fexo 120", serverHas("7400001").get("medicine_name").getAsString());
        // The type argument is written out because nothing else fixes T when the result is used in
        // a chained call.
        assertEquals("Fexo 120", ReminderRingTest.<MedicineReminder>blocking(done -> dao.getReminderByMedicineId("7400001", done)).getMedicineName());
    }

    @Test
    public void openingTheListEnablesCurrentRemindersAndDisablesEndedOnes() throws Exception {
        // current runs from yesterday to ten days out, and ended from twenty days ago to ten days
        // ago.
        MedicineReminder current = new MedicineReminder("7500001", "", "", "Rupa", day(-1), day(10), 10, "Everyday",
                "07:00 AM", "Quantity: 1", "1 tablet", "After food", "1", null, null, 1, 0);
        MedicineReminder ended = new MedicineReminder("7500002", "", "", "Old", day(-20), day(-10), 10, "Everyday",
                "07:00 AM", "Quantity: 1", "1 tablet", "After food", "1", null, null, 1, 1);
        blocking(done -> dao.insertReminder(current, done));
        blocking(done -> dao.insertReminder(ended, done));

        // Opening the list runs the sync that sets each reminder's enable value, and the wait is
        // for 1 on the current one and 0 on the ended one.
        Robolectric.buildActivity(ReminderActivity.class).setup();
        StandInRule.waitUntil(() -> enabled("7500001") == 1 && enabled("7500002") == 0);

        assertEquals(1, enabled("7500001"));
        assertEquals(0, enabled("7500002"));
    }

    @Test
    public void aReminderTheServerRefusesIsKeptAndSentByTheNextSync() throws Exception {
        // Emptying users makes the backend refuse the new reminder.
        standIn.backend.store.all("users").clear();
        AddReminderActivity form = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etMedicationName)).setText("Amdocal");
        form.findViewById(R.id.btnSetRemainder).performClick();
        StandInRule.waitUntil(form::isFinishing);
        // The form still finishes, so the reminder is kept on the phone even though the backend
        // has none.
        assertTrue("kept on the phone", form.isFinishing());
        assertNull(standIn.backend.store.find("medicine_reminders", "medicine_name", "Amdocal"));

        // With the user restored, opening the list sends the kept reminder.
        standIn.backend.store.add("users", standIn.user);
        Robolectric.buildActivity(ReminderActivity.class).setup();
        StandInRule.waitUntil(() -> standIn.backend.store.find("medicine_reminders", "medicine_name", "Amdocal") != null);
        assertNotNull(standIn.backend.store.find("medicine_reminders", "medicine_name", "Amdocal"));
    }

    @Test
    public void theAlarmRingsAndTakingTheDoseSetsTheNextOne() throws Exception {
        MedicineReminder ringing = reminder("7100001", "Napa", "08:00 AM");
        // dueNow rings at the current minute, in the 12-hour form, so the ring screen has it to
        // list.
        String now = TimeUtils.to12Hour(TimeUtils.currentTime());
        MedicineReminder dueNow = reminder("7100002", "Seclo", now);
        blocking(done -> dao.insertReminder(ringing, done));
        blocking(done -> dao.insertReminder(dueNow, done));
        // Schedules ringing's alarms; the next one is fired by sending its PendingIntent.
        ringing.scheduleReminderForFullDay(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // getNextScheduledAlarm removes the alarm, so the peek below succeeds only once the
        // receiver has scheduled a new one.
        alarms.getNextScheduledAlarm().operation.send();
        StandInRule.waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        assertEquals("7100001", started.getStringExtra("MEDICINE_REMINDER_ID"));
        assertNotNull("the receiver sets the next alarm", alarms.getNextScheduledAlarm());

        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        // The service's foreground notification opens the ring screen, and its saved intent is
        // used to build that screen.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        Intent ring = shadowOf(shown.contentIntent).getSavedIntent();
        MedicineReminderRingActivity screen = Robolectric.buildActivity(MedicineReminderRingActivity.class, ring).setup().get();
        RecyclerView rows = screen.findViewById(R.id.reminderList);
        StandInRule.waitUntil(() -> position(rows, "7100002") >= 0);
        // If the minute turned while the test ran, dueNow may no longer be due, so the test is
        // skipped instead of failing.
        assumeTrue("the minute turned during the test", now.equals(TimeUtils.to12Hour(TimeUtils.currentTime())));

        // Tapping the first row takes the dose: it stops AlarmService, closes the screen and
        // schedules the next alarm.
        StandInRule.row(rows, 0).performClick();
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        AlarmManager screenAlarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        assertNotNull("taking the dose sets the next alarm", shadowOf(screenAlarms).getNextScheduledAlarm());
    }

    @Test
    public void aCallOrThePowerButtonSilencesTheRingingAlarm() {
        Intent alarm = new Intent(app, AlarmService.class).putExtra("MEDICINE_REMINDER_TITLE", "Napa")
                .putExtra("MEDICINE_REMINDER_TIME", "08:00 AM").putExtra("MEDICINE_REMINDER_ID", "7100003");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The service starts vibrating only once the main looper runs.
        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(vibrator).isVibrating());

        // A screen-off broadcast, as the power button sends, must stop the vibration.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the power button silences it", shadowOf(vibrator).isVibrating());

        Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(vibrator).isVibrating());
        // state is the extra TelephonyManager uses for the call state. RINGING must set
        // isCallingOn and stop the vibration, and IDLE must clear the flag.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", "RINGING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DaktarbhaiConstants.isCallingOn);
        assertFalse("a call silences it", shadowOf(vibrator).isVibrating());

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", "IDLE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DaktarbhaiConstants.isCallingOn);
    }

    @Test
    public void ringScreenAndDetailsWithoutAReminderLeave() {
        // Built without extras, the ring screen closes, stops AlarmService and opens HomeActivity;
        // the details screen likewise closes.
        MedicineReminderRingActivity ring = Robolectric.buildActivity(MedicineReminderRingActivity.class).setup().get();
        assertTrue(ring.isFinishing());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(ring).getNextStartedActivity().getComponent().getClassName());

        ReminderDetailsActivity details = Robolectric.buildActivity(ReminderDetailsActivity.class).setup().get();
        assertTrue(details.isFinishing());
    }

    @Test
    public void anAlarmOnAnotherWeekdayAndARefreshOfflineDoNothing() throws Exception {
        String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the value mod 7
        // indexes tomorrow's name. Sunday's 1 picks Mon, and Saturday's 7 wraps to 0 and picks
        // Sun.
        MedicineReminder tomorrowOnly = new MedicineReminder("7600001", "", "", "Losectil", day(-1), day(10), 10,
                days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7], "08:00 AM", "Quantity: 1", "1 tablet",
                "After food", "1", null, null, 1, 0);
        blocking(done -> dao.insertReminder(tomorrowOnly, done));
        tomorrowOnly.scheduleReminderForFullDay(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing today's alarm must schedule the next alarm but start no service, because today is
        // not the reminder's day.
        alarms.getNextScheduledAlarm().operation.send();
        StandInRule.waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        assertNotNull("the next alarm is still set", alarms.getNextScheduledAlarm());
        assertNull("no ring today", shadowOf(app).getNextStartedService());

        ReminderActivity list = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // A null active network makes the refresh find no connection, so it shows the no_internet
        // toast.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(list).clickMenuItem(R.id.action_refresh_list);
        assertEquals(list.getString(R.string.no_internet), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aDeleteTheServerRefusesIsKeptForTheNextSync() throws Exception {
        // The reminder is stored only locally and the backend has no such reminder.
        MedicineReminder local = reminder("7300001", "Ace", "10:00 PM");
        blocking(done -> dao.insertReminder(local, done));
        ReminderDetailsActivity details = Robolectric.buildActivity(ReminderDetailsActivity.class, detailsOf("7300001")).setup().get();
        TextView name = details.findViewById(R.id.tvAlarmName);
        StandInRule.waitUntil(() -> "Ace".contentEquals(name.getText()));

        confirmDelete(details);
        StandInRule.waitUntil(details::isFinishing);

        assertTrue(details.isFinishing());
        // The id stays in the session's medicine id list, to be sent by a later sync.
        assertTrue(Arrays.asList(new UserSessionManager(app).getMedicineIdArray()).contains("7300001"));
    }

    @Test
    public void aDeleteSavedOfflineWhileASyncRunsIsKeptForTheNextSync() throws Exception {
        UserSessionManager session = new UserSessionManager(app);
        // 7300003 is on the backend and already queued as a failed delete, while 7300004 exists
        // only on the phone.
        standIn.add("medicine_reminders", "{\"api_token\":\"" + StandInRule.TOKEN + "\",\"medicine_id\":\"7300003\"}");
        session.addMedicineIdIntoFailedDeleteList("7300003");
        blocking(done -> dao.insertReminder(reminder("7300004", "Ace", "10:00 PM"), done));
        ReminderDetailsActivity details = Robolectric.buildActivity(ReminderDetailsActivity.class, detailsOf("7300004")).setup().get();
        TextView name = details.findViewById(R.id.tvAlarmName);
        StandInRule.waitUntil(() -> "Ace".contentEquals(name.getText()));
        // With no network, the delete of 7300004 can only be queued.
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(details).clickMenuItem(R.id.menu_delete);
        shadowOf(Looper.getMainLooper()).idle();

        // The sync runs while the sheet is open and sends the queued delete of 7300003.
        blocking(done -> new ReminderSyncManager(app, dao).syncPendingReminders(done));
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog");
        sheet.requireView().findViewById(R.id.negativeButton).performClick();
        StandInRule.waitUntil(() -> !Arrays.asList(session.getMedicineIdArray()).contains("7300003"));

        // The list must end holding only 7300004: clearing 7300003 must not drop the id queued
        // meanwhile.
        assertEquals(Arrays.asList("7300004"), Arrays.asList(session.getMedicineIdArray()));
    }

    @Test
    public void theAlarmServiceRestartedWithoutItsIntentDoesNotCrash() {
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // A restarted sticky service gets a null intent, and the service must then show no
        // foreground notification.
        service.onStartCommand(null, 0, 1);
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void aRotationWithTheDeleteSheetShownClosesIt() throws Exception {
        blocking(done -> dao.insertReminder(reminder("7300002", "Ace", "10:00 PM"), done));
        ActivityController<ReminderDetailsActivity> controller = Robolectric.buildActivity(ReminderDetailsActivity.class, detailsOf("7300002")).setup();
        // The delete sheet is shown before the rotation, and after recreate it must not be
        // restored.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_delete);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog"));
    }

    private static void confirmDelete(ReminderDetailsActivity details) {
        shadowOf(details).clickMenuItem(R.id.menu_delete);
        // Idling lets the sheet fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog");
        sheet.requireView().findViewById(R.id.negativeButton).performClick();
    }

    private Intent detailsOf(String medicineId) {
        // The details screen takes the medicine id from this extra.
        return new Intent(app, ReminderDetailsActivity.class).putExtra("com.dornedex.daktarbhai.MEDICINE_ID", medicineId);
    }

    private int enabled(String medicineId) {
        return ReminderRingTest.<MedicineReminder>blocking(done -> dao.getReminderByMedicineId(medicineId, done)).isEnable();
    }

    private JsonObject serverHas(String medicineId) {
        return standIn.backend.store.find("medicine_reminders", "medicine_id", medicineId);
    }

    private static int position(RecyclerView rows, String medicineId) {
        // No adapter yet counts as not found; otherwise the result is the index in the adapter's
        // current list, or -1.
        if (rows.getAdapter() == null) return -1;
        List<MedicineReminder> shown = ((ReminderAdapter) rows.getAdapter()).getCurrentList();
        for (int i = 0; i < shown.size(); i++) {
            if (medicineId.equals(shown.get(i).getMedicineID())) return i;
        }
        return -1;
    }

    private static MedicineReminder reminder(String id, String name, String time) {
        // The reminder runs from yesterday to ten days out, every day, at the given time, with 0
        // for the last two arguments.
        return new MedicineReminder(id, "", "", name, day(-1), day(10), 10, "Everyday", time,
                "Quantity: 1", "1 tablet", "After food", "1", null, null, 0, 0);
    }

    private static String day(int fromToday) {
        // Shifts now by whole days in milliseconds, so day(-1) is 86,400,000 ms back. The L keeps
        // the product long; as an int, 25 days would be 2,160,000,000, past 2,147,483,647, and
        // would overflow.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }

    /** Runs one of the DAO's suspending calls to its end. */
    private static <T> T blocking(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call) {
        try {
            // runBlocking hands its continuation to the DAO call, so the result is the value that
            // call resumes with. An interrupt fails the test as an AssertionError.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> call.invoke(done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
