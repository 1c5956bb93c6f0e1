/*
 * Shows UserNotification items in a RecyclerView, each row with a title, optional content text and
 * an optional image. setNotifications replaces the adapter's own list. onCreateViewHolder inflates
 * a row and caches its views, and onBindViewHolder hands the row to bindNotification. deleteItem
 * removes one item from the list and also from NotificationStore, which keeps the list and the
 * store in step.
 */
package notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.notification.UserNotification;
import com.squareup.picasso.Picasso;

import storage.NotificationStore;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter
{

    private final Context context;
    /**
     * Owned by the adapter: it is filled only by copying in setNotifications and shrunk only by
     * deleteItem.
     */
    private final List<UserNotification> notifications;
    private final CoordinatorLayout coordinatorLayout;

    public NotificationAdapter(final Context context, CoordinatorLayout coordinatorLayout) {
        this.context = context;
        this.notifications = new ArrayList<>();
        this.coordinatorLayout = coordinatorLayout;
    }

    public void bindNotification(final NotificationViewHolder holder,
                                 final int position) {
        final UserNotification notification = notifications.get(position);
        holder.titleView.setText(notification.getTitle());

        // Both branches set visibility because row views are reused. Without the GONE branch, a
        // row could keep showing an earlier item's content.
        if (notification.getContent() != null && !notification.getContent().isEmpty()) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(notification.getContent());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        holder.contentView.setText(notification.getContent());

        // The same reuse rule applies here: an item without an image URL hides the view instead of
        // leaving an older image visible.
        if (notification.getImageUrl() != null && !notification.getImageUrl().isEmpty()) {
            holder.imageView.setVisibility(View.VISIBLE);

            Picasso
                    .get()
                    .load(notification.getImageUrl())
                    .into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.notification_view, parent, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Elements are copied into the internal list, so later changes to the caller's list do not
     * reach the adapter until this is called again.
     */
    public void setNotifications(final List<UserNotification> notifications) {
        if (!this.notifications.isEmpty()) {
            this.notifications.clear();
        }

        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    /**
     * Removes the notification at the position from the list and from the stored notifications.
     */
    public void deleteItem(final int position) {
        // Position must be a current index. The item is removed from the list first so it can be
        // handed to the store, and notifyItemRemoved then updates just that row.
        final UserNotification notification = notifications.remove(position);
        NotificationStore.getInstance(context).delete(notification);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The adapter is declared without a holder type, so the holder is cast here. The cast
        // holds because onCreateViewHolder creates only NotificationViewHolder.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        bindNotification(holder, position);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView imageView;

        NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notificationTitle);
            contentView = itemView.findViewById(R.id.notificationContent);
            imageView = itemView.findViewById(R.id.notificationImage);
        }
    }
}
