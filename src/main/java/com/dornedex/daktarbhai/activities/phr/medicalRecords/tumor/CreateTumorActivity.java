/*
 * A form screen that either creates a new tumor marker record or edits an existing one, chosen by
 * the static flag DaktarbhaiConstants.TUMOR_EDIT_STATUS, which must be set before the screen
 * starts. onCreate binds the views and, in edit mode, prefills them from other static
 * DaktarbhaiConstants fields. The toolbar save action checks connectivity, then submitUpdate or
 * submitCreate validates the fields, shows a loading dialog and enqueues an API call. Its callback
 * dismisses the dialog and closes the screen on a body status of "200", ends the session on "401",
 * and otherwise shows an error toast. Both back and up open a confirmation sheet before closing.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.tumor.record.TumorCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import helpers.DatePickerHelper;

public class CreateTumorActivity extends BaseActivity implements URLConstant {
    /**
     * The activity itself, kept so the anonymous API callbacks can show toasts.
     */
    private Context context;


    private EditText ca15Input;
    private EditText ca125Input;
    private EditText alphaInput;
    private EditText carcinoInput;
    private EditText prostateInput;
    private EditText notesInput;
    /**
     * Filled only through the date picker on click; its text is sent as the record date.
     */
    private AppCompatEditText dateInput;

    private UserSessionManager sessionManager;

    private LoadingDialogFragment loadingDialog;

    private DatePickerHelper datePicker;
    /**
     * Kept as a field so the sheet's own onOk and onCancel can dismiss it; each showConsentDialog
     * call replaces it with a new sheet.
     */
    private TwoButtonBottomSheet consentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tumor);

        context = CreateTumorActivity.this;

        // Must run before fillEditForm and the click listener below, since both use the views
        // bound here.
        initViews();

        // The flag is shared static state, so it holds whatever the launching screen last set;
        // TumorActivity sets it to false before opening this screen for a new record.
        if (DaktarbhaiConstants.TUMOR_EDIT_STATUS) {
            fillEditForm();
        }

        dateInput.setOnClickListener(this::onDateClick);
    }

    /**
     * Sets the create title; fillEditForm runs after this and replaces it in edit mode, so the
     * call order matters.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_title_tumor_create);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Connectivity is checked only here, before validation, so when offline the user sees the
        // no-internet toast and no field checks run.
        if (id == R.id.action_compact) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (DaktarbhaiConstants.TUMOR_EDIT_STATUS) {
                    submitUpdate();
                } else {
                    submitCreate();
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_no_internet_message));
            }
            return true;
        } else if (id == android.R.id.home) {
            showConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setupToolbar();
        ca15Input = findViewById(R.id.ca15Input);
        ca125Input = findViewById(R.id.ca125Input);
        alphaInput = findViewById(R.id.alphaInput);
        carcinoInput = findViewById(R.id.carcinoInput);
        prostateInput = findViewById(R.id.prostateInput);
        dateInput = findViewById(R.id.dateInput);
        notesInput = findViewById(R.id.noteInput);


        loadingDialog = new LoadingDialogFragment();
        // The loading dialog can be dismissed by the user; dismissLoading checks isAdded, so a
        // callback arriving afterwards does not dismiss it twice.
        loadingDialog.setCancelable(true);

        sessionManager = new UserSessionManager(this);
        datePicker = new DatePickerHelper(this);
    }

    private void showMessage(String message) {
        ToastHelper.INSTANCE.showErrorToast(context, message);
    }


    /**
     * OK closes the screen without saving anything, and Cancel keeps the form as it is. The sheet
     * is made non-cancelable, so only these two buttons close it.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                closeWithAnimation();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }
                , getString(R.string.two_button_bottom_dialog_title)
                , getString(R.string.two_button_bottom_dialog_message)
                , getString(R.string.two_button_bottom_dialog_cancel_text)
                , getString(R.string.two_button_bottom_dialog_ok_text)
        );

        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    /**
     * Only an empty string fails this check, so a field holding just spaces counts as filled in.
     */
    private boolean isNotEmpty(String value) {
        return !value.isEmpty();
    }

    private void fillEditForm() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.activity_title_tumor_update));
        }

        // Prefills from static values set before the screen opened; nothing here checks them
        // against the record id.
        ca15Input.setText(DaktarbhaiConstants.TUMOR_CA_15);
        ca125Input.setText(DaktarbhaiConstants.TUMOR_CA_125);
        alphaInput.setText(DaktarbhaiConstants.TUMOR_ALPHA);
        carcinoInput.setText(DaktarbhaiConstants.TUMOR_CARCINO);
        prostateInput.setText(DaktarbhaiConstants.TUMOR_PROSTATE);
        notesInput.setText(DaktarbhaiConstants.TUMOR_NOTES);

        // Keeps only the text before the first space, so a stored date-time such as date, space,
        // time shows just the date; a value with no space is kept whole.
        String datePart[] = DaktarbhaiConstants.TUMOR_DATE.split(" ");

        dateInput.setText(datePart[0]);
    }


    /**
     * The transition override follows finish so that it applies to this screen's exit animation.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    /**
     * Needs a date and at least one of the five markers; notes are optional. For example, a date
     * plus only the alpha marker passes, and the empty marker fields are sent as empty strings.
     */
    private void submitCreate() {
        String c15 = ca15Input.getText().toString();
        String c125 = ca125Input.getText().toString();
        String alpha = alphaInput.getText().toString();
        String carcino = carcinoInput.getText().toString();
        String prostate = prostateInput.getText().toString();
        String note = notesInput.getText().toString();
        String date = dateInput.getText().toString();

        // The date is checked first, so a form with neither date nor markers reports only the
        // missing date.
        if (date.isEmpty()) {
            showMessage(getString(R.string.tumor_empty_marker_date));
            return;
        }

        if (!(isNotEmpty(c15) || isNotEmpty(c125) || isNotEmpty(alpha) || isNotEmpty(carcino) || isNotEmpty(prostate))) {
            showMessage(getString(R.string.tumor_at_least_one_marker_data));
            return;
        }

        // The dialog is shown before the call is queued so that either callback path has a dialog
        // to dismiss.
        showLoading();
        ApiCall<TumorCreateRecord> call = MainApiClient.createApi().createTumorMarkerRecord(
                sessionManager.getSavedUserToken(),
                c15,
                c125,
                alpha,
                carcino,
                prostate,
                date,
                note
        );
        ApiHelper.INSTANCE.enqueueCall(this, call, createCallback());
    }

    /**
     * Unlike create, there is no date check here, and the date field's current text is sent as it
     * stands.
     */
    private void submitUpdate() {
        String c15 = ca15Input.getText().toString();
        String c125 = ca125Input.getText().toString();
        String alpha = alphaInput.getText().toString();
        String carcino = carcinoInput.getText().toString();
        String prostate = prostateInput.getText().toString();
        String note = notesInput.getText().toString();

        if (!(isNotEmpty(c15) || isNotEmpty(c125) || isNotEmpty(alpha) || isNotEmpty(carcino) || isNotEmpty(prostate))) {
            showMessage(getString(R.string.tumor_at_least_one_marker_data));
            return;
        }

        showLoading();
        // Static id of the record being edited, read at submit time from shared state.
        String id = DaktarbhaiConstants.TUMOR_ID;
        ApiCall<TumorCreateRecord> call = MainApiClient.createApi().updateTumorMarkerRecord(
                id,
                sessionManager.getSavedUserToken(),
                c15,
                c125,
                alpha,
                carcino,
                prostate,
                dateInput.getText().toString(),
                note
        );
        ApiHelper.INSTANCE.enqueueCall(this, call, updateCallback());
    }

    private void onDateClick(View v) {
        // The helper writes the picked date into dateInput, which is the value later sent.
        datePicker.showDatePicker(dateInput);
    }

    private ApiCallback createCallback() {
        return new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoading();
                // A non-success HTTP response or an empty body only hides the loader, and the form
                // stays open. Otherwise the outcome comes from the statusCode string in the body,
                // not the HTTP code.
                if (response.isSuccessful() && response.getBody() != null) {
                    TumorCreateRecord responseBody = (TumorCreateRecord) response.getBody();
                    String statusCode = responseBody.getStatusCode();

                    switch (statusCode) {
                        case "200":
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.common_messge_success_record_saved));
                            closeWithAnimation();
                            break;
                        // On create and on update, a 401 in the body ends the session through the
                        // session manager.
                        case "401":
                            sessionManager.userAccessDenied();
                            break;
                        default:
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.common_messge_fail_record_saved));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // A transport failure just hides the loader, with no message, and leaves the form
                // filled for another try.
                dismissLoading();
            }
        };
    }

    /**
     * Showing a DialogFragment after the state is saved makes the fragment transaction throw, so
     * the loader is skipped then. The isAdded check keeps a second tap from adding it twice.
     */
    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }

        if (!loadingDialog.isAdded()) {
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
        }
    }

    /**
     * If showLoading was skipped because the state was saved, isAdded is false and nothing is
     * dismissed.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Mirrors createCallback with the edit-specific messages; its failure path goes through
     * showMessage, which shows the same error toast.
     */
    private ApiCallback updateCallback() {
        return new ApiCallback() {
            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                dismissLoading();
                if (response.isSuccessful() && response.getBody() != null) {
                    TumorCreateRecord responseBody = (TumorCreateRecord) response.getBody();
                    String statusCode = responseBody.getStatusCode();

                    if (statusCode.equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.common_messge_success_record_edited));
                        closeWithAnimation();
                    } else if (statusCode.equals("401")) {
                        sessionManager.userAccessDenied();
                    } else {
                        showMessage(getString(R.string.common_messge_fail_record_edited));
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoading();
            }
        };
    }
}
