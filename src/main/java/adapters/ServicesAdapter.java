/*
 * Shows one text row per discounted service and reads the service at the row's position on each
 * bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;

import java.util.ArrayList;

/**
 * Rows of a provider's discounted services, each shown as "service: discount".
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {

    /**
     * Kept by reference; this class never calls a notify method after changes.
     */
    private final ArrayList<DiscountService> services;

    public ServicesAdapter(ArrayList<DiscountService> services) {
        this.services = services;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        DiscountService service = services.get(position);
        // Built by string concatenation. For example, "X-ray" and "20%" give "X-ray: 20%". A null
        // part shows as the word "null".
        holder.serviceText.setText(service.getServiceName() + ": " + service.getDiscount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return services == null ? 0 : services.size();
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        final TextView serviceText;

        ServiceViewHolder(View view) {
            super(view);
            serviceText = view.findViewById(R.id.discount_date);
        }
    }
}
