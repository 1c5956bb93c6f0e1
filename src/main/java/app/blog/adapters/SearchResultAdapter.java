/*
 * Lists blog categories from a search, tinting the last tapped row and opening that category's
 * blog list. A tap records the position and rebinds all rows, so only that row gets the light grey
 * background. When online it then writes the category's name and id, plus a "from_article_search"
 * origin tag, into static fields of the shared constants class and starts BlogViewActivity. When
 * offline it shows a long snackbar instead.
 */
package app.blog.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dornedex.daktarbhai.activities.blogActivities.BlogViewActivity;
import com.dornedex.daktarbhai.model.home.blogCategories;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private final ArrayList<blogCategories> categories;
    private Context context;

    /**
     * -1 matches no position, so no row is tinted until the first tap.
     */
    private int selectedPosition = -1;

    public SearchResultAdapter(ArrayList<blogCategories> categories) {
        this.categories = categories;
    }

    private void onCategoryClick(int position, View view) {

        // The highlight is updated before the network check, so the tapped row is tinted even when
        // offline and nothing opens.
        selectedPosition = position;
        notifyDataSetChanged();

        if (NetworkUtils.isNetworkAvailable(context)) {
            DaktarbhaiConstants.blogBackDirection = "from_article_search";
            DaktarbhaiConstants.blogCategoryName = categories.get(position).getName();
            DaktarbhaiConstants.blogCategoryID = categories.get(position).getId();
            Intent intent = new Intent(context, BlogViewActivity.class);
            context.startActivity(intent);
        } else {
            Snackbar snackbar = Snackbar
                    .make(view, 2132017341, Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
        }

    }

    public void bindCategory(SearchViewHolder holder, final int position) {
        blogCategories category = categories.get(position);

        holder.name.setText(category.getName());

        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Captures the bind-time position. This is safe because the adapter never changes the
        // category list itself.
        holder.itemView.setOnClickListener(v -> onCategoryClick(position, v));

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set here and used by the click handler for the connectivity check and startActivity.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558542, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((SearchViewHolder) holder, position);
    }

    static
    class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        SearchViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(2131364465);
        }

    }
}
