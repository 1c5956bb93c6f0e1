/*
 * Lists a doctor's chambers with name, address and opening-to-closing time. The list is kept as
 * given and only read. A tap stores the chamber's id in a static field of DaktarbhaiConstants,
 * starts SpecialistDoctorSchedule with no extras and, casting the context to Activity, sets the
 * transition animation, so the context must be an Activity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.SpecialistDoctorSchedule;
import com.dornedex.daktarbhai.model.appoint_model.ChambersSchedule;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

/**
 * A doctor's chambers; tapping one keeps its id in DaktarbhaiConstants.appointChamberID, which the
 * schedule screen reads, and opens that screen.
 */
public class ChamberAdapter extends RecyclerView.Adapter<ChamberAdapter.ChamberViewHolder> {

    private final Context context;
    private final ArrayList<ChambersSchedule> chambers;

    public ChamberAdapter(Context context, ArrayList<ChambersSchedule> chambers) {
        this.context = context;
        this.chambers = chambers;
    }

    @Override
    public ChamberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chamber, parent, false);
        return new ChamberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChamberViewHolder holder, int position) {
        ChambersSchedule chamber = chambers.get(position);
        holder.nameText.setText(chamber.getChamberName());
        holder.addressText.setText(chamber.getChamberAddress());
        // Opening time, a spaced dash, then closing time: "10:00" and "14:00" give "10:00 -
        // 14:00".
        holder.timeText.setText(chamber.getChamberOpeningTime() + " - " + chamber.getChamberClosingTime());
        holder.itemView.setOnClickListener(v -> {
            // Written before startActivity so the field already holds this chamber when the next
            // screen starts; the Intent carries nothing.
            DaktarbhaiConstants.appointChamberID = chamber.getChamberId();
            context.startActivity(new Intent(context, SpecialistDoctorSchedule.class));
            ((Activity) context).overridePendingTransition(R.anim.close_main, R.anim.open_next);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return chambers == null ? 0 : chambers.size();
    }

    /**
     * Looks up the three text views once per inflation so binding needs no lookups.
     */
    static class ChamberViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView addressText;
        final TextView timeText;

        ChamberViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_chamber_name);
            addressText = itemView.findViewById(R.id.tv_chamber_address);
            timeText = itemView.findViewById(R.id.tv_chamber_time);
        }
    }
}
