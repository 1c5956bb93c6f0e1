/*
 * Shows panel hospital doctors in a RecyclerView, one card per PanelHospitalDoctorsModel. Binding
 * fills in the name, the HTML-rendered qualification, the specialities and an optional
 * designation, and loads the photo with a fade over a placeholder drawable. Tapping a card records
 * the module marker, doctor id and tapped position in static fields of DaktarbhaiConstants, then
 * opens ChamberViewActivity.
 */
package directory.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PicassoImageLoader;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.ChamberViewActivity;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalDoctorsModel;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class PanelDoctorAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, not copied; it must be non-null, because getItemCount calls size on it
     * directly.
     */
    private ArrayList doctors;
    private Context context;

    public PanelDoctorAdapter(Context context, ArrayList doctors) {

        this.context = context;
        this.doctors = doctors;
    }

    /**
     * Open chamber
     *
     * @param doctorItemPosition   position
     * @param view                 view
     */
    private void openChamber(int doctorItemPosition, View view) {

        // These static fields are written before startActivity, so their values are in place when
        // ChamberViewActivity starts.
        DaktarbhaiConstants.appointmentFromWhichModuleFlag = "panelHospitals";
        DaktarbhaiConstants.doctorID = ((PanelHospitalDoctorsModel) doctors.get(doctorItemPosition)).getDoctorId();
        DaktarbhaiConstants.doctorItemPosition = doctorItemPosition;

        Intent intentChamber = new Intent(context, ChamberViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity,
        // which Android requires in that case.
        intentChamber.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentChamber);
    }

    static class DoctorViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView photoView;
        TextView qualificationView;
        TextView specialityView;
        TextView designationView;

        DoctorViewHolder(View view) {

            super(view);
            view.setClickable(true);

            nameView = view.findViewById(R.id.textViewHospitalDoctorName);
            qualificationView = view.findViewById(R.id.textViewHospitalDoctorQulification);
            photoView = view.findViewById(R.id.imageViewHospitalDoctor);
            specialityView = view.findViewById(R.id.textViewHospitalDoctorSpeciality);
            designationView = view.findViewById(R.id.textViewHospitalDoctorDesignation);
        }

        /**
         * Binds doctor data
         *
         * @param doctor doctor
         */
        void bindDoctorDetails(PanelHospitalDoctorsModel doctor) {

            // Each null field is written as empty text, so a recycled holder never keeps the
            // previous doctor's values.
            if (doctor.getName() != null) {
                nameView.setText(doctor.getName());
            } else {
                nameView.setText("");
            }

            if (doctor.getQualification() != null) {
                // Html.fromHtml turns any HTML markup in the qualification into styled text.
                qualificationView.setText(Html.fromHtml(doctor.getQualification()));
            } else {
                qualificationView.setText("");
            }

            if (doctor.getSpecialities() != null) {
                specialityView.setText(doctor.getSpecialities());
            } else {
                specialityView.setText("");
            }

            if (doctor.getDesignation() != null) {
                designationView.setVisibility(View.VISIBLE);
                designationView.setText(doctor.getDesignation());
            } else {
                // GONE removes the designation row from the layout so the card closes the gap; a
                // later bind that has a designation makes it VISIBLE again.
                designationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View item
     *
     * @param viewHolder         viewholder
     * @param dataSourcePosition position
     */
    public void bindItem(DoctorViewHolder viewHolder, int dataSourcePosition) {

        viewHolder.bindDoctorDetails((PanelHospitalDoctorsModel) doctors.get(dataSourcePosition));
        // The drawable shown while the photo loads is fetched from resources on every bind.
        PicassoImageLoader.loadImageWithFade(context, ((PanelHospitalDoctorsModel) doctors.get(dataSourcePosition)).getImage(), ResourcesCompat.getDrawable(context.getResources(), 2131231133, null), viewHolder.photoView);
        // The click captures the bind position, so openChamber receives the index this holder was
        // bound for.
        viewHolder.itemView.setOnClickListener(view -> openChamber(dataSourcePosition, view));
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The adapter's context is replaced by the parent's context each time a holder is created;
        // openChamber and image loading then use it.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558696, parent, false);
        return new DoctorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((DoctorViewHolder) holder, position);
    }
}
