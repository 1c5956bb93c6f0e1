package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that add white space between the united views.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap below each item is twice this value.
     */
    private final int spacing;


    /**
     * Returns a new {@code SpacingItemDecoration}.
     *
     * @param spacing the number of white space that should be added between the united views.
     */
    public SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }


    /**
     * Retrieve any offsets for the given item. Each field of {@link Rect} specifies the number of
     * pixels that the item view should be inset by, similar to padding or margin.
     * <p>
     *
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate.
     * @param parent RecyclerView this ItemDecoration is decorating.
     * @param state The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Adds the spacing under every item except the last, so the list does not end with a
        // trailing gap.
        super.getItemOffsets(outRect, view, parent, state);
        final int itemPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        //noinspection ConstantConditions
        if (itemPosition != adapter.getItemCount() - 1) {
            outRect.bottom = spacing * 2;
        }
    }
}
