/*
 * Shows a given list of Doctor rows with the same item_find_doctor layout and DoctorViewHolder as
 * the paged doctor list, with no paging or loading footer.
 */
package doctorsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.doctor.Doctor;

import java.util.ArrayList;

import doctorlist.DoctorListAdapter.DoctorViewHolder;

/**
 * The doctors found by a name or speciality search, one row each.
 */
public class DoctorSearchAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

    private final Context context;
    /**
     * The caller's list is kept, not copied, and this adapter sends no change notices, so whoever
     * edits the list must notify the adapter.
     */
    private final ArrayList<Doctor> doctors;

    public DoctorSearchAdapter(Context context, ArrayList<Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        holder.bind(doctors.get(position));
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }
}
