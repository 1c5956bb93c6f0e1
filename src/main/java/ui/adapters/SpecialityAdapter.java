/*
 * Lists specialities as cards in a RecyclerView so that one can be picked. Binding runs from
 * onBindViewHolder into bindSpecialityViewHolder, which sets the name, the highlight color and the
 * click listener. Tapping a card writes the speciality's name and id into static fields, saves the
 * id through SharedHelper, logs it, sets result code 2 and finishes the hosting activity. The
 * constructor keeps the caller's list itself, while setSpecialities replaces it with a copy of a
 * filtered list and redraws all rows.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class SpecialityAdapter extends RecyclerView.Adapter {

    private final Context context;
    private ArrayList specialities;
    /**
     * Adapter position of the last tapped card; -1 means none is highlighted.
     */
    private int selectedPosition = -1;


    public SpecialityAdapter(Context context, ArrayList specialities) {
        this.context = context;
        // Keeps the caller's list reference, so the caller's later changes show up without a
        // notify.
        this.specialities = specialities;
    }

    /**
     * The position indexes the current list, so it must come from a bind against that same list.
     * getId().toString() throws if a speciality has a null id.
     */
    private void onSpecialityClicked(final int position, final View v) {
        selectedPosition = position;
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES = ((Speciality) specialities.get(position)).getName();

        DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID = ((Speciality) specialities.get(position)).getId().toString();

        SharedHelper.saveSpeciality(((Speciality) specialities.get(position)).getId().toString(), context);

        Log.e("SPECIALITIES_ID: ", "" + DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).setResult(2, intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(2130772016,
                2130772019);
        // The refresh runs after finish has been requested, which only affects rows still on
        // screen during the exit.
        notifyDataSetChanged();


    }

    public void bindSpecialityViewHolder(SpecialityViewHolder holder, final int position) {
        Speciality specialityContent = (Speciality) this.specialities.get(position);
        // The highlight and click use the holder's adapter position rather than the position
        // argument.
        final int hPosition = holder.getAdapterPosition();
        holder.bindName(specialityContent);

        // highlight the selected speciality and handle clicks on the item
        if (selectedPosition == hPosition) {

            holder.cardView.setCardBackgroundColor(context.getResources().getColor(2131099711));
        } else {

            holder.cardView.setCardBackgroundColor(context.getResources().getColor(2131100510));
        }
        // The listener is reset on each bind, so a recycled card reports its current position.
        holder.cardView.setOnClickListener(v -> onSpecialityClicked(hPosition, v));
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558559, parent, false);
        return new SpecialityViewHolder(view);
    }

    public void setSpecialities(ArrayList filteredSpecialities) {
        // A fresh list keeps the filter's list from being shared with the adapter.
        this.specialities = new ArrayList();
        specialities.addAll(filteredSpecialities);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return specialities == null ? 0 : specialities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SpecialityViewHolder instances.
        bindSpecialityViewHolder((SpecialityViewHolder) holder, position);
    }

    class SpecialityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconImage;
        MaterialCardView cardView;

        SpecialityViewHolder(View itemView) {
            super(itemView);
            // The root is marked clickable, but taps are handled by the listener on the inner
            // card.
            itemView.setClickable(true);
            this.nameText = itemView.findViewById(R.id.nameText);
            this.iconImage = itemView.findViewById(R.id.logoImage);
            this.cardView = itemView.findViewById(R.id.groupHolder);

        }

        void bindName(Speciality specialityContent) {
            this.nameText.setText(specialityContent.getName());
        }
    }
}
