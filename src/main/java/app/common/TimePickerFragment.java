package app.common;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.listeners.TimeSelectedListener;

import java.util.Calendar;

/**
 * {@link DialogFragment} that creates {@link TimePickerDialog} to show in the fragment.
 */
public final class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * The listener and initial values are held only in fields, so a fragment recreated by the
     * system will not have them.
     */
    private final TimeSelectedListener listener;
    private final Integer initialHour;
    private final Integer initialMinute;
    private final boolean is24Hour;

    /**
     * Used by the framework when it rebuilds this fragment after a rotation or a restart; the
     * listener and initial values are not available then, so that copy closes itself at once.
     */
    public TimePickerFragment() {
        this(null, null, null, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    /**
     * Creates a new instance of {@link TimePickerFragment}.
     *
     * @param timeListener given {@link TimeSelectedListener} instance.
     * @param hour the initial hour to set to the {@link TimePickerDialog}.
     * @param minute the initial minute to set to the {@link TimePickerDialog}.
     * @param is24Hour whether the hour of day time should be shown in local 24-hour format.
     */
    public TimePickerFragment(@NonNull TimeSelectedListener timeListener,
                              @Nullable Integer hour,
                              @Nullable Integer minute,
                              boolean is24Hour) {
        super();
        this.listener = timeListener;
        this.initialHour = hour;
        this.initialMinute = minute;
        this.is24Hour = is24Hour;
    }

    /**
     * Called when the time is actually selected and set.
     *
     * @param view the associated view.
     * @param hourOfDay the new hour value.
     * @param minute the new minute value.
     */
    @Override
    public void onTimeSet(final TimePicker view, int hourOfDay, int minute) {
        if (listener != null) {
            listener.onTimeSelected(hourOfDay, minute);
        }
    }

    /**
     * Creates a new instance of {@link TimePickerDialog}.
     *
     * @param savedInstanceState a mapping of the {@link TimePickerDialog} state.
     *
     * @return an instance of the {@link TimePickerDialog}.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Calendar calendar = Calendar.getInstance();
        // A null hour or minute falls back to the current time on the device clock.
        final int hour = (initialHour != null) ? initialHour : calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = (initialMinute != null) ? initialMinute : calendar.get(Calendar.MINUTE);

        // This fragment receives the chosen time and passes it to the listener.
        return new TimePickerDialog(requireContext(), this, hour, minute, is24Hour);
    }
}
