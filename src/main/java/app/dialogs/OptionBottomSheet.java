/*
 * Bottom sheet with an opt-out check box and two buttons that reports the box's state to a
 * caller-supplied listener. The layout is inflated through data binding in onCreateView, and
 * onViewCreated attaches the click handlers, which read the check box at the moment of each tap.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornedex.daktarbhai.R;

import app.databinding.CheckBoxDialogBinding;
import app.binding.BindingComponent;

public final class OptionBottomSheet extends BottomSheetDialogFragment {

    /**
     * Null in the copy built by the no-argument constructor.
     */
    private final Listener callback;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public interface Listener{

        void onOptionOne(boolean optOut);
        void onOptionTwo(boolean optOut);
    }

    private CheckBoxDialogBinding binding;

    /**
     * Passed to DataBindingUtil.inflate as the component for this layout's bindings.
     */
    private final DataBindingComponent dataBindingComponent = new BindingComponent();


    public OptionBottomSheet(Listener callback) {
        this.callback = callback;
    }

    // The system re-creates a shown sheet through this constructor after a rotation or a restart;
    // the listener that its screen gave is gone, so that copy closes itself at once.
    public OptionBottomSheet() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_dialog_auto_start, container,
                false, dataBindingComponent);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancel maps to onOptionTwo and confirm to onOptionOne; neither handler closes the sheet,
        // so dismissing is left to the listener.
        binding.cancelButton.setOnClickListener(v -> {
            callback.onOptionTwo(binding.optOutCheckBox.isChecked());
        });

        binding.confirmButton.setOnClickListener(v -> {
            callback.onOptionOne(binding.optOutCheckBox.isChecked());
        });
    }



}
