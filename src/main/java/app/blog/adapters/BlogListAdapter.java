/*
 * Shows blog summaries with date, title and image. Tapping a row opens the blog's details, and the
 * share button sends a web link to it. The list is handed in once and never changed here. The
 * context used for images, activities and strings is taken from the parent in onCreateViewHolder.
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

import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity;
import com.dornedex.daktarbhai.model.blog.Blog;

import app.common.PicassoImageLoader;

import java.net.URL;
import java.util.ArrayList;

public class BlogListAdapter extends RecyclerView.Adapter {

    private final ArrayList<Blog> blogs;
    private Context context;

    public BlogListAdapter(ArrayList<Blog> blogs) {
        this.blogs = blogs;
    }

    private void onShareClick(int position, View view) {
        shareBlog(blogs.get(position));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the context comes from the parent view and may not
     * be an Activity, and starting an activity from a non-Activity context requires that flag. The
     * details screen receives the blog id under "id".
     */
    private void openBlogDetails(int position, View view) {
        Intent intent = new Intent(this.context, BlogDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", blogs.get(position).getId());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For id "42" and title "Sleep tips", the path becomes /blog/42/Sleep%20tips. The chooser
     * title comes from a string resource.
     */
    private void shareBlog(Blog blog) {

        // appendEncodedPath adds the id as it is, without escaping; the title is added with
        // appendPath so spaces, slashes or plus signs in it are escaped.
        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("health-portal.example")
                .path("/")
                .appendEncodedPath("blog")
                .appendEncodedPath(blog.getId())
                .appendPath(blog.getTitle())
                .build();

        try {
            // The URL is built from the escaped uri as it is; a malformed URL throws and the
            // share is dropped with only a stack trace.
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
     * Both handlers capture the bind-time position, which still matches the list because this
     * adapter never inserts or removes blogs.
     */
    public void bindBlog(BlogViewHolder holder, final int position) {
        holder.publishedDate.setText(blogs.get(position).getPublished_at());
        holder.title.setText(blogs.get(position).getTitle());
        PicassoImageLoader.loadImage(context, blogs.get(position).getFeatured_image(), ResourcesCompat.getDrawable(context.getResources(), 2131231256, null), holder.image);

        holder.shareButton.setOnClickListener(view -> onShareClick(position, view));

        holder.itemView.setOnClickListener(view -> openBlogDetails(position,view));
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent here and used by every bind and click, so
        // binding relies on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558552, parent, false);
        return new BlogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because BlogViewHolder is the only holder type this adapter creates.
        bindBlog((BlogViewHolder) holder, position);
    }

    static
    class BlogViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView shareButton;
        TextView publishedDate;
        ImageView image;

        BlogViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131362039);
            shareButton = itemView.findViewById(2131362038);
            publishedDate = itemView.findViewById(2131363844);
            image = itemView.findViewById(2131362028);
        }

    }
}
