package com.dornedex.daktarbhai.utility.horizontal_calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import calendar.StartDateListener;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Lists consecutive days from startDate, one per adapter position. It remembers the selected day
 * by its position.
 */
class CalendarAdapter extends RecyclerView.Adapter<DayViewHolder> {

    private final StartDateListener listener;
    private LocalDate startDate;
    private LocalDate endDate;
    private final CalendarStyle style;
    String[] splitedDate;
    /**
     * This is the adapter position of the highlighted day, or null.
     */
    private Integer selectedDay;
    /**
     * The day of appointment_date_doctor when it was set, or null.
     */
    private LocalDate appointmentDay;


    private void onDaySelected(DayViewHolder holder, boolean isNewSelection) {
        if (isNewSelection) {
            // if there is a previously selected holder, unselect it
            if (selectedDay != null) {

                // Unselecting is done with notifyItemChanged on the old position before the new
                // position is stored.
                notifyItemChanged(selectedDay);
            }
            selectedDay = holder.getAdapterPosition();

        }
    }

    public CalendarAdapter(CalendarStyle style, StartDateListener listener) {
        this.listener = listener;
        this.startDate = new LocalDate();
        this.style = style;
        listener.onStartDate(startDate);

        // Without an appointment date the first day (position 0) is selected. Otherwise the
        // selection is that date's number of days from startDate, across months and years.
        int dayToSelect = 0;
        if (!DaktarbhaiConstants.appointment_date_doctor.isEmpty()) {
            DaktarbhaiConstants.selected_date = DaktarbhaiConstants.appointment_date_doctor;
            splitedDate = DaktarbhaiConstants.selected_date.split("-");
            appointmentDay = new LocalDate(Integer.parseInt(splitedDate[0]),
                    Integer.parseInt(splitedDate[1]), Integer.parseInt(splitedDate[2]));
            dayToSelect = Days.daysBetween(startDate, appointmentDay).getDays();
        }

        this.selectedDay = dayToSelect;

    }

    public void bindDay(DayViewHolder holder, int position) {
        // Position n shows the day startDate.plusDays(n).
        holder.bind(startDate.plusDays(position),
                isNewSelection -> onDaySelected(holder, isNewSelection));

        // Recycled holders are first reset to unselected in bind, so only the stored position gets
        // highlighted again.
        if (selectedDay != null && selectedDay == holder.getAdapterPosition())
            holder.applyState(true);

    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = R.layout.item_calendar_day;
        View view = inflater.inflate(layout, parent, false);
        return new DayViewHolder(style, view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        bindDay(holder, position);
    }

    public void setEndDate(int year, int month, int day) {
        endDate = startDate.withYear(year).withMonthOfYear(month).withDayOfMonth(day);
        listener.onStartDate(startDate);
    }

    public void setStartDate(int year, int month, int day) {
        startDate = startDate.withYear(year).withMonthOfYear(month).withDayOfMonth(day);
        // The appointment date keeps its day when the first day moves.
        if (appointmentDay != null)
            selectedDay = Days.daysBetween(startDate, appointmentDay).getDays();
    }

    @Override
    public int getItemCount() {
        if (endDate != null) {
            return Days.daysBetween(startDate, endDate).getDays() + 1;
        } else {
            // With no end date, the list is effectively endless.
            return Integer.MAX_VALUE;
        }
    }
}
