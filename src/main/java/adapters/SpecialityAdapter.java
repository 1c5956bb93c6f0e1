/*
 * Shows each speciality's name. Tapping a row starts VCDoctorListActivity from the given context,
 * passing the speciality's id.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorListActivity;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;

import java.util.ArrayList;

/**
 * The video consultation's specialities; tapping one opens its doctors, with the speciality's id
 * in the "id" extra that VCDoctorListActivity reads.
 */
public class SpecialityAdapter extends RecyclerView.Adapter<SpecialityAdapter.SpecialityViewHolder> {

    /**
     * Used to start the doctor list, so it must be able to start activities.
     */
    private final Context context;
    private final ArrayList<Speciality> specialities;

    public SpecialityAdapter(Context context, ArrayList<Speciality> specialities) {
        this.context = context;
        this.specialities = specialities;
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_row, parent, false);
        return new SpecialityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, int position) {
        Speciality speciality = specialities.get(position);
        holder.nameText.setText(speciality.getName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VCDoctorListActivity.class);
            // String.valueOf turns the id into a String extra whatever type getId returns, so the
            // receiver must read it as a string.
            intent.putExtra("id", String.valueOf(speciality.getId()));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return specialities == null ? 0 : specialities.size();
    }

    static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        SpecialityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
        }
    }
}
