/*
 * Shows a list of blogs that grows page by page, with an optional loading row at the end. Callers
 * append with addBlogs or replace everything with setBlogs. showLoading appends an empty Blog as a
 * placeholder and sets loading, which makes getItemViewType report the last row as type 1. That
 * row is then built from the loading layout and skipped by binding, and hideLoading removes it.
 * The constructor's context is replaced by the parent's whenever a blog row is created, and that
 * context is used for images, sharing and opening details.
 */
package app.blog.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity;
import com.dornedex.daktarbhai.model.blog.Blog;

import app.common.PicassoImageLoader;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PaginatedBlogAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;
    private boolean loading = false;

    public PaginatedBlogAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    private RecyclerView.ViewHolder createBlogViewHolder(ViewGroup parent, LayoutInflater mInflater) {

        context = parent.getContext();

        View view = mInflater.inflate(2131558552, parent, false);

        return new BlogItemViewHolder(view);

    }

    private void onShareClick(int position, View view) {
        shareBlog((Blog) items.get(position));
    }

    private void onDetailsClick(int position, View view) {
        Intent intent = new Intent(context, BlogDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ((Blog) items.get(position)).getId());
        intent.putExtras(bundle);
        // Needed because the parent's context may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The id goes in unescaped and the title escaped, so id "42" and title "Sleep tips" give the
     * path /blog/42/Sleep%20tips. A malformed URL only prints a stack trace.
     */
    private void shareBlog(Blog blog) {

        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("health-portal.example")
                .path("/")
                .appendEncodedPath("blog")
                .appendEncodedPath(blog.getId())
                .appendPath(blog.getTitle())
                .build();

        try {
            URL url = new URL(uri.toString());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
            context.startActivity(Intent.createChooser(shareIntent, context.getString(2132018230)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Announces the insert at the new last index: with 10 items, the blog lands at index 10 and
     * the count becomes 11.
     */
    public void addBlog(Blog item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Sends one notification per blog. Hide the placeholder first if it is showing, because type 1
     * goes to whichever row is last.
     */
    public void addBlogs(List<Blog> items) {
        for (Blog item : items) {
            addBlog(item);
        }
    }

    /**
     * The flag is set before the placeholder is inserted, so the new last row is already type 1
     * when the RecyclerView asks for its view type.
     */
    public void showLoading() {
        loading = true;
        addBlog(new Blog());
    }

    /**
     * Clears the flag and removes the placeholder row if it is showing.
     */
    public void hideLoading() {
        // Without this check, a call while no placeholder is shown would remove the newest blog.
        if (loading) {
            removeLoading();
        }
    }

    /**
     * Clears the flag, then removes the last element whatever it is. The null check only skips a
     * null stored there, not a missing placeholder.
     */
    public void removeLoading() {

        loading = false;

        int position = items.size() - 1;
        Blog item = getBlog(position);

        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }

    }

    public Blog getBlog(int position) {
        return (Blog) items.get(position);
    }

    /**
     * Removes every row, the placeholder included, without resetting the loading flag.
     */
    public void clearBlogs() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given blogs into the adapter's own list, so later changes to the caller's list
     * are not seen. Like clearBlogs, it leaves the loading flag unchanged.
     */
    public void setBlogs(List<Blog> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // view type 1 is the loading row at the end of the list
    @Override
    public int getItemViewType(int position) {
        // With loading set and 11 rows, only position 10 is type 1.
        return position == items.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder Blog is empty, and its row is type 1, so only type 0 rows are filled.
        if (getItemViewType(position) == 0) {

            BlogItemViewHolder blogHolder = (BlogItemViewHolder) holder;

            blogHolder.getPublishedDateView(blogHolder).setText(((Blog) items.get(position)).getPublished_at());
            blogHolder.getTitleView(blogHolder).setText(((Blog) items.get(position)).getTitle());
            PicassoImageLoader.loadImage(context,
                    ((Blog) items.get(position)).getFeatured_image(),
                    ResourcesCompat.getDrawable(context.getResources(), 2131231256, null),
                    blogHolder.getImageView(blogHolder));

            // Captures the bind-time position. Appends do not shift earlier rows, only the last
            // row is removed singly, and full replacements rebind every row, so the index still
            // matches.
            blogHolder.getShareButton(blogHolder).setOnClickListener(v -> onShareClick(position, v));

            blogHolder.getDetailsButton(blogHolder).setOnClickListener(v -> onDetailsClick(position, v));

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
                viewHolder = new LoadingViewHolder(inflater.inflate(2131558834, parent, false));
                break;
        }

        return viewHolder;
    }

    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

    }

    protected static
    class BlogItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title, publishedDate;
        private final MaterialButton shareButton;
        private final MaterialButton detailsButton;
        private final ImageView image;

        BlogItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131362039);
            shareButton = itemView.findViewById(2131362038);
            detailsButton = itemView.findViewById(2131362036);
            publishedDate = itemView.findViewById(2131363844);
            image = itemView.findViewById(2131362028);
        }

        static TextView getTitleView(BlogItemViewHolder holder) {
            return holder.title;
        }

        static MaterialButton getDetailsButton(BlogItemViewHolder holder) {
            return holder.detailsButton;
        }

        static MaterialButton getShareButton(BlogItemViewHolder holder) {
            return holder.shareButton;
        }

        static ImageView getImageView(BlogItemViewHolder holder) {
            return holder.image;
        }

        static TextView getPublishedDateView(BlogItemViewHolder holder) {
            return holder.publishedDate;
        }

    }
}
