/*
 * Shows a growing list of HealthLivingContent rows in a RecyclerView, with an optional trailing
 * loading row for paging. Callers append pages with addItems, call addLoadingItem before fetching
 * and removeLoadingItem afterwards. The loading flag decides whether the last position is drawn
 * with the loading layout or as a normal row. Item rows show name, address and a circular photo
 * loaded by Picasso over a placeholder. A tap stores the item id in a static field and opens
 * HealthyOutletDetails.
 */
package app.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthyOutletDetails;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import images.ImageLoadCallback;
import app.common.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class HealthLivingAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    /**
     * True only between addLoadingItem and removeLoadingItem; while set, getItemViewType treats
     * the last position as the loading row.
     */
    private boolean loading = false;
    private List items;
    private int clickedPosition = -1;


    public HealthLivingAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    public void addItem(HealthLivingContent item) {
        items.add(item);
        // Each append notifies one inserted position, so the list animates per item instead of
        // redrawing everything.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Elements are cast one by one, so a non-HealthLivingContent element throws after the earlier
     * ones were already added and notified.
     */
    public void addItems(List items) {
        for (Object item : items) {
            addItem((HealthLivingContent) item);
        }
    }

    /**
     * The loading row is an empty HealthLivingContent so the list keeps one element type; the flag
     * is set first so the new last position binds as loading.
     */
    public void addLoadingItem() {
        loading = true;
        addItem(new HealthLivingContent());
    }

    public HealthLivingContent getItem(int position) {
        return ((HealthLivingContent) items.get(position));
    }

    public void removeLoadingItem() {
        loading = false;
        // Assumes the last item is the loading placeholder; on an empty list position becomes -1
        // and getItem throws.
        int position = items.size() - 1;
        HealthLivingContent item = getItem(position);
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // The last row is a loading row while more items are being fetched
    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items and loading true, position 4 is VIEW_TYPE_LOADING and
        // positions 0 to 3 are items; with loading false all 5 are items.
        return position == items.size() - 1 && loading ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched for both view types but used only for item rows; the loading row binds nothing.
        HealthLivingContent item = (HealthLivingContent) items.get(position);
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.getNameView().setText(item.getName());
            viewHolder.getAddressView().setText(item.getAddress());
            // Holders are recycled, so the placeholder is shown and the photo hidden before each
            // load, keeping the previous row's picture from showing.
            viewHolder.getPlaceholderView().setImageResource(R.drawable.ic_health_outlet_placeholder);
            viewHolder.getPhotoView().setVisibility(View.INVISIBLE);
            viewHolder.getPlaceholderView().setVisibility(View.VISIBLE);
            // Picasso loads asynchronously; the callback shows the photo only after a successful
            // load and keeps the placeholder on failure.
            Picasso.get().load(((HealthLivingContent) items.get(position)).getImage_path())
                    .transform(new CircleTransformation())
                    .into(viewHolder.getPhotoView(), new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.getPhotoView().setVisibility(View.VISIBLE);
                            viewHolder.getPlaceholderView().setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            viewHolder.getPhotoView().setVisibility(View.INVISIBLE);
                            viewHolder.getPlaceholderView().setVisibility(View.VISIBLE);
                        }
                    });
            // Captures the bound position; if rows are inserted or removed without a rebind,
            // clicks may refer to a stale index. The loading row gets no listener.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only these two constants; any other type would leave viewHolder
        // null.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = createItemViewHolder(parent, inflater);
                break;
            case VIEW_TYPE_LOADING:
                viewHolder = new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_health_living_list_item, parent, false);
        return new HealthLivingAdapter.ItemViewHolder(view);
    }

    private void onItemClicked(int position, View v) {
        clickedPosition = position;
        Intent intent = new Intent(context, HealthyOutletDetails.class);
        // The id reaches the details screen through a static field set before startActivity; the
        // cast of context requires an Activity.
        DaktarbhaiConstants.HEALTHY_LIVING_ID = ((HealthLivingContent) items.get(position)).getId();
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Holds the loading layout only; it has no views to bind.
     */
    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View v) {
            super(v);
        }
    }

    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoView;
        private final TextView nameView;
        private final TextView addressView;
        private final ImageView placeholderView;

        /**
         * Child views are looked up once per holder, so binding avoids repeated findViewById
         * calls.
         */
        ItemViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.nameView);
            addressView = v.findViewById(R.id.addressView);
            photoView = v.findViewById(R.id.photoView);
            placeholderView = v.findViewById(R.id.placeholder_image);
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getAddressView() {
            return addressView;
        }

        ImageView getPhotoView() {
            return photoView;
        }

        ImageView getPlaceholderView() {
            return placeholderView;
        }
    }
}
