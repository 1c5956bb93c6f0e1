/*
 * Lists sample-collection partners, each with its name, type, a circular logo loaded by Picasso
 * and a label shown when no tests are available. Tapping a partner with tests stores its name and
 * id in static DaktarbhaiConstants fields, then opens SCVendorDetailsActivity with a slide
 * animation. The intent carries no extras, so the partner is passed only through those static
 * fields. A partner without tests shows an error toast instead.
 */
package app.samplecollection.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CircleTransformation;
import app.common.ToastHelper;
import images.ImageLoadCallback;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.sample_collection.SCVendorDetailsActivity;
import com.dornedex.daktarbhai.model.sample_collection.SCPartnersItem;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PartnerListAdapter extends RecyclerView.Adapter<PartnerListAdapter.PartnerViewHolder>{

    private final List<SCPartnersItem> items;
    private Context context;

    public PartnerListAdapter(Context context, List<SCPartnersItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The context is cast to Activity for startActivity and the transition, so it must be an
     * Activity; onCreateViewHolder takes it from the parent view.
     */
    private void openPartnerDetails(SCPartnersItem part, View view){
        if (part.getPartner_test_availability()) {
            DaktarbhaiConstants.SC_PARTNER_NAME = part.getName();
            // The id is stored as text, e.g. id 17 becomes "17".
            DaktarbhaiConstants.SC_PARTNER_ID = String.valueOf(part.getId());

            Intent intent = new Intent(context, SCVendorDetailsActivity.class);
            ((Activity)context).startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.msg_partner_no_available_tests));
        }
    }

    @NonNull
    @Override
    public PartnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sch_partners_list_item, viewGroup, false);
        return new PartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerListAdapter.PartnerViewHolder holder, int position) {
        final SCPartnersItem part = items.get(position);

        holder.partnerNameText.setText(part.getName());

        // When the type is null the text is cleared, so a recycled row does not keep the
        // previous partner's type.
        if (part.getPartnerType() != null){
            holder.partnerTypeText.setText(part.getPartnerType());
        } else {
            holder.partnerTypeText.setText("");
        }

        // Placeholder shown and logo hidden before loading, so a recycled row never shows the
        // previous partner's logo while the new one loads.
        holder.placeholderImage.setImageResource(R.drawable.dollar_placeholder);
        holder.logoImage.setVisibility(View.INVISIBLE);
        holder.placeholderImage.setVisibility(View.VISIBLE);

        // Picasso crops the logo to a circle, and the callback shows it only on success; on error
        // the placeholder stays visible.
        Picasso.get().load(part.getLogo())
                .transform(new CircleTransformation())
                .into(holder.logoImage, new ImageLoadCallback() {
                    @Override
                    public void onError(Exception e) {
                        holder.logoImage.setVisibility(View.INVISIBLE);
                        holder.placeholderImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess() {
                        holder.logoImage.setVisibility(View.VISIBLE);
                        holder.placeholderImage.setVisibility(View.INVISIBLE);
                    }
                });

        // The same availability flag decides whether a tap opens details, so this label marks
        // exactly the rows that show the error toast.
        if (part.getPartner_test_availability()) {
            holder.testUnavailableLabel.setVisibility(View.GONE);
        } else {
            holder.testUnavailableLabel.setVisibility(View.VISIBLE);
        }

        // The click listener goes on the inner layout, not on the clickable item view.
        holder.itemLayout.setOnClickListener(view -> openPartnerDetails(part, view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PartnerViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        ImageView placeholderImage;
        TextView partnerNameText;
        TextView partnerTypeText;
        TextView testUnavailableLabel;
        ConstraintLayout itemLayout;

        PartnerViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            logoImage = itemView.findViewById(R.id.logo_image);
            placeholderImage = itemView.findViewById(R.id.empty_image);
            partnerNameText = itemView.findViewById(R.id.index_text);
            partnerTypeText = itemView.findViewById(R.id.status_text);
            testUnavailableLabel = itemView.findViewById(R.id.label_unavailable);
            itemLayout = itemView.findViewById(R.id.partner_item_layout);
        }

    }
}
