/*
 * Feeds AppTourModel slides to a RecyclerView through data binding. setSlides copies the given
 * list and redraws all cards, onCreateViewHolder inflates list_item_app_tour into an
 * AppTourCardBinding, and each bind hands that position's slide to the binding.
 */
package slider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.app_tour.AppTourModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingComponent;
import app.databinding.AppTourCardBinding;

/**
 * The app tour's pages: one card (list_item_app_tour) per slide.
 */
public class AppTourSliderAdapter extends RecyclerView.Adapter<AppTourSliderAdapter.SlideViewHolder> {

    /**
     * The adapter's own list, filled by copying in setSlides, so later changes to the caller's
     * list do not reach the adapter unless setSlides runs again.
     */
    private final List<AppTourModel> slides = new ArrayList<>();

    /**
     * clear runs before addAll, so the old slides are replaced, not added to, and an empty list
     * leaves no cards.
     */
    public void setSlides(List<AppTourModel> list) {
        slides.clear();
        slides.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The BindingComponent is passed as this layout's data binding component, which supplies
        // the binding adapters its expressions call.
        AppTourCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_app_tour, parent, false, new BindingComponent());
        return new SlideViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
        holder.binding.setModel(slides.get(position));
        // Applies the new model right away instead of on the next frame, so a recycled card never
        // shows the previous slide's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    static class SlideViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each bind can set the model without looking views up again.
         */
        final AppTourCardBinding binding;

        SlideViewHolder(AppTourCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
