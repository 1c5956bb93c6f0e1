/*
 * Lists DoctorSummary entries in a RecyclerView, with a live or instant-call label per doctor. A
 * button press is routed by the module flag held in a static field of the shared constants class.
 * Rows are appended with addDoctor or addDoctors, and showFooter decides whether the last entry is
 * type 1, as in the other lists. In the bookAppointment flow a press starts ChamberViewActivity.
 * In any other flow it starts VCCInstantCallConfirmActivity, and only for a doctor whose live
 * status is 1. Both paths store the doctor's id as a string first, and both show an error toast
 * when offline.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.activities.bookAppointment.ChamberViewActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCCInstantCallConfirmActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import doctor.DoctorSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoDoctorAdapter extends RecyclerView.Adapter {

    public int selectedPosition = -1;
    private List items;
    private boolean showFooter = false;
    private final Context context;

    public VideoDoctorAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 0) {
            if (viewType == 1) {
                viewHolder = new FooterViewHolder(inflater.inflate(2131558834, viewGroup, false));
            } else {
                viewHolder = null;
            }
        } else {
            viewHolder = createDoctorViewHolder(viewGroup, inflater);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createDoctorViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        return new DoctorViewHolder(layoutInflater.inflate(2131558904, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type check, so a footer entry, if one is ever present, is
        // also cast to DoctorSummary.
        final int adapterPosition = holder.getAdapterPosition();
        final DoctorSummary doctor = (DoctorSummary) items.get(adapterPosition);
        if (getItemViewType(adapterPosition) == 0) {
            DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
            String gender = doctor.getGender();
            // "Female" gets one placeholder image, and every other value gets the other one.
            com.bumptech.glide.Glide.with(this.context).load(doctor.getImage()).centerCrop().placeholder(gender.equals("Female") ? 2131231183 : 2131231133).into(doctorViewHolder.photoView);
            doctorViewHolder.nameText.setText(doctor.getName());
            // Live status 0 shows liveLabel and hides instantCallLabel, and any other value does
            // the reverse. GONE frees the hidden label's space.
            if (doctor.getLiveStatus().intValue() == 0) {
                Log.e("islive", doctor.getLiveStatus().toString());
                doctorViewHolder.liveLabel.setVisibility(View.VISIBLE);
                doctorViewHolder.instantCallLabel.setVisibility(View.GONE);
            } else {
                doctorViewHolder.instantCallLabel.setVisibility(View.VISIBLE);
                doctorViewHolder.liveLabel.setVisibility(View.GONE);
            }
            // A null or empty designation hides the view but keeps its space.
            if (doctor.getDesignation() == null || doctor.getDesignation().equals("")) {
                doctorViewHolder.designationText.setVisibility(View.INVISIBLE);
            } else {
                doctorViewHolder.designationText.setVisibility(View.VISIBLE);
                // Tags are stripped and blank-line breaks become commas. For example, "A\n\nB\n\n"
                // becomes "A, B, ", then "A, B" after the cut at the last comma.
                String designation = Html.fromHtml(doctor.getDesignation().toString()).toString().replaceAll("\n\n", ", ");
                if (designation.endsWith(", ")) {
                    designation = designation.substring(0, designation.lastIndexOf(","));
                }
                doctorViewHolder.designationText.setText(designation);
            }
            if (doctor.getSpecialities() == null || doctor.getSpecialities().equals("")) {
                doctorViewHolder.specialityText.setVisibility(View.INVISIBLE);
            } else {
                doctorViewHolder.specialityText.setVisibility(View.VISIBLE);
                doctorViewHolder.specialityText.setText(doctor.getSpecialities());
            }
            // Passes both the captured position and the bound object. The bookAppointment path
            // re-reads the item by position, and the other path uses the object.
            doctorViewHolder.bookButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VideoDoctorAdapter.this.onDoctorClicked(adapterPosition, doctor, view);
                }
            });
        }
    }

    private void onDoctorClicked(int position, DoctorSummary doctorSummary, View view) {
        // This static flag is also written by DoctorListAdapter's click handler, which sets it to
        // "bookAppointment".
        String moduleFlag = DaktarbhaiConstants.appointmentFromWhichModuleFlag;
        boolean otherModule = false;
        // This compares by value, so any string equal to "bookAppointment" counts as the
        // book-appointment flow.
        if (!"bookAppointment".equals(moduleFlag)) {
            otherModule = true;
        }
        // Outside the bookAppointment flow, a live status other than 1 returns silently with no
        // toast.
        if (otherModule) {
            if (doctorSummary.getLiveStatus().intValue() == 1) {
                if (NetworkUtils.isNetworkAvailable(this.context)) {
                    // The id is written to two static fields before the confirm screen starts.
                    DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID = doctorSummary.getId().toString();
                    DaktarbhaiConstants.doctorID = doctorSummary.getId().toString();
                    ((Activity) this.context).startActivity(new Intent(this.context, VCCInstantCallConfirmActivity.class));
                    return;
                }
                ToastHelper.INSTANCE.showErrorToast(this.context, this.context.getString(2132017341));
                return;
            }
            return;
        } else if (NetworkUtils.isNetworkAvailable(this.context)) {
            // Also stores the row position in a static field before the activity starts.
            DaktarbhaiConstants.doctorID = ((DoctorSummary) this.items.get(position)).getId().toString();
            DaktarbhaiConstants.doctorItemPosition = position;
            ((Activity) this.context).startActivity(new Intent(this.context, ChamberViewActivity.class));
            ((Activity) this.context).overridePendingTransition(2130772017, 2130772018);
            return;
        } else {
            ToastHelper.INSTANCE.showErrorToast(this.context, this.context.getString(2132017341));
            return;
        }
    }

    public void addDoctor(DoctorSummary doctorSummary) {
        // Each addition notifies one inserted index at the end of the list.
        this.items.add(doctorSummary);
        notifyItemInserted(this.items.size() - 1);
    }

    public void addDoctors(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            addDoctor((DoctorSummary) it.next());
        }
    }

    public DoctorSummary getDoctor(int position) {
        return (DoctorSummary) this.items.get(position);
    }

    /**
     * Removes the last item only while showFooter marks it as the footer; there is no addFooter
     * here, so no doctor is removed.
     */
    public void removeFooter() {
        int lastPosition = this.items.size() - 1;
        if (this.showFooter) {
            this.showFooter = false;
            this.items.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, position 2 is type 1 only while showFooter is true. Otherwise
        // every position is type 0.
        return (position != this.items.size() - 1 || !this.showFooter) ? 0 : 1;
    }

    protected static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    protected static class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        TextView instantCallLabel;
        TextView liveLabel;
        ImageView photoView;
        TextView specialityText;
        TextView designationText;
        MaterialButton bookButton;

        DoctorViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(2131364507);
            this.instantCallLabel = view.findViewById(2131364562);
            this.liveLabel = view.findViewById(2131364561);
            this.photoView = view.findViewById(2131362347);
            this.specialityText = view.findViewById(2131364509);
            this.designationText = view.findViewById(2131364506);
            this.bookButton = view.findViewById(2131362149);
        }
    }
}
