/*
 * Shows a list of PatientVital prescriptions, one row each, with four text fields filled from the
 * item at the row's position. Each holder looks up its views once, and every bind only sets text
 * on them.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.prescription.PatientVital;

import java.util.List;

/**
 * The user's prescriptions: one row each with its code, the prescribing doctor, the patient and
 * the date. The user token is kept for calls made on behalf of a row.
 */
public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.PrescriptionHolder> {

    private final Context context;
    /**
     * Kept by reference. This class never calls a notify method, so changes to the list show only
     * after the owner notifies the adapter.
     */
    private final List<PatientVital> prescriptions;
    private final String userToken;

    public PrescriptionAdapter(Context context, List<PatientVital> prescriptions, String userToken) {
        this.context = context;
        this.prescriptions = prescriptions;
        this.userToken = userToken;
    }

    @Override
    public PrescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context passed in does the inflating, and the row is not attached to the parent
        // until RecyclerView adds it.
        return new PrescriptionHolder(LayoutInflater.from(context).inflate(R.layout.item_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(PrescriptionHolder holder, int position) {
        // Each of the four getters is set as-is; a null value leaves its field empty.
        PatientVital prescription = prescriptions.get(position);
        holder.codeText.setText(prescription.getPrescription_code());
        holder.doctorText.setText(prescription.getPractitioner_name());
        holder.patientText.setText(prescription.getPatient_name());
        holder.dateText.setText(prescription.getPrescription_date());
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    static final class PrescriptionHolder extends RecyclerView.ViewHolder {
        final TextView codeText;
        final TextView doctorText;
        final TextView patientText;
        final TextView dateText;

        PrescriptionHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.prescription_code);
            doctorText = itemView.findViewById(R.id.practitioner_name);
            patientText = itemView.findViewById(R.id.patient_name);
            dateText = itemView.findViewById(R.id.prescription_date);
        }
    }
}
