/*
 * Lists follow-up packages in a RecyclerView, with one card per package. setPackages swaps in a
 * new backing list and rebinds everything. onBindViewHolder passes the package at each position to
 * PackageViewHolder.bind. Bind fills four text views from the package's description, name, days
 * and price, and makes the card clickable, sending the package to the optional callback.
 */
package app.followup;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CardInfoBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FollowUpPackageAdapter extends RecyclerView.Adapter<FollowUpPackageAdapter.PackageViewHolder> {
   /**
    * May be null. In that case onPackageClick does nothing.
    */
   private Function1<? super FollowUpPackage, Unit> onItemClick;
   private ArrayList<FollowUpPackage> packages;

   public FollowUpPackageAdapter(Function1<? super FollowUpPackage, Unit> onItemClick) {
      this.onItemClick = onItemClick;
      // Empty until setPackages is called, so the list starts with no rows.
      this.packages = new ArrayList<>();
   }

   @Override
   public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");

      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Inflated with parent but not attached; RecyclerView attaches the row itself.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131558747, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…p_package, parent, false)");
      return new PackageViewHolder((CardInfoBinding) binding);
   }

   @Override
   public int getItemCount() {
      return packages.size();
   }

   @Override
   public void onBindViewHolder(PackageViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      FollowUpPackage item = packages.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "packageList[position]");
      holder.bind(item);
   }

   public final void setPackages(List<FollowUpPackage> packageList) {
      Intrinsics.checkNotNullParameter(packageList, "packageList");
      // The given list is kept as the backing list. It must be an ArrayList, or the cast throws.
      packages = (ArrayList) packageList;
      // Every visible row is rebound because no per-item change is reported.
      notifyDataSetChanged();
   }

   public final class PackageViewHolder extends RecyclerView.ViewHolder {
      private final CardInfoBinding binding;

      public PackageViewHolder(CardInfoBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * Reads the callback at click time, so a null callback makes the tap do nothing.
       */
      private static final void onPackageClick(FollowUpPackageAdapter this$0, FollowUpPackage item, View it) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");

         Function1<? super FollowUpPackage, Unit> itemClick = this$0.onItemClick;
         if (itemClick != null) {
            itemClick.invoke(item);
         }
      }

      public final void bind(FollowUpPackage item) {
         Intrinsics.checkNotNullParameter(item, "item");

         TextView descriptionView = binding.title;
         String description = item.getDescription();
         String descriptionText;
         // The description view is hidden when the description is null or blank. Its text is
         // cleared as well, so a reused holder carries no old description.
         if (description != null && !kotlin.text.StringsKt.isBlank(description)) {
            binding.title.setVisibility(View.VISIBLE);
            descriptionText = item.getDescription();
         } else {
            binding.title.setVisibility(View.GONE);
            descriptionText = "";
         }

         descriptionView.setText(descriptionText);
         String name = item.getName();
         // A null name, like null days or price below, empties that view so a reused holder
         // shows no old text.
         if (name != null) {
            binding.subtitle.setText(name);
         } else {
            binding.subtitle.setText("");
         }

         Number durationInDays = item.getDays();
         if (durationInDays != null) {
            // intValue truncates, so a fractional day count such as 7.5 shows as 7.
            int count = durationInDays.intValue();
            binding.footer.setText(binding.getRoot().getContext().getString(2132018811) + ": " + count + " " + binding.getRoot().getContext().getString(2132017522));
         } else {
            binding.footer.setText("");
         }

         Number price = item.getPrice();
         if (price != null) {
            // The price is truncated the same way: 99.9 shows as 99, placed between the price
            // label and the currency label.
            int value = price.intValue();
            binding.description.setText(binding.getRoot().getContext().getString(2132018258) + ": " + value + " " + binding.getRoot().getContext().getString(2132018364));
         } else {
            binding.description.setText("");
         }

         // The listener is reset on each bind, so a recycled card sends its current package.
         binding.getRoot().setOnClickListener((v) -> onPackageClick(FollowUpPackageAdapter.this, item, v));
         binding.executePendingBindings();
      }
   }
}
