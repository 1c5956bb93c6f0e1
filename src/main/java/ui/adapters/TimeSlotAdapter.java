/*
 * Shows a given list of TimeSlot objects as cards, coloring each by availability and by whether it
 * is the one selected slot. bindSlot does all binding: it animates a row the first time a higher
 * position appears, applies availability colors, then overrides them for the selected slot.
 * selectSlot moves the selection only to an available slot and asks RecyclerView to rebind the old
 * and new positions.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.model.appoint_model.TimeSlot;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the parent's context in onCreateViewHolder. bindSlot uses that context to read
     * colors.
     */
    private Context context;
    /**
     * Kept as the passed reference. This class only reads it, through get and size.
     */
    private final ArrayList slots;
    /**
     * -1 means no slot is selected.
     */
    private int selectedPosition = -1;

    /**
     * Highest position animated so far. For example, after reaching row 10, scrolling back to row
     * 2 shows no animation.
     */
    private int lastAnimatedPosition = -1;

    public TimeSlotAdapter(Context context, ArrayList slots) {
        this.context = context;
        this.slots = slots;
    }

    static class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        TextView slotText;
        MaterialCardView slotCard;

        TimeSlotViewHolder(View view) {
            super(view);
            view.setClickable(true);
            this.slotText = view.findViewById(2131364045);
            this.slotCard = view.findViewById(2131362458);
        }
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new TimeSlotViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558902, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSlot((TimeSlotViewHolder) holder, position);
    }

    public void bindSlot(TimeSlotViewHolder timeSlotViewHolder, final int position) {
        if (position > lastAnimatedPosition) {
            timeSlotViewHolder.itemView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
            lastAnimatedPosition = position;
        }
        // Base colors depend on availability. Unavailable and available slots get different card
        // and stroke colors but the same text color.
        if (!((TimeSlot) slots.get(position)).getSlotAvailability()) {
            timeSlotViewHolder.slotCard.setCardBackgroundColor(this.context.getResources().getColor(2131099734));
            timeSlotViewHolder.slotCard.setStrokeColor(this.context.getResources().getColor(2131099734));
            timeSlotViewHolder.slotText.setTextColor(this.context.getResources().getColor(2131099733));
        } else if (((TimeSlot) this.slots.get(position)).getSlotAvailability()) {
            timeSlotViewHolder.slotCard.setCardBackgroundColor(this.context.getResources().getColor(2131100510));
            timeSlotViewHolder.slotCard.setStrokeColor(this.context.getResources().getColor(2131099712));
            timeSlotViewHolder.slotText.setTextColor(this.context.getResources().getColor(2131099733));
        }
        timeSlotViewHolder.slotText.setText(((TimeSlot) this.slots.get(position)).getSlot_time());
        // The selected style is applied after the base style, so it wins. Otherwise an available
        // slot is reset to its base colors, which clears a selected look left on a recycled view.
        if (this.selectedPosition == position) {
            timeSlotViewHolder.slotCard.setCardBackgroundColor(this.context.getResources().getColor(2131100502));
            timeSlotViewHolder.slotCard.setStrokeColor(this.context.getResources().getColor(2131100502));
            timeSlotViewHolder.slotText.setTextColor(Color.WHITE);
        } else if (((TimeSlot) this.slots.get(position)).getSlotAvailability()) {
            timeSlotViewHolder.slotCard.setCardBackgroundColor(this.context.getResources().getColor(2131100510));
            timeSlotViewHolder.slotCard.setStrokeColor(this.context.getResources().getColor(2131099712));
            timeSlotViewHolder.slotText.setTextColor(this.context.getResources().getColor(2131099733));
        }
        // The click handler captures this bind's position.
        timeSlotViewHolder.slotCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TimeSlotAdapter.this.selectSlot(position, view);
            }
        });
    }

    private void selectSlot(int position, View view) {
        // Taps on unavailable slots are ignored. For example, with slot 2 selected, tapping
        // available slot 5 notifies 2, sets the index to 5, then notifies 5, so 2 redraws
        // unselected and 5 redraws selected.
        if (((TimeSlot) this.slots.get(position)).getSlotAvailability()) {
            notifyItemChanged(this.selectedPosition);
            this.selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return this.slots.size();
    }
}
