/*
 * Draws one dot per slide, colouring the dot at selectedPosition with colorAccent and every other
 * dot with colorIndicatorInactive. Callers move the highlight with setSelectedPosition, which
 * rebinds all rows so the old dot loses the accent and the new one gains it. Each holder keeps its
 * card binding, so binding a row only recolours that card.
 */
package slider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;

import app.binding.BindingComponent;
import app.databinding.MaterialCardBinding;

/**
 * The row of dots under the app tour: one dot (list_item_slider_indicator) per slide, the dot of
 * the selected slide in the accent colour.
 */
public class SliderIndicatorAdapter extends RecyclerView.Adapter<SliderIndicatorAdapter.DotViewHolder> {

    private final int count;
    /**
     * Starts at 0, so the first dot is lit before any call; a position outside 0..count-1 leaves
     * every dot inactive.
     */
    private int selectedPosition = 0;

    public SliderIndicatorAdapter(int count) {
        this.count = count;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Two rows change on every move, the old selection and the new one, so every row is
        // rebound rather than one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MaterialCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_slider_indicator, parent, false, new BindingComponent());
        return new DotViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DotViewHolder holder, int position) {
        // With count 4 and selectedPosition 2, rows 0, 1 and 3 get the inactive colour and row 2
        // the accent.
        int color = position == selectedPosition ? R.color.colorAccent : R.color.colorIndicatorInactive;
        // The value picked above is a resource id, so it is turned into a colour int through the
        // card's context before it is set.
        holder.binding.card.setCardBackgroundColor(ContextCompat.getColor(holder.binding.card.getContext(), color));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class DotViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardBinding binding;

        DotViewHolder(MaterialCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
