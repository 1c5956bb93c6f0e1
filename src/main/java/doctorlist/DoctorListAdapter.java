/*
 * Backs a RecyclerView of Doctor rows that grows page by page: setDoctors replaces the whole list,
 * appendDoctors adds a page at the end, and showLoadingFooter and hideLoadingFooter add and remove
 * a blank Doctor as the last entry. The loadingFooter flag decides whether that last position is
 * drawn with the loading layout, so the flag and the placeholder must change together. The footer
 * has to be hidden before the next page is appended, since appendDoctors inserts after whatever
 * entry is currently last.
 */
package doctorlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.doctor.Doctor;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the directory's doctors (name, designation, specialities); while the loading
 * footer is shown, the last row is an empty placeholder drawn as a loading row.
 */
public class DoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DOCTOR = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    private final List<Doctor> doctors = new ArrayList<>();
    /**
     * True only between showLoadingFooter and hideLoadingFooter; getItemViewType reads it to tell
     * the placeholder from a real doctor.
     */
    private boolean loadingFooter = false;

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    public void setDoctors(List<Doctor> newDoctors) {
        doctors.clear();
        doctors.addAll(newDoctors);
        notifyDataSetChanged();
    }

    public void appendDoctors(List<Doctor> newDoctors) {
        int start = doctors.size();
        doctors.addAll(newDoctors);
        // Notifies only the new range, so existing rows are not rebound; with 20 doctors and a
        // page of 10, positions 20 to 29 are inserted.
        notifyItemRangeInserted(start, newDoctors.size());
    }

    public void showLoadingFooter() {
        loadingFooter = true;
        // A blank Doctor fills the footer position, so getItemCount and the positions count it
        // like any other row.
        doctors.add(new Doctor());
        notifyItemInserted(doctors.size() - 1);
    }

    public void hideLoadingFooter() {
        loadingFooter = false;
        int position = doctors.size() - 1;
        // Guards the empty list, where position would be -1 and remove would throw.
        if (position >= 0) {
            doctors.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 entries and the footer shown, only position 10 gets VIEW_TYPE_LOADING; with the
        // flag off, every position is a doctor row.
        return position == doctors.size() - 1 && loadingFooter ? VIEW_TYPE_LOADING : VIEW_TYPE_DOCTOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_LOADING) {
            // The loading row binds no data; RecyclerView.ViewHolder is abstract, so an empty
            // anonymous subclass just holds the inflated view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) { };
        }
        return new DoctorViewHolder(inflater.inflate(R.layout.item_find_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only doctor rows are cast and bound, which matches the holder type onCreateViewHolder
        // built for that view type; loading rows stay as inflated.
        if (getItemViewType(position) == VIEW_TYPE_DOCTOR) {
            ((DoctorViewHolder) holder).bind(doctors.get(position));
        }
    }

    /**
     * Public and static so DoctorSearchAdapter can reuse the same row binding.
     */
    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView designationText;
        private final TextView specialityText;

        public DoctorViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.doctor_name);
            designationText = view.findViewById(R.id.doctor_designation);
            specialityText = view.findViewById(R.id.doctor_speciality);
        }

        public void bind(Doctor doctor) {
            nameText.setText(doctor.getName());
            designationText.setText(doctor.getDesignation());
            specialityText.setText(doctor.getSpecialities());
        }
    }
}
