/*
 * Shows AmbulanceContent rows in a RecyclerView, with an optional loading footer kept as an extra
 * blank entry at the end of the same list. Callers append rows with addItem or addItems and wrap a
 * page load in showLoading and hideLoading. getItemViewType reports type 1 for the last entry
 * while the footer flag is set, and onCreateViewHolder turns types 0 and 1 into content and footer
 * holders. onBindViewHolder fills content rows with name, address and a circular Picasso image,
 * and a tap on a row opens AmbulanceDetailsActivity with that item's id.
 */
package ambulance;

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
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceDetailsActivity;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceContent;
import com.squareup.picasso.Picasso;

import app.common.CircleTransformation;

import images.ImageLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmbulanceListAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list of AmbulanceContent, including the blank footer placeholder while one is shown.
     */
    private List items;
    /**
     * While true, the last entry in items is drawn as the footer instead of a content row.
     */
    private boolean showLoadingFooter = false;
    /**
     * Holds -1 until a row is tapped; the click listener then stores that row's position here.
     */
    private int selectedPosition = -1;

    public AmbulanceListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and the footer flag on, position 4 gives 1 and positions 0 to 3
        // give 0; with the flag off, every position gives 0.
        return (position == items.size() - 1 && showLoadingFooter) ? 1 : 0;
    }

    public void addItem(AmbulanceContent ambulanceContent) {
        items.add(ambulanceContent);
        // Notifying only the new index lets RecyclerView animate the single insert instead of
        // rebinding every row.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The parameter shadows the field, so this loop reads the caller's list and routes each
     * element through addItem, which sends one insert notification per element; any element that
     * is not an AmbulanceContent makes the cast throw.
     */
    public void addItems(List items) {
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            AmbulanceContent ambulanceContent = (AmbulanceContent) iterator.next();
            addItem(ambulanceContent);
        }
    }

    public void showLoading() {
        showLoadingFooter = true;
        // The footer is a blank placeholder item appended to the list, so it counts in getItemCount() and
        // shifts any later addItem past it.
        addItem(new AmbulanceContent());
    }

    public AmbulanceContent getItem(int position) {
        return (AmbulanceContent) items.get(position);
    }

    /**
     * Removes the last item only while showLoadingFooter marks it as the footer.
     */
    public void hideLoading() {
        // This index is used only when the flag is set, and then the list holds at least the
        // placeholder, so it is at least 0.
        int position = items.size() - 1;
        // With no footer shown, the call does nothing, so repeated calls leave the list unchanged.
        if(showLoadingFooter) {
            showLoadingFooter = false;
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is fetched for both view types; for the footer it is the blank placeholder and
        // is not read.
        AmbulanceContent ambulanceContent = (AmbulanceContent) items.get(position);
        if(getItemViewType(position) == 0){
            final ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            contentViewHolder.getTitleView().setText( ambulanceContent.getAmbulanceServiceName() );
            contentViewHolder.getSubtitleView().setText( ambulanceContent.getAddress() );
            // Holders are reused across rows, so the icon and visibilities are reset before each
            // load; the placeholder icon stays visible until Picasso reports back.
            contentViewHolder.getStatusIcon().setImageResource(R.drawable.ic_round_account_circle_24);
            contentViewHolder.getImageView().setVisibility(View.INVISIBLE);
            contentViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
            // Picasso loads image_path, crops it to a circle, and the callback swaps visibility:
            // success shows the image and hides the icon, while an error keeps the icon showing.
            Picasso.get().load(ambulanceContent.getImage_path())
                    .transform(new CircleTransformation())
                    .into(contentViewHolder.getImageView(), new ImageLoadCallback() {
                        @Override
                        public void onError(Exception e) {
                            contentViewHolder.getImageView().setVisibility(View.INVISIBLE);
                            contentViewHolder.getStatusIcon().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess() {
                            contentViewHolder.getImageView().setVisibility(View.VISIBLE);
                            contentViewHolder.getStatusIcon().setVisibility(View.INVISIBLE);
                        }
                    });
        }
        // Content rows get a click listener that opens details for the item at this position; the
        // footer gets none.
        viewHolder.itemView.setOnClickListener(getItemViewType(position) != 0 ? null : v -> {
            // The position is captured when the row is bound, not looked up again at tap time.
            selectedPosition = position;
            Intent intent = new Intent(context, AmbulanceDetailsActivity.class);
            // The id is read from items when the tap happens, using that captured position.
            intent.putExtra("ambulance_id", ((AmbulanceContent) items.get(position)).getAmbulance_id());
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_no_movement);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns 0 or 1, so these two cases cover every type this adapter
        // produces.
        switch (viewType) {
            case 0:
                viewHolder = this.createContentViewHolder(parent, inflater);
                break;
            case 1:
                viewHolder = this.createLoadingViewHolder(parent, inflater);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_content_footer, parent, false);
        return new LoadingViewHolder(view);
    }

    private RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_ambulance_list, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    protected static class ContentViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView imageView;
        private final ImageView statusIcon;

        ContentViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.txt_ambulance_service_name);
            this.subtitleView = view.findViewById(R.id.txt_address);
            this.imageView =  view.findViewById(R.id.profile_image);
            this.statusIcon = view.findViewById(R.id.status_icon);
        }


        public TextView getTitleView() {
            return titleView;
        }
        public TextView getSubtitleView() {
            return subtitleView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView getStatusIcon() {
            return statusIcon;
        }
    }

    /**
     * Holds no child views; the item_content_footer layout is shown as inflated.
     */
    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
