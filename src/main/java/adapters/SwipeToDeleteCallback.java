/*
 * Sets up swipe-only row gestures for the notification list. The adapter position of the swiped
 * row is passed to NotificationAdapter.deleteItem.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import notification.NotificationAdapter;

/**
 * Swiping a notification row to either side deletes that notification; rows are not dragged.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final NotificationAdapter adapter;

    public SwipeToDeleteCallback(NotificationAdapter adapter) {
        // 0 drag flags turn off drag-to-reorder. Swipe is allowed in both directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Never reached for drags, since no drag directions are enabled.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Uses the position at swipe time, which is -1 if the row is already leaving the adapter.
        adapter.deleteItem(viewHolder.getAdapterPosition());
    }
}
