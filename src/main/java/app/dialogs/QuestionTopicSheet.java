/*
 * Bottom sheet listing question topics from the list given to the constructor, and calling the
 * caller's TopicCallback once the adapter reports a selected topic. onCreateView inflates the
 * layout through data binding, and onViewCreated fixes the sheet open and attaches the adapter to
 * the binding's list, so the binding must exist first.
 */
package app.dialogs;

import app.databinding.SimpleListBinding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import torremex.QuestionTopicAdapter;

import app.binding.BindingComponent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuestionTopicSheet extends BottomSheetDialogFragment {

    /**
     * Called with no arguments; the sheet does not dismiss itself, so the caller decides what
     * happens next.
     */
    public interface TopicCallback{
        void onFinished();
    }

    private final TopicCallback callback;
    /**
     * Raw list handed straight to the adapter; this class neither reads nor changes it.
     */
    private final ArrayList questionTopics;
    private QuestionTopicAdapter adapter;
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are looked up on
     * BindingComponent.
     */
    private final DataBindingComponent bindingComponent = new BindingComponent();
    private SimpleListBinding binding;

    public QuestionTopicSheet(TopicCallback callback, ArrayList questionTopics) {
        super();
        this.callback = callback;
        this.questionTopics = questionTopics;
    }

    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_ask_doctor_topic, container, false, this.bindingComponent);
        // The generated binding is cast to SimpleListBinding; onViewCreated reads its listView.
        this.binding = (SimpleListBinding) binding;
        return this.binding.getRoot();
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Point point = ExtensionsKt.getScreenSize(activity);
        // A 1920-pixel-high screen gives a peek height of 640.
        int peekHeight = point.y / 3;
        Dialog dialog = this.getDialog();
        BottomSheetDialog bottomSheetDialog;
        // Any other dialog type leaves the behavior untouched.
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        } else {
            bottomSheetDialog = null;
        }

        if (bottomSheetDialog != null) {
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // With hiding and dragging turned off and the state set to expanded, the sheet
                // cannot be swiped away; the peek height only matters if it is ever collapsed.
                behavior.setHideable(false);
                behavior.setSkipCollapsed(false);
                behavior.setPeekHeight(peekHeight);
                behavior.setDraggable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        // The adapter signals a selection with no value, so only the fact that a topic was picked
        // is forwarded.
        QuestionTopicAdapter.OnTopicSelectedListener listener = new QuestionTopicAdapter.OnTopicSelectedListener() {
            public void onTopicSelected() {
                QuestionTopicSheet.this.callback.onFinished();
            }
        };
        Context context = this.requireContext();
        this.adapter = new QuestionTopicAdapter(listener, context, this.questionTopics);
        this.binding.listView.setAdapter(this.adapter);
    }
}
