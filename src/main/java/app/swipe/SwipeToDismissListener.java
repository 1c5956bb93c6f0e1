/*
 * Lets a view be dragged horizontally and dismissed. ACTION_DOWN records the start point and, if
 * canDismiss allows, starts a velocity tracker. ACTION_MOVE starts a swipe once horizontal travel
 * passes the touch slop and outweighs vertical travel, then moves and fades the view. ACTION_UP
 * decides by distance or fling speed whether to slide the view off or animate it back. A dismissal
 * slides the view out, collapses its height to 1, calls onDismissed, then restores alpha,
 * translation and height. A null tracker means no gesture is active, and move, up and cancel
 * handling is skipped.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A {@link android.view.View.OnTouchListener} that makes any {@link android.view.View} dismissable when the
 * user swipes (drags her finger) horizontally across the view.
 */
public class SwipeToDismissListener implements View.OnTouchListener {
    // Cached ViewConfiguration and system-wide constant values
    private int slopOffset;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;
    /**
     * Starts at 1 so the viewWidth < 2 check reads the real width on the first touch, after
     * layout. A width of 0 or 1 is read again on every event.
     */
    private int viewWidth = 1;

    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The last horizontal drag distance. It is added back to each event because the view under the
     * finger has moved by about that much.
     */
    private float touchOffset;
    private VelocityTracker velocityTracker;
    private View view;
    private Object token;
    private SwipeCallbacks callbacks;

    public SwipeToDismissListener(final View view, final Object token, final SwipeCallbacks callbacks) {

        final ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Flings must be sixteen times faster than the system minimum to count.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    /**
     * Drives a 0..1 animator and interpolates from the current translation and alpha to the
     * targets. For example, x from 120 to 0 at fraction 0.25 gives 90. It goes through
     * setTranslationX and setAlpha so subclasses can override them.
     */
    private void animateTo(float x, float alpha, AnimatorListenerAdapter listener) {
        final float startX = getTranslationX();
        final float dx = x - startX;
        final float startAlpha = view.getAlpha();
        final float da = alpha - startAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newX = startX + animation.getAnimatedFraction() * dx;
                float newAlpha = startAlpha + animation.getAnimatedFraction() * da;
                setTranslationX(newX);
                setAlpha(newAlpha);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void finishDismiss() {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        // Shrinks the layout height frame by frame from the current height down to 1.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onDismissed runs before the reset. If the callback leaves the view in place, it
                // returns at full size and opacity.
                callbacks.onDismissed(view, token);
                view.setAlpha(1);
                view.setTranslationX(0);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    protected float getTranslationX() {
        return view.getTranslationX();
    }

    protected void setAlpha(float x) {
        view.setAlpha(x);
    }

    protected void setTranslationX(float x) {
        view.setTranslationX(x);
    }

    protected void restoreView() {
        animateTo(0, 1, null);
    }

    protected void dismissView(boolean toRight) {
        // Slides a full view width off to the chosen side, using the width cached from the first
        // touch.
        int nx = viewWidth;
        if (!toRight) {
            nx = -nx;
        }
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishDismiss();
            }
        };
        animateTo(nx, 0, listener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(touchOffset, 0f);

        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Remember where we started
                downX = event.getRawX();
                downY = event.getRawY();
                // If canDismiss returns false, no tracker is made and the rest of this gesture is
                // ignored. Returning false still lets the view handle the down event itself.
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - downX;
                    float deltaY = event.getRawY() - downY;
                    // Horizontal travel must exceed the slop and vertical travel must be under
                    // half of it. For example, with slop 16 and deltaX 40, deltaY 15 starts a
                    // swipe but 25 does not.
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        swiping = true;
                        // Subtracting the slop from the translation makes the view start moving
                        // from 0 instead of jumping by the slop distance.
                        slopOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                        // Stops the parent, such as a scrolling list, from taking the gesture
                        // over.
                        this.view.getParent().requestDisallowInterceptTouchEvent(true);

                        // Cancel the view's own touch handling
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(
                                MotionEvent.ACTION_CANCEL |
                                        (event.getActionIndex() <<
                                                MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        this.view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (swiping) {
                        touchOffset = deltaX;
                        setTranslationX(deltaX - slopOffset);
                        // Alpha reaches 0 at half the width. For example, with width 400, deltaX
                        // 100 gives 0.5 and deltaX 200 or more gives 0.
                        setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                        // Move events are consumed only while swiping.
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {

                    float deltaX = event.getRawX() - downX;
                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives pixels per second, the unit of the ViewConfiguration
                    // fling limits.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // The distance rule takes precedence: a drag of more than half the width
                    // dismisses whatever the velocity. viewWidth / 2 is integer division.
                    if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                            && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
                        // dismiss only if flinging in the same direction as dragging
                        dismiss = (velocityX < 0) == (deltaX < 0);
                        // The side is taken from the velocity's sign. The line above makes sure it
                        // matches the drag direction.
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }
                    if (dismiss) {
                        // dismiss
                        dismissView(dismissRight);
                    } else if (swiping) {
                        // cancel
                        restoreView();
                    }
                    // Clears all gesture state so the next ACTION_DOWN starts fresh.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = null;
                    touchOffset = 0;
                    downX = 0;
                    downY = 0;
                    swiping = false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    // Animates back from wherever the view is. If it never moved, nothing changes
                    // visibly.
                    restoreView();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    touchOffset = 0;
                    downX = 0;
                    downY = 0;
                    swiping = false;
                }
                break;
            }
        }
        // Down, up, cancel and non-swiping moves are left unconsumed, so the view keeps its normal
        // touch handling.
        return false;
    }

    /**
     * canDismiss is asked on each ACTION_DOWN. onDismissed receives the view and the token given
     * to the constructor once the collapse animation ends.
     */
    public interface SwipeCallbacks {
        boolean canDismiss(Object token);

        void onDismissed(View view, Object token);
    }
}
