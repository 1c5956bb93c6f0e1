/*
 * Form for entering or editing one COVID vaccine record: a dose-count toggle, up to three dose
 * dates, a vaccine and a booster name picked from spinners, then a store or update call to the
 * API. Edit state sits in the static editMode and vaccineData, which the caller sets through
 * Companion before launch. setupToolbar fills the dates and names in from that state, and
 * loadVaccineNames restores the spinner selections once the names arrive. The date pickers write
 * text onto button2, button3 and button5, and onSaveClick reads it back, treating the
 * not_available string as empty. The listeners keep vaccineName, boosterVaccineName, secondDose,
 * thirdDose and the two free-text flags current for onSaveClick to check; a 200 reply closes the
 * screen and a 401 calls userAccessDenied.
 */
package com.dornedex.daktarbhai.activities.phr.medicalRecords.covid_vaccine;

import app.databinding.FormLayoutBinding;

import app.dialogs.AttachReportAddDialog;
import app.dialogs.TwoButtonBottomSheet;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.DatePickerFragment;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineName;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineNameResponse;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineStoreResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import adapters.SpinnerTextAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PHRCovidVaccineEntryActivity extends BaseActivity {

    /**
     * Static so the caller can set it through the companion before the activity exists; it
     * outlives the instance until onDestroy of a finishing instance resets it.
     */
    private static boolean editMode;
    /**
     * Record being edited. setupToolbar, the three date handlers, loadVaccineNames and
     * updateVaccineRecord (for its id) read it; onSaveClick updates only when editMode is set and
     * this is non-null, and creates a new record otherwise.
     */
    private static CovidVaccineData vaccineData;
    /**
     * Set in onCreate before anything else uses it; getBinding throws if it is read while still
     * null.
     */
    public FormLayoutBinding binding;
    public UserSessionManager sessionManager;
    public TwoButtonBottomSheet discardConsentDialog;
    /**
     * Each is 0 or 1, set only by onToggleChanged; both are sent as is_2nd/is_3rd_vaccine_complete
     * and decide whether save demands the second and third dates and the booster name.
     */
    private int secondDose;
    private int thirdDose;
    /**
     * True while the last spinner entry is chosen; save then takes the name from nameEt (vaccine)
     * or txtContrain (booster) instead of the spinner label.
     */
    private boolean vaccineOtherSelected;
    private boolean boosterOtherSelected;
    /**
     * Stays empty until a spinner selection or the edited record gives a name; save rejects a
     * blank vaccine name.
     */
    private String vaccineName = "";
    private String boosterVaccineName = "";
    /**
     * Raw server list; it stays empty until a successful load, and onResume reloads while it is
     * empty.
     */
    private List vaccineNames = new ArrayList();
    /**
     * Spinner labels: the placeholder at index 0, then each non-null server name, so a label's
     * index equals its spinner position in both spinners.
     */
    private ArrayList vaccineNameList = new ArrayList();

    public final static Companion companion = new Companion(null);

    /**
     * Static accessors for the shared edit state; the public constructor taking a marker only
     * delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final boolean isEditing() {
            return PHRCovidVaccineEntryActivity.editMode;
        }

        public final CovidVaccineData getVaccineData() {
            return PHRCovidVaccineEntryActivity.vaccineData;
        }

        public final void setEditing(boolean editing) {
            PHRCovidVaccineEntryActivity.editMode = editing;
        }

        public final void setVaccineData(CovidVaccineData covidVaccineData) {
            PHRCovidVaccineEntryActivity.vaccineData = covidVaccineData;
        }
    }

    /**
     * Order matters: the binding must exist before setupToolbar touches views, and sessionManager
     * before onResume's loadVaccineNames reads the token.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(FormLayoutBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getBinding().setLifecycleOwner(this);
        setSessionManager(new UserSessionManager(this));
        setupToolbar();
    }

    /**
     * Names are loaded on a resume only while none are held and a network is available; otherwise
     * the spinners keep whatever populateSpinners last built, and the user's selections with them.
     */
    protected void onResume() {
        super.onResume();
        if (getVaccineNames().isEmpty() && NetworkUtils.isNetworkAvailable(this)) {
            loadVaccineNames();
        }
        // Checked again on every resume: the add button shows only while PHRCovidVaccineActivity's
        // cache holds no vaccines.
        if (PHRCovidVaccineActivity.cache.getVaccines().isEmpty()) {
            getBinding().button1.setVisibility(View.VISIBLE);
        } else {
            getBinding().button1.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the names with the saved token, rebuilds both spinners and, in edit mode, selects
     * the stored names; the progress shown here is hidden in both callbacks.
     */
    private final void loadVaccineNames() {
        ExtensionsKt.showProgress(this);
        Call<CovidVaccineNameResponse> covidVaccineNames = MainApiClient.createApi().getCovidVaccineNameInfo(getSessionManager().getSavedUserToken());
        ApiHelper.INSTANCE.enqueueCall(this, covidVaccineNames, new Callback<CovidVaccineNameResponse>() {
            @Override
            public void onFailure(Call<CovidVaccineNameResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
            }

            @Override
            public void onResponse(Call<CovidVaccineNameResponse> call, Response<CovidVaccineNameResponse> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
                CovidVaccineNameResponse body = response.body();
                // An unsuccessful HTTP reply or a null body is ignored after hiding progress, so
                // the spinners keep their old contents.
                if (response.isSuccessful() && body != null) {
                    Integer status_code = body.getStatus_code();
                    // Only 200 and 401 are acted on; any other status code is dropped without a
                    // message.
                    int okCode = Integer.parseInt("200");
                    if (status_code == null || status_code.intValue() != okCode) {
                        int unauthorizedCode = Integer.parseInt("401");
                        if (status_code != null && status_code.intValue() == unauthorizedCode) {
                            getSessionManager().userAccessDenied();
                        }
                    } else {
                        List<CovidVaccineName> nameList = body.getName_list();
                        // A null or empty list leaves vaccineNames empty, so the next resume with
                        // a network tries again.
                        if (nameList != null && !nameList.isEmpty()) {
                            setVaccineNames(nameList);
                            populateSpinners();
                            // Outside edit mode the fresh spinners keep their default selection
                            // and nothing is restored.
                            if (!companion.isEditing() || getVaccineNames().isEmpty()) {
                                return;
                            }
                            // Restore the saved selections of a record being edited
                            CovidVaccineData data = companion.getVaccineData();
                            String boosterName = "";
                            String savedVaccineName;
                            // A missing record or name becomes "", which the isBlank check then
                            // skips.
                            if (data == null || (savedVaccineName = data.getVaccine_name()) == null) {
                                savedVaccineName = "";
                            }
                            if (!StringsKt.isBlank(savedVaccineName)) {
                                // Case-insensitive linear search over the labels, placeholder
                                // included; if several labels match, the last one wins.
                                Iterator iterator = getVaccineNameList().iterator();
                                int matchedIndex = -1;
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    int nextIndex = index + 1;
                                    // Index overflow guard; the index only goes negative after
                                    // more than Integer.MAX_VALUE items.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    if (StringsKt.equals(savedVaccineName, (String) item, true)) {
                                        matchedIndex = index;
                                    }
                                    index = nextIndex;
                                }
                                if (matchedIndex == -1) {
                                    // A name not in the list goes to the last entry and its free text input
                                    if (savedVaccineName.length() > 0) {
                                        // With four labels this selects index 3, the free-text
                                        // entry; its listener then shows the name input that
                                        // receives the stored text.
                                        getBinding().speciality.setSelection(getVaccineNameList().size() - 1, true);
                                        getBinding().nameEt.setText(savedVaccineName);
                                    }
                                } else {
                                    getBinding().speciality.setSelection(matchedIndex, true);
                                }
                            }
                            CovidVaccineData data1 = companion.getVaccineData();
                            Integer thirdComplete;
                            int thirdCompleteValue;
                            // The booster is restored only when is_3rd_vaccine_complete is 1; a
                            // null record or a null flag counts as 0.
                            if (data1 != null && (thirdComplete = data1.is_3rd_vaccine_complete()) != null) {
                                thirdCompleteValue = thirdComplete;
                            } else {
                                thirdCompleteValue = 0;
                            }
                            if (thirdCompleteValue == 1) {
                                CovidVaccineData data2 = companion.getVaccineData();
                                if (data2 != null) {
                                    String booster_vaccine_name = data2.getBooster_vaccine_name();
                                    if (booster_vaccine_name != null) {
                                        boosterName = booster_vaccine_name;
                                    }
                                }
                                // Same search as above, for the booster spinner.
                                Iterator iterator = getVaccineNameList().iterator();
                                int matchedIndex = -1;
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    if (StringsKt.equals(boosterName, (String) item, true)) {
                                        matchedIndex = index;
                                    }
                                    index = nextIndex;
                                }
                                if (matchedIndex == -1) {
                                    // An unmatched name that is not empty goes to the last entry
                                    // and its txtContrain input; an empty one leaves the booster
                                    // spinner as it is.
                                    if (boosterName.length() > 0) {
                                        getBinding().selectType.setSelection(getVaccineNameList().size() - 1, true);
                                        getBinding().txtContrain.setText(boosterName);
                                    }
                                } else {
                                    getBinding().selectType.setSelection(matchedIndex, true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    
    ///////////////////////////////////////////////////////////////////////
    ///////          TOOLBAR RELATED
    ///////////////////////////////////////////////////////////////////////
    private final void finishWithTransition() {
        // The transition is set right after finish so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up_rev);
    }

    /**
     * Besides the toolbar, builds the discard sheet, wires every listener, fills the spinners with
     * whatever names are held and, in edit mode, copies the stored record into the form.
     */
    private final void setupToolbar() {
        setupToolbarView();

        // OK dismisses the sheet and closes the screen without saving; Cancel only dismisses it.
        setDiscardConsentDialog(new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            public void onOk() {
                PHRCovidVaccineEntryActivity.this.getDiscardConsentDialog().dismiss();
                PHRCovidVaccineEntryActivity.this.finishWithTransition();
            }

            public void onCancel() {
                PHRCovidVaccineEntryActivity.this.getDiscardConsentDialog().dismiss();
            }
        }, "", "", "", ""));

        // Not cancelable, so the sheet closes only through its two buttons.
        getDiscardConsentDialog().setCancelable(false);

        // Captured for the static handlers, which take the activity as an argument.
        final PHRCovidVaccineEntryActivity activity = this;

        ///////////////////////////////////////////////////////////////////
        // DOSE RELATED
        ///////////////////////////////////////////////////////////////////
        getBinding().toggleButton.addOnButtonCheckedListener((MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) -> {
            onToggleChanged(activity, materialButtonToggleGroup, checkedId, isChecked);
        });


        ///////////////////////////////////////////////////////////////////
        // FILE/DATE CHOOSE
        ///////////////////////////////////////////////////////////////////
        getBinding().button1.setOnClickListener(view -> {
            onAddClick(activity, view);
        });

        getBinding().button2.setOnClickListener(view -> {
            onFirstDateClick(activity, view);
        });


        getBinding().button3.setOnClickListener(view -> {
            onSecondDateClick(activity, view);
        });


        getBinding().button5.setOnClickListener(view -> {
            onThirdDateClick(activity, view);
        });

        ////////////////////////////////////////////////////////////////
        // SAVE
        ////////////////////////////////////////////////////////////////
        getBinding().button4.setOnClickListener(view -> {
            onSaveClick(activity, view);
        });

        ///////////////////////////////////////////////////////////////
        // SPINNER
        ///////////////////////////////////////////////////////////////
        VaccineNameListener listener = new VaccineNameListener();
        // Both spinners show the same vaccineNameList but keep their own selection through
        // separate listeners.
        getBinding().speciality.setOnItemSelectedListener(listener);

        BoosterNameListener bListener = new BoosterNameListener();
        getBinding().selectType.setOnItemSelectedListener(bListener);

        // At onCreate vaccineNames is still empty, so both spinners hold only the placeholder
        // until loadVaccineNames rebuilds them.
        populateSpinners();


        // Is_3rd_vaccine_complete equal to 1 checks twoDoseButton; otherwise
        // is_2nd_vaccine_complete equal to 1 checks onlyOneDoseButton; if neither flag is 1, no
        // button is checked and both dose flags stay 0. Checking a button fires onToggleChanged,
        // which sets the flags and section visibility.
        if (editMode) {
            CovidVaccineData thirdDoseData = vaccineData;
            Integer thirdComplete;
            if (thirdDoseData != null && (thirdComplete = thirdDoseData.is_3rd_vaccine_complete()) != null && thirdComplete.intValue() == 1) {
                getBinding().toggleButton.check(R.id.twoDoseButton);
            } else {
                CovidVaccineData secondDoseData = vaccineData;
                if (secondDoseData != null) {
                    Integer secondComplete = secondDoseData.is_2nd_vaccine_complete();
                    if (secondComplete != null && secondComplete.intValue() == 1) {
                        getBinding().toggleButton.check(R.id.onlyOneDoseButton);
                    }
                }
            }
            CovidVaccineData firstData = vaccineData;
            String storedBoosterName = null;
            // Stored dates are copied as text; a null or blank date leaves that button's layout
            // text in place.
            String first_vaccine_date = firstData != null ? firstData.getFirst_vaccine_date() : null;
            if (first_vaccine_date != null && !StringsKt.isBlank(first_vaccine_date)) {
                TextView firstDateView = getBinding().button2;
                CovidVaccineData firstDateData = vaccineData;
                firstDateView.setText(firstDateData == null ? null : firstDateData.getFirst_vaccine_date());
            }
            CovidVaccineData secondData = vaccineData;
            String second_vaccine_date = secondData != null ? secondData.getSecond_vaccine_date() : null;
            if (second_vaccine_date != null && !StringsKt.isBlank(second_vaccine_date)) {
                TextView secondDateView = getBinding().button3;
                CovidVaccineData secondDateData = vaccineData;
                secondDateView.setText(secondDateData == null ? null : secondDateData.getSecond_vaccine_date());
            }
            CovidVaccineData thirdData = vaccineData;
            String third_vaccine_date = thirdData != null ? thirdData.getThird_vaccine_date() : null;
            if (third_vaccine_date != null && !StringsKt.isBlank(third_vaccine_date)) {
                TextView thirdDateView = getBinding().button5;
                CovidVaccineData thirdDateData = vaccineData;
                thirdDateView.setText(thirdDateData == null ? null : thirdDateData.getThird_vaccine_date());
            }
            // Stored names seed the fields save reads, so an edited record can be saved before the
            // name list loads; a later spinner selection replaces them.
            CovidVaccineData nameData = vaccineData;
            String storedVaccineName;
            if (nameData == null) {
                storedVaccineName = null;
            } else {
                storedVaccineName = nameData.getVaccine_name();
            }
            if (!(storedVaccineName == null || StringsKt.isBlank(storedVaccineName))) {
                vaccineName = storedVaccineName;
            }
            CovidVaccineData boosterData = vaccineData;
            if (boosterData != null) {
                storedBoosterName = boosterData.getBooster_vaccine_name();
            }
            if (!(storedBoosterName == null || StringsKt.isBlank(storedBoosterName))) {
                boosterVaccineName = storedBoosterName;
            }
        }
    }

    /**
     * Only the newly checked button is acted on; uncheck events are ignored. contentDate shows
     * with secondDose, while contentWeight and buttonCategory1 show with thirdDose.
     */
    private static final void onToggleChanged(PHRCovidVaccineEntryActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            switch (checkedId) {
                case R.id.oneDoseButton:
                    activity.getBinding().contentDate.setVisibility(View.GONE);
                    activity.getBinding().contentWeight.setVisibility(View.GONE);
                    activity.secondDose = 0;
                    activity.thirdDose = 0;
                    // Dates reset to the not_available text, which save reads as "", so a date
                    // picked before the dose count was lowered is not sent.
                    activity.getBinding().button3.setText(activity.getString(R.string.not_available));
                    activity.getBinding().button5.setText(activity.getString(R.string.not_available));
                    activity.boosterVaccineName = "";
                    // Returns the booster spinner to the placeholder and hides its section, since
                    // no booster is sent with thirdDose 0.
                    activity.getBinding().selectType.setSelection(0, true);
                    activity.getBinding().buttonCategory1.setVisibility(View.GONE);
                    return;
                case R.id.onlyOneDoseButton:
                    activity.getBinding().contentDate.setVisibility(View.VISIBLE);
                    activity.secondDose = 1;
                    activity.thirdDose = 0;
                    activity.getBinding().contentWeight.setVisibility(View.GONE);
                    activity.getBinding().button5.setText(activity.getString(R.string.not_available));
                    activity.boosterVaccineName = "";
                    activity.getBinding().selectType.setSelection(0, true);
                    activity.getBinding().buttonCategory1.setVisibility(View.GONE);
                    return;
                // Turns on both later doses: secondDose and thirdDose become 1, and all three
                // sections show.
                case R.id.twoDoseButton:
                    activity.getBinding().contentDate.setVisibility(View.VISIBLE);
                    activity.getBinding().contentWeight.setVisibility(View.VISIBLE);
                    activity.getBinding().buttonCategory1.setVisibility(View.VISIBLE);
                    activity.secondDose = 1;
                    activity.thirdDose = 1;
                    return;
                // Any other id is ignored.
                default:
                    return;
            }
        }
    }

    private static final void onAddClick(PHRCovidVaccineEntryActivity activity, View it) {
        // "covid_19_vaccine" is the record type key passed to the dialog; the callback hides
        // button1 when invoked.
        AttachReportAddDialog dialog = new AttachReportAddDialog(activity, "covid_19_vaccine", new AttachDialogCallback(activity));
        dialog.show(activity.getSupportFragmentManager(), "#Attach_Report_Dialog");
    }

    /**
     * In edit mode with a stored first date, the picker opens on it; otherwise day, month and year
     * go in as null.
     */
    private static final void onFirstDateClick(PHRCovidVaccineEntryActivity activity, View it) {
        try {
            DatePickerFragment startDatePickerDialog;

            Integer day;
            Integer month;
            Integer year;

            CovidVaccineData data = vaccineData;
            String first_vaccine_date;
            if (data != null) {
                first_vaccine_date = data.getFirst_vaccine_date();
            } else {
                first_vaccine_date = null;
            }

            // When editing, open the picker on the stored date
            if (editMode && first_vaccine_date != null && !StringsKt.isBlank(first_vaccine_date)) {
                DateFormat fdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                // A malformed stored date throws ParseException, which sneakyThrow rethrows
                // unchecked out of the click handler.
                Date date = fdf.parse(first_vaccine_date);
                Intrinsics.checkNotNull(date);
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                // Calendar months are 0-based: "2021-03-07" yields year 2021, month 2, day 7.
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                day = null;
                month = null;
                year = null;
            }

            // The fifth argument is null here, while the later pickers pass the previous dose's
            // time; the last argument is the current time.
            startDatePickerDialog = new DatePickerFragment(new FirstDateSetter(activity), day, month, year, null, Long.valueOf(new Date().getTime()));
            startDatePickerDialog.show(activity.getSupportFragmentManager(), "#DatePickerDialogFragment");
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Needs a first-dose date on button2 first; the picker's initial date comes only from the
     * stored record, never from a date picked earlier on this screen.
     */
    private static final void onSecondDateClick(PHRCovidVaccineEntryActivity activity, View it) {
        try {
            // The not_available text counts as no date, and so does blank button text; both show
            // the select-first-dose toast.
            String string = Intrinsics.areEqual(activity.getBinding().button2.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button2.getText().toString();
            if (StringsKt.isBlank(string)) {
                ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_first_dose_date));
                return;
            }
            Date firstDoseDate = new SimpleDateFormat("yyyy-MM-dd").parse(string);
            // SimpleDateFormat.parse throws rather than returning null on bad text, so this return
            // serves only as a null guard.
            if (firstDoseDate == null) {
                return;
            }

            CovidVaccineData data = vaccineData;
            String second_vaccine_date;
            if (data != null) {
                second_vaccine_date = data.getSecond_vaccine_date();
            } else {
                second_vaccine_date = null;
            }
            Integer day;
            Integer month;
            Integer year;
            if (editMode && second_vaccine_date != null && !StringsKt.isBlank(second_vaccine_date)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                Date date = dateFormat.parse(second_vaccine_date);
                Intrinsics.checkNotNull(date);
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                day = null;
                month = null;
                year = null;
            }

            // Passes the first-dose time where the first picker passes null.
            DatePickerFragment startDatePickerDialog = new DatePickerFragment(new SecondDateSetter(activity), day, month, year, Long.valueOf(firstDoseDate.getTime()), Long.valueOf(new Date().getTime()));
            startDatePickerDialog.show(activity.getSupportFragmentManager(), "#DatePickerDialogFragment");
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Needs both earlier dates. The first is only checked for presence, while the second is parsed
     * and passed to the picker.
     */
    private static final void onThirdDateClick(PHRCovidVaccineEntryActivity activity, View it) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String firstDateStr = Intrinsics.areEqual(activity.getBinding().button2.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button2.getText().toString();
            if (StringsKt.isBlank(firstDateStr)) {
                ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_first_dose_date));
                return;
            }
            String secondDateStr = Intrinsics.areEqual(activity.getBinding().button3.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button3.getText().toString();
            if (StringsKt.isBlank(secondDateStr)) {
                ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_second_dose_date));
                return;
            }
            Date secondDoseDate = sdf.parse(secondDateStr);
            if (secondDoseDate == null) {
                return;
            }

            Integer day;
            Integer month;
            Integer year;
            CovidVaccineData data = vaccineData;
            String third_vaccine_date;
            if (data != null) {
                third_vaccine_date = data.getThird_vaccine_date();
            } else {
                third_vaccine_date = null;
            }
            DatePickerFragment datePickerFragment;
            if (editMode && third_vaccine_date != null && !StringsKt.isBlank(third_vaccine_date)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                Date date = dateFormat.parse(third_vaccine_date);
                Intrinsics.checkNotNull(date);
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                day = null;
                month = null;
                year = null;
            }

            // Passes the second-dose time where the first picker passes null.
            datePickerFragment = new DatePickerFragment(new ThirdDateSetter(activity), day, month, year, Long.valueOf(secondDoseDate.getTime()), Long.valueOf(new Date().getTime()));
            datePickerFragment.show(activity.getSupportFragmentManager(), "#DatePickerDialogFragment");
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: vaccine name, first
     * date, second date if secondDose is 1, third date if thirdDose is 1, booster name if
     * thirdDose is 1, then the network. Lot, remarks, center and attachment ids go as "", and
     * is_vaccinated is always 1.
     */
    private static final void onSaveClick(PHRCovidVaccineEntryActivity activity, View it) {
        String firstDate = Intrinsics.areEqual(activity.getBinding().button2.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button2.getText().toString();
        String secondDate = Intrinsics.areEqual(activity.getBinding().button3.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button3.getText().toString();
        String thirdDate = Intrinsics.areEqual(activity.getBinding().button5.getText().toString(), activity.getString(R.string.not_available)) ? "" : activity.getBinding().button5.getText().toString();
        // The listener leaves vaccineName "" for the free-text entry, so the typed text is the
        // only name source then.
        if (activity.vaccineOtherSelected) {
            activity.vaccineName = String.valueOf(activity.getBinding().nameEt.getText());
        }
        if (activity.boosterOtherSelected) {
            activity.boosterVaccineName = String.valueOf(activity.getBinding().txtContrain.getText());
        }
        if (StringsKt.isBlank(activity.vaccineName)) {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.please_select_vaccine_name));
        } else if (StringsKt.isBlank(firstDate)) {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_first_dose_date));
        } else if (activity.secondDose == 1 && StringsKt.isBlank(secondDate)) {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_second_dose_date));
        } else if (activity.thirdDose == 1 && StringsKt.isBlank(thirdDate)) {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_third_dose_date));
        } else if (activity.thirdDose != 1 || !StringsKt.isBlank(activity.boosterVaccineName)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // A missing record falls back to creating a new one even when editMode is set.
                if (!editMode || vaccineData == null) {
                    activity.createVaccineRecord(activity.getSessionManager().getSavedUserToken(), firstDate, secondDate, thirdDate, "", "", "", "", "", "", "", "", activity.vaccineName, activity.boosterVaccineName, 1, activity.secondDose, activity.thirdDose, "");
                } else {
                    activity.updateVaccineRecord(activity.getSessionManager().getSavedUserToken(), firstDate, secondDate, thirdDate, "", "", "", "", "", "", "", "", activity.vaccineName, activity.boosterVaccineName, 1, activity.secondDose, activity.thirdDose, "");
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.common_network_error));
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(activity, activity.getString(R.string.select_booster_vaccine_name));
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////          SPINNER RELATED
    ///////////////////////////////////////////////////////////////////////
    private final class VaccineNameListener implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        VaccineNameListener() {
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = "";
            if (position != 0) {
                // The last entry asks for a free text name
                if (position == PHRCovidVaccineEntryActivity.this.getVaccineNameList().size() - 1) {
                    PHRCovidVaccineEntryActivity.this.getBinding().name.setVisibility(View.VISIBLE);
                    PHRCovidVaccineEntryActivity.this.setVaccineOtherSelected(true);
                } else {
                    PHRCovidVaccineEntryActivity.this.getBinding().name.setVisibility(View.GONE);
                    PHRCovidVaccineEntryActivity.this.setVaccineOtherSelected(false);
                    Object obj = PHRCovidVaccineEntryActivity.this.getVaccineNameList().get(position);
                    str = (String) obj;
                }
            } else {
                PHRCovidVaccineEntryActivity.this.getBinding().nameEt.setText("");
                PHRCovidVaccineEntryActivity.this.getBinding().name.setVisibility(View.GONE);
                PHRCovidVaccineEntryActivity.this.setVaccineOtherSelected(false);
            }
            PHRCovidVaccineEntryActivity.this.setVaccineName(str);
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }


    /**
     * Same rules as VaccineNameListener for the booster spinner, using the content section,
     * txtContrain and boosterVaccineName.
     */
    private final class BoosterNameListener implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

        BoosterNameListener() {
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String str = "";
            if (position != 0) {
                // Compares against the shared label list, so the free-text entry is the same last
                // position in both spinners.
                if (position == PHRCovidVaccineEntryActivity.this.getVaccineNameList().size() - 1) {
                    PHRCovidVaccineEntryActivity.this.getBinding().content.setVisibility(View.VISIBLE);
                    PHRCovidVaccineEntryActivity.this.setBoosterOtherSelected(true);
                } else {
                    PHRCovidVaccineEntryActivity.this.getBinding().content.setVisibility(View.GONE);
                    PHRCovidVaccineEntryActivity.this.setBoosterOtherSelected(false);
                    Object obj = PHRCovidVaccineEntryActivity.this.getVaccineNameList().get(position);
                    str = (String) obj;
                }
            } else {
                PHRCovidVaccineEntryActivity.this.getBinding().txtContrain.setText("");
                PHRCovidVaccineEntryActivity.this.getBinding().content.setVisibility(View.GONE);
                PHRCovidVaccineEntryActivity.this.setBoosterOtherSelected(false);
            }
            PHRCovidVaccineEntryActivity.this.setBoosterVaccineName(str);
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }


    /**
     * Rebuilds the shared label list in place and gives both spinners new adapters over it. Null
     * names are skipped, so server names [A, null, B] give [placeholder, A, B], and B, as the last
     * label, becomes the free-text entry.
     */
    private final void populateSpinners() {
        vaccineNameList.clear();
        // Placeholder entry at position 0
        vaccineNameList.add(getString(R.string.select_vaccine));
        for (CovidVaccineName name : (List<CovidVaccineName>) vaccineNames) {
            String itemName = name.getName();
            if (itemName != null) {
                vaccineNameList.add(itemName);
            }
        }
        // Both adapters wrap the same list object, so any later change to vaccineNameList shows in
        // both spinners.
        SpinnerTextAdapter vaccineAdapter = new SpinnerTextAdapter(this, vaccineNameList);
        getBinding().speciality.setAdapter(vaccineAdapter);
        SpinnerTextAdapter boosterAdapter = new SpinnerTextAdapter(this, vaccineNameList);
        getBinding().selectType.setAdapter(boosterAdapter);
    }


    ////////////////////////////////////////////////////////////////////////
    ///                                  API CALLING
    ////////////////////////////////////////////////////////////////////////
    private final void createVaccineRecord(String token, String first_vaccine_date, String second_vaccine_date, String third_vaccine_date, String first_vaccine_lot, String second_vaccine_lot, String third_vaccine_lot, String first_remarks, String second_remarks, String third_remarks, String first_vaccine_center, String second_vaccine_center, String vaccine_name, String booster_vaccine_name, int is_vaccinated, int is_2nd_vaccine_complete, int is_3rd_vaccine_complete, String attachment_ids) {
        ExtensionsKt.showProgress(this);
        Call<CovidVaccineStoreResponse> storeCovidVaccine = MainApiClient.createApi().storeCovidVaccineRecord(token, first_vaccine_date, second_vaccine_date, third_vaccine_date, first_vaccine_lot, second_vaccine_lot, third_vaccine_lot, first_remarks, second_remarks, third_remarks, first_vaccine_center, second_vaccine_center, vaccine_name, booster_vaccine_name, is_vaccinated, is_2nd_vaccine_complete, is_3rd_vaccine_complete, attachment_ids);
        ApiHelper.INSTANCE.enqueueCall(this, storeCovidVaccine, new Callback<CovidVaccineStoreResponse>() {
            @Override
            public void onFailure(Call<CovidVaccineStoreResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
                // On a network or conversion failure the form stays open with its input, so the
                // user can save again.
                ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineEntryActivity.this, getString(R.string.common_messge_fail_record_saved));
            }

            @Override
            public void onResponse(Call<CovidVaccineStoreResponse> call, Response<CovidVaccineStoreResponse> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
                CovidVaccineStoreResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    Integer status_code = body.getStatus_code();
                    int okCode = Integer.parseInt("200");
                    // On success the activity closes. A non 200 status leaves the form open with
                    // no message.
                    if (status_code == null || status_code.intValue() != okCode) {
                        int unauthorizedCode = Integer.parseInt("401");
                        if (status_code != null && status_code.intValue() == unauthorizedCode) {
                            getSessionManager().userAccessDenied();
                        }
                    } else {
                        finishWithTransition();
                    }
                }
            }
        });
    }

    /**
     * Same flow as createVaccineRecord, but sends the edited record's id first; onSaveClick calls
     * this only when vaccineData is non-null.
     */
    private final void updateVaccineRecord(String token, String first_vaccine_date, String second_vaccine_date, String third_vaccine_date, String first_vaccine_lot, String second_vaccine_lot, String third_vaccine_lot, String first_remarks, String second_remarks, String third_remarks, String first_vaccine_center, String second_vaccine_center, String vaccine_name, String booster_vaccine_name, int is_vaccinated, int is_2nd_vaccine_complete, int is_3rd_vaccine_complete, String attachment_ids) {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi api = MainApiClient.createApi();
        CovidVaccineData data = vaccineData;
        Call<CovidVaccineStoreResponse> updateCovidVaccine = api.updateCovidVaccineRecord(data != null ? data.getId() : null, token, first_vaccine_date, second_vaccine_date, third_vaccine_date, first_vaccine_lot, second_vaccine_lot, third_vaccine_lot, first_remarks, second_remarks, third_remarks, first_vaccine_center, second_vaccine_center, vaccine_name, booster_vaccine_name, is_vaccinated, is_2nd_vaccine_complete, is_3rd_vaccine_complete, attachment_ids);
        ApiHelper.INSTANCE.enqueueCall(this, updateCovidVaccine, new Callback<CovidVaccineStoreResponse>() {
            @Override
            public void onFailure(Call<CovidVaccineStoreResponse> call, Throwable t) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
                // On failure the form stays open with an edit-failure toast.
                ToastHelper.INSTANCE.showErrorToast(PHRCovidVaccineEntryActivity.this, getString(R.string.common_messge_fail_record_edited));
            }

            @Override
            public void onResponse(Call<CovidVaccineStoreResponse> call, Response<CovidVaccineStoreResponse> response) {
                ExtensionsKt.hideProgress(PHRCovidVaccineEntryActivity.this);
                CovidVaccineStoreResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    Integer status_code = body.getStatus_code();
                    int okCode = Integer.parseInt("200");
                    // A non-200 status leaves the form open with no message; only 401 also calls
                    // userAccessDenied.
                    if (status_code == null || status_code.intValue() != okCode) {
                        int unauthorizedCode = Integer.parseInt("401");
                        if (status_code != null && status_code.intValue() == unauthorizedCode) {
                            getSessionManager().userAccessDenied();
                        }
                    } else {
                        finishWithTransition();
                    }
                }
            }
        });
    }

    
    /**
     * The up arrow enabled here is handled in onOptionsItemSelected, which shows the discard
     * sheet.
     */
    private final void setupToolbarView() {
        getBinding().toolbar.setTitle(getString(R.string.covid_vaccine));
        setSupportActionBar(getBinding().toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private final void showDiscardDialog() {
        getDiscardConsentDialog().show(getSupportFragmentManager(), "#DiscardRecordDialog");
    }

    /**
     * super is not called, so back never closes the screen on its own; it closes only through the
     * sheet's OK or a successful save.
     */
    public void onBackPressed() {
        showDiscardDialog();
    }

    /**
     * The discard sheet shows for the home item, and the superclass result is still returned for
     * every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showDiscardDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Once the screen finishes, clears the shared edit state so the next launch starts as a new
     * record unless the caller sets it again; a recreation (a rotation) keeps it.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            editMode = false;
            vaccineData = null;
        }
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so the null return is
     * never reached; the other two getters below work the same way.
     */
    public final FormLayoutBinding getBinding() {
        FormLayoutBinding formLayoutBinding = this.binding;
        if (formLayoutBinding != null) {
            return formLayoutBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FormLayoutBinding formLayoutBinding) {
        this.binding = formLayoutBinding;
    }

    public final UserSessionManager getSessionManager() {
        UserSessionManager userSessionManager = this.sessionManager;
        if (userSessionManager != null) {
            return userSessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    public final void setSessionManager(UserSessionManager userSessionManager) {
        this.sessionManager = userSessionManager;
    }

    public final TwoButtonBottomSheet getDiscardConsentDialog() {
        TwoButtonBottomSheet twoButtonBottomSheet = this.discardConsentDialog;
        if (twoButtonBottomSheet != null) {
            return twoButtonBottomSheet;
        }
        Intrinsics.throwUninitializedPropertyAccessException("discardConsentDialog");
        return null;
    }

    public final void setDiscardConsentDialog(TwoButtonBottomSheet twoButtonBottomSheet) {
        this.discardConsentDialog = twoButtonBottomSheet;
    }

    public final List getVaccineNames() {
        return this.vaccineNames;
    }

    /**
     * Replaces the list reference with the server's list; populateSpinners must then run to
     * rebuild the labels.
     */
    public final void setVaccineNames(List list) {
        this.vaccineNames = list;
    }

    public final ArrayList getVaccineNameList() {
        return this.vaccineNameList;
    }

    public final void setVaccineName(String str) {
        this.vaccineName = str;
    }

    public final void setBoosterVaccineName(String str) {
        this.boosterVaccineName = str;
    }

    public final void setVaccineOtherSelected(boolean selected) {
        this.vaccineOtherSelected = selected;
    }

    public final void setBoosterOtherSelected(boolean selected) {
        this.boosterOtherSelected = selected;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the same Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
