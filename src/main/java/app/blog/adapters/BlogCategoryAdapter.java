/*
 * Lists blog categories with a fading image and name, and opens a category's blog list on tap. A
 * tap first checks connectivity. When online it writes the category's name and id, plus a
 * "from_article_category" origin tag, into static fields of the shared constants class and starts
 * BlogViewActivity with no intent extras. When offline it shows a long snackbar on the tapped view
 * instead.
 */
package app.blog.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dornedex.daktarbhai.activities.blogActivities.BlogViewActivity;
import com.dornedex.daktarbhai.customFontUi.TextPoppinRegular;
import com.dornedex.daktarbhai.model.home.blogCategories;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.PicassoImageLoader;

import java.util.ArrayList;

public class BlogCategoryAdapter extends RecyclerView.Adapter {

    private final ArrayList<blogCategories> categories;
    private Context context;

    public BlogCategoryAdapter(ArrayList<blogCategories> categories) {
        this.categories = categories;
    }

    /**
     * The static fields are set before startActivity so they already hold this category when the
     * new activity starts. They keep that value until another tap overwrites them.
     */
    private void openCategory(int position, View view) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            DaktarbhaiConstants.blogBackDirection = "from_article_category";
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

    public void bindCategory(CategoryViewHolder holder, final int position) {
        PicassoImageLoader.loadImageWithFade(context, categories.get(position).getFeatured_image(), ResourcesCompat.getDrawable(context.getResources(), 2131231256, null), holder.image);
        holder.title.setText(categories.get(position).getName());

        // The handler captures the bind-time position. The adapter never adds or removes
        // categories itself, so that index stays valid as long as the caller leaves the list
        // unchanged.
        holder.itemView.setOnClickListener(v -> openCategory(position,v));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding and the click handler use this context, and binding only runs after a holder has
        // been created here, so it is set before bindCategory needs it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558555, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    static
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextPoppinRegular title;
        ImageView image;
        CardView card;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131362031);
            image = itemView.findViewById(2131362029);
            card = itemView.findViewById(2131362261);
        }

    }
}
