package app.dialogs;

import app.binding.BindingComponent;

import app.databinding.LoaderLayoutBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog showing a loader layout with no title bar and a transparent window background.
 */
public class LoadingDialogFragment extends DialogFragment {

    private DataBindingComponent bindingComponent = new BindingComponent();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                requireContext(), 2132083009);

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Parent is null because the view goes into the builder's dialog rather than a container,
        // so attachToRoot must stay false.
        LoaderLayoutBinding binding = DataBindingUtil.inflate(
                inflater,
                2131558672,
                null,
                false,
                bindingComponent);

        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();
        // Requested before the dialog is shown, since window features cannot be changed once
        // content is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // getWindow can return null, so the background is only cleared when a window exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    // A dialog that the system restored after a rotation has no screen left to close it; the new
    // screen's dialog takes its place.
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        Fragment restored = manager.findFragmentByTag(tag);
        if (restored instanceof LoadingDialogFragment && restored != this) {
            ((LoadingDialogFragment) restored).dismissAllowingStateLoss();
        }
        super.show(manager, tag);
    }

    // An answer that arrives after the screen saved its state closes the dialog too; a plain
    // dismiss would commit after the save and throw.
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

}
