/*
 * Lets the user enter a thyroid lab result (TSH, TT4, FT4, total T3, FT3, a date and remarks) and
 * send it to the server, either as a new record or as an update of an existing one. Whether this
 * screen adds or edits, the record id and the prefilled values all come from static fields in
 * DaktarbhaiConstants, not from the launching Intent. onCreate binds the views and prefills them
 * in edit mode. The Save menu item checks the network and routes to saveRecord or updateRecord,
 * which validate the fields, show the loading dialog and enqueue a Retrofit call through
 * ApiHelper. A "200" status closes the screen, "401" hands off to the session manager, and leaving
 * by back or up goes through a confirmation sheet.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.thyroid;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.thyroid.record.ThyroidCreateRecord;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import helpers.DatePickerHelper;

import api.MainApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class CreateThyroidActivity extends BaseActivity implements URLConstant {

    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;
    /**
     * Bound in initViews; their text is read as raw strings and sent to the API without parsing or
     * number checks.
     */
    private EditText tsh, tt4, ft4, totalT3, ft3, remarks;
    private TwoButtonBottomSheet consentDialog;
    private AppCompatEditText date;
    private DatePickerHelper datePicker;


    /**
     * Set to the activity itself in onCreate, so the toasts shown from inside the Retrofit
     * callbacks have a context to use.
     */
    private Context hostContext;

    /**
     * Builds a new confirmation sheet on each back or up press; the onOk path finishes the screen,
     * while onCancel only dismisses the sheet and keeps whatever the user has typed.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(
                new TwoButtonBottomSheet.ActionCallback() {
                    @Override
                    public void onOk() {
                        closeScreen();
                        consentDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        consentDialog.dismiss();
                    }
                },
                getString(R.string.exit_message),getString(R.string.exit_icon),
                getString(R.string.btn_continue), getString(R.string.btn_exit));
        // Non-cancelable, so the sheet stays until one of its two buttons is tapped.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Counts any string with at least one character as filled, so a field holding only spaces
     * passes validation.
     */
    private boolean isNotEmpty(String databyUser) {
        return !databyUser.isEmpty();
    }

    /**
     * Called only in edit mode; it replaces the "add" title set by setupToolbar, which is why it
     * must run after initViews.
     */
    private void fillFields() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.btn_update));
        }
        ft3.setText(DaktarbhaiConstants.THYROID_FT3);
        tsh.setText(DaktarbhaiConstants.THYROID_TSH);
        ft4.setText(DaktarbhaiConstants.THYROID_FT4);
        totalT3.setText(DaktarbhaiConstants.THYROID_TOTAL_T3);
        tt4.setText(DaktarbhaiConstants.THYROID_TT4);
        remarks.setText(DaktarbhaiConstants.THYROID_REMARKS);
        // Keeps only the text before the first space of the stored date, so a "day time" value
        // shows just its day part; a value with no space is kept whole.
        String[] DateArr = DaktarbhaiConstants.THYROID_DATE.split(" ");
        date.setText(DateArr[0]);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.anim_left_out, R.anim.anim_right_out);
    }

    private void dismissLoadingDialog() {
        // Dismisses only a dialog that is attached, because showLoading may have skipped showing
        // it.
        if(loadingDialog != null && loadingDialog.isAdded()){
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        setupToolbar();
        tsh = findViewById(R.id.importedTsh);
        ft3 = findViewById(R.id.ft3);
        ft4 = findViewById(R.id.ft4);
        totalT3 = findViewById(R.id.importedTotalT3);
        tt4 = findViewById(R.id.importedTt4);
        date=findViewById(R.id.importedDate);
        remarks = findViewById(R.id.importedRemarks);

        // One dialog instance is reused for every request; showLoading checks isAdded so it is
        // never added twice.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);
        sessionManager = new UserSessionManager(this);

        datePicker = new DatePickerHelper(this);
    }

    private void saveRecord() {

        String tshDbU = tsh.getText().toString();
        String ft4DbU = ft4.getText().toString();
        String totalT3DbU = totalT3.getText().toString();
        String ft3DbU = ft3.getText().toString();
        String tt4DbU = tt4.getText().toString();
        String remarksDbU = remarks.getText().toString();
        String dateDbU = date.getText().toString();
        // Date is checked first, then at least one of the five values. For example, a date with
        // only TSH "2.1" is sent, and the other four values go as empty strings.
        if (dateDbU.isEmpty()){
            showToast(getString(R.string.lab_incomplete));
        }else if (isNotEmpty(tshDbU) ||isNotEmpty(ft4DbU) ||isNotEmpty(totalT3DbU) ||isNotEmpty(ft3DbU) ||isNotEmpty(tt4DbU)) {
            showLoading();
            // The values are passed as tsh, tt4, ft4, totalT3, ft3, which is not the order they
            // are read in; this order has to match the parameters of createNewThyroidRecord.
            Call<ThyroidCreateRecord> call = MainApiClient.createApi().createNewThyroidRecord(sessionManager.getSavedUserToken(),tshDbU,tt4DbU,ft4DbU,totalT3DbU,ft3DbU,dateDbU,remarksDbU);
            ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // A failed request only hides the loader, so the form stays open with its
                    // values for another try.
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        String statusCode = ((ThyroidCreateRecord) response.body()).getStatusCode();
                        switch (statusCode) {
                            case "200":
                                ToastHelper.INSTANCE.showSuccessToast(hostContext, getString(R.string.msg_saved));
                                closeScreen();
                                break;
                            case "401":
                                // On 401 the session manager takes over and this screen is not
                                // closed here.
                                sessionManager.userAccessDenied();
                                break;
                            default:
                                ToastHelper.INSTANCE.showWarningToast(hostContext, getString(R.string.error));
                                break;
                        }
                    }
                }
            });
        }else showToast(getString(R.string.incomplete_form));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_thyroid);
        hostContext=this;
        initViews();
        if (DaktarbhaiConstants.THYROID_EDIT_STATUS){
            fillFields();
        }
        // The picker helper writes the chosen date into this field, which saveRecord then
        // requires.
        date.setOnClickListener(this::onDateClick);
    }

    private void onDateClick(View view) {
        datePicker.showDatePicker(date);
    }
    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        // Skips showing after the state is saved, since committing a fragment then would throw,
        // and skips it when the dialog is already showing.
        if (!manager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
        }
    }

    private void showToast(String message) {
        ToastHelper.INSTANCE.showWarningToast(hostContext, message);
    }

    /**
     * Unlike saveRecord, this path does not require a date; it needs only one filled value and
     * sends DaktarbhaiConstants.THYROID_ID to name the record.
     */
    private void updateRecord() {
        String tshDbU = tsh.getText().toString();
        String ft4DbU = ft4.getText().toString();
        String totalT3DbU = totalT3.getText().toString();
        String ft3DbU = ft3.getText().toString();
        String tt4DbU = tt4.getText().toString();
        String remarksDbU = remarks.getText().toString();
        String dateDbU = date.getText().toString();

        if (isNotEmpty(tshDbU) ||isNotEmpty(ft4DbU) ||isNotEmpty(totalT3DbU) ||isNotEmpty(ft3DbU) ||isNotEmpty(tt4DbU)) {
            showLoading();
            Call<ThyroidCreateRecord> call = MainApiClient.createApi().updateThyroidRecord(DaktarbhaiConstants.THYROID_ID,sessionManager.getSavedUserToken(),tshDbU,tt4DbU,ft4DbU,totalT3DbU,ft3DbU,dateDbU,remarksDbU);
            ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    dismissLoadingDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (((ThyroidCreateRecord) response.body()).getStatusCode().equals("200")) {
                            ToastHelper.INSTANCE.showSuccessToast(hostContext, getString(R.string.msg_updated));
                            closeScreen();
                        } else if (((ThyroidCreateRecord) response.body()).getStatusCode().equals("401")) {
                            sessionManager.userAccessDenied();
                        } else {
                            // Any status other than "200" or "401" leaves the form open with an
                            // update-failed warning.
                            showToast(getString(R.string.msg_update_failed));
                        }
                    }
                }
            });
        }else showToast(getString(R.string.incomplete_form));
    }

    //Creating Toolbar Method
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Starts as the add title; fillFields later replaces it when editing.
        toolbar.setTitle(R.string.btn_add);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never closes the screen directly; only the sheet's
        // onOk path does.
        showConsentDialog();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuSave) {
            // The network is checked before any field validation, so offline taps give only the
            // no-internet warning and never send a request.
            boolean hasNetworkConnection = NetworkUtils.isNetworkAvailable(this);
            if (hasNetworkConnection) {
                if (DaktarbhaiConstants.THYROID_EDIT_STATUS){
                    updateRecord();
                }else {
                    saveRecord();
                }
            } else {
                ToastHelper.INSTANCE.showWarningToast(hostContext, getString(R.string.msg_no_internet));
            }
            return true;
        } else if (itemId == android.R.id.home) {
            // The toolbar up arrow takes the same confirmation path as the back key.
            showConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
