/*
 * Shows a RecyclerView of local images, each with a remove button that deletes that image from the
 * list the adapter was built with. bindImage loads the file through Glide and wires up the button.
 * The click handler finds the holder's current position and passes it to removeImageAt, which
 * edits the list and notifies the RecyclerView.
 */
package adapters;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;

import java.util.ArrayList;

public final class GalleryImageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's own list, not a copy, so removals here change it for anyone else holding it.
     */
    private final ArrayList imageUrls;
    private Context context;

    public GalleryImageAdapter(Context mContext, ArrayList imageUrls) {
        this.context = mContext;
        this.imageUrls = imageUrls;
    }

    /**
     * The list is changed before the notifications, so the RecyclerView already sees the smaller
     * count when it handles them. The range change asks it to rebind rows from the removed index
     * onward, because their positions have shifted down by one. Example: removing index 1 of five
     * items leaves four and rebinds from index 1.
     */
    private static final void removeImageAt(GalleryImageAdapter galleryImageAdapter, int position, View view) {
        galleryImageAdapter.imageUrls.remove(position);
        galleryImageAdapter.notifyItemRemoved(position);
        galleryImageAdapter.notifyItemRangeChanged(position, galleryImageAdapter.imageUrls.size());
    }

    public void bindImage(GalleryImageViewHolder galleryImageViewHolder, int position) {
        com.bumptech.glide.Glide.with(this.context).load("file://" + this.imageUrls.get(position)).placeholder(2131231256).apply(new RequestOptions().override(300, 300)).into(galleryImageViewHolder.getImageView());
        // The listener reads the holder's current adapter position at click time and ignores clicks
        // on a holder that is no longer in the list.
        galleryImageViewHolder.getRemoveButton().setOnClickListener(view -> {
            int adapterPosition = galleryImageViewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                removeImageAt(GalleryImageAdapter.this, adapterPosition, view);
            }
        });
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Replaces the Context given to the constructor with the parent's Context, which bindImage
        // then uses for Glide.
        this.context = context;
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558577, parent, false);
        return new GalleryImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindImage((GalleryImageViewHolder) viewHolder, position);
    }

    public static final class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView removeButton;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.galleryImageView);
            this.removeButton = itemView.findViewById(R.id.ivRemove);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final ImageView getRemoveButton() {
            return this.removeButton;
        }
    }
}
