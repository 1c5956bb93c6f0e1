/*
 * Shows elder-care follow-up requests in a RecyclerView, with one card per request whose text
 * comes from the request's fields and string resources. setRequests replaces the backing list and
 * triggers a full rebind. onCreateViewHolder inflates the card through data binding, and
 * onBindViewHolder passes the request at that position to RequestViewHolder.bind. Bind fills five
 * text views, shows or hides the pay button, and sets two click listeners. A tap on the card goes
 * to the first constructor callback and a tap on the pay button goes to the second, each with that
 * request.
 */
package app.followup;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CardActionsBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ElderCareAdapter extends RecyclerView.Adapter<ElderCareAdapter.RequestViewHolder> {
   /**
    * Called with the request whose card was tapped.
    */
   private Function1 itemCallback;
   /**
    * Called with the request whose pay button was tapped.
    */
   private Function1 payCallback;
   /**
    * Starts empty, so getItemCount is 0 and no rows show until setRequests is called.
    */
   private ArrayList<ElderCareFollowUpRequest> requests;

   public ElderCareAdapter(Function1 itemCallback, Function1 payCallback) {
      Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
      Intrinsics.checkNotNullParameter(payCallback, "payCallback");
      this.itemCallback = itemCallback;
      this.payCallback = payCallback;
      this.requests = new ArrayList();
   }

   @Override
   public ElderCareAdapter.RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");

      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
      // gives the row its layout params.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, 2131558748, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…p_request, parent, false)");
      // The cast holds only if this layout's generated binding class is CardActionsBinding.
      return new ElderCareAdapter.RequestViewHolder((CardActionsBinding) binding);
   }

   @Override
   public int getItemCount() {
      return requests.size();
   }

   @Override
   public void onBindViewHolder(ElderCareAdapter.RequestViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // RecyclerView only asks for positions from 0 to getItemCount() - 1, so the index is within
      // the list.
      ElderCareFollowUpRequest item = requests.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "packageList[position]");
      holder.bind(item);
   }

   public final void setRequests(List<ElderCareFollowUpRequest> packageList) {
      Intrinsics.checkNotNullParameter(packageList, "packageList");
      // The caller's list becomes the backing list itself. It must be an ArrayList, or the cast
      // throws.
      requests = (ArrayList) packageList;
      // With no per-item diff, every visible row is rebound.
      notifyDataSetChanged();
   }

   public final class RequestViewHolder extends RecyclerView.ViewHolder {
      private final CardActionsBinding binding;

      public RequestViewHolder(CardActionsBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * Both click helpers receive the item captured when bind ran, so a recycled holder reports
       * the request it was last bound to.
       */
      private static final void onItemClick(ElderCareAdapter this$0, ElderCareFollowUpRequest item, View it) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");
         this$0.itemCallback.invoke(item);
      }

      private static final void onPayClick(ElderCareAdapter this$0, ElderCareFollowUpRequest item, View it) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");
         this$0.payCallback.invoke(item);
      }

      public final void bind(ElderCareFollowUpRequest item) {
         Intrinsics.checkNotNullParameter(item, "item");

         TextView textView = binding.sub;
         String doctorName = item.getDoctor_name();
         String doctorLabel;
         String doctorValue;
         // A blank name such as "  " falls to the fallback value, the same as null. The label is
         // the same in both branches.
         if (doctorName != null && !kotlin.text.StringsKt.isBlank(doctorName)) {
            doctorLabel = binding.getRoot().getContext().getString(2132017569);
            doctorValue = item.getDoctor_name();
         } else {
            doctorLabel = binding.getRoot().getContext().getString(2132017569);
            doctorValue = binding.getRoot().getContext().getString(2132018776);
         }
         textView.setText((new StringBuilder()).append(doctorLabel).append(": ").append(doctorValue).toString());

         textView = binding.des;
         // A null amount prints as 0 between the price label and the currency label, so the card
         // never shows "null".
         if (item.getPayment_amount() == null) {
            textView.setText(binding.getRoot().getContext().getString(2132018258) + ": 0 " +
                    binding.getRoot().getContext().getString(2132018364));
         } else {
            String priceLabel = binding.getRoot().getContext().getString(2132018258);
            Integer amount = item.getPayment_amount();
            String currency = binding.getRoot().getContext().getString(2132018364);
            textView.setText(priceLabel + ": " + amount + " " + currency);
         }

         textView = binding.title;
         String text = item.getName();
         // Blank or null names get the same fallback string that unknown request_for and status
         // values use.
         if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
            textView.setText(binding.getRoot().getContext().getString(2132018414) + ": " + item.getName());
         } else {
            textView.setText(binding.getRoot().getContext().getString(2132018414) + ": " + binding.getRoot().getContext().getString(2132018075));
         }

         textView = binding.subSub;
         text = item.getRequest_for();
         // The row is shown only for a non-blank request_for. In the else branch it is hidden, but
         // its text is still set so that a recycled holder carries no old value.
         if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
            binding.subSub.setVisibility(View.VISIBLE);
            StringBuilder requestedForBuilder = (new StringBuilder()).append(binding.getRoot().getContext()
                    .getString(2132018294)).append(": ");
            String requestFor = item.getRequest_for();
            String requestForLabel;
            // Only "self" and "others" have their own labels. Any other value, such as "Self" with
            // a capital letter, gets the fallback string.
            if (Intrinsics.areEqual(requestFor, "self")) {
               requestForLabel = binding.getRoot().getContext().getString(2132018406);
            } else if (Intrinsics.areEqual(requestFor, "others")) {
               requestForLabel = binding.getRoot().getContext().getString(2132018411);
            } else {
               requestForLabel = binding.getRoot().getContext().getString(2132018075);
            }

            Intrinsics.checkNotNullExpressionValue(requestForLabel, "when (item.request_for) …      }\n                }");
            StringBuilder requestedForLine = requestedForBuilder.append(requestForLabel);
            text = requestedForLine.toString();
         } else {
            binding.subSub.setVisibility(View.GONE);
            text = (new StringBuilder()).append(binding.getRoot().getContext().getString(2132018294)).append(": ")
                    .append(binding.getRoot().getContext().getString(2132018075)).toString();
         }

         textView.setText(text);
         textView = binding.footer;
         StringBuilder statusBuilder = (new StringBuilder()).append(binding.getRoot().getContext()
                 .getString(2132018296)).append(": ");
         // A null status and "discarded" render the same resource. Unmatched values get the
         // fallback string.
         if (item.getRequest_status() == null) {
            text = statusBuilder.append(binding.getRoot().getContext().getString(2132017547)).toString();
         } else {
            String status = item.getRequest_status();
            String statusLabel;
            if (status != null) {
               switch (status) {
                  case "pending":
                     statusLabel = binding.getRoot().getContext().getString(2132018173);
                     break;
                  case "discarded":
                     statusLabel = binding.getRoot().getContext().getString(2132017547);
                     break;
                  case "approved":
                     statusLabel = binding.getRoot().getContext().getString(2132017252);
                     break;
                  default:
                     statusLabel = binding.getRoot().getContext().getString(2132018075);
                     break;
               }
            } else {
               statusLabel = binding.getRoot().getContext().getString(2132018075);
            }

            Intrinsics.checkNotNullExpressionValue(statusLabel, "when (item.request_statu…      }\n                }");
            text = statusBuilder.append(statusLabel).toString();
         }

         textView.setText(text);
         Integer payStatus = item.getPayment_status();
         // The pay button shows only when payment_status is exactly 0 and request_status is
         // "pending". For example, "pending" with payment_status 1 or null hides it. Both branches
         // set visibility because holders are reused.
         if ((payStatus == null || payStatus != 0) || !Intrinsics.areEqual(item.getRequest_status(), "pending")) {
            binding.button.setVisibility(View.GONE);
         } else {
            binding.button.setVisibility(View.VISIBLE);
         }

         textView = binding.tvDate;
         StringBuilder paymentStatusBuilder = (new StringBuilder()).append(binding.getRoot().getContext()
                 .getString(2132018167)).append(": ");
         if (item.getPayment_status() == null) {
            text = paymentStatusBuilder.append(binding.getRoot().getContext().getString(2132018780)).toString();
         } else {
            String paymentStatus;
            Integer paymentStatusValue = item.getPayment_status();
            // Only the value 1 gets the second resource. Any other value, such as 0 or 2, reads
            // the same as a null status.
            if (paymentStatusValue == null || paymentStatusValue != 1) {
               paymentStatus = binding.getRoot().getContext().getString(2132018780);
            } else {
               paymentStatus = binding.getRoot().getContext().getString(2132018151);
            }

            text = paymentStatusBuilder.append(paymentStatus).toString();
         }

         textView.setText(text);

         View root = binding.getRoot();
         // Listeners are replaced on every bind, so a reused card never fires for a request it no
         // longer shows.
         root.setOnClickListener((v) -> onItemClick(ElderCareAdapter.this, item, v));
         View payButton = binding.button;
         payButton.setOnClickListener((v) -> onPayClick(ElderCareAdapter.this, item, v));
         // Applies the binding's pending changes now, before the row is laid out, instead of on
         // the next frame.
         binding.executePendingBindings();
      }
   }
}
