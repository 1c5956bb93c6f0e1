/*
 * Binds a list of FollowUpRequest items to list_item_doctor_followup_request rows and reports taps
 * through two Kotlin function callbacks given at construction. setItems swaps in the caller's list
 * and redraws every row. Each bind fills package name, request date, amount, request status and
 * payment status, then shows the pay button only for a pending request whose payment status is 0.
 */
package requestlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows corona follow-up requests. A tap on the row goes to itemCallback, and the pay button goes
 * to payCallback.
 */
public final class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.RequestViewHolder> {
   private final Function1<? super FollowUpRequest, Unit> itemCallback;
   private final Function1<? super FollowUpRequest, Unit> payCallback;
   /**
    * Starts empty so getItemCount works before setItems; setItems keeps the caller's list itself,
    * so later edits to it need another setItems call to be drawn.
    */
   private List<FollowUpRequest> requests = new ArrayList<>();

   public RequestListAdapter(Function1<? super FollowUpRequest, Unit> itemCallback,
                             Function1<? super FollowUpRequest, Unit> payCallback) {
      this.itemCallback = itemCallback;
      this.payCallback = payCallback;
   }

   public final void setItems(List<FollowUpRequest> items) {
      requests = items;
      notifyDataSetChanged();
   }

   @Override
   public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_doctor_followup_request, parent, false);
      return new RequestViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return requests.size();
   }

   @Override
   public void onBindViewHolder(RequestViewHolder holder, int position) {
      holder.bind(requests.get(position));
   }

   /**
    * Kept as an inner, non-static class because bind reads the adapter's two callbacks.
    */
   public final class RequestViewHolder extends RecyclerView.ViewHolder {
      private final TextView packageNameText;
      private final TextView requestDateText;
      private final TextView amountText;
      private final TextView requestStatusText;
      private final TextView paymentStatusText;
      private final View payButton;

      RequestViewHolder(View itemView) {
         super(itemView);
         packageNameText = itemView.findViewById(R.id.packageNameText);
         requestDateText = itemView.findViewById(R.id.requestDateText);
         amountText = itemView.findViewById(R.id.amountText);
         requestStatusText = itemView.findViewById(R.id.requestStatusText);
         paymentStatusText = itemView.findViewById(R.id.paymentStatusText);
         payButton = itemView.findViewById(R.id.payButton);
      }

      void bind(FollowUpRequest item) {
         android.content.Context context = itemView.getContext();
         packageNameText.setText(item.getPackage_name());
         requestDateText.setText(item.getRequest_at());
         // Boxed and possibly null, hence the fallback below.
         Integer amount = item.getPayment_amount();
         // A missing amount shows as 0 instead of the word null that string concatenation would
         // produce.
         amountText.setText(context.getString(2132018258) + ": " + (amount != null ? amount : 0) + " " + context.getString(2132018364));
         // The request status is concatenated as it comes, so a null status shows as the text
         // null.
         requestStatusText.setText(context.getString(2132018296) + ": " + item.getRequest_status());
         // Boxed and possibly null; the null checks come first so the == comparisons never unbox
         // null.
         Integer payStatus = item.getPayment_status();
         // As in the elder-care list: a 1 counts as paid, anything else as unpaid.
         paymentStatusText.setText(context.getString(2132018167) + ": " + context.getString(payStatus != null && payStatus == 1 ? 2132018151 : 2132018780));
         // The pay button shows only for an unpaid pending request.
         boolean canPay = payStatus != null && payStatus == 0 && "pending".equals(item.getRequest_status());
         // Both branches set visibility, so a recycled row never keeps the previous item's button
         // state; GONE also frees the button's space.
         payButton.setVisibility(canPay ? View.VISIBLE : View.GONE);
         // Listeners are replaced on every bind, so a recycled row always reports the item it now
         // shows.
         itemView.setOnClickListener(v -> itemCallback.invoke(item));
         // Set even while the button is hidden; a GONE view receives no taps, so only pending
         // unpaid rows can trigger payCallback.
         payButton.setOnClickListener(v -> payCallback.invoke(item));
      }
   }
}
