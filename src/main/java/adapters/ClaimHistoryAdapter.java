/*
 * Shows a list of insurance claims in a RecyclerView, one card per claim with plan name, insurance
 * type, verification status and a short claim date, and opens a details screen when a row is
 * tapped. onCreateViewHolder inflates each row and stores the parent's Context in a field.
 * populateHolder, called from onBindViewHolder, fills the holder and uses that Context for colours
 * and for launching the details activity. A row can therefore only be bound after a holder has
 * been created.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.cashClaim.ClaimHistoryDetailsActivity;
import com.dornedex.daktarbhai.model.cash_claim.InsuranceClaim;

import java.util.ArrayList;

import util.ViewTypeResolver;

public class ClaimHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list whose elements are cast to InsuranceClaim when read, so it must hold only
     * InsuranceClaim objects. The adapter keeps the caller's list rather than a copy, so
     * getItemCount follows any changes made to it.
     */
    private final ArrayList claims;
    /**
     * Null until the first holder is created in onCreateViewHolder; after that it is used for
     * colour lookups and for starting the details activity.
     */
    private Context context;
    /**
     * Rewritten on every bind; it only carries the month abbreviation from the lookup below into
     * the text of the row being bound.
     */
    String monthLabel;

    public ClaimHistoryAdapter(ArrayList claims) {
        this.claims = claims;
    }

    /**
     * Sends the claim's id under the "Id" extra, taking the claim at the position that was
     * captured when the row was bound.
     */
    private void openClaimDetails(int position, View view) {
        Intent intent = new Intent(this.context, ClaimHistoryDetailsActivity.class);
        intent.putExtra("Id", ((InsuranceClaim) this.claims.get(position)).getId());
        this.context.startActivity(intent);
    }

    public void populateHolder(ClaimViewHolder claimViewHolder, final int position) {
        final InsuranceClaim insuranceClaim = (InsuranceClaim) this.claims.get(position);

        claimViewHolder.titleText.setText(insuranceClaim.getSubscriptionPlanInfo().getName());
        claimViewHolder.typeText.setText(insuranceClaim.getInsuranceType());
        claimViewHolder.statusText.setText(insuranceClaim.getVerificationInfo().getVerification_status());

        // The status is compared case-insensitively and chooses both the label background and the
        // card colour. The branches are "Applied", then "Approved" or "Settled", then "Rejected"
        // or "Provider rejection", and any other status takes the last branch.
        // getVerification_status() must not return null here, because it is dereferenced.
        if (insuranceClaim.getVerificationInfo().getVerification_status().equalsIgnoreCase("Applied")) {
            claimViewHolder.statusText.setBackgroundResource(2131231019);
            claimViewHolder.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131100502));
        } else if (insuranceClaim.getVerificationInfo().getVerification_status().equalsIgnoreCase("Approved")
                || insuranceClaim.getVerificationInfo().getVerification_status().equalsIgnoreCase("Settled")) {
            claimViewHolder.statusText.setBackgroundResource(2131231011);
            claimViewHolder.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131099725));
        } else if (insuranceClaim.getVerificationInfo().getVerification_status().equalsIgnoreCase("Rejected")
                || insuranceClaim.getVerificationInfo().getVerification_status().equalsIgnoreCase("Provider rejection")) {
            claimViewHolder.statusText.setBackgroundResource(2131231012);
            claimViewHolder.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131099735));
        } else {
            claimViewHolder.statusText.setBackgroundResource(2131231013);
            claimViewHolder.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, 2131099728));
        }

        // Date parts split on '-': index 1 is the month, index 2 the day
        String[] dateParts = ((InsuranceClaim) this.claims.get(position)).getClaimedOn().split("-");
        // The claim date must split into at least three parts, or indexing [1] or [2] throws. Only
        // "01" to "11" match a named case, so any other second part, "12" or anything else, yields
        // "Dec". Example: second and third parts "07" and "15" give the month "Jul" and the day
        // "15".
        if (dateParts[1].equalsIgnoreCase("01")) {
            monthLabel = "Jan";
        } else if (dateParts[1].equalsIgnoreCase("02")) {
            monthLabel = "Feb";
        } else if (dateParts[1].equalsIgnoreCase("03")) {
            monthLabel = "Mar";
        } else if (dateParts[1].equalsIgnoreCase("04")) {
            monthLabel = "Apr";
        } else if (dateParts[1].equalsIgnoreCase("05")) {
            monthLabel = "May";
        } else if (dateParts[1].equalsIgnoreCase("06")) {
            monthLabel = "Jun";
        } else if (dateParts[1].equalsIgnoreCase("07")) {
            monthLabel = "Jul";
        } else if (dateParts[1].equalsIgnoreCase("08")) {
            monthLabel = "Aug";
        } else if (dateParts[1].equalsIgnoreCase("09")) {
            monthLabel = "Sep";
        } else if (dateParts[1].equalsIgnoreCase("10")) {
            monthLabel = "Oct";
        } else if (dateParts[1].equalsIgnoreCase("11")) {
            monthLabel = "Nov";
        } else {
            monthLabel = "Dec";
        }

        // Month and day go on two lines, so the example above shows "Jul" above "15". The day is
        // shown as given, with any leading zero kept.
        claimViewHolder.monthText.setText(monthLabel + "\n" + dateParts[2]);

        // The lambda captures the position passed to this bind, so a tap opens the claim that was
        // at that index when the row was last bound.
        claimViewHolder.itemView.setOnClickListener(view -> openClaimDetails(position, view));
    }

    @Override
    public ClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept here because populateHolder and openClaimDetails need a Context and are not given
        // one.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558576, parent, false);
        return new ClaimViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return this.claims.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypeResolver.resolve(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        populateHolder((ClaimViewHolder) viewHolder, position);
    }

    /**
     * Looks up the row's views once per inflated row, so later binds don't search the layout
     * again.
     */
    static class ClaimViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        TextView titleText;
        TextView typeText;
        TextView statusText;
        MaterialCardView cardView;

        ClaimViewHolder(View itemView, int viewType) {
            super(itemView);
            this.monthText = itemView.findViewById(R.id.monthText);
            this.titleText = itemView.findViewById(R.id.titleText);
            this.typeText = itemView.findViewById(R.id.typeText);
            this.statusText = itemView.findViewById(R.id.statusText);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
