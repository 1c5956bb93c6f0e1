/*
 * Feeds a RecyclerView with AppointDoctorContents rows plus an optional trailing footer row, and
 * starts ChamberViewActivity when a row's button is pressed. Items are appended through addDoctor,
 * addDoctors and addFooter. The footer is a blank entry kept as the last list element, and
 * showFooter together with getItemViewType marks it as type 1 while doctor rows are type 0.
 * onCreateViewHolder and onBindViewHolder switch on that type. A click writes the chosen doctor's
 * id and position into static fields of the shared constants class before the next activity
 * starts.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.activities.bookAppointment.ChamberViewActivity;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter {

    public int selectedPosition = -1;
    private List items;
    /**
     * True only while the last element of items is the blank entry added by addFooter, which is
     * how removeFooter and getItemViewType know the tail is not a doctor.
     */
    private boolean showFooter = false;
    private final Context context;

    public DoctorListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // getItemViewType returns only 0 (doctor) or 1 (footer), so these are the two cases that
        // build a holder.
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
        return new DoctorViewHolder(layoutInflater.inflate(2131558903, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's own position rather than the position passed in. The item is looked up before the type
        // check, so the footer placeholder must exist in items.
        final int adapterPosition = holder.getAdapterPosition();
        final AppointDoctorContents doctor = (AppointDoctorContents) items.get(adapterPosition);
        if (getItemViewType(adapterPosition) == 0) {
            DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
            String gender = doctor.getGender();
            // A female gender picks a different placeholder image; any other or none the male one.
            com.bumptech.glide.Glide.with(this.context).load(doctor.getImage()).centerCrop().placeholder("Female".equals(gender) ? 2131231183 : 2131231133).into(doctorViewHolder.photoView);
            doctorViewHolder.nameText.setText(doctor.getName());
            // A null or empty designation hides the text with INVISIBLE rather than GONE, so the
            // row keeps the same height.
            if (doctor.getDesignation() == null || doctor.getDesignation().equals("")) {
                doctorViewHolder.designationText.setVisibility(View.INVISIBLE);
            } else {
                doctorViewHolder.designationText.setVisibility(View.VISIBLE);
                // Tags are stripped and blank-line breaks become comma separators. For example,
                // "MBBS\n\nFCPS\n\n" becomes "MBBS, FCPS, ", and the step below cuts at the last
                // comma to give "MBBS, FCPS".
                String designation = Html.fromHtml(doctor.getDesignation()).toString().replaceAll("\n\n", ", ");
                if (designation.endsWith(", ")) {
                    designation = designation.substring(0, designation.lastIndexOf(","));
                }
                doctorViewHolder.designationText.setText(designation);
            }
            // Same rule as the designation: null or empty hides the view but keeps its space.
            if (doctor.getSpecialities() == null || doctor.getSpecialities().equals("")) {
                doctorViewHolder.specialityText.setVisibility(View.INVISIBLE);
            } else {
                doctorViewHolder.specialityText.setVisibility(View.VISIBLE);
                doctorViewHolder.specialityText.setText(doctor.getSpecialities());
            }
            // The click uses the position captured at bind time, and onDoctorClicked re-reads the
            // item from items by that index.
            doctorViewHolder.bookButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DoctorListAdapter.this.onDoctorClicked(adapterPosition, view);
                }
            });
        }
    }

    /**
     * Requires context to be an Activity, since it is cast both to start the next screen and to
     * set the transition.
     */
    private void onDoctorClicked(int position, View view) {
        // Without a network nothing is stored, and only an error toast is shown.
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // These static fields are written before startActivity, so the values are already in
            // place when the new activity starts.
            DaktarbhaiConstants.appointmentFromWhichModuleFlag = "bookAppointment";
            DaktarbhaiConstants.doctorID = ((AppointDoctorContents) this.items.get(position)).getId();
            DaktarbhaiConstants.doctorItemPosition = position;
            ((Activity) this.context).startActivity(new Intent(this.context, ChamberViewActivity.class));
            ((Activity) this.context).overridePendingTransition(2130772017, 2130772018);
            return;
        }
        ToastHelper.INSTANCE.showErrorToast(this.context, this.context.getString(2132017341));
    }

    public void addDoctor(AppointDoctorContents appointDoctorContents) {
        this.items.add(appointDoctorContents);
        // Notifies only the one appended index. For example, adding to a 3-item list reports an
        // insert at index 3.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Each element goes through addDoctor, so every item gets its own insert notification and is
     * appended after any footer entry already in the list.
     */
    public void addDoctors(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            addDoctor((AppointDoctorContents) it.next());
        }
    }

    public void addFooter() {
        this.showFooter = true;
        // The footer is a blank AppointDoctorContents, so it takes a real index in items and
        // counts in getItemCount.
        addDoctor(new AppointDoctorContents());
    }

    public AppointDoctorContents getDoctor(int position) {
        return (AppointDoctorContents) this.items.get(position);
    }

    /**
     * Removes the last item only while showFooter marks it as the footer.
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
        // Example: with 5 items and showFooter true, position 4 is type 1 and positions 0 to 3 are
        // type 0. With showFooter false, every position is type 0.
        return (position != this.items.size() - 1 || !this.showFooter) ? 0 : 1;
    }

    protected static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    protected static class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        ImageView photoView;
        TextView specialityText;
        TextView designationText;
        MaterialButton bookButton;

        DoctorViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so each bind only sets values without searching
            // the layout again.
            this.nameText = view.findViewById(2131364507);
            this.photoView = view.findViewById(2131362346);
            this.specialityText = view.findViewById(2131364509);
            this.designationText = view.findViewById(2131364506);
            this.bookButton = view.findViewById(2131362149);
        }
    }
}
