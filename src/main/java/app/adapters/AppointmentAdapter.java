/*
 * Shows the user's appointments as rows in a RecyclerView, with an optional loading row after
 * them. The page methods change the items list and then send the matching change notice, and the
 * footer flag adds one position to the count. A position equal to the list size is the footer, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read it that way, so the footer
 * must stay the last position. A tap on a row starts the details screen with the appointment id as
 * the "id" extra.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.userAccount.UserAppointmentHistoryDetails;
import com.dornedex.daktarbhai.model.UserModel.Appointments;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's booked appointments, a page at a time, with a loading row at the end while more
 * pages remain. A tap opens the appointment's details.
 */
public class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the layout from them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final List<Appointments> items = new ArrayList<>();
    /**
     * True while the loading row is shown; getItemCount adds one position for it.
     */
    private boolean loadingFooter;

    public AppointmentAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the list with the first page. */
    public void addItems(List<Appointments> appointments) {
        // Clearing and then calling notifyDataSetChanged redraws every row, because any of the old
        // rows may be gone.
        items.clear();
        items.addAll(appointments);
        notifyDataSetChanged();
    }

    /** Adds a further page at the end. */
    public void appendItems(List<Appointments> appointments) {
        // Position of the first new row, read before addAll; with 10 rows and a page of 5,
        // positions 10 to 14 are announced as inserted.
        int start = items.size();
        items.addAll(appointments);
        notifyItemRangeInserted(start, appointments.size());
    }

    public void addLoadingFooter() {
        // The flag check stops a second call from announcing a footer row that the count never
        // gained.
        if (!loadingFooter) {
            loadingFooter = true;
            // The footer sits just after the last item, so with 10 items it is inserted at
            // position 10.
            notifyItemInserted(items.size());
        }
    }

    public void removeLoadingFooter() {
        if (loadingFooter) {
            loadingFooter = false;
            // Removed at items.size(), which is the footer's position as long as the list has not
            // changed since it was added.
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and the footer shown, positions 0 to 9 are appointments and position 10 is
        // the loading row.
        return position == items.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // The footer has no fields to fill, so an anonymous holder around the inflated view is
            // enough.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading_footer, parent, false)) {
            };
        }
        return new AppointmentViewHolder(inflater.inflate(R.layout.item_appointment_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The loading row has nothing to bind, and items.get at its position would be out of
        // range.
        if (!(viewHolder instanceof AppointmentViewHolder)) {
            return;
        }
        AppointmentViewHolder holder = (AppointmentViewHolder) viewHolder;
        Appointments appointment = items.get(position);
        holder.doctorName.setText(appointment.getDoctor().getName());
        holder.date.setText(appointment.getBooking_date());
        holder.status.setText(appointment.getBooking_status());
        // The listener captures this row's appointment, so a recycled view gets a fresh listener
        // on every bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserAppointmentHistoryDetails.class);
            intent.putExtra("id", appointment.getAppointment_id());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingFooter ? 1 : 0);
    }

    static class AppointmentViewHolder extends RecyclerView.ViewHolder {
        final TextView doctorName;
        final TextView date;
        final TextView status;

        AppointmentViewHolder(View itemView) {
            super(itemView);
            doctorName = itemView.findViewById(R.id.appointment_doctor_name);
            date = itemView.findViewById(R.id.appointment_date);
            status = itemView.findViewById(R.id.appointment_status);
        }
    }
}
