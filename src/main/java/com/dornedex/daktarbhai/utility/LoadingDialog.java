package com.dornedex.daktarbhai.utility;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.dornedex.daktarbhai.R;

/**
 * A plain loading dialog for screens that hold it directly (show, hide, dismiss) rather than as a
 * fragment; it shows the same loader layout as app.dialogs.LoadingDialogFragment.
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fragment_custom_loader);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
