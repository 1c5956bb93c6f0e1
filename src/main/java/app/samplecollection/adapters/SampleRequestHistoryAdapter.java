/*
 * Lists past sample-collection requests, each row showing the partner name, request date and time,
 * status, payment state and a circular partner logo. Tapping a row starts
 * SCRequestHistoryDetailsActivity in a new task, passing the partner name and request id as string
 * extras. The context is fixed at construction and is used both for strings and for starting the
 * activity.
 */
package app.samplecollection.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CircleTransformation;
import images.ImageLoadCallback;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryDetailsActivity;
import com.dornedex.daktarbhai.model.sample_collection.SCSampleRequest;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SampleRequestHistoryAdapter extends RecyclerView.Adapter<SampleRequestHistoryAdapter.RequestViewHolder>{

    private final List<SCSampleRequest> items;
    private final Context context;

    public SampleRequestHistoryAdapter(Context context, List<SCSampleRequest> items) {
        this.context = context;
        this.items = items;
        Log.d("HistoryListAdapter", "partnersItemList: size = " + items.size());
    }

    /**
     * Both extras are strings; the numeric id is converted first, so id 42 travels as "42".
     */
    private void openRequestDetails(SCSampleRequest request, View view){
        Intent intent = new Intent(context, SCRequestHistoryDetailsActivity.class);

        intent.putExtra("com.dornedex.daktarbhai.activities.sc.provider_name", request.getPartnerName());
        intent.putExtra("com.dornedex.daktarbhai.activities.sc.request_id", String.valueOf(request.getId()));

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the constructor's context is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @NonNull
    @Override
    public SampleRequestHistoryAdapter.RequestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sc_request_history_list_item, viewGroup, false);
        return new SampleRequestHistoryAdapter.RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SampleRequestHistoryAdapter.RequestViewHolder holder, int position) {
        final SCSampleRequest request = items.get(position);

        holder.partnerNameText.setText(request.getPartnerName());

        // Date and time are joined by one space, e.g. a date and a time of 10:30 give the date, a
        // space, then 10:30.
        String requestDate = request.getRequestDate() + " " + request.getRequestTime();

        holder.requestDateText.setText(requestDate);

        // The localized status label, a space, then the raw status value from the request.
        String status = context.getString(R.string.status) + " " + request.getRequestStatus();
        holder.requestStatusText.setText(status);

        String textPaymentState;

        // Both branches share the payment label and colon, and only the paid or not-paid string
        // differs.
        if (request.isPaymentStatus()){
            textPaymentState = context.getString(R.string.payment) + ": " + context.getString(R.string.due_paid);
        }else {
            textPaymentState = context.getString(R.string.payment) + ": " + context.getString(R.string.due_not_paid);
        }

        holder.paymentStatusText.setText(textPaymentState);

        // The placeholder is reset before each load so a recycled row never shows the previous
        // logo; the callback below swaps the views.
        holder.placeholderImage.setImageResource(R.drawable.dollar_placeholder);
        holder.logoImage.setVisibility(View.INVISIBLE);
        holder.placeholderImage.setVisibility(View.VISIBLE);

        // On error the logo stays hidden and the placeholder visible; on success the two swap.
        Picasso.get().load(request.getPartnerLogo())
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

        holder.itemView.setOnClickListener(view -> openRequestDetails(request, view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class RequestViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        ImageView placeholderImage;
        TextView partnerNameText;
        TextView requestDateText;
        TextView requestStatusText;
        TextView paymentStatusText;
        ConstraintLayout cardLayout;

        RequestViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            logoImage = itemView.findViewById(R.id.logo_image);
            placeholderImage = itemView.findViewById(R.id.empty_image);
            partnerNameText = itemView.findViewById(R.id.index_text);
            requestDateText = itemView.findViewById(R.id.xrequest_date_time);
            requestStatusText = itemView.findViewById(R.id.xrequest_status);
            paymentStatusText = itemView.findViewById(R.id.xfollowup_status);
            cardLayout = itemView.findViewById(R.id.partner_item_layout);
        }

    }
}
