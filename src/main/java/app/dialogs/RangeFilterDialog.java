/*
 * Shows a full-width, untitled dialog holding a two-thumb range seek bar whose range, start values
 * and step marks are all set in code; its Done button only closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.jaygoo.widget.RangeSeekBar;

import java.util.Objects;

public class RangeFilterDialog extends DialogFragment {

    @Override
    public int getTheme() {
        // The theme is given as a raw resource id rather than an R.style reference.
        return 2132083008;
    }

    private void onDoneClicked(View view){
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_range_filter, container, false);
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        RangeSeekBar rangeSeekBar = view.findViewById(R.id.seek_bar);
        // Range 300 to 2100 with a minimum gap of 600 between thumbs; the thumbs start at 600 and
        // 1800, 1200 apart.
        rangeSeekBar.setRange(300, 2100, 600);
        rangeSeekBar.setProgress(600, 1800);
        // Six steps over the 1800-wide span are 300 apart, so with auto-bonding the thumbs snap to
        // 300, 600 and so on up to 2100, and the "0" format shows whole numbers.
        rangeSeekBar.setSteps(6);
        rangeSeekBar.setStepsAutoBonding(true);
        rangeSeekBar.setIndicatorTextDecimalFormat("0");

        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = Objects.requireNonNull(  getDialog()).getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        // Applied on every resume, once the window exists, so the dialog fills the screen width
        // and wraps its content height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaterialButton doneButton = view.findViewById(R.id.done);
        doneButton.setOnClickListener(this::onDoneClicked);

    }
}
