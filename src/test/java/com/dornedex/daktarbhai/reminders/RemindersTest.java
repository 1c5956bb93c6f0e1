/*
 * Robolectric tests that drive the reminder screens, receivers and services through their views
 * and the Android shadows, then check what reached the rule's backend store, the shadow
 * AlarmManager and NotificationManager, and the services that were started. The medicine reminder
 * screen tests type into AddReminderActivity, press save and poll the store with
 * StandInRule.waitUntil, because the sent reminder is looked for only after waiting. The alarm
 * tests build a MedicineReminder directly and read the saved intent of the next scheduled alarm.
 * The sleep tests fire the bedtime alarm's PendingIntent or call the receivers directly, then
 * build WakeUpSleepService with the resulting intent. Every test that plays the alarm tone first
 * registers media info for the default alarm URI with ShadowMediaPlayer.
 */
package com.dornedex.daktarbhai.reminders;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.medicine_reminder.AddReminderActivity;
import com.dornedex.daktarbhai.activities.sleep_activity.SleepActivity;
import com.dornedex.daktarbhai.activities.sleep_activity.SleepReminderActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserSettingActivity;
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder;
import com.dornedex.daktarbhai.model.sleep_reminder.SleepReminderData;
import com.dornedex.daktarbhai.receiver.SleepReceiver;
import com.dornedex.daktarbhai.receiver.WakeUpReceiver;
import com.dornedex.daktarbhai.session.AlertLocateData;
import com.dornedex.daktarbhai.services.ShakeService;
import com.dornedex.daktarbhai.services.reminder_service.WakeUpSleepService;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adding a medicine reminder (sent to the stand-in), scheduling its alarm, the sleep
 * reminder's alarm firing through its receiver into the alarm service, and the movement notice of
 * the shake service.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Each test gets this rule's backend, whose store the sending tests read by collection name
     * and field value.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void allowExactAlarms() {
        // One test turns exact alarms off, so this sets the flag back to true before every test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void addingAReminderSendsIt() throws Exception {
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etMedicationName)).setText("Napa");
        screen.findViewById(R.id.btnSetRemainder).performClick();
        // The list is taken before waiting, and waitUntil polls this same list until the send has
        // added an entry.
        List<JsonObject> stored = standIn.backend.store.all("medicine_reminders");
        StandInRule.waitUntil(() -> !stored.isEmpty());

        // A single press of save must produce exactly one stored reminder.
        assertEquals(1, stored.size());
        assertEquals("Napa", stored.get(0).get("medicine_name").getAsString());
    }

    @Test
    public void aReminderWithItsDosageDaysAndTwoTimesIsSentSo() throws Exception {
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etMedicationName)).setText("Sergel");
        ((Spinner) screen.findViewById(R.id.spReminderTime)).setSelection(1, false);
        // Idling the main looper lets the spinner's selection handling run before the schedule is
        // opened; index 1 is the choice that the assertion below expects to send as two times,
        // 8:00 AM and 8:00 PM.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvSchedule).performClick();
        screen.findViewById(R.id.rdSpecialDay).performClick();
        AlertDialog days = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView allDays = days.getListView();
        // The dialog's ListView has no child views until it is measured and laid out, so
        // getChildAt would return null without these steps; 1080 by 1920 is just a screen-sized
        // box.
        allDays.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        allDays.layout(0, 0, 1080, 1920);
        // Each click passes the same number as position and id; the assertion below expects the
        // sent week frequency to be "Mon, Wed".
        for (int day : new int[]{0, 2, 4, 5, 6}) allDays.performItemClick(allDays.getChildAt(day), day, day);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tvDosageType).performClick();
        Dialog dosage = ShadowDialog.getLatestDialog();
        // One press of plus, after which the sent dosage is expected to read 101.0 mg.
        dosage.findViewById(R.id.imgPlus).performClick();
        dosage.findViewById(R.id.buttonYes).performClick();
        screen.findViewById(R.id.btnSetRemainder).performClick();
        // find returns null until a reminder with this name has been stored, so the lookup doubles
        // as the wait condition.
        StandInRule.waitUntil(() -> standIn.backend.store.find("medicine_reminders", "medicine_name", "Sergel") != null);

        JsonObject sent = standIn.backend.store.find("medicine_reminders", "medicine_name", "Sergel");
        assertEquals("Mon, Wed", sent.get("week_frequency").getAsString());
        assertEquals("8:00 AM,8:00 PM", sent.get("time_frequency").getAsString());
        assertEquals("101.0 mg", sent.get("dosage_type").getAsString());
    }

    @Test
    public void theInstructionIsSentOnceAfterTheDrawerClosesTwice() throws Exception {
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etMedicationName)).setText("Napa");
        // Each click toggles the instruction drawer, so the four clicks below open, close, open
        // and close it.
        View drawer = screen.findViewById(R.id.tvButtonInstruction);
        drawer.performClick();
        screen.findViewById(R.id.rdAfterFood).performClick();
        ((EditText) screen.findViewById(R.id.etFreeHandInstruction)).setText("with water");
        drawer.performClick();
        drawer.performClick();
        drawer.performClick();
        screen.findViewById(R.id.btnSetRemainder).performClick();
        StandInRule.waitUntil(() -> standIn.backend.store.find("medicine_reminders", "medicine_name", "Napa") != null);

        String instruction = standIn.backend.store.find("medicine_reminders", "medicine_name", "Napa").get("pill_instruction").getAsString();
        // The expected text is the radio button's label, then one space, then the free-hand text,
        // and it must appear only once even though the drawer closed twice.
        assertEquals(((RadioButton) screen.findViewById(R.id.rdAfterFood)).getText() + " with water", instruction);
    }

    @Test
    public void aReminderWithoutNameIsNotSent() throws Exception {
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        screen.findViewById(R.id.btnSetRemainder).performClick();
        // The condition never holds, so this waits out waitUntil's whole limit, giving any send
        // time to arrive before the test checks that none did.
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("medicine_reminders").isEmpty());
        // A rejected save leaves the screen open instead of finishing it.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aValidReminderSchedulesItsAlarm() {
        Context context = ApplicationProvider.getApplicationContext();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        // The start date is one day (86,400,000 ms) before now and the end date ten days after, so
        // the current moment lies inside the reminder's range.
        MedicineReminder reminder = new MedicineReminder("12345", "", "0800", "Napa",
                day.format(new Date(now - 86_400_000L)), day.format(new Date(now + 10 * 86_400_000L)), 10,
                "Everyday", "08:00 AM", "Quantity: 1", "1 tablet", "After food", "1", null, null, 0, 0);

        reminder.scheduleReminderForFullDay(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // Scheduling a valid reminder also marks it enabled, which isEnable reports as 1.
        assertEquals(1, reminder.isEnable());
    }

    @Test
    public void anEditedReminderRingsWithItsNewNameAndDays() {
        Context context = ApplicationProvider.getApplicationContext();
        MedicineReminder reminder = napaEveryday();
        // The reminder is scheduled once, edited, then scheduled again; the next alarm must carry
        // the edited values, not the first ones.
        reminder.scheduleReminderForFullDay(context);
        reminder.setMedicineName("Napa Extra");
        reminder.setWeekFrequency("Mon");
        reminder.scheduleReminderForFullDay(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm's operation is a PendingIntent; its saved intent holds the extras that the
        // alarm delivers when it rings.
        Intent fires = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Napa Extra", fires.getStringExtra("MEDICINE_REMINDER_TITLE"));
        // With the week frequency set to Mon, the "Everyday" extra must be false; the default of
        // true makes a missing extra fail the check.
        assertFalse(fires.getBooleanExtra("Everyday", true));
    }

    @Test
    public void withoutExactAlarmsAllowedAReminderStillGetsItsAlarm() {
        // With exact alarms disallowed, scheduling must still leave some alarm registered.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Context context = ApplicationProvider.getApplicationContext();
        napaEveryday().scheduleReminderForFullDay(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theBedtimeAlarmRingsThroughTheAlarmService() throws Exception {
        SleepReminderActivity screen = Robolectric.buildActivity(SleepReminderActivity.class).setup().get();
        // Clicking the switch turns the sleep reminder on, and a fresh SleepReminderData reads
        // that status back.
        screen.findViewById(R.id.dark_mode_switch).performClick();
        assertTrue(new SleepReminderData(screen).getSleepStatus());

        Application app = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm bedtime = null;
        // Only the alarm whose intent has the sleep reminder type counts; if several match the
        // last one wins, and if none match bedtime stays null and send below throws.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            if (DaktarbhaiConstants.TYPE_SLEEP_REMINDER.equals(fires.getStringExtra(DaktarbhaiConstants.REMINDER_TYPE))) bedtime = alarm;
        }
        // Sending the PendingIntent and idling the looper delivers the broadcast, whose receiver
        // starts the alarm service.
        bedtime.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WakeUpSleepService.class.getName(), started.getComponent().getClassName());
        // ShadowMediaPlayer needs media info for a data source before a player can use it; this
        // gives the default alarm tone a 60,000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The service is built with the very intent the receiver started, so it sees the same
        // extras; start id 1 marks the first command.
        WakeUpSleepService service = Robolectric.buildService(WakeUpSleepService.class, started).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.sleep_reminder_title), shown.extras.getString(Notification.EXTRA_TITLE));

        // The second action's intent is fed back as a new command with start id 2, as if the
        // notification's button had been tapped.
        service.onStartCommand(shadowOf(shown.actions[1].actionIntent).getSavedIntent(), 0, 2);
        assertTrue("the notification's action stops the alarm", shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRotationWithTheBedtimePickerShownClosesIt() {
        ActivityController<SleepReminderActivity> controller = Robolectric.buildActivity(SleepReminderActivity.class).setup();
        controller.get().findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing save shows the time picker as a fragment under this tag.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("#TimePickerDialogFragment"));

        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // picker must not come back afterwards.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("#TimePickerDialogFragment"));
    }

    @Test
    public void theSleepAndWakeUpAlertsKeepTheirOwnAlarmsAndNotifications() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AlertLocateData alerts = new AlertLocateData(app);
        alerts.setSleepStatus(true);
        alerts.setWakeUpStatus(true);

        // The receivers are called directly, without scheduled broadcasts; each should add one
        // alarm and one notification without replacing the other's, giving two of each.
        new SleepReceiver().onReceive(app, new Intent(app, SleepReceiver.class));
        new WakeUpReceiver().onReceive(app, new Intent(app, WakeUpReceiver.class));

        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void theBedtimeNotificationOutlastsTheDailyServiceStart() {
        Application app = ApplicationProvider.getApplicationContext();
        // This WakeUpSleepService is the class in the receiver package, which is why it is fully
        // qualified; it is not the alarm service imported above.
        com.dornedex.daktarbhai.receiver.WakeUpSleepService.showSleepNotification(app, SleepActivity.class, "Bedtime", "");

        Robolectric.buildService(com.dornedex.daktarbhai.receiver.WakeUpSleepService.class).create();

        // Creating the service must not remove or replace the notification with id 100 that was
        // shown first.
        Notification bedtime = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("Bedtime", bedtime.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theAlarmSilencedByThePowerButtonRingsAgainAtTheNextAlarm() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayer[] tone = new MediaPlayer[1];
        // The listener keeps the service's player for the checks below, and EMULATE makes calls in
        // a wrong player state behave as on a device instead of throwing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            tone[0] = player;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        Intent alarm = new Intent(app, WakeUpSleepService.class)
                .putExtra(DaktarbhaiConstants.REMINDER_TYPE, DaktarbhaiConstants.TYPE_SLEEP_REMINDER);
        ServiceController<WakeUpSleepService> service = Robolectric.buildService(WakeUpSleepService.class, alarm).create().startCommand(0, 1);
        // A screen-off broadcast plays the part of the power button; idling delivers it to the
        // service's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tone[0].isPlaying());

        // A second command with start id 2 is the next alarm, which must start the tone again.
        service.startCommand(0, 2);
        assertTrue("the next alarm rings", tone[0].isPlaying());
    }

    @Test
    public void movingAfterBedtimeRaisesTheNoticeThatOpensTheSettings() {
        Calendar bedtime = Calendar.getInstance();
        // Bedtime is set 40 minutes in the past; the test is skipped when that lands at hour 23,
        // for example a run at 00:20 gives a bedtime of 23:40.
        bedtime.add(Calendar.MINUTE, -40);
        assumeTrue("the hour after bedtime stays within today", bedtime.get(Calendar.HOUR_OF_DAY) < 23);
        Application app = ApplicationProvider.getApplicationContext();
        SleepReminderData sleep = new SleepReminderData(app);
        sleep.setSleepStatus(true);
        sleep.setSleepHour(bedtime.get(Calendar.HOUR_OF_DAY));
        sleep.setSleepMin(bedtime.get(Calendar.MINUTE));

        ServiceController<ShakeService> started = Robolectric.buildService(ShakeService.class).create();
        SensorManager sensors = (SensorManager) started.get().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before startCommand so the service can find it when it
        // registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        started.startCommand(0, 1);
        // 200 events alternate the x value between 0 and 20 (i % 2 * 20), a swing large enough to
        // count as movement after bedtime.
        for (int i = 0; i < 200; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(i).setValues(new float[]{i % 2 * 20f, 0f, 0f}).build());
        }

        NotificationManager notices = (NotificationManager) started.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The movement notice is posted with id 0, and its content intent must open the user
        // settings screen.
        Notification notice = shadowOf(notices).getNotification(0);
        assertEquals(app.getString(R.string.sleep_notice_first_title), notice.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(UserSettingActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * Builds the same everyday reminder as the scheduling test, valid from one day ago to ten days
     * ahead.
     */
    private static MedicineReminder napaEveryday() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        return new MedicineReminder("12345", "", "0800", "Napa", day.format(new Date(now - 86_400_000L)),
                day.format(new Date(now + 10 * 86_400_000L)), 10, "Everyday", "08:00 AM", "Quantity: 1", "1 tablet",
                "After food", "1", null, null, 0, 0);
    }
}
