/*
 * Callback reporting an outcome as a string, through success or error.
 */
package callbacks;

public interface StringCallback {
    void onSuccess(String string);
    void onError(String string);
}
