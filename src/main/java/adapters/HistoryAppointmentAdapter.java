/*
 * Shows past video consultations, one row each with doctor, speciality and booking time followed
 * by date. The payment view is hidden on every bind. Each tap passes the row's TelemedicineItem to
 * the Listener with no check here, so any test of whether it was paid has to happen in the
 * listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.video_conference.TelemedicineItem;

import java.util.List;

/**
 * Past video consultations; a tap on a row opens its payment details when it was paid.
 */
public class HistoryAppointmentAdapter extends RecyclerView.Adapter<HistoryAppointmentAdapter.ViewHolder> {

    public interface Listener {
        void onDetailsIfPaid(TelemedicineItem item);
    }

    private final Context context;
    private final Listener listener;
    /**
     * Kept as given and only read; getItemCount and binding follow its current contents.
     */
    private final List<TelemedicineItem> items;

    public HistoryAppointmentAdapter(Context context, Listener listener, List<TelemedicineItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vc_appointment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TelemedicineItem item = items.get(position);
        holder.doctorNameText.setText(item.getDoctorName());
        holder.specialityText.setText(item.getSpeciality());
        // Time comes before date, joined by a comma and a space: time T and date D give "T, D".
        holder.dateText.setText(item.getBookingTime() + ", " + item.getBookingDate());
        // Set on every bind, so a recycled row never keeps the payment view visible.
        holder.paymentText.setVisibility(View.GONE);
        // Called on each tap, paid or not, with this row's item.
        holder.itemView.setOnClickListener(v -> listener.onDetailsIfPaid(item));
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
