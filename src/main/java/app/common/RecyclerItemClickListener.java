/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. onInterceptTouchEvent
 * feeds events over an item to a GestureDetector; a completed single tap reports a click for the
 * child under the finger, and a long press reports a long click through the detector's callback,
 * both with that child's adapter position.
 */
package app.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener itemListener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
        // Returning true from onSingleTapUp makes the detector's onTouchEvent report the tap,
        // which onInterceptTouchEvent turns into a click.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (childView != null && onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector only sees events when a child lies under the touch and a listener is set;
        // the position can be RecyclerView.NO_POSITION for a view being removed.
        if (!(childView == null || this.itemListener == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            this.itemListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        // Returning false leaves the gesture with the list, so scrolling and child views still
        // receive it and the empty onTouchEvent is not called.
        return false;
    }
}
