/*
 * Shows a full-width, untitled dialog with cancel and confirm buttons. Cancel closes the dialog
 * itself. Confirm only calls the registered callback and leaves closing to it. Window access goes
 * through Objects.requireNonNull, so a missing window throws a NullPointerException instead of
 * being skipped.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornedex.daktarbhai.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * The callback is read only at click time, so one assigned after the dialog is shown still
     * takes effect.
     */
    public ConfirmCallback callback;

    public void setCallback(ConfirmCallback callback) {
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
        View view = inflater.inflate(2131558671, container, false);
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature((Window.FEATURE_NO_TITLE));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on each resume, stretching the dialog to the screen width while its height
        // follows the content.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialButton cancelButton = view.findViewById(R.id.cancel_button);
        MaterialButton confirmButton = view.findViewById(R.id.confirm_button);

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(final View v) {
        // Cancel needs no callback; it always closes the dialog directly.
        dismiss();
    }

    private void onConfirmClick(final View v) {
        // With no callback the confirm button has no effect and the dialog remains open.
        if (callback == null)
            return;

        callback.onConfirm();
    }

}
