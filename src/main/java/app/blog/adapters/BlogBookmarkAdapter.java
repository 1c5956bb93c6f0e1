/*
 * Shows bookmarked blogs as cards with date and title, each of which can be shared, deleted or
 * opened. setBlogs supplies the list, and bindBookmark wires three click handlers per row. Each
 * handler reads the row's current adapter position when clicked and acts on that index of the
 * shared blogs list. Deleting passes the blog's id to the OnDeleteListener, then drops the row
 * locally and notifies the RecyclerView. Opening and sharing use the context given to the
 * constructor, which must be an Activity for opening to work.
 */
package app.blog.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.blog.Blog;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public class BlogBookmarkAdapter extends RecyclerView.Adapter implements URLConstant {

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 until setBlogs runs. setBlogs keeps the caller's list
     * itself, so later deletions also remove entries from that list.
     */
    private ArrayList<Blog> blogs = new ArrayList<>();
    private OnDeleteListener listener;

    public BlogBookmarkAdapter(Context context, OnDeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds a link carrying the blog id as a query value and nests it, escaped, as the "link"
     * parameter of an outer link next to the package name. It then URL-decodes the whole string,
     * so the nested link's '?' and '=' appear unescaped in the shared text. Any failure, such as a
     * malformed URL, is logged at info level and nothing is shared.
     */
    private void shareBlogLink(Blog blog) {

        Uri uri = Uri.parse("https://health-portal.example/?action_type_id=" + blog.getId());

        String packageName = context.getPackageName();

        // wrap the deep link in a dynamic link that carries the app's package name
        Uri dynamicLink = new Uri.Builder()
                .scheme("https")
                .authority("share-links.example")
                .path("/")
                .appendQueryParameter("link", uri.toString())
                .appendQueryParameter("apn", packageName)
                .build();

        try {
            URL url = new URL(URLDecoder.decode(dynamicLink.toString(), "UTF-8"));
            Log.d("BlogBookMarksAdapter", "getDeepLink: new dynamic_link - "+url.toString());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
            context.startActivity(Intent.createChooser(shareIntent, "Please Choice One"));
        } catch (Exception e) {
            Log.i("BlogBookMarksAdapter", "Could not decode Uri: "+e.getLocalizedMessage());
        }
    }

    private void onShareClick(int position, View view) {
        shareBlogLink(blogs.get(position));
    }

    /**
     * The listener is told before the list changes, so the id comes from the row being deleted.
     * With five bookmarks and a tap on position 1, the listener gets the second blog's id, the
     * list shrinks to four, and rows from position 1 onward are marked changed so they redraw.
     */
    private void onDeleteClick(int position, View view) {
        listener.onDelete(blogs.get(position).getId());
        blogs.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, blogs.size());
    }

    /**
     * Starts the details screen with the blog id under "id", then applies a custom enter/exit
     * animation pair. A context that is not an Activity makes the casts throw ClassCastException.
     */
    private void onOpenClick(int position, View view){
        Intent intent = new Intent(context, BlogDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", blogs.get(position).getId());
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130772017, 2130772018);
    }

    public void bindBookmark(BookmarkViewHolder holder, final int position) {
        holder.getPublishedDateView(holder).setText(blogs.get(position).getPublished_at());
        holder.getTitleView(holder).setText(blogs.get(position).getTitle());

        // The position is read at click time rather than captured at bind time, because deletions
        // shift rows without rebinding every holder. NO_POSITION, reported while a row is being
        // removed or is not yet laid out, is ignored.
        holder.getShareButton(holder).setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onShareClick(pos, view);
        });

        holder.getDeleteButton(holder).setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onDeleteClick(pos, view);
        });

        holder.getCardView(holder).setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onOpenClick(pos, view);
        });
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters but the view is not attached, since RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558553, parent, false);
        return new BookmarkViewHolder(view);
    }

    public void setBlogs(ArrayList<Blog> blogs) {
        this.blogs = blogs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBookmark((BookmarkViewHolder) holder, position);
    }

    public interface OnDeleteListener {
        void onDelete(String id);
    }

    static
    class BookmarkViewHolder extends RecyclerView.ViewHolder {

        private final TextView title, publishedDate;
        private final ConstraintLayout shareButton;
        private final ConstraintLayout deleteButton;
        private final MaterialCardView card;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131362039);
            publishedDate = itemView.findViewById(2131363844);

            shareButton = itemView.findViewById(2131362141);
            deleteButton = itemView.findViewById(2131362097);
            card = itemView.findViewById(2131362219);

        }

        static TextView getTitleView(BookmarkViewHolder holder){
            return holder.title;
        }

        static ConstraintLayout getDeleteButton(BookmarkViewHolder holder){
            return holder.deleteButton;
        }

        static ConstraintLayout getShareButton(BookmarkViewHolder holder){
            return holder.shareButton;
        }

        static MaterialCardView getCardView(BookmarkViewHolder holder){
            return holder.card;
        }

        static TextView getPublishedDateView(BookmarkViewHolder holder){
            return holder.publishedDate;
        }
    }
}
