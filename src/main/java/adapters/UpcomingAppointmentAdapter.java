/*
 * Shows upcoming video consultations and sends taps to one Listener. The row body asks for
 * details, and the payment text asks for payment details. The list is kept by reference and read
 * by position on each bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.video_conference.TelemedicineItem;

import java.util.List;

/**
 * Upcoming video consultations; a tap on a row asks for its details, the payment button for its
 * payment details.
 */
public class UpcomingAppointmentAdapter extends RecyclerView.Adapter<UpcomingAppointmentAdapter.ViewHolder> {

    /**
     * The screen that owns the list implements this. Neither callback is given a position, only
     * the item.
     */
    public interface Listener {
        void onViewDetails(TelemedicineItem item);

        void onPaymentDetailsRequested(TelemedicineItem item);
    }

    private final Listener listener;
    private final List<TelemedicineItem> items;

    public UpcomingAppointmentAdapter(Listener listener, List<TelemedicineItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vc_appointment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TelemedicineItem item = items.get(position);
        holder.doctorNameText.setText(item.getDoctorName());
        holder.specialityText.setText(item.getSpeciality());
        // Time comes first, then date, joined by ", ". A null part shows as "null".
        holder.dateText.setText(item.getBookingTime() + ", " + item.getBookingDate());
        holder.itemView.setOnClickListener(v -> listener.onViewDetails(item));
        // The payment text takes its own taps, so a tap on it reaches onPaymentDetailsRequested
        // rather than the row's details callback.
        holder.paymentText.setOnClickListener(v -> listener.onPaymentDetailsRequested(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView doctorNameText;
        final TextView specialityText;
        final TextView dateText;
        final TextView paymentText;

        ViewHolder(View itemView) {
            super(itemView);
            doctorNameText = itemView.findViewById(R.id.tv_vc_doctor_name);
            specialityText = itemView.findViewById(R.id.tv_vc_speciality);
            dateText = itemView.findViewById(R.id.tv_vc_date);
            paymentText = itemView.findViewById(R.id.tv_vc_payment);
        }
    }
}
