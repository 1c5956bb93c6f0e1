/*
 * Shows a full-width, untitled dialog with a checkbox and two buttons, and passes the checkbox's
 * last state to a callback set by the caller when either button is pressed. The checkbox listener
 * only records its state in a field. The button handlers read that field and hand it to onConfirm
 * or onCancel. The window loses its title bar when the dialog is created and is stretched to full
 * width on each resume. Neither button closes the dialog here, so the callback decides whether to
 * dismiss it.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornedex.daktarbhai.R;
import com.google.android.material.button.MaterialButton;

public class CheckboxDialogFragment extends DialogFragment {

    /**
     * Both methods receive the checkbox state as it was at the moment of the click, which is false
     * if the box was never touched.
     */
    public interface CheckboxCallback {
        void onConfirm(boolean checked);
        void onCancel(boolean checked);
    }

    /**
     * Updated only by the change listener and starts false to match an unchecked box; it is not
     * kept in saved state.
     */
    private boolean checked = false;
    public CheckboxCallback callback;

    public void setCallback(CheckboxCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getTheme() {
        return 2132083008;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
                2131558673,
                container,
                false);

        // When getDialog returns null there is no window to adjust, so the inflated view is
        // returned unchanged.
        Dialog dialog = getDialog();
        if (dialog == null)
            return view;

        Window window = dialog.getWindow();
        if (window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window == null)
            return dialog;
        window.requestFeature((Window.FEATURE_NO_TITLE));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();

        if (dialog == null)
            return;

        Window window = dialog.getWindow();

        if (window == null)
            return;

        // This runs on every resume: MATCH_PARENT stretches the dialog across the screen, and
        // WRAP_CONTENT keeps its height to the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view with id cancel_button is wired to the confirm path and close_confirm_button to
        // the cancel path.
        MaterialButton confirmButton = view.findViewById(R.id.cancel_button);
        CheckBox gotItCheckbox = view.findViewById(R.id.got_it_checkbox);
        MaterialButton closeButton = view.findViewById(R.id.close_confirm_button);

        confirmButton.setOnClickListener(this::onConfirmClick);
        gotItCheckbox.setOnCheckedChangeListener(this::onCheckedChanged);
        closeButton.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(final View v) {
        // With no callback set the click does nothing and the dialog stays open.
        if (callback != null)
            callback.onConfirm(checked);
    }

    private void onCancelClick(final View v) {
        if (callback != null)
            callback.onCancel(checked);
    }

    private void onCheckedChanged(
            final CompoundButton buttonView,
            boolean isChecked) {
        this.checked = isChecked;
    }

}
