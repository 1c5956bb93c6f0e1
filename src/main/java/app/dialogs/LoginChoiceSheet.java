/*
 * Bottom sheet offering two choices, email login or password reset; each grays its button and
 * opens a new screen with a stay/slide-down transition, without dismissing the sheet.
 * onCreateDialog builds the content and looks up the sheet behavior, which onStart then uses, so
 * onCreateDialog must run first.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.signup.EmailLoginActivity;
import com.dornedex.daktarbhai.activities.signup.ResetPassword;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public class LoginChoiceSheet extends BottomSheetDialogFragment {

    private Context context;

    private BottomSheetBehavior bottomSheetBehavior;
    private TextView loginButton;
    private TextView resetButton;

    private void onLoginClicked(View view){
        loginButton.setBackgroundColor(getResources().getColor(R.color.gray));//change color
        final Intent intent = new Intent(context, EmailLoginActivity.class);
        // CLEAR_TOP finishes activities above an existing EmailLoginActivity in the task and
        // returns to it instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_down);

    }

    private void onResetPasswordClicked(View view){
        resetButton.setBackgroundColor(getResources().getColor(R.color.gray));
        // Writes the static back-state shared through DaktarbhaiConstants before the reset screen
        // is launched.
        DaktarbhaiConstants.Password_Back_State = "id";
        final Intent intent = new Intent(context, ResetPassword.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Puts the sheet back to collapsed each time it becomes visible.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.sheet_login_choice, null);
        dialog.setContentView(view);

        context=getActivity();

        loginButton = view.findViewById(R.id.login);
        resetButton = view.findViewById(R.id.change_password);

        loginButton.setOnClickListener(this::onLoginClicked);

        resetButton.setOnClickListener(this::onResetPasswordClicked);

        // setContentView places the view inside the sheet's container, so its parent is the view
        // the behavior is attached to.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }
}
