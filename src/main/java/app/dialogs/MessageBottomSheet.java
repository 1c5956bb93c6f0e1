/*
 * Presents a one-button bottom sheet with an optional title, an optional message and an action
 * button, all passed in through the constructor. An empty string hides its text view, and a blank
 * button label keeps the layout's own label. Pressing the button runs the optional callback and
 * then closes the sheet. A copy re-created from saved state dismisses itself in onCreate.
 */
package app.dialogs;

import kotlin.text.StringsKt;

import app.binding.BindingComponent;

import app.databinding.ButtonTwoTextBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class MessageBottomSheet extends BottomSheetDialogFragment {
    private final DataBindingComponent bindingComponent = new BindingComponent();
    private final String title;
    private final String message;
    private final String okButtonText;
    private final OkCallback callback;
    /**
     * Assigned in onCreateView and read in onViewCreated, which the framework calls after it.
     */
    private ButtonTwoTextBinding binding;

    public MessageBottomSheet(
            String title,
            String message,
            String okButtonText,
            OkCallback callback) {
        this.title = title;
        this.message = message;
        this.okButtonText = okButtonText;
        this.callback = callback;
    }

    // The system re-creates a shown sheet through this constructor after a rotation or a restart;
    // the texts and callback that its screen gave are gone, so that copy closes itself at once.
    public MessageBottomSheet() {
        this("", "", "", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system re-created this sheet, so it holds only the empty
        // texts and null callback.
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
                2131558670,
                container,
                false,
                bindingComponent);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title goes into secondText; an empty title hides that view so no blank gap is left.
        if (title.length() == 0) {
            binding.secondText.setVisibility(View.GONE);
        } else {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.secondText.setText(title);
        }

        // The message goes into firstText and is hidden the same way when empty.
        if (message.length() == 0) {
            binding.firstText.setVisibility(View.GONE);
        } else {
            binding.firstText.setVisibility(View.VISIBLE);
            binding.firstText.setText(message);
        }

        // keep the layout's button text unless a non-blank one is given
        if (!StringsKt.isBlank(okButtonText))
            binding.actionButton.setText(okButtonText);

        // The callback runs before dismiss, so the caller is notified even though the sheet then
        // closes; with a null callback the click just closes the sheet.
        binding.actionButton.setOnClickListener(v -> {
            if (callback != null)
                callback.onOk();
            dismiss();
        });
    }

    public interface OkCallback {
        void onOk();
    }
}
