/*
 * Shows one row per plan feature in a RecyclerView. The adapter inflates a row holding a title and
 * an icon, then binds each position by casting its list entry to PlanFeature. It renders the title
 * through HtmlUtils and picks a tick or a cross from the feature's status. The list is kept by
 * reference, so getItemCount and binding see whatever it holds at that moment.
 */
package app.subscription.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.HtmlUtils;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.PlanFeature;

import java.util.ArrayList;

/** RecyclerView adapter listing a plan's features. */
public class PlanFeatureAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; each element must be a PlanFeature or bindFeature throws ClassCastException.
     */
    private final ArrayList features;

    public PlanFeatureAdapter(ArrayList features) {
        this.features = features;
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
       TextView title;
       ImageView icon;

        FeatureViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.featureTitle);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    public void bindFeature(FeatureViewHolder holder, int position) {
       PlanFeature feature = (PlanFeature) features.get(position);
        Log.d("SubPlanDetAdapter", "onBindViewHolder: feature title - " + feature.getFeature_title());
        holder.title.setText(HtmlUtils.fromHtml(feature.getFeature_title()));
        // True shows the tick drawable and false the cross; both branches set the image, so a
        // reused row never keeps an earlier icon.
        if (feature.isFeature_status()) {
            holder.icon.setImageResource(R.drawable.tick);
        } else {
            holder.icon.setImageResource(R.drawable.cross_mark);
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_details_features, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindFeature((FeatureViewHolder) viewHolder, position);
    }

}
