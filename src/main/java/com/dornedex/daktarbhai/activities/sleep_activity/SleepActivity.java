/*
 * Lets the user set a sleep time and a wake-up time and turn an alarm on or off for each.
 * initViews loads the stored times and switch states from AlertLocateData. Each later change is
 * written back there first and then passed to WakeUpSleepService with SleepReceiver or
 * WakeUpReceiver, which schedules or cancels the alarm. A master reminder switch and the two alarm
 * switches drive each other through their change listeners. A time picker opens only for an alarm
 * whose switch is on.
 */
package com.dornedex.daktarbhai.activities.sleep_activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.receiver.SleepReceiver;
import com.dornedex.daktarbhai.receiver.WakeUpReceiver;
import com.dornedex.daktarbhai.receiver.WakeUpSleepService;
import com.dornedex.daktarbhai.session.AlertLocateData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SleepActivity extends BaseActivity {


    private Context context;
    /**
     * Tag for the debug log lines written by the time and toggle handlers.
     */
    private final  String logTag = "RemindMe";
    private AlertLocateData alertData;
    private ConstraintLayout sleepLayout, wakeUpLayout;
    private ImageView sleepImage, wakeUpImage;
    private TextView sleepTimeText, wakeUpTimeText;
    private SwitchCompat reminderSwitch, sleepSwitch, wakeUpSwitch;
    /**
     * Loaded from storage in initViews and used only there, to fill the time labels. Later edits
     * go straight to alertData, not to these fields.
     */
    int sleepHour, sleepMin, wakeUpHour, wakeUpMin;

    /**
     * Saves the picked time first and then schedules from the saved values, so the alarm and the
     * next picker both use what was stored.
     */
    private void onSleepTimeSet(TimePicker timePicker, int hour, int min) {
        alertData.setSleepHour(hour);
        alertData.setSleepMin(min);
        sleepTimeText.setText(formatTime(hour, min));
        WakeUpSleepService.scheduleSleepAlarm(context, SleepReceiver.class, alertData.getSleepHour(), alertData.getSleepMin());
    }

    /**
     * Wake-up counterpart of onSleepTimeSet, with the same save-then-schedule order.
     */
    private void onWakeUpTimeSet(TimePicker timePicker, int hour, int min) {
        Log.d(logTag, "onTimeSet: hour " + hour);
        alertData.setWakeUpHour(hour);
        alertData.setWakeUpMin(min);
        wakeUpTimeText.setText(formatTime(hour, min));
        WakeUpSleepService.scheduleWakeUpAlarm(context, WakeUpReceiver.class, alertData.getWakeUpHour(), alertData.getWakeUpMin());
    }

    private void showSleepEnabled() {
        sleepImage.setImageResource(R.drawable.ic_sleep_time_enabled);
        sleepTimeText.setAlpha(1.0f);
    }

    private void showWakeUpEnabled() {
        wakeUpImage.setImageResource(R.drawable.ic_awake_time_enabled);
        wakeUpTimeText.setAlpha(1.0f);
    }

    /**
     * Shows the disabled state with a different icon and the time text faded to 40% opacity, so
     * the time stays readable.
     */
    private void showSleepDisabled() {
        sleepImage.setImageResource(R.drawable.ic_sleep_time_disabled);
        sleepTimeText.setAlpha(0.4f);
    }

    private void showWakeUpDisabled() {
        wakeUpImage.setImageResource(R.drawable.ic_awake_time_disabled);
        wakeUpTimeText.setAlpha(0.4f);
    }

    /**
     * Opens a picker in 12-hour mode, set by the false argument, preset to the given time. Its
     * custom header is inflated without a parent, and the picked time goes to onSleepTimeSet.
     */
    private void showSleepTimePicker(int hour, int min) {
        View header = getLayoutInflater().inflate(R.layout.timepicker_header, null, false);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, pickedHour, pickedMin) -> {
            onSleepTimeSet(timePicker, pickedHour, pickedMin);
        }, hour, min, false);
        timePickerDialog.setCustomTitle(header);
        timePickerDialog.show();
    }

    private void showWakeUpTimePicker(int hour, int min) {
        View header = getLayoutInflater().inflate(R.layout.timepicker_header, null, false);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, pickedHour, pickedMin) -> {
            onWakeUpTimeSet(timePicker, pickedHour, pickedMin);
        }, hour, min, false);
        timePickerDialog.setCustomTitle(header);
        timePickerDialog.show();
    }

    /**
     * Finishes first and then sets the slide animation used for this closing transition.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Must run before onCreate attaches the switch listeners. The checked states set here from
     * storage then fire no listener, so opening the screen neither schedules nor cancels an alarm.
     */
    private void initViews() {
        setupToolbar();
        context = SleepActivity.this;
        alertData = new AlertLocateData(getApplicationContext());
        sleepLayout = findViewById(R.id.sleep_constraint_layout);
        wakeUpLayout = findViewById(R.id.wake_up_constraint_layout);
        sleepImage = findViewById(R.id.sleep_imageView);
        wakeUpImage = findViewById(R.id.wake_up_imageView);

        sleepTimeText = findViewById(R.id.tv_sleep_time);
        wakeUpTimeText = findViewById(R.id.tv_wake_up_time);

        sleepSwitch = findViewById(R.id.timerSwitch);
        wakeUpSwitch = findViewById(R.id.timerSwitch2);
        reminderSwitch = findViewById(R.id.reminderSwitch);
        //assign stored values
        sleepHour = alertData.getSleepHour();
        sleepMin = alertData.getSleepMin();
        wakeUpHour = alertData.getWakeUpHour();
        wakeUpMin = alertData.getWakeUpMin();

        //apply stored values
        sleepTimeText.setText(formatTime(sleepHour, sleepMin));
        wakeUpTimeText.setText(formatTime(wakeUpHour, wakeUpMin));
        reminderSwitch.setChecked(alertData.getReminderSleepStatus());
        sleepSwitch.setChecked(alertData.getSleepStatus());
        wakeUpSwitch.setChecked(alertData.getWakeUpStatus());
        // The icon and text opacity follow the stored status, which matches the switch at this
        // point.
        if (alertData.getSleepStatus()) showSleepEnabled();
        else showSleepDisabled();
        if (alertData.getWakeUpStatus()) showWakeUpEnabled();
        else showWakeUpDisabled();
    }

    /**
     * Setting the two child switches fires their own listeners whenever the state changes. Turning
     * the master on with both alarms off runs onSleepToggled(true), which schedules the sleep
     * alarm, then onWakeUpToggled(true), which schedules the wake-up alarm. Turning the master off
     * cancels both the same way. A child switch already in the target state fires nothing.
     */
    private void onReminderToggled(CompoundButton compoundButton, boolean isChecked) {
        alertData.setReminderSleepStatus(isChecked);
        sleepSwitch.setChecked(isChecked);
        wakeUpSwitch.setChecked(isChecked);
    }

    /**
     * Turning sleep on forces the master on. Turning sleep off clears the master only when wake-up
     * is also off, so the master stays on while either alarm is on.
     */
    private void onSleepToggled(CompoundButton compoundButton, boolean isChecked) {
        alertData.setSleepStatus(isChecked);
        if (isChecked) {
            reminderSwitch.setChecked(true);
            // Re-applies the stored wake-up state. During a master-on cascade that state is still
            // the old value, so wake-up is switched on afterwards by onReminderToggled.
            wakeUpSwitch.setChecked(alertData.getWakeUpStatus());
            WakeUpSleepService.scheduleSleepAlarm(context, SleepReceiver.class, alertData.getSleepHour(), alertData.getSleepMin());
            showSleepEnabled();
        } else {
            if (!alertData.getWakeUpStatus()) {
                reminderSwitch.setChecked(false);
            }
            Log.d(logTag, "onCheckedChanged: false");
            WakeUpSleepService.cancelSleepAlarm(context, SleepReceiver.class);
            showSleepDisabled();
        }
    }

    private void onWakeUpToggled(CompoundButton compoundButton, boolean isChecked) {
        alertData.setWakeUpStatus(isChecked);
        if (isChecked) {
            reminderSwitch.setChecked(true);
            sleepSwitch.setChecked(alertData.getSleepStatus());
            Log.d(logTag, "onCheckedChanged: true");
            WakeUpSleepService.scheduleWakeUpAlarm(context, WakeUpReceiver.class, alertData.getWakeUpHour(), alertData.getWakeUpMin());
            showWakeUpEnabled();
        } else {
            if (!alertData.getSleepStatus()) {
                reminderSwitch.setChecked(false);
            }
            Log.d(logTag, "onCheckedChanged: false");
            WakeUpSleepService.cancelWakeUpAlarm(context, WakeUpReceiver.class);
            showWakeUpDisabled();
        }
    }

    /**
     * Opens the picker only while the sleep alarm is enabled. A tap on the disabled row does
     * nothing.
     */
    private void onSleepLayoutClick(View view) {
        if (alertData.getSleepStatus())
            showSleepTimePicker(alertData.getSleepHour(), alertData.getSleepMin());
    }

    private void onWakeUpLayoutClick(View view) {
        if (alertData.getWakeUpStatus())
            showWakeUpTimePicker(alertData.getWakeUpHour(), alertData.getWakeUpMin());
    }

    /**
     * Called first in initViews. Enabling home-as-up shows the arrow that onOptionsItemSelected
     * handles.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sleep_reminder_string);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * On API 24 (N) and later the configuration holds a locale list, and its first entry is used.
     * Older versions expose a single locale field.
     */
    public Locale getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Converts 24-hour values to 12-hour text: it parses "H:M" with HH:mm and reformats with hh:mm
     * a. For example, hour 21 and minute 5 give "21:5", then "09:05 PM" in an English locale. The
     * AM/PM marker follows the current locale. If parsing throws, the stack trace is printed and
     * an empty string is returned.
     */
    public String formatTime(int hour, int minute) {
        String time = hour + ":" + minute;
        String formattedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getCurrentLocale());
            Date date = sdf.parse(time);
            sdf.applyPattern("hh:mm a");
            formattedDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleep_activity);
        initViews();
        reminderSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            onReminderToggled(compoundButton, b);
        });
        sleepSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            onSleepToggled(compoundButton, b);
        });
        wakeUpSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            onWakeUpToggled(compoundButton, b);
        });
        sleepLayout.setOnClickListener(view -> {
            onSleepLayoutClick(view);
        });
        wakeUpLayout.setOnClickListener(view -> {
            onWakeUpLayoutClick(view);
        });
    }

    /**
     * The toolbar's up arrow closes the screen the same way back does. The event is still passed
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
