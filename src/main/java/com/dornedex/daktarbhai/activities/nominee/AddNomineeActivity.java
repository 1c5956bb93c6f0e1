/*
 * Collects a nominee's name, contact number, relation and note, checks them, and posts them with
 * the saved user token through the API client. A loading dialog stays up until the reply arrives.
 * A reply with status code "200" stores a shared-preferences marker and closes the screen. Up,
 * back and success all leave through finishToProfile, which writes a static tab value and adds a
 * slide animation. The screen closes itself at start when the session already holds a nominee
 * name.
 */
package com.dornedex.daktarbhai.activities.nominee;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import adapters.GenderSpinnerAdapter;
import api.MainApiClient;
import app.common.ToastHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.add_nominee.AddNmineeResponse;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddNomineeActivity extends BaseActivity {

    private TextInputEditText nameInput, contactInput, noteInput;
    private Spinner relationSpinner;
    private Context context;
    MaterialButton submitButton;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nominee);
        context = AddNomineeActivity.this;
        initViews();

        // This must run after initViews because sessionManager is only created there. If a nominee
        // name is already stored, the screen closes before the user can add another.
        if(!sessionManager.getNomineeName().isEmpty()) finish();
    }

    /**
     * The toolbar, session manager and loading dialog are all set up before the click listener is
     * attached, so they exist by the time the submit button can be tapped.
     */
    private void initViews() {
        setupToolbar();
        sessionManager = new UserSessionManager(context);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        submitButton = findViewById(R.id.btnSubmitNominee);
        nameInput = findViewById(R.id.editTextNomineeName);
        contactInput = findViewById(R.id.editTextNomineeContact);
        relationSpinner = findViewById(R.id.spinnerNomineeRelation);
        noteInput = findViewById(R.id.editTextNote);
        setupRelationSpinner();
        submitButton.setOnClickListener(this::validateAndSubmit);
    }

    private void validateAndSubmit(View v) {
        // A null Editable is treated as an empty string, so the emptiness checks below catch it
        // the same way as blank input.
        String name = nameInput.getText() == null ? "" : nameInput.getText().toString();
        String contact = contactInput.getText() == null ? "" : contactInput.getText().toString();
        // The relation text is read before validation, but the position check below rejects index
        // 0, the first entry of the relation string array, which is treated as no selection.
        String relation = relationSpinner.getSelectedItem().toString();
        String note = noteInput.getText() == null ? "" : noteInput.getText().toString();

        // Checks run in the order name, contact, relation and stop at the first failure, so each
        // tap shows at most one error toast.
        if (name.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.nominee_name_is_required));
            return;
        }
        if (contact.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.nominee_contact_is_required));
            return;
        }
        if (relationSpinner.getSelectedItemPosition() == 0) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.please_select_a_nominee_relation));
            return;
        }

        // The URL argument is always passed empty from this screen.
        submitNominee(sessionManager.getSavedUserToken(),name, contact, relation, "", note);
    }

    private void setupRelationSpinner() {
        String[] relationTypes = getResources().getStringArray(R.array.Relation_type);
        List<String> relations = new ArrayList<>(Arrays.asList(relationTypes));
        GenderSpinnerAdapter dataAdapter = new GenderSpinnerAdapter(context, relations);
        relationSpinner.setAdapter(dataAdapter);
    }

    private void showLoading() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        // Showing is skipped once the activity state has been saved, since committing a dialog
        // fragment then throws. It is also skipped when the dialog is already added, so repeated
        // calls do not stack dialogs.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {

            loadingDialog.show(fm, "#Custom_Loading_Dialog");

        }
    }

    private void dismissLoadingDialog() {
        // Dismisses only when the dialog is attached, so calling this after showLoading skipped
        // showing it does nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Parameters arrive as token, name, phone, relation, url, note, but the API method takes
     * token, name, url, relation, note, phone, so the call below reorders them. Keep both orders
     * in step when editing either side.
     */
    private void submitNominee(
            String token,
            String name,
            String phone,
            String relation,
            String url,
            String note
    ) {
        showLoading();

        ApiCall<AddNmineeResponse> call =
                MainApiClient.createApi().addNominee(
                        token,
                        name,
                        url,
                        relation,
                        note,
                        phone
                );

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<AddNmineeResponse>() {

            @Override
            public void onResponse(ApiCall<AddNmineeResponse> call, ApiResponse<AddNmineeResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AddNmineeResponse res = response.body();
                    // The status code is compared as text, so only the exact string "200" counts
                    // as success. Any other value, an unsuccessful HTTP response or an empty body
                    // dismisses the dialog and shows a generic error toast.
                    if (res.getStatusCode().equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, res.getMessage());
                        // Stores a marker value under the "AddNominee" key in shared preferences
                        // before leaving.
                        SharedHelper.putKey(context, "AddNominee", "addnominee");
                        dismissLoadingDialog();
                        finishToProfile();
                        finish();
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.oops_something_went_wrong));
                    }

                } else {
                    dismissLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.oops_something_went_wrong));
                }
            }

            @Override
            public void onFailure(ApiCall<AddNmineeResponse> call, Throwable error) {
                // A network or conversion failure only hides the loading dialog. No message is
                // shown and the form stays filled in for another attempt.
                dismissLoadingDialog();
            }
        });
    }


    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_nominee));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base class handles back first, then finishToProfile sets the static tab value and
        // applies the slide animation.
        finishToProfile();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {

                // The case has neither return nor break, so after finishing, control continues to
                // the superclass handler's result.
                finishToProfile();
                finish();

            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void finishToProfile() {
        // The value is written into a static field that persists after this activity finishes, and
        // every exit path sets it to "additionalinfo".
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtProfile = "additionalinfo";
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
