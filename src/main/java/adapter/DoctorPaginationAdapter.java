/*
 * Shows video-consultation doctors in a RecyclerView that grows page by page. addItems appends
 * each page; addLoadingFooter and removeLoadingFooter put in and take out an empty
 * AppointDoctorContents as the last list item, and showFooter tells getItemViewType to draw that
 * last position as a loading row. A doctor tap stores the id in a static field, starts the
 * time-slot screen and casts the context to Activity for the transition, so the context given must
 * be an Activity.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.video_conference.VCTimeSlotWithScheduleActivity;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Video-consultation doctors, page by page, with a loading row at the end while more pages remain.
 * Tapping a doctor keeps its id in DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID and opens the time
 * slots.
 */
public class DoctorPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; only their
     * being different matters.
     */
    private static final int TYPE_DOCTOR = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<AppointDoctorContents> items = new ArrayList<>();
    /**
     * True while the last item of items is the placeholder; removeLoadingFooter checks it so that
     * a call with no footer present removes no doctor.
     */
    private boolean showFooter = false;

    public DoctorPaginationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends at the end and notifies only the new range: with 10 items and a page of 5, positions
     * 10 to 14 are inserted. Call it after removeLoadingFooter, since the footer has to stay the
     * last item for getItemViewType to find it.
     */
    public void addItems(List<AppointDoctorContents> doctors) {
        int start = items.size();
        items.addAll(doctors);
        notifyItemRangeInserted(start, doctors.size());
    }

    public void addLoadingFooter() {
        showFooter = true;
        items.add(new AppointDoctorContents());
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Does nothing unless showFooter is set and the list has items, so a repeated call leaves the
     * doctors untouched.
     */
    public void removeLoadingFooter() {
        if (showFooter && !items.isEmpty()) {
            showFooter = false;
            int last = items.size() - 1;
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only while showFooter is true, is the loading row: with 11
        // items and the footer on, position 10 is the footer and 0 to 9 are doctors.
        return (showFooter && position == items.size() - 1) ? TYPE_FOOTER : TYPE_DOCTOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            // ViewHolder is abstract, so the footer gets an empty anonymous subclass; it has no
            // fields because nothing is bound on it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading_footer, parent, false)) {
            };
        }
        return new DoctorViewHolder(inflater.inflate(R.layout.item_vc_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to fill, and the placeholder item behind them carries no
        // doctor data.
        if (!(holder instanceof DoctorViewHolder)) {
            return;
        }
        AppointDoctorContents doctor = items.get(position);
        DoctorViewHolder doctorHolder = (DoctorViewHolder) holder;
        doctorHolder.nameText.setText(doctor.getName());
        doctorHolder.specialityText.setText(doctor.getSpecialities());
        // The lambda captures this row's doctor, so a recycled holder gets a fresh listener on
        // every bind.
        doctorHolder.itemView.setOnClickListener(v -> {
            // The id travels in this static field, not in the Intent, which carries no extras.
            DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = doctor.getId();
            context.startActivity(new Intent(context, VCTimeSlotWithScheduleActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DoctorViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView specialityText;

        DoctorViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_vc_doctor_name);
            specialityText = itemView.findViewById(R.id.tv_vc_speciality);
        }
    }
}
