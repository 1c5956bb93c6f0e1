/*
 * RecyclerView adapter that shows hospitals from a raw ArrayList as rows with an image, a name and
 * an address, casting each element to HospitalContent. Tapping a row copies that hospital's id and
 * coordinates into static DaktarbhaiConstants fields and, when the network is up, opens
 * NearestHospitalDetailsActivity; without a network only an error toast appears. The Context is
 * taken from the parent in onCreateViewHolder and reused for binding and clicks.
 */
package app.hospital;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.NetworkUtils;
import app.common.PicassoImageLoader;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalDetailsActivity;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class NearestHospitalAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be a HospitalContent, or the casts below throw ClassCastException.
     */
    private final ArrayList hospitals;
    /**
     * Set in onCreateViewHolder, which runs before any of its holders is bound, so it is set by
     * the time binding or a click uses it.
     */
    private Context context;

    public NearestHospitalAdapter(ArrayList hospitals) {
        this.hospitals = hospitals;
    }

    @NonNull
    @Override
    public NearestHospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_hospital, parent, false);
        return new NearestHospitalViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }
    
    private void openHospitalDetails(int position, View view) {
        // Both id fields and the flag are written before the network check, so they change even
        // when the details screen does not open.
        DaktarbhaiConstants.NEAREST_HOSPITAL_ID = ((HospitalContent) hospitals.get(position)).getId();
        DaktarbhaiConstants.nearestHospitalFlag = "true";
        DaktarbhaiConstants.HOSPITAL_ID = ((HospitalContent) hospitals.get(position)).getId();
        // A latitude or longitude that is missing or not a number leaves the stored position as it
        // was; the details screen still opens.
        String latitude = ((HospitalContent) hospitals.get(position)).getLatitude();
        String longitude = ((HospitalContent) hospitals.get(position)).getLongitude();
        if (latitude != null && longitude != null) {
            try {
                double lat = Double.parseDouble(latitude);
                double lon = Double.parseDouble(longitude);
                DaktarbhaiConstants.CURRENT_LAT = lat;
                DaktarbhaiConstants.CURRENT_LON = lon;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, NearestHospitalDetailsActivity.class);
            context.startActivity(intent);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.no_network_connection));
        }
    }

    /**
     * Typed bind called from the generic override below; the logo shows while the image loads,
     * when it fails, and when the url is null or empty.
     */
    public void onBindViewHolder(final NearestHospitalViewHolder nearestHospitalViewHolder, final int position) {

        // Load the hospital image, falling back to the logo drawable
        PicassoImageLoader.loadImage(
            context,
            ((HospitalContent) hospitals.get(position)).getImage(),
            ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_small, null),
            nearestHospitalViewHolder.imageView
        );

        nearestHospitalViewHolder.nameView.setText(((HospitalContent) hospitals.get(position)).getName());
        nearestHospitalViewHolder.addressView.setText(((HospitalContent) hospitals.get(position)).getAddress());
        // The click handler uses the position from this bind rather than reading the holder's
        // position at click time.
        nearestHospitalViewHolder.itemView.setOnClickListener(view -> openHospitalDetails(position, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast succeeds.
        onBindViewHolder((NearestHospitalViewHolder) viewHolder, position);
    }

    /**
     * Holds the three views looked up once from the sl_hospital row layout; the row itself is made
     * clickable for the listener set in bind.
     */
    public static class NearestHospitalViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public ImageView imageView;

        NearestHospitalViewHolder(View view) {
            super(view);
            view.setClickable(true);
            nameView = view.findViewById(R.id.service_textview);
            addressView = view.findViewById(R.id.address);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
