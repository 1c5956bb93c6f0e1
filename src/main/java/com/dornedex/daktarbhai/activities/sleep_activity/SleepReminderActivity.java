/*
 * Runs a settings screen for a sleep reminder and a wake-up reminder, with a master switch tied to
 * both. onCreate inflates the view binding and calls setupViews. setupViews builds a
 * SleepReminderData store from the application context, wires three switches and two time buttons,
 * and restores saved state into them. Each switch handler saves its status to the store, toggles
 * the other switches to keep the master consistent with the two reminder switches, and schedules
 * or cancels its reminder through the store. Each time button opens a TimePickerFragment whose
 * callback saves the chosen time and relabels the button; a time button is disabled while its
 * reminder is on.
 */
package com.dornedex.daktarbhai.activities.sleep_activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.SleepReminderBinding;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.common.TimePickerFragment;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.sleep_reminder.SleepReminderData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Every handler below is a static method that takes the activity as a parameter and is reached
 * through lambdas registered in setupViews, so all of them share this instance's binding and
 * localData.
 */
public final class SleepReminderActivity extends BaseActivity {
    /**
     * Set once in onCreate; each access below null-checks it and throws
     * UninitializedPropertyAccessException if a handler runs before onCreate has assigned it.
     */
    private SleepReminderBinding binding;
    /**
     * Created in setupViews from the application context; the switch handlers, click handlers and
     * picker callbacks all read and write reminder state through it.
     */
    private SleepReminderData localData;
    /**
     * The four time fields are loaded from localData once in setupViews and only feed the initial
     * button labels; the pickers read their start time from localData again, and nothing here
     * updates these fields when a new time is chosen.
     */
    private int sleepHour;
    private int sleepMinute;
    private int wakeUpHour;
    private int wakeUpMinute;

    /**
     * overridePendingTransition has to follow finish directly so this exit uses slide_down for the
     * closing screen and no animation for the screen revealed beneath it.
     */
    private final void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }

    // Converts a 24-hour time into a 12-hour label such as "07:30 PM"
    private final String formatTime(int hour, int minute) {
        // The string is not zero-padded, e.g. hour 19 and minute 5 give "19:5"; the HH:mm parser
        // still reads the lone minute digit as 05 because the minute is the last field and needs
        // no fixed width.
        String time = hour + ":" + minute;
        try {
            // The screen's current locale decides the AM/PM markers and digits in the returned
            // label.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", getCurrentLocale());
            // Parsing gives a Date on the epoch day in the default time zone; formatting uses the
            // same zone, so only the hour and minute carry through.
            Date date = simpleDateFormat.parse(time);
            // Reusing the same formatter with a 12-hour pattern turns 19:05 into "07:05 PM" and
            // 0:00 into "12:00 AM"; because parsing is lenient by default, an hour of 25 wraps to
            // "01:00 AM" instead of failing.
            simpleDateFormat.applyPattern("hh:mm a");
            if (date != null) {
                String format = simpleDateFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(it)");
                return format;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Must run after setContentView: setupToolbar looks up the toolbar in the inflated layout, and
     * every later step reads binding.
     */
    private final void setupViews() {
        setupToolbar();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        localData = new SleepReminderData(applicationContext);
        // Each read of binding or localData below is followed by the same null guard; the guard
        // call throws, so the null assignment after it is never reached.
        SleepReminderBinding sleepReminderBinding = this.binding;
        SleepReminderBinding sleepReminderBinding11 = null;
        if (sleepReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding = null;
        }
        // Listeners are attached before the stored states are restored further down, so a restored
        // switch whose state changes runs the same handler as a user tap, including scheduling or
        // cancelling its reminder and updating the icon, opacity and time button.
        sleepReminderBinding.reminderSwitch.setOnCheckedChangeListener((v, isChecked) -> onReminderSwitchChanged(SleepReminderActivity.this, v, isChecked));
        SleepReminderBinding sleepReminderBinding2 = this.binding;
        if (sleepReminderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding2 = null;
        }
        sleepReminderBinding2.darkModeSwitch.setOnCheckedChangeListener((v, isChecked) -> onSleepSwitchChanged(SleepReminderActivity.this, v, isChecked));
        SleepReminderBinding sleepReminderBinding3 = this.binding;
        if (sleepReminderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding3 = null;
        }
        sleepReminderBinding3.notifySwitch.setOnCheckedChangeListener((v, isChecked) -> onWakeUpSwitchChanged(SleepReminderActivity.this, v, isChecked));
        SleepReminderData sleepReminderData2 = this.localData;
        if (sleepReminderData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData2 = null;
        }
        // These stored times are used only for the initial button labels a few steps below.
        this.sleepHour = sleepReminderData2.getSleepHour();
        SleepReminderData sleepReminderData3 = this.localData;
        if (sleepReminderData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData3 = null;
        }
        this.sleepMinute = sleepReminderData3.getSleepMin();
        SleepReminderData sleepReminderData4 = this.localData;
        if (sleepReminderData4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData4 = null;
        }
        this.wakeUpHour = sleepReminderData4.getWakeUpHour();
        SleepReminderData sleepReminderData5 = this.localData;
        if (sleepReminderData5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData5 = null;
        }
        this.wakeUpMinute = sleepReminderData5.getWakeUpMin();
        SleepReminderBinding sleepReminderBinding4 = this.binding;
        if (sleepReminderBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding4 = null;
        }
        // saveButton shows the bedtime and closeButton the wake-up time, both in the 12-hour form
        // produced by formatTime.
        sleepReminderBinding4.saveButton.setText(formatTime(this.sleepHour, this.sleepMinute));
        SleepReminderBinding sleepReminderBinding5 = this.binding;
        if (sleepReminderBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding5 = null;
        }
        sleepReminderBinding5.closeButton.setText(formatTime(this.wakeUpHour, this.wakeUpMinute));
        SleepReminderBinding sleepReminderBinding6 = this.binding;
        if (sleepReminderBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding6 = null;
        }
        // Restore order is bedtime, then wake-up, then master; a bedtime or wake-up switch that
        // turns on here may check the master through its handler, and the master's stored value,
        // applied last, then sets its final state and runs its handler again if that differs.
        SwitchCompat sleepSwitch = sleepReminderBinding6.darkModeSwitch;
        SleepReminderData sleepReminderData6 = this.localData;
        if (sleepReminderData6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData6 = null;
        }
        sleepSwitch.setChecked(sleepReminderData6.getSleepStatus());
        SleepReminderBinding sleepReminderBinding7 = this.binding;
        if (sleepReminderBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding7 = null;
        }
        SwitchCompat wakeUpSwitch = sleepReminderBinding7.notifySwitch;
        SleepReminderData sleepReminderData7 = this.localData;
        if (sleepReminderData7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData7 = null;
        }
        wakeUpSwitch.setChecked(sleepReminderData7.getWakeUpStatus());
        SleepReminderBinding sleepReminderBinding8 = this.binding;
        if (sleepReminderBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding8 = null;
        }
        SwitchCompat masterSwitch = sleepReminderBinding8.reminderSwitch;
        SleepReminderData sleepReminderData8 = this.localData;
        if (sleepReminderData8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData8 = null;
        }
        masterSwitch.setChecked(sleepReminderData8.getReminderSleepStatus());
        SleepReminderBinding sleepReminderBinding9 = this.binding;
        if (sleepReminderBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding9 = null;
        }
        // Clicks reach these listeners only while the button is enabled, and the switch handlers
        // keep each button enabled only while its reminder is off.
        sleepReminderBinding9.saveButton.setOnClickListener(view -> onSleepTimeClicked(SleepReminderActivity.this, view));
        SleepReminderBinding sleepReminderBinding10 = this.binding;
        if (sleepReminderBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding11 = sleepReminderBinding10;
        }
        sleepReminderBinding11.closeButton.setOnClickListener(view -> onWakeUpTimeClicked(SleepReminderActivity.this, view));
    }

    // The master switch turns both reminders on when neither is active, and turns both off when disabled
    private static final void onReminderSwitchChanged(SleepReminderActivity sleepReminderActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(sleepReminderActivity, "this$0");
        SleepReminderData sleepReminderData = sleepReminderActivity.localData;
        SleepReminderBinding sleepReminderBinding = null;
        if (sleepReminderData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData = null;
        }
        // The master status is saved before any other switch is touched, so the handlers triggered
        // below run with the new value already stored.
        sleepReminderData.setReminderSleepStatus(isChecked);
        if (isChecked) {
            SleepReminderBinding sleepReminderBinding2 = sleepReminderActivity.binding;
            if (sleepReminderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding2 = null;
            }
            // If either reminder is already on, checking the master changes nothing else; this is
            // also the path taken when a reminder handler checks the master, because that
            // reminder's switch is already checked by then.
            if (!sleepReminderBinding2.darkModeSwitch.isChecked()) {
                SleepReminderBinding sleepReminderBinding3 = sleepReminderActivity.binding;
                if (sleepReminderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sleepReminderBinding3 = null;
                }
                if (!sleepReminderBinding3.notifySwitch.isChecked()) {
                    SleepReminderBinding sleepReminderBinding4 = sleepReminderActivity.binding;
                    if (sleepReminderBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        sleepReminderBinding4 = null;
                    }
                    // Each setChecked here fires that switch's own handler, which schedules its
                    // reminder and disables its time button; those handlers find the master
                    // already checked and leave it alone.
                    sleepReminderBinding4.darkModeSwitch.setChecked(true);
                    SleepReminderBinding sleepReminderBinding5 = sleepReminderActivity.binding;
                    if (sleepReminderBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        sleepReminderBinding = sleepReminderBinding5;
                    }
                    sleepReminderBinding.notifySwitch.setChecked(true);
                    return;
                }
                return;
            }
            return;
        }
        // Turning the master off unchecks each reminder switch that is on; their handlers cancel
        // the reminders and re-enable the buttons, and since the master is already off they skip
        // changing it.
        SleepReminderBinding sleepReminderBinding6 = sleepReminderActivity.binding;
        if (sleepReminderBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding6 = null;
        }
        if (sleepReminderBinding6.darkModeSwitch.isChecked()) {
            SleepReminderBinding sleepReminderBinding7 = sleepReminderActivity.binding;
            if (sleepReminderBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding7 = null;
            }
            sleepReminderBinding7.darkModeSwitch.setChecked(false);
        }
        SleepReminderBinding sleepReminderBinding8 = sleepReminderActivity.binding;
        if (sleepReminderBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding8 = null;
        }
        if (sleepReminderBinding8.notifySwitch.isChecked()) {
            SleepReminderBinding sleepReminderBinding9 = sleepReminderActivity.binding;
            if (sleepReminderBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                sleepReminderBinding = sleepReminderBinding9;
            }
            sleepReminderBinding.notifySwitch.setChecked(false);
        }
    }

    /**
     * Handles the bedtime switch: the master is forced on whenever this reminder turns on. When
     * this switch turns off, the master is turned off only if the wake-up switch is off too.
     */
    private static final void onSleepSwitchChanged(SleepReminderActivity sleepReminderActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(sleepReminderActivity, "this$0");
        SleepReminderData sleepReminderData = sleepReminderActivity.localData;
        SleepReminderBinding sleepReminderBinding = null;
        if (sleepReminderData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData = null;
        }
        // Status is saved first; e.g. with everything off, turning bedtime on stores true here,
        // then checks and stores the master, then schedules the reminder.
        sleepReminderData.setSleepStatus(isChecked);
        if (isChecked) {
            SleepReminderBinding sleepReminderBinding2 = sleepReminderActivity.binding;
            if (sleepReminderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding2 = null;
            }
            // Checking the master fires onReminderSwitchChanged with true; this switch is already
            // checked at that point, so that handler returns without touching either reminder.
            if (!sleepReminderBinding2.reminderSwitch.isChecked()) {
                SleepReminderBinding sleepReminderBinding3 = sleepReminderActivity.binding;
                if (sleepReminderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sleepReminderBinding3 = null;
                }
                sleepReminderBinding3.reminderSwitch.setChecked(true);
                SleepReminderData sleepReminderData2 = sleepReminderActivity.localData;
                if (sleepReminderData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData2 = null;
                }
                sleepReminderData2.setReminderSleepStatus(true);
            }
            // UI and scheduling follow the master update; the bedtime button is then disabled so
            // the time cannot be changed while this reminder is set.
            sleepReminderActivity.setSleepActiveUi();
            SleepReminderData sleepReminderData3 = sleepReminderActivity.localData;
            if (sleepReminderData3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localData");
                sleepReminderData3 = null;
            }
            sleepReminderData3.setSleepReminder();
            SleepReminderBinding sleepReminderBinding4 = sleepReminderActivity.binding;
            if (sleepReminderBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                sleepReminderBinding = sleepReminderBinding4;
            }
            sleepReminderBinding.saveButton.setEnabled(false);
            return;
        }
        SleepReminderBinding sleepReminderBinding5 = sleepReminderActivity.binding;
        if (sleepReminderBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding5 = null;
        }
        // The master goes off only when neither reminder stays on; e.g. master on, wake-up on,
        // bedtime turned off leaves the master on.
        if (sleepReminderBinding5.reminderSwitch.isChecked()) {
            SleepReminderBinding sleepReminderBinding6 = sleepReminderActivity.binding;
            if (sleepReminderBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding6 = null;
            }
            if (!sleepReminderBinding6.notifySwitch.isChecked()) {
                SleepReminderBinding sleepReminderBinding7 = sleepReminderActivity.binding;
                if (sleepReminderBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sleepReminderBinding7 = null;
                }
                // This fires the master handler with false; both reminder switches are already
                // off, so that handler only stores the status.
                sleepReminderBinding7.reminderSwitch.setChecked(false);
                SleepReminderData sleepReminderData4 = sleepReminderActivity.localData;
                if (sleepReminderData4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData4 = null;
                }
                sleepReminderData4.setReminderSleepStatus(false);
            }
        }
        // Runs in every off case, whether or not the master changed, and re-enables the bedtime
        // button so a new time can be picked.
        sleepReminderActivity.setSleepInactiveUi();
        SleepReminderData sleepReminderData5 = sleepReminderActivity.localData;
        if (sleepReminderData5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData5 = null;
        }
        sleepReminderData5.cancelSleepReminder();
        SleepReminderBinding sleepReminderBinding8 = sleepReminderActivity.binding;
        if (sleepReminderBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding = sleepReminderBinding8;
        }
        sleepReminderBinding.saveButton.setEnabled(true);
    }

    /**
     * Same pattern as onSleepSwitchChanged, applied to the wake-up switch, the wake-up reminder,
     * avatarImage, versionText and closeButton; the bedtime switch is the other reminder checked
     * before the master is turned off.
     */
    private static final void onWakeUpSwitchChanged(SleepReminderActivity sleepReminderActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(sleepReminderActivity, "this$0");
        SleepReminderData sleepReminderData = sleepReminderActivity.localData;
        SleepReminderBinding sleepReminderBinding = null;
        if (sleepReminderData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData = null;
        }
        sleepReminderData.setWakeUpStatus(isChecked);
        if (isChecked) {
            SleepReminderBinding sleepReminderBinding2 = sleepReminderActivity.binding;
            if (sleepReminderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding2 = null;
            }
            if (!sleepReminderBinding2.reminderSwitch.isChecked()) {
                SleepReminderBinding sleepReminderBinding3 = sleepReminderActivity.binding;
                if (sleepReminderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sleepReminderBinding3 = null;
                }
                // As in the bedtime handler, this reaches onReminderSwitchChanged, which returns
                // early because this switch is already checked.
                sleepReminderBinding3.reminderSwitch.setChecked(true);
                SleepReminderData sleepReminderData2 = sleepReminderActivity.localData;
                if (sleepReminderData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData2 = null;
                }
                sleepReminderData2.setReminderSleepStatus(true);
            }
            sleepReminderActivity.setWakeUpActiveUi();
            SleepReminderData sleepReminderData3 = sleepReminderActivity.localData;
            if (sleepReminderData3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localData");
                sleepReminderData3 = null;
            }
            sleepReminderData3.setAwakeReminder();
            SleepReminderBinding sleepReminderBinding4 = sleepReminderActivity.binding;
            if (sleepReminderBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                sleepReminderBinding = sleepReminderBinding4;
            }
            // Stays disabled until this reminder is turned off, when the off branch below enables
            // it again.
            sleepReminderBinding.closeButton.setEnabled(false);
            return;
        }
        SleepReminderBinding sleepReminderBinding5 = sleepReminderActivity.binding;
        if (sleepReminderBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding5 = null;
        }
        if (sleepReminderBinding5.reminderSwitch.isChecked()) {
            SleepReminderBinding sleepReminderBinding6 = sleepReminderActivity.binding;
            if (sleepReminderBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sleepReminderBinding6 = null;
            }
            // Same master rule as the bedtime handler: e.g. bedtime already off and wake-up turned
            // off turns the master off.
            if (!sleepReminderBinding6.darkModeSwitch.isChecked()) {
                SleepReminderBinding sleepReminderBinding7 = sleepReminderActivity.binding;
                if (sleepReminderBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sleepReminderBinding7 = null;
                }
                sleepReminderBinding7.reminderSwitch.setChecked(false);
                SleepReminderData sleepReminderData4 = sleepReminderActivity.localData;
                if (sleepReminderData4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData4 = null;
                }
                sleepReminderData4.setReminderSleepStatus(false);
            }
        }
        sleepReminderActivity.setWakeUpInactiveUi();
        SleepReminderData sleepReminderData5 = sleepReminderActivity.localData;
        if (sleepReminderData5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData5 = null;
        }
        sleepReminderData5.cancelAwakeReminder();
        SleepReminderBinding sleepReminderBinding8 = sleepReminderActivity.binding;
        if (sleepReminderBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding = sleepReminderBinding8;
        }
        sleepReminderBinding.closeButton.setEnabled(true);
    }

    /**
     * The picker starts at the stored bedtime, read from localData rather than the sleepHour
     * field, so a time picked earlier in this session is the starting point.
     */
    private static final void onSleepTimeClicked(SleepReminderActivity sleepReminderActivity, View view) {
        Intrinsics.checkNotNullParameter(sleepReminderActivity, "this$0");
        SleepReminderData sleepReminderData = sleepReminderActivity.localData;
        SleepReminderData sleepReminderData2 = null;
        if (sleepReminderData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData = null;
        }
        int sleepHour = sleepReminderData.getSleepHour();
        SleepReminderData sleepReminderData3 = sleepReminderActivity.localData;
        if (sleepReminderData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
        } else {
            sleepReminderData2 = sleepReminderData3;
        }
        sleepReminderActivity.showSleepTimePicker(sleepHour, sleepReminderData2.getSleepMin());
    }

    /**
     * Same as onSleepTimeClicked, but starts the picker at the stored wake-up hour and minute.
     */
    private static final void onWakeUpTimeClicked(SleepReminderActivity sleepReminderActivity, View view) {
        Intrinsics.checkNotNullParameter(sleepReminderActivity, "this$0");
        SleepReminderData sleepReminderData = sleepReminderActivity.localData;
        SleepReminderData sleepReminderData2 = null;
        if (sleepReminderData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
            sleepReminderData = null;
        }
        int wakeUpHour = sleepReminderData.getWakeUpHour();
        SleepReminderData sleepReminderData3 = sleepReminderActivity.localData;
        if (sleepReminderData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localData");
        } else {
            sleepReminderData2 = sleepReminderData3;
        }
        sleepReminderActivity.showWakeUpTimePicker(wakeUpHour, sleepReminderData2.getWakeUpMin());
    }

    /**
     * The active look is the bedtime_active icon with footerText at full opacity;
     * setSleepInactiveUi swaps in the inactive icon and dims footerText to 0.4.
     */
    private final void setSleepActiveUi() {
        SleepReminderBinding sleepReminderBinding = this.binding;
        SleepReminderBinding sleepReminderBinding2 = null;
        if (sleepReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding = null;
        }
        sleepReminderBinding.sleepIcon.setImageResource(R.drawable.bedtime_active);
        SleepReminderBinding sleepReminderBinding3 = this.binding;
        if (sleepReminderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding2 = sleepReminderBinding3;
        }
        sleepReminderBinding2.footerText.setAlpha(1.0f);
    }

    /**
     * The wake-up counterpart uses avatarImage for the icon and versionText for the opacity;
     * setWakeUpInactiveUi reverses both.
     */
    private final void setWakeUpActiveUi() {
        SleepReminderBinding sleepReminderBinding = this.binding;
        SleepReminderBinding sleepReminderBinding2 = null;
        if (sleepReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding = null;
        }
        sleepReminderBinding.avatarImage.setImageResource(R.drawable.wakeup_active);
        SleepReminderBinding sleepReminderBinding3 = this.binding;
        if (sleepReminderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding2 = sleepReminderBinding3;
        }
        sleepReminderBinding2.versionText.setAlpha(1.0f);
    }

    /**
     * Called from the bedtime switch's off branch, together with cancelling that reminder.
     */
    private final void setSleepInactiveUi() {
        SleepReminderBinding sleepReminderBinding = this.binding;
        SleepReminderBinding sleepReminderBinding2 = null;
        if (sleepReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding = null;
        }
        sleepReminderBinding.sleepIcon.setImageResource(R.drawable.bedtime_inactive);
        SleepReminderBinding sleepReminderBinding3 = this.binding;
        if (sleepReminderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding2 = sleepReminderBinding3;
        }
        sleepReminderBinding2.footerText.setAlpha(0.4f);
    }

    /**
     * Called from the wake-up switch's off branch, together with cancelling that reminder.
     */
    private final void setWakeUpInactiveUi() {
        SleepReminderBinding sleepReminderBinding = this.binding;
        SleepReminderBinding sleepReminderBinding2 = null;
        if (sleepReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sleepReminderBinding = null;
        }
        sleepReminderBinding.avatarImage.setImageResource(R.drawable.wakeup_inactive);
        SleepReminderBinding sleepReminderBinding3 = this.binding;
        if (sleepReminderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            sleepReminderBinding2 = sleepReminderBinding3;
        }
        sleepReminderBinding2.versionText.setAlpha(0.4f);
    }

    /**
     * Opens a TimePickerFragment at the given time and passes the final false argument through
     * unchanged.
     */
    private final void showSleepTimePicker(int initialHour, int initialMinute) {
        // Stores the picked bedtime and shows it on the sleep time label
        final class SleepTimeSetCallback extends Lambda implements Function2 {
            /**
             * Saves hour, then minute, and relabels the bedtime button; it does not reschedule,
             * because the button is clickable only while the bedtime reminder is off, and
             * scheduling happens in the switch handler when that reminder is next turned on.
             */
            public final void invoke(int hour, int minute) {
                SleepReminderData sleepReminderData = localData;
                SleepReminderBinding sleepReminderBinding = null;
                if (sleepReminderData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData = null;
                }
                sleepReminderData.setSleepHour(hour);
                SleepReminderData sleepReminderData2 = localData;
                if (sleepReminderData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData2 = null;
                }
                sleepReminderData2.setSleepMin(minute);
                SleepReminderBinding sleepReminderBinding2 = binding;
                if (sleepReminderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    sleepReminderBinding = sleepReminderBinding2;
                }
                sleepReminderBinding.saveButton.setText(formatTime(hour, minute));
            }

            @Override
            public Object invoke(Object hour, Object minute) {
                invoke(((Number) hour).intValue(), ((Number) minute).intValue());
                return Unit.INSTANCE;
            }

            SleepTimeSetCallback() {
                // Lambda's constructor takes the arity, here two parameters.
                super(2);
            }
        }
        // A new callback object is created each time a time is set; it has no state of its own and
        // reads localData and binding from the enclosing activity.
        TimePickerFragment timePickerFragment = new TimePickerFragment((hour, minute) -> new SleepTimeSetCallback().invoke(hour, minute), initialHour, initialMinute, false);
        // Both pickers are shown with the same fragment tag.
        timePickerFragment.show(getSupportFragmentManager(), "#TimePickerDialogFragment");
    }

    private final void showWakeUpTimePicker(int initialHour, int initialMinute) {
        // Stores the picked wake-up time and shows it on the wake-up time label
        final class WakeUpTimeSetCallback extends Lambda implements Function2 {
            /**
             * Saves the wake-up hour, then minute, and relabels closeButton; scheduling happens
             * when the wake-up switch is next turned on, since the button is clickable only while
             * that switch is off.
             */
            public final void invoke(int hour, int minute) {
                SleepReminderData sleepReminderData = localData;
                SleepReminderBinding sleepReminderBinding = null;
                if (sleepReminderData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData = null;
                }
                sleepReminderData.setWakeUpHour(hour);
                SleepReminderData sleepReminderData2 = localData;
                if (sleepReminderData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localData");
                    sleepReminderData2 = null;
                }
                sleepReminderData2.setWakeUpMin(minute);
                SleepReminderBinding sleepReminderBinding2 = binding;
                if (sleepReminderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    sleepReminderBinding = sleepReminderBinding2;
                }
                sleepReminderBinding.closeButton.setText(formatTime(hour, minute));
            }

            @Override
            public Object invoke(Object hour, Object minute) {
                invoke(((Number) hour).intValue(), ((Number) minute).intValue());
                return Unit.INSTANCE;
            }

            WakeUpTimeSetCallback() {
                super(2);
            }
        }
        // As with the bedtime picker, a fresh callback is built per time set, and the picker opens
        // at the stored wake-up time it was given.
        TimePickerFragment timePickerFragment = new TimePickerFragment((hour, minute) -> new WakeUpTimeSetCallback().invoke(hour, minute), initialHour, initialMinute, false);
        timePickerFragment.show(getSupportFragmentManager(), "#TimePickerDialogFragment");
    }

    /**
     * On API 24 and later the first entry of the configuration's locale list is the primary
     * locale; older versions expose only the single locale field. A null result makes
     * checkNotNullExpressionValue throw.
     */
    public final Locale getCurrentLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026tion.locales[0]\n        }");
        } else {
            locale = getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            resources.\u2026guration.locale\n        }");
        }
        return locale;
    }

    /**
     * Installs the layout's toolbar as the action bar with the sleep reminder title and an up
     * arrow; clicks on the arrow arrive in onOptionsItemSelected as android.R.id.home, and the
     * null check covers an activity with no action bar.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(R.string.sleep_reminder);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back does not call super; it finishes through finishWithAnimation so the back key and the up
     * arrow close the screen the same way.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * binding is assigned before setContentView and setupViews because both read it, and
     * setupViews also needs the content view in place so that it can find the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SleepReminderBinding inflate = SleepReminderBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up arrow finishes with the slide-down animation, but super is still called and its
        // result returned for every item, home included.
        if (menuItem.getItemId() == android.R.id.home) {
            finishWithAnimation();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
