/*
 * Shows featured blogs as cards with date, title and a centered image, opening the blog's details
 * on tap. getItemViewType gives type 1 to the last row while loading is set, onCreateViewHolder
 * inflates a loading row for that type, and onBindViewHolder fills only blog rows. The
 * constructor's context is kept for image loading and starting activities. It must be an Activity
 * because the click handler casts it.
 */
package app.blog.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity;
import com.dornedex.daktarbhai.model.blog.Blog;

import app.common.PicassoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeaturedBlogAdapter extends RecyclerView.Adapter {

    /**
     * A raw list read as Blog through a cast at each use, so an element that is not a Blog throws
     * ClassCastException when bound or clicked. The caller's list itself is kept, so the caller's
     * changes show after a notify.
     */
    private List items;
    private Context context;
    /**
     * Only read by getItemViewType. While it is false, every row is a blog row.
     */
    private boolean loading = false;

    public FeaturedBlogAdapter(Context context, ArrayList<Blog> items){
        this.context = context;
        this.items = items;
    }

    private RecyclerView.ViewHolder createBlogViewHolder(ViewGroup parent, LayoutInflater mInflater) {
        View view = mInflater.inflate(2131558851, parent, false);
        return new FeaturedViewHolder(view);
    }

    /**
     * Starts the details screen with the blog id under "id", then applies a custom enter/exit
     * animation pair. The Activity cast throws ClassCastException if the context is not an
     * Activity.
     */
    private void onDetailsClick(int position, View view) {
        Intent intent = new Intent(context, BlogDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ((Blog) items.get(position)).getId());
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130772017, 2130772018);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the RecyclerView shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    // view type 1 is the loading row at the end of the list
    @Override
    public int getItemViewType(int position) {
        // With loading set and five items, position 4 is type 1 and positions 0 to 3 are type 0.
        return position == items.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loading rows carry no data, so only type 0 rows are filled and given a click handler.
        if (getItemViewType(position) == 0) {

            FeaturedViewHolder featuredHolder = (FeaturedViewHolder) holder;

            featuredHolder.getPublishedDateView(featuredHolder).setText(((Blog) items.get(position)).getPublished_at());
            featuredHolder.getTitleView(featuredHolder).setText(((Blog) items.get(position)).getTitle());
            PicassoImageLoader.loadImageCentered(context,
                    ((Blog) items.get(position)).getFeatured_image_app(),
                    ResourcesCompat.getDrawable(context.getResources(), 2131231256, null),
                    featuredHolder.getImageView(featuredHolder));

            // Captures the bind-time position. This is safe because the adapter never changes
            // items itself.
            featuredHolder.getCardView(featuredHolder).setOnClickListener(v -> onDetailsClick(position, v));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                viewHolder = createBlogViewHolder(parent, inflater);
                break;
            case 1:
                viewHolder = new FeaturedLoadingViewHolder(inflater.inflate(2131558834, parent, false));
                break;
        }

        return viewHolder;
    }

    protected static class FeaturedLoadingViewHolder extends RecyclerView.ViewHolder {

        public FeaturedLoadingViewHolder(View itemView) {
            super(itemView);
        }

    }

    protected static
    class FeaturedViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView publishedDate;
        private final ImageView image;
        private final MaterialCardView card;

        FeaturedViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131362039);
            publishedDate = itemView.findViewById(2131363844);
            image = itemView.findViewById(2131362034);
            card = itemView.findViewById(2131362251);
        }

        static TextView getTitleView(FeaturedViewHolder holder) {
            return holder.title;
        }

        static MaterialCardView getCardView(FeaturedViewHolder holder) {
            return holder.card;
        }

        static ImageView getImageView(FeaturedViewHolder holder) {
            return holder.image;
        }

        static TextView getPublishedDateView(FeaturedViewHolder holder) {
            return holder.publishedDate;
        }

    }
}
