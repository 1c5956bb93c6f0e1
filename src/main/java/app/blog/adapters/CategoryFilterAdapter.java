/*
 * Shows blog categories as selectable cards, with at most one highlighted and the first
 * highlighted at the start. A tap stores the row's index and rebinds every row. Binding then picks
 * the highlighted or plain card and text colors by comparing each row's position with that index.
 */
package app.blog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.model.home.blogCategories;

import java.util.ArrayList;

public class CategoryFilterAdapter extends RecyclerView.Adapter {

    private final ArrayList<blogCategories> categories;
    private Context context;

    /**
     * Index of the highlighted row. 0 highlights the first category before any tap. Nothing
     * outside the adapter can read it, since there is no getter or listener for it.
     */
    private int selectedIndex = 0;

    public CategoryFilterAdapter(ArrayList<blogCategories> categories) {
        this.categories = categories;
    }

    /**
     * notifyDataSetChanged rebinds all rows so the previous choice loses its colors. Tapping row 3
     * while row 0 is selected sets the index to 3, and row 0 returns to the plain colors.
     */
    private void onCategorySelected(int position, View view) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public void bindCategory(FilterViewHolder holder, final int position) {

        blogCategories category = categories.get(position);

        holder.name.setText(category.getName());

        // Unselected text reuses the color resource of the selected card background.
        if (selectedIndex == position) {
            holder.card.setCardBackgroundColor(
                    context.getResources().getColor(2131100510)
            );

            holder.name.setTextColor(context.getResources()
                    .getColor(2131100502));
        } else {
            holder.card.setCardBackgroundColor(
                    context.getResources().getColor(2131100509)
            );

            holder.name.setTextColor(context.getResources()
                    .getColor(2131100510));
        }

        holder.itemView.setOnClickListener(v -> onCategorySelected(position, v));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558554, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Returns the default single view type, so every row uses FilterViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((FilterViewHolder) holder, position);
    }

    static
    class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        MaterialCardView card;

        FilterViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(2131362031);
            card = itemView.findViewById(2131362458);
        }

    }
}
