/*
 * Abstract RecyclerView scroll listener: on each scroll callback it checks whether the visible
 * window reaches the adapter's last item and calls loadMoreItems if so. Subclasses supply
 * isLoading and isLastPage, and isLoading has to turn true once loadMoreItems starts, or every
 * further scroll event asks for the same page again.
 */
package pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page once the list is scrolled down to its last item, unless a page is
 * already loading or the last page has been reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Stays 0 for any other layout manager, so the check then compares only the child count
        // with the total.
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            // Uses the first span's position; passing null lets the manager allocate the array.
            firstVisibleItemPosition = positions.length > 0 ? positions[0] : 0;
        }

        if (!isLoading() && !isLastPage()) {
            // For example, 8 visible rows starting at position 12 reach 20, so with 20 items the
            // next page is requested; a first position of -1 (RecyclerView.NO_POSITION, when
            // nothing is laid out) is skipped.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
