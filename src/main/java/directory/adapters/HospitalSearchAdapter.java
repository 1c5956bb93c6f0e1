/*
 * Lists hospitals in a RecyclerView and supports paged loading through a trailing placeholder row.
 * addLoadingItem appends an empty HospitalContent and raises a flag, so the last position is given
 * view type 1 and a loading layout; removeLoadingItem lowers the flag and drops the last element.
 * Hospital rows show name, address and a circle-cropped photo, with a placeholder image kept
 * visible until the photo loads. Tapping a row stores the hospital id in a static field, clears
 * the panel-search marker and opens the details screen with a transition, so the context must be
 * an Activity.
 */
package directory.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CircleTransformation;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalsDetailsActivity;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import images.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class HospitalSearchAdapter extends RecyclerView.Adapter {

    /**
     * True while the last element is the placeholder from addLoadingItem; getItemViewType checks
     * it so that only the trailing position becomes type 1.
     */
    private boolean hasLoadingItem = false;
    private List hospitals;
    /**
     * Index of the most recently tapped row, -1 until the first tap.
     */
    private int clickedPosition = -1;
    private final Context context;

    public HospitalSearchAdapter(Context context) {
        this.context = context;
        hospitals = new ArrayList<>();
    }

    /**
     * Create item ViewHolder
     *
     * @param viewGroup parent
     * @param inflater  inflater
     * @return item ViewHolder
     */
    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, LayoutInflater inflater) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View v = inflater.inflate(2131558708, viewGroup, false);

        return new HospitalViewHolder(v);
    }

    /**
     * On item click
     *
     * @param position position of item
     * @param view     view
     */
    private void onItemClick(int position, View view) {

        // notifyDataSetChanged asks the list to rebind every visible row after the tapped position
        // is recorded.
        clickedPosition = position;
        notifyDataSetChanged();
        // This flow writes an empty marker, while PanelHospitalAdapter writes search_from_hospital
        // to the same field.
        DaktarbhaiConstants.SEARCH_FROM_PANEL_HOSPITAL = "";
        DaktarbhaiConstants.HOSPITAL_ID = ((HospitalContent) hospitals.get(position)).getId();

        Intent intent = new Intent(context, PanelHospitalsDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added to this launch; the cast below still requires an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Add hospital to list
     *
     * @param hospital hospital
     */
    public void addHospital(HospitalContent hospital) {
        hospitals.add(hospital);
        // The new element is always last, so its index is the new size minus one; with three
        // hospitals already listed, the insertion is reported at index 3.
        notifyItemInserted(hospitals.size() - 1);
    }

    /**
     * Add list of hospitals
     *
     * @param hospitalList hospitals
     */
    public void addHospitals(List hospitalList) {
        // Each element is cast to HospitalContent; an element of another type throws
        // ClassCastException partway through, and the earlier ones stay added and notified.
        for (HospitalContent hospital : (List<HospitalContent>) hospitalList) {
            addHospital(hospital);
        }
    }

    /**
     * Add loading item
     */
    public void addLoadingItem() {
        // The flag is raised before the placeholder is added, so by the time the inserted position
        // is bound, getItemViewType already reports it as type 1.
        hasLoadingItem = true;
        addHospital(new HospitalContent());
    }

    /**
     * Get Hospital
     *
     * @param position position og hospital
     * @return hospital
     */
    public HospitalContent getHospital(int position) {
        return (HospitalContent) hospitals.get(position);
    }

    /**
     * Remove loading item
     */
    public void removeLoadingItem() {

        hasLoadingItem = false;
        // Removes whatever is last, which is the placeholder only if nothing was appended after
        // addLoadingItem; on an empty list getHospital(-1) throws IndexOutOfBoundsException.
        int position = hospitals.size() - 1;
        HospitalContent hospital = getHospital(position);

        if (hospital != null) {
            hospitals.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Get item size
     *
     * @return item size
     */
    @Override
    public int getItemCount() {
        return hospitals == null ? 0 : hospitals.size();
    }

    /**
     * Get view type
     *
     * @param position position
     * @return type
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // With five elements and the flag raised, position 4 is type 1 and positions 0 to 3 are
        // type 0; with the flag lowered, every position is type 0.
        if (position == hospitals.size() - 1 && hasLoadingItem) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Bind views
     *
     * @param viewHolder viewHolder
     * @param position   position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The element is read for every position, including the placeholder, but used only for
        // type 0 rows.
        HospitalContent hospital = (HospitalContent) hospitals.get(position);

        if (getItemViewType(position) == 0) {

            HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) viewHolder;

            HospitalViewHolder.getNameView(hospitalViewHolder).setText(hospital.getName());
            HospitalViewHolder.getAddressView(hospitalViewHolder).setText(hospital.getAddress());
            // The placeholder is made visible and the photo hidden on each bind, so a recycled row
            // never shows the previous hospital's photo while the new one loads.
            HospitalViewHolder.getPlaceholderView(hospitalViewHolder).setImageResource(2131231199);
            HospitalViewHolder.getPhotoView(hospitalViewHolder).setVisibility(View.INVISIBLE);
            HospitalViewHolder.getPlaceholderView(hospitalViewHolder).setVisibility(View.VISIBLE);

            // Picasso crops the image to a circle and reports back through ImageLoadCallback;
            // success swaps the photo in, and an error keeps the placeholder.
            Picasso.get()
                    .load(hospital.getImage())
                    .transform(new CircleTransformation())
                    .into(HospitalViewHolder.getPhotoView(hospitalViewHolder),
                            new ImageLoadCallback() {
                                @Override
                                public void onError(Exception e) {
                                    HospitalViewHolder.getPhotoView(hospitalViewHolder).setVisibility(View.INVISIBLE);
                                    HospitalViewHolder.getPlaceholderView(hospitalViewHolder).setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onSuccess() {
                                    HospitalViewHolder.getPhotoView(hospitalViewHolder).setVisibility(View.VISIBLE);
                                    HospitalViewHolder.getPlaceholderView(hospitalViewHolder).setVisibility(View.INVISIBLE);
                                }
                            }
                    );
        }

        if (getItemViewType(position) == 0) {
            // The listener captures the position passed to this bind; loading rows get no listener
            // here.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    /**
     * Create viewHolder
     *
     * @param parent   parent
     * @param viewType type of view
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 builds a hospital holder and type 1 a loading holder; any other type returns
        // null.
        switch (viewType) {
            case 0:
                viewHolder = createItemViewHolder(parent, inflater);
                break;
            case 1:
                View viewItem = inflater.inflate(2131558834, parent, false);
                viewHolder = new LoadingViewHolder(viewItem);
                break;
        }
        return viewHolder;
    }

    /**
     * Caches the four views, found once per inflated row; the static accessors read them for the
     * outer adapter.
     */
    protected static class HospitalViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView addressView;
        private final ImageView photoView;
        private final ImageView placeholderView;

        HospitalViewHolder(View view) {

            super(view);
            nameView = view.findViewById(R.id.hospitalName);
            addressView = view.findViewById(R.id.hospitalAddress);
            photoView = view.findViewById(R.id.hospitalPhotoImageView);
            placeholderView = view.findViewById(R.id.default_hospital_image);
        }

        static TextView getAddressView(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.addressView;
        }

        static ImageView getPhotoView(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.photoView;
        }

        static TextView getNameView(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.nameView;
        }

        static ImageView getPlaceholderView(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.placeholderView;
        }
    }

    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
