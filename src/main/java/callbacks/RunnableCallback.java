/*
 * Single-method callback that hands a Runnable to the implementer's post.
 */
package callbacks;

public interface RunnableCallback {
    void post(Runnable runnable);
}
