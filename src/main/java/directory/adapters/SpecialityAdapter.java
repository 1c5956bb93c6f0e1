/*
 * Shows medical specialities in a RecyclerView, one row per Speciality in the supplied list,
 * filling each row with the speciality's name.
 */
package directory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;

import java.util.ArrayList;

public class SpecialityAdapter extends RecyclerView.Adapter {

    /**
     * Speciality data
     */
    private ArrayList specialities;
    private Context context;

    /**
     * The list is stored, not copied; a null list is allowed and gives zero rows.
     */
    public SpecialityAdapter(Context context, ArrayList specialities) {
        this.context = context;
        this.specialities = specialities;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; the name and
     * icon views are looked up once per inflated row.
     */
    class SpecialityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;

        SpecialityViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            nameView = itemView.findViewById(R.id.textViewSpecialityName);
            iconView = itemView.findViewById(R.id.imageViewSpecilityIcon);
        }

        /**
         * Bind recyclerView item
         *
         * @param speciality specialities
         */
        void bindSpeciality(Speciality speciality) {
            // Only the name is set on each bind.
            nameView.setText(speciality.getName());
        }
    }

    /**
     * View item
     *
     * @param specialityViewHolder view holder
     * @param dataSourcePosition   data source position
     */
    public void bindItem(SpecialityViewHolder specialityViewHolder, int dataSourcePosition) {
        // Casts the element at that position to Speciality; an element of another type throws
        // ClassCastException.
        specialityViewHolder.bindSpeciality((Speciality) specialities.get(dataSourcePosition));
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(2131558887, parent, false);
        return new SpecialityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return specialities == null ? 0 : specialities.size();
    }

    /**
     * Bind view
     *
     * @param holder   view holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds SpecialityViewHolder.
        bindItem((SpecialityViewHolder) holder, position);
    }
}
