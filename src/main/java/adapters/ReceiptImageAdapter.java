/*
 * Displays receipt images in a RecyclerView. Each bind passes the entry's string and the holder's
 * ImageView to ImageLoader.loadImageResized, together with the sizes 150 and 140.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;

import java.util.ArrayList;

public class ReceiptImageAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to String when bound, so the list must hold strings.
     */
    private final ArrayList imageList;
    private Context context;

    public ReceiptImageAdapter(Context context, ArrayList imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public void bindImage(ReceiptImageViewHolder receiptImageViewHolder, int position) {
        // A drawable resource is read from the context's resources on every bind and passed along
        // with the string, the ImageView and the sizes 150 and 140.
        ImageLoader.loadImageResized(this.context, (String) this.imageList.get(position), androidx.core.content.res.ResourcesCompat.getDrawable(this.context.getResources(), 2131231256, null), receiptImageViewHolder.imageView, 150, 140);
    }

    @Override
    public ReceiptImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Switches to the parent's Context, which later binds use both for resources and for
        // loading.
        this.context = viewGroup.getContext();
        return new ReceiptImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558575, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.imageList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindImage((ReceiptImageViewHolder) viewHolder, position);
    }

    public static class ReceiptImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ReceiptImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(2131363030);
        }
    }
}
