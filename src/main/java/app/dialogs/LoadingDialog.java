package app.dialogs;

/**
 * The loading dialog under the name most screens use; it is the loader dialog of
 * LoadingDialogFragment.
 */
public class LoadingDialog extends LoadingDialogFragment {

    public void dismissDialog() {
        dismiss();
    }
}
