/*
 * Adapts a list of Attach records to RecyclerView rows. Each bind sets the record on the row's
 * binding, applies it at once, loads the report_src image with Glide and attaches a click listener
 * that passes that record to the callback.
 */
package attachreport;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornedex.daktarbhai.model.attach_reports.Attach;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemAttachBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cards of attached reports: the report's image and title; a tap hands the report to onClick.
 * setItems replaces the whole list.
 */
public final class AttachReportAdapter extends RecyclerView.Adapter<AttachReportAdapter.AttachViewHolder> {

    private final Function1<Attach, Unit> onClick;
    private List<Attach> items = new ArrayList<>();

    public AttachReportAdapter(Function1<Attach, Unit> onClick) {
        this.onClick = onClick;
    }

    public void setItems(List<Attach> items) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see a null list.
        // A non-null list is kept as given, not copied.
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is swapped, so every row is redrawn and no item-level change is computed.
        notifyDataSetChanged();
    }

    @Override
    public AttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachViewHolder(ItemAttachBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AttachViewHolder holder, int position) {
        Attach attach = items.get(position);
        holder.binding.setAttach(attach);
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous report's title.
        holder.binding.executePendingBindings();
        Glide.with(holder.binding.imageView).load(attach.getReport_src()).into(holder.binding.imageView);
        // The listener is replaced on every bind, so a recycled holder reports its current record
        // and not the one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> onClick.invoke(attach));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class AttachViewHolder extends RecyclerView.ViewHolder {
        final ItemAttachBinding binding;

        AttachViewHolder(ItemAttachBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
