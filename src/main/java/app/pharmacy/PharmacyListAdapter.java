/*
 * Backs a paged RecyclerView of pharmacies, showing each one's name, address and a circular logo
 * loaded by Picasso. While more data loads, showLoading appends an empty PharmacyContent and sets
 * the loading flag. getItemViewType then reports the last row as a loading row. hideLoading clears
 * the flag and removes that last row. So the placeholder should be removed before the next page is
 * appended with addItems. Tapping a pharmacy stores its id in a static field of
 * DaktarbhaiConstants and opens the details screen; the context must be an Activity.
 */
package app.pharmacy;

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
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyDetailsActivity;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import images.ImageLoadCallback;
import app.common.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class PharmacyListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds PharmacyContent objects; while loading is true, the last one is the empty placeholder.
     */
    private List items;

    private boolean loading = false;
    /**
     * Set to the tapped position on each click; -1 means no row has been tapped yet.
     */
    private int selectedPosition = -1;

    public PharmacyListAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    public void addItem(PharmacyContent item) {
        items.add(item);
        // Notifies only the new last position, so the list animates one insertion instead of
        // redrawing everything.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List pharmacies) {
        for (Object pharmacy: pharmacies) {
            addItem((PharmacyContent) pharmacy);
        }
    }

    // Appends an empty placeholder that is shown as the loading row
    public void showLoading() {
        loading = true;
        addItem(new PharmacyContent());
    }

    public PharmacyContent getItem(int position) {
        return (PharmacyContent) items.get(position);
    }

    public void hideLoading() {
        loading = false;
        // Expects the placeholder to be the last item; on an empty list, position is -1 and
        // getItem throws.
        int position = items.size() - 1;
        PharmacyContent item = getItem(position);

        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    private void onItemClicked(int position, View view) {

        // Reset before each launch, so a value left by an earlier discount flow is not carried
        // into this details screen.
        DaktarbhaiConstants.ENJOY_DISCOUNT_PHARMA_DETAILS = "";

        selectedPosition = position;
        Intent intent = new Intent(context, PharmacyDetailsActivity.class);
        // The id passes to the details screen through this static field, not the Intent, so it
        // must be set before startActivity.
        DaktarbhaiConstants.PHARMACY_ID =
                ((PharmacyContent) items.get(position)).getPharmacyId();
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_left);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // Type 1 is the loading row at the end of the list, type 0 a pharmacy
    @Override
    public int getItemViewType(int position) {
        // For example, with 11 items and loading true, position 10 is type 1 and positions 0 to 9
        // are type 0; with loading false, every row is type 0.
        return (position == items.size() - 1) && loading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This would stay null only for a type other than 0 or 1, and getItemViewType returns
        // nothing else.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = createItemViewHolder(parent, inflater);
                break;

            case 1:
                viewHolder = new LoadingViewHolder(inflater.inflate(R.layout.item_medic_holder, parent, false));
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pharmacy_layout, parent, false);
        return new PharmacyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // For the loading row this is the empty placeholder; it is read but never bound to views.
        final PharmacyContent item = (PharmacyContent) items.get(position);
        int itemViewType = getItemViewType(position);

        if (itemViewType == 0) {
            final PharmacyViewHolder vh = (PharmacyViewHolder) holder;
            vh.getNameText().setText(item.getPharmacyName());
            vh.getAddressText().setText(item.getAddress());

            // Shows the placeholder and hides the logo first, so a recycled holder doesn't show
            // the previous row's logo while Picasso is still loading.
            vh.getProgressImage().setImageResource(R.drawable.avatar_placeholder);
            vh.getLogoImage().setVisibility(View.INVISIBLE);
            vh.getProgressImage().setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(item.getImage_path())
                    .transform(new CircleTransformation())
                    .into(vh.getLogoImage(), new ImageLoadCallback() {
                        @Override
                        public void onError(Exception e) {
                            vh.getLogoImage().setVisibility(View.INVISIBLE);
                            vh.getProgressImage().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess() {
                            vh.getLogoImage().setVisibility(View.VISIBLE);
                            vh.getProgressImage().setVisibility(View.INVISIBLE);
                        }
                    });
        }
        // Uses the bound position; only pharmacy rows get the click, so the loading row does not
        // open the details screen.
        if (itemViewType == 0) {
            holder.itemView.setOnClickListener(view -> PharmacyListAdapter.this.onItemClicked(position, view));
        }
    }

    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class PharmacyViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView addressText;
        private final ImageView logoImage;
        /**
         * An image slot that shows the avatar placeholder while the logo loads or after loading
         * fails.
         */
        private final ImageView progressImage;

        PharmacyViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.med_nameTv);
            addressText = itemView.findViewById(R.id.mc_name);
            logoImage = itemView.findViewById(R.id.med_logo);
            progressImage = itemView.findViewById(R.id.progress_bar);
        }

        public TextView getAddressText() {
            return addressText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public ImageView getLogoImage() {
            return logoImage;
        }

        public ImageView getProgressImage() { return progressImage; }
    }
}
