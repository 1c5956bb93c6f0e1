/*
 * Presents a bottom sheet with a title, a subtitle and two buttons, with the texts and callback
 * passed in through the constructor. An empty title or subtitle hides its view, and an empty
 * button text keeps the layout's label. The positive button reports onCancel and the negative
 * button reports onOk. Neither closes the sheet, so the callback has to dismiss it. A copy
 * re-created from saved state closes itself in onCreate.
 */
package app.dialogs;

import app.binding.BindingComponent;

import app.databinding.KidneyActionBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows a sheetbar with two options:
 * 
 * - Cancel
 * - Ok
 *
 */
public final class TwoButtonBottomSheet extends BottomSheetDialogFragment {

    private final DataBindingComponent bindingComponent = new BindingComponent();
    /**
     * Both click listeners call this without a null check, so it must be set for either button to
     * work.
     */
    private final ActionCallback callback;
    private final String title;
    private final String subTitle;
    private final String cancelButtonText;
    private final String okButtonText;
    /**
     * Assigned in onCreateView and read in onViewCreated.
     */
    private KidneyActionBaseBinding binding;

    public interface ActionCallback {
        void onOk();
        void onCancel();
    }

    public TwoButtonBottomSheet(
            ActionCallback callback,
            String title,
            String subTitle,
            String cancelButtonText,
            String okButtonText) {
        this.callback = callback;
        this.title = title;
        this.subTitle = subTitle;
        this.cancelButtonText = cancelButtonText;
        this.okButtonText = okButtonText;
    }

    // The system re-creates a shown sheet through this constructor after a rotation or a restart;
    // the texts and callback that its screen gave are gone, so that copy closes itself at once.
    public TwoButtonBottomSheet() {
        this(null, "", "", "", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle means the system re-created the sheet through the no-argument
        // constructor, so it holds empty texts and a null callback.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public int getTheme() {
        return 2132083007;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater,
                2131558561,
                container,
                false,
                bindingComponent);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title fills messageView and the subtitle fills titleView; each is hidden when its
        // string is empty.
        if (title.length() == 0) {
            binding.messageView.setVisibility(View.GONE);
        } else {
            binding.messageView.setVisibility(View.VISIBLE);
            binding.messageView.setText(title);
        }

        if (subTitle.length() == 0) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(subTitle);
        }

        // cancelButtonText labels positiveButton and okButtonText labels negativeButton, matching
        // the callback each button fires below.
        if (cancelButtonText.length() > 0)
            binding.positiveButton.setText(cancelButtonText);

        if (okButtonText.length() > 0)
            binding.negativeButton.setText(okButtonText);

        // Each click only forwards to the callback; the sheet stays open until the callback
        // dismisses it.
        binding.positiveButton.setOnClickListener(v -> {
            callback.onCancel();
        });

        binding.negativeButton.setOnClickListener(v -> {
            callback.onOk();
        });
    }

}
