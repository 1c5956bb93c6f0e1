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

/**
 * Shows picked local images, each with a remove button that takes it out of the list.
 */
public final class GalleryImageAdapter extends RecyclerView.Adapter {

    private final ArrayList imageUrls;
    private Context context;

    public GalleryImageAdapter(Context mContext, ArrayList imageUrls) {
        this.context = mContext;
        this.imageUrls = imageUrls;
    }

    /**
     * Removing notifies the removed slot and then rebinds the rest, so later items get click
     * listeners holding their new positions.
     */
    private static final void removeImageAt(GalleryImageAdapter galleryImageAdapter, int i, View view) {
        galleryImageAdapter.imageUrls.remove(i);
        galleryImageAdapter.notifyItemRemoved(i);
        galleryImageAdapter.notifyItemRangeChanged(i, galleryImageAdapter.imageUrls.size());
    }

    public void bindImage(GalleryImageViewHolder galleryImageViewHolder, int i) {
        // Paths are treated as local files, loaded at 300 by 300 with a placeholder.
        com.bumptech.glide.Glide.with(this.context).load("file://" + this.imageUrls.get(i)).placeholder(2131231256).apply(new RequestOptions().override(300, 300)).into(galleryImageViewHolder.getImageView());
        // The listener reads the holder's current adapter position at click time and ignores clicks
        // on a holder that is no longer in the list.
        galleryImageViewHolder.getRemoveButton().setOnClickListener(view -> {
            int position = galleryImageViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                removeImageAt(GalleryImageAdapter.this, position, view);
            }
        });
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558577, parent, false);
        return new GalleryImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindImage((GalleryImageViewHolder) viewHolder, i);
    }

    public static final class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView removeButton;

        public GalleryImageViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.galleryImageView);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.ivRemove);
            this.removeButton = (ImageView) findViewById2;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final ImageView getRemoveButton() {
            return this.removeButton;
        }
    }
}
