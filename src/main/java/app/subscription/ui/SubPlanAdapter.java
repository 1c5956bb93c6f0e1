/*
 * Lists subscription plans as cards and starts the next screen when one is tapped. Binding picks
 * either a day count or the plan name as the title, based on the global vendor name, and shows the
 * price. For a logged-in user on the gp-star slug, it replaces the price with a 20% discounted
 * price beside the struck-through original. Tapping writes the plan's slug, id and discount data
 * into static fields of DaktarbhaiConstants. It then opens the confirmation screen or the plan
 * details screen depending on the vendor.
 */
package app.subscription.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.user_subscription.ConfirmUserSubscribe;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPlanDetailsActivity;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import viewtype.ItemViewTypes;

/** RecyclerView adapter for subscription plans. */
public class SubPlanAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; each element must be a SubscribePlan, which bindItem casts to.
     */
    private final ArrayList plans;
    /**
     * Supplies strings, colors and startActivity; openPlan also casts it to Activity, so it must
     * be one.
     */
    private Context context;
    /**
     * Fixed at construction; gates the gp-star discount display and, under the gp-star vendor,
     * whether a tap may navigate.
     */
    private final boolean loggedIn;

    public SubPlanAdapter(Context context, ArrayList plans, boolean loggedIn) {
        this.context = context;
        this.plans = plans;
        this.loggedIn = loggedIn;
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
     TextView price;
       TextView subtitle;
        TextView title;
        CardView card;
      TextView discountBadge;
        ImageView icon;

        PlanViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTextView);
            subtitle = itemView.findViewById(R.id.item_Subtitle);
            price = itemView.findViewById(R.id.item_Price);
            card = itemView.findViewById(R.id.card);
            discountBadge = itemView.findViewById(R.id.discountBadge);
            icon = itemView.findViewById(R.id.iconImageView);
        }
    }

    private void bindPlan(PlanViewHolder holder, SubscribePlan plan){
        if (DaktarbhaiConstants.vendorName.equals("shuchana") || DaktarbhaiConstants.vendorName.equals("prerona") || DaktarbhaiConstants.vendorName.equals("protyasha") || DaktarbhaiConstants.vendorName.equals("gp-star")){
            // For these four vendors, days must be an integer string or parseInt throws
            // NumberFormatException; exactly 1 takes the singular resource, and any other count,
            // including 0, takes the plural.
            int days = Integer.parseInt(plan.getDays());
            String durationText = (days == 1) ?
                    days + " " + context.getString(R.string.day) :
                    days + " " + context.getString(R.string.days);

            holder.title.setText(durationText);
        } else {
            holder.title.setText(plan.getName());
        }

        String basePrice = plan.getPrice();
        String priceText = context.getResources().getString(R.string.tk) + " " + basePrice ;
        holder.price.setText(priceText);

        // Case-insensitive slug match shows the icon and badge, and every other slug hides them,
        // which resets rows reused from another position.
        if (plan.getPlanSlug().equalsIgnoreCase("bl-monthly-orange-club")){
            holder.icon.setVisibility(View.VISIBLE);
            holder.discountBadge.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.discountBadge.setVisibility(View.GONE);
        }

        if (loggedIn) {
            // Runs after the visibility reset above, so for this slug the icon and badge end up
            // visible whatever that reset chose.
            if (plan.getPlanSlug().equals("gp-star")) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.discountBadge.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.star);

                holder.subtitle.setVisibility(View.VISIBLE);
                int mainPrice = Integer.parseInt(basePrice);
                int discountPercent = 20;
                // Integer arithmetic truncates: 100 gives 100 - 2000/100 = 80, and 99 gives 99 -
                // 1980/100 = 99 - 19 = 80; the price string must parse as an integer here.
                int discountedPrice = mainPrice - (mainPrice * discountPercent / 100);

                String discountedPriceText = context.getResources().getString(R.string.tk) + " " + discountedPrice;
                holder.price.setText(discountedPriceText);

                holder.discountBadge.setText("discount " + discountPercent + "%");
                holder.discountBadge.setTextColor(ContextCompat.getColor(context, 2131099735));

                // Original price, struck through next to the discounted one
                applyStrikethrough(holder.subtitle, priceText);
            }
        }

    }

    /**
     * Slug and id go into static fields before a target is chosen, so they change even when the
     * gp-star branch below returns without navigating.
     */
    private void openPlan(SubscribePlan plan, View view){
        Intent intent;
        DaktarbhaiConstants.plan_slug = plan.getPlanSlug();
        DaktarbhaiConstants.plan_id = plan.getId();
        // Only a non-null discount value overwrites the static field; otherwise whatever it
        // already held stays in place.
        if (plan.getDiscountInformations() != null) {
            DaktarbhaiConstants.DISCOUNT_INFORMATION = plan.getDiscountInformations();
        }
        if (DaktarbhaiConstants.vendorName.equals("shuchana") || DaktarbhaiConstants.vendorName.equals("prerona") || DaktarbhaiConstants.vendorName.equals("protyasha")){
            intent = new Intent(context, ConfirmUserSubscribe.class);
            intent.putExtra("plan_slug", DaktarbhaiConstants.plan_slug);
        } else if(DaktarbhaiConstants.vendorName.equals("gp-star")){
            // A guest tapping under the gp-star vendor gets an error toast and no new screen.
            if (!loggedIn){
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.what_do_gp_star));
                return;
            }
            intent = new Intent(context, ConfirmUserSubscribe.class);
            intent.putExtra("plan_slug", DaktarbhaiConstants.plan_slug);
        } else {
            intent = new Intent(context, SubscriptionPlanDetailsActivity.class);
        }

        Log.d("Plan_slug", "plan slug: " + DaktarbhaiConstants.plan_slug);

        // The cast that follows requires the context to be an Activity; the slide animation
        // applies to the transition just started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The span covers index 0 up to, but not including, length - 1, so for a 6-character text
     * indexes 0 to 4 are struck; an empty text gives an end of -1, which setSpan rejects.
     */
    private void applyStrikethrough(TextView textView, String text) {
        SpannableString spannableString = new SpannableString(text);
        int end = text.length() - 1;
        spannableString.setSpan(new StrikethroughSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_container_subscription, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The value comes from ItemViewTypes using the position and list size; onCreateViewHolder
        // ignores it and inflates one layout for every type.
        return ItemViewTypes.forPosition(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    /**
     * Each rebind replaces the click listener, so the lambda opens the plan now shown in this
     * holder.
     */
    public void bindItem(PlanViewHolder holder, int pos) {
        SubscribePlan plan = (SubscribePlan) this.plans.get(pos);
        bindPlan(holder, plan);
        holder.itemView.setOnClickListener(v -> {
            openPlan(plan, v);
        });
     }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlanViewHolder) holder, position);
    }


}
