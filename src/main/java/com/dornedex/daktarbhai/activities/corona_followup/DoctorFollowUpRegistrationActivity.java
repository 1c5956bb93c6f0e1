/*
 * A form screen where an admin fills in a COVID-19 patient's test and vaccination details and
 * submits them as a follow-up request. onCreate takes a FollowUpRegistrationRequest from the
 * launching Intent, or a new default one, and initViews inflates the form and wires each control
 * to a static handler. The date handlers write picked dates as YYYY/MM/DD text into buttons, and
 * the vaccine toggle shows or hides and resets the dose dates. On submit, onSubmitClick reads the
 * buttons and inputs, validates them, copies them into the shared request and calls submitRequest.
 * That method sends the request through the API client and, on success, stores the returned id and
 * price in global constants before opening the payment-gateway chooser.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.common.DatePickerFragment;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.databinding.SettingsFormBaseBinding;

import app.dialogs.LoadingDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationData;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationRequest;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationResponse;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each listener delegates to a static method that receives the activity as this$0. Those methods
 * reach the form only through the binding field, so they must not run before initViews has
 * assigned it.
 */
public final class DoctorFollowUpRegistrationActivity extends BaseActivity {
    /**
     * Set once in initViews. Every later read first checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    private SettingsFormBaseBinding binding;
    /**
     * Set in onCreate, either from the "request" Intent extra or from a new default object.
     * onSubmitClick writes the form values into this same object, so they stay on it after a
     * failed or cancelled submit.
     */
    private FollowUpRegistrationRequest request;
    /**
     * Created in initViews and reused for every submit, so show and hide always act on one dialog
     * instance.
     */
    public LoadingDialogFragment pDialog;
    /**
     * Copied into the request as test_result on submit. No code in this class reassigns it, so it
     * is sent with its initial value.
     */
    private String testResult = "positive";
    /**
     * Follows the Yes/No vaccine toggle. When true, a first dose date is required on submit, and
     * the value is also sent as the "1"/"0" vaccine-taken flag.
     */
    private boolean vaccineTaken = true;
    /**
     * Copied into the request as current_covid_status on submit. No code here changes it.
     */
    private String currentCovidStatus = "positive";
    /**
     * Gates the five test-field checks in onSubmitClick and sets both the corona-tested and
     * sample-provided flags. No code in this class reassigns it, so those checks run on every
     * submit.
     */
    private boolean coronaTested = true;

    /**
     * Dismisses the loading dialog only if it is attached to a fragment manager. This lets both
     * response callbacks call it even when showLoadingDialog skipped showing it because state was
     * already saved.
     */
    private final void hideLoadingDialog() {
        if (getPDialog().isAdded()) {
            getPDialog().dismiss();
        }
    }

    /**
     * Inflates the form, makes it the content view and sets the toolbar. It then creates the
     * loading dialog and attaches listeners: five date buttons, one toggle group and the submit
     * card. It must run after request is set and before any handler can fire.
     */
    private final void initViews() {
        SettingsFormBaseBinding settingsFormBaseBindingInflate = SettingsFormBaseBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(settingsFormBaseBindingInflate, "inflate(layoutInflater)");
        this.binding = settingsFormBaseBindingInflate;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs. The same guard pattern appears before each use of binding and request
        // throughout the class.
        if (settingsFormBaseBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBindingInflate = null;
        }
        setContentView(settingsFormBaseBindingInflate.getRoot());
        SettingsFormBaseBinding settingsFormBaseBinding = this.binding;
        if (settingsFormBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding = null;
        }
        // Gives data binding this activity as lifecycle owner so any bound live data in the layout
        // follows the activity's lifecycle.
        settingsFormBaseBinding.setLifecycleOwner(this);
        setupToolbar();
        // The dialog is created here rather than at field declaration. Because getPDialog throws
        // until this line has run, showLoadingDialog and hideLoadingDialog are only usable after
        // initViews.
        setPDialog(new LoadingDialogFragment());
        getPDialog().setCancelable(true);
        SettingsFormBaseBinding settingsFormBaseBinding2 = this.binding;
        if (settingsFormBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding2 = null;
        }
        // confirmButton opens the picker whose chosen date replaces this same button's text.
        // onSubmitClick later reads that text as the sample-provide date.
        settingsFormBaseBinding2.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onSampleProvideDateClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding3 = this.binding;
        if (settingsFormBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding3 = null;
        }
        // buttonThree holds the test result date. It is read back on submit as test_result_date.
        settingsFormBaseBinding3.buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onTestResultDateClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding4 = this.binding;
        if (settingsFormBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding4 = null;
        }
        // primaryButton holds the first dose date. This is the only dose date that is required,
        // and only when vaccineTaken is true.
        settingsFormBaseBinding4.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onFirstDoseDateClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding5 = this.binding;
        if (settingsFormBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding5 = null;
        }
        // buttonOne holds the second dose date. It is optional and is sent as
        // vaccination_date_two.
        settingsFormBaseBinding5.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onSecondDoseDateClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding6 = this.binding;
        if (settingsFormBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding6 = null;
        }
        // buttonFive holds the third dose date. It is optional and is sent as
        // vaccination_date_three.
        settingsFormBaseBinding6.buttonFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onThirdDoseDateClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding7 = this.binding;
        if (settingsFormBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding7 = null;
        }
        // The toggle group reports both the newly checked button and the one being unchecked.
        // onVaccineTakenChecked acts only on the checked event.
        settingsFormBaseBinding7.toggleGroupTwo.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                DoctorFollowUpRegistrationActivity.onVaccineTakenChecked(DoctorFollowUpRegistrationActivity.this, group, checkedId, isChecked);
            }
        });
        SettingsFormBaseBinding settingsFormBaseBinding8 = this.binding;
        if (settingsFormBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding8 = null;
        }
        // Tapping revealCard runs the whole validate, fill and send sequence in onSubmitClick.
        settingsFormBaseBinding8.revealCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoctorFollowUpRegistrationActivity.onSubmitClick(DoctorFollowUpRegistrationActivity.this, view);
            }
        });
    }

    /**
     * Opens a DatePickerFragment whose callback formats the picked date and writes it into
     * confirmButton. Nothing is written if the picker is dismissed without a date, so the button
     * keeps its previous text or the placeholder.
     */
    private static final void onSampleProvideDateClick(final DoctorFollowUpRegistrationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // DatePickerFragment takes a Kotlin Function3 callback. The boxed invoke unwraps the
        // Integers and delegates to the int overload, then returns Unit as the Kotlin function
        // type requires.
        DatePickerFragment datePickerFragment = new DatePickerFragment(new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                invoke(year.intValue(), month.intValue(), day.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year, int month, int day) {
                // Values below 10 get a leading zero, so every month and day has two digits. For
                // example year 2021, month 3, day 7 gives "2021/03/07", and month 12 stays "12".
                // The month is used exactly as the picker passes it.
                Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
                Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
                // The result uses the same slash-separated shape as the "YYYY/MM/DD" placeholder.
                // onSubmitClick compares the button text against that placeholder to tell an unset
                // date from a chosen one.
                String dateText = year + "/" + paddedMonth + "/" + paddedDay;
                SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
                if (settingsFormBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding = null;
                }
                settingsFormBaseBinding.confirmButton.setText(dateText);
            }
        }, null, null, null, null, null);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        // Each picker is shown under the same fragment tag. All five date handlers share that tag
        // and differ only in which button receives the text.
        datePickerFragment.show(supportFragmentManager, "#DatePickerDialogFragment");
    }

    /**
     * Same picker flow as the sample date, but the formatted date goes to buttonThree, which
     * submit reads as the test result date.
     */
    private static final void onTestResultDateClick(final DoctorFollowUpRegistrationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DatePickerFragment datePickerFragment = new DatePickerFragment(new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                invoke(year.intValue(), month.intValue(), day.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year, int month, int day) {
                Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
                Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
                String dateText = year + "/" + paddedMonth + "/" + paddedDay;
                SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
                if (settingsFormBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding = null;
                }
                settingsFormBaseBinding.buttonThree.setText(dateText);
            }
        }, null, null, null, null, null);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        datePickerFragment.show(supportFragmentManager, "#DatePickerDialogFragment");
    }

    /**
     * Same picker flow, writing to primaryButton. The vaccine "No" choice resets this button to
     * the placeholder.
     */
    private static final void onFirstDoseDateClick(final DoctorFollowUpRegistrationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DatePickerFragment datePickerFragment = new DatePickerFragment(new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                invoke(year.intValue(), month.intValue(), day.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year, int month, int day) {
                Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
                Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
                String dateText = year + "/" + paddedMonth + "/" + paddedDay;
                SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
                if (settingsFormBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding = null;
                }
                settingsFormBaseBinding.primaryButton.setText(dateText);
            }
        }, null, null, null, null, null);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        datePickerFragment.show(supportFragmentManager, "#DatePickerDialogFragment");
    }

    /**
     * Same picker flow, writing to buttonOne, the second dose date field.
     */
    private static final void onSecondDoseDateClick(final DoctorFollowUpRegistrationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DatePickerFragment datePickerFragment = new DatePickerFragment(new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                invoke(year.intValue(), month.intValue(), day.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year, int month, int day) {
                Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
                Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
                String dateText = year + "/" + paddedMonth + "/" + paddedDay;
                SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
                if (settingsFormBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding = null;
                }
                settingsFormBaseBinding.buttonOne.setText(dateText);
            }
        }, null, null, null, null, null);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        datePickerFragment.show(supportFragmentManager, "#DatePickerDialogFragment");
    }

    /**
     * Same picker flow, writing to buttonFive, the third dose date field.
     */
    private static final void onThirdDoseDateClick(final DoctorFollowUpRegistrationActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DatePickerFragment datePickerFragment = new DatePickerFragment(new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                invoke(year.intValue(), month.intValue(), day.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year, int month, int day) {
                Object paddedMonth = month < 10 ? "0" + month : Integer.valueOf(month);
                Object paddedDay = day < 10 ? "0" + day : Integer.valueOf(day);
                String dateText = year + "/" + paddedMonth + "/" + paddedDay;
                SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
                if (settingsFormBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding = null;
                }
                settingsFormBaseBinding.buttonFive.setText(dateText);
            }
        }, null, null, null, null, null);
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        datePickerFragment.show(supportFragmentManager, "#DatePickerDialogFragment");
    }

    /**
     * This runs only for the button being checked (isChecked is true), so the unchecking event that comes
     * with every switch is ignored. Ids other than buttonNo and buttonYes do nothing.
     */
    private static final void onVaccineTakenChecked(DoctorFollowUpRegistrationActivity this$0, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isChecked) {
            SettingsFormBaseBinding settingsFormBaseBinding = null;
            if (checkedId == R.id.buttonNo) {
                SettingsFormBaseBinding settingsFormBaseBinding2 = this$0.binding;
                if (settingsFormBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    settingsFormBaseBinding = settingsFormBaseBinding2;
                }
                // Selecting "No" hides the dose section and resets the
                // dose dates to the placeholder, so stale dates are not submitted.
                settingsFormBaseBinding.footerLayout.setVisibility(View.GONE);
                // With vaccineTaken false, onSubmitClick skips the first-dose requirement and
                // sends "0" as the vaccine flag.
                this$0.vaccineTaken = false;
                // Reset the first, second and third dose dates to the placeholder
                SettingsFormBaseBinding settingsFormBaseBinding3 = this$0.binding;
                if (settingsFormBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    settingsFormBaseBinding3 = null;
                }
                settingsFormBaseBinding3.primaryButton.setText("YYYY/MM/DD");
                SettingsFormBaseBinding settingsFormBaseBinding4 = this$0.binding;
                if (settingsFormBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    settingsFormBaseBinding = settingsFormBaseBinding4;
                }
                // The binding reference taken just above is reused for both setText calls. All
                // three dose buttons now show the placeholder, which submit turns into empty
                // strings.
                settingsFormBaseBinding.buttonOne.setText("YYYY/MM/DD");
                settingsFormBaseBinding.buttonFive.setText("YYYY/MM/DD");
                return;
            }
            // buttonNo was handled and returned above, so only buttonYes reaches the code below.
            if (checkedId != R.id.buttonYes) {
                return;
            }
            SettingsFormBaseBinding settingsFormBaseBinding5 = this$0.binding;
            if (settingsFormBaseBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding5 = null;
            }
            // Making the dose section visible changes the scroll content's height. The scroll
            // below is posted so it runs after this change.
            settingsFormBaseBinding5.footerLayout.setVisibility(View.VISIBLE);
            SettingsFormBaseBinding settingsFormBaseBinding6 = this$0.binding;
            if (settingsFormBaseBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                settingsFormBaseBinding = settingsFormBaseBinding6;
            }
            // post queues the scroll on the UI thread instead of running it now. The container can
            // then lay out the newly visible footer before fullScroll measures how far down to go.
            settingsFormBaseBinding.scrollContainer.post(new Runnable() {
                @Override
                public final void run() {
                    DoctorFollowUpRegistrationActivity.scrollToBottom(this$0);
                }
            });
            // Choosing Yes again does not restore dates cleared by an earlier No. The user must
            // pick the first dose date again before submit accepts the form.
            this$0.vaccineTaken = true;
        }
    }

    /**
     * Called only from the Runnable posted in onVaccineTakenChecked, after the dose section has
     * become visible.
     */
    private static final void scrollToBottom(DoctorFollowUpRegistrationActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
        if (settingsFormBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding = null;
        }
        // View.FOCUS_DOWN scrolls to the bottom of the container.
        settingsFormBaseBinding.scrollContainer.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Steps run in a fixed order. It reads the two test dates, turning the placeholder into "",
     * then reads the three text inputs. If coronaTested is true it checks the five test fields,
     * then reads the three dose dates and requires the first one when vaccineTaken is true. Next
     * it copies everything into request, checks the network and sends. Any failed check shows a
     * toast and returns before request is touched.
     */
    private static final void onSubmitClick(DoctorFollowUpRegistrationActivity this$0, View view) {
        String sampleProvideDate;
        String testResultDate;
        String firstDoseDate;
        String secondDoseDate;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsFormBaseBinding settingsFormBaseBinding = this$0.binding;
        if (settingsFormBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding = null;
        }
        // A date field still showing the placeholder counts as empty
        String thirdDoseDate = "";
        // Only the exact placeholder text counts as unset. Any other text, including a date picked
        // earlier, is passed through unchanged.
        if (Intrinsics.areEqual(settingsFormBaseBinding.confirmButton.getText().toString(), "YYYY/MM/DD")) {
            sampleProvideDate = "";
        } else {
            SettingsFormBaseBinding settingsFormBaseBinding2 = this$0.binding;
            if (settingsFormBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding2 = null;
            }
            sampleProvideDate = settingsFormBaseBinding2.confirmButton.getText().toString();
        }
        SettingsFormBaseBinding settingsFormBaseBinding3 = this$0.binding;
        if (settingsFormBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding3 = null;
        }
        if (Intrinsics.areEqual(settingsFormBaseBinding3.buttonThree.getText().toString(), "YYYY/MM/DD")) {
            testResultDate = "";
        } else {
            SettingsFormBaseBinding settingsFormBaseBinding4 = this$0.binding;
            if (settingsFormBaseBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding4 = null;
            }
            testResultDate = settingsFormBaseBinding4.buttonThree.getText().toString();
        }
        SettingsFormBaseBinding settingsFormBaseBinding5 = this$0.binding;
        if (settingsFormBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding5 = null;
        }
        // String.valueOf turns the input's editable text into a plain String. The value is sent as
        // typed, without trimming.
        String sampleProvidePlace = String.valueOf(settingsFormBaseBinding5.inputFieldTwo.getText());
        SettingsFormBaseBinding settingsFormBaseBinding6 = this$0.binding;
        if (settingsFormBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding6 = null;
        }
        String testedBy = String.valueOf(settingsFormBaseBinding6.inputFieldThree.getText());
        SettingsFormBaseBinding settingsFormBaseBinding7 = this$0.binding;
        if (settingsFormBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding7 = null;
        }
        String testCount = String.valueOf(settingsFormBaseBinding7.inputFieldOne.getText());
        // The five checks are ordered: sample date, test result date, sample place, tested by,
        // test count. Only the first blank one is reported. isBlank also treats whitespace-only
        // input such as "  " as missing.
        if (this$0.coronaTested) {
            if (StringsKt.isBlank(sampleProvideDate)) {
                ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017618));
                return;
            }
            if (StringsKt.isBlank(testResultDate)) {
                ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017601));
                return;
            }
            if (StringsKt.isBlank(sampleProvidePlace)) {
                ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017619));
                return;
            } else if (StringsKt.isBlank(testedBy)) {
                ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017600));
                return;
            } else if (StringsKt.isBlank(testCount)) {
                ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017615));
                return;
            }
        }
        SettingsFormBaseBinding settingsFormBaseBinding8 = this$0.binding;
        if (settingsFormBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding8 = null;
        }
        // The dose dates are read only after the test checks pass. They use the same
        // placeholder-to-empty rule as the test dates.
        if (Intrinsics.areEqual(settingsFormBaseBinding8.primaryButton.getText().toString(), "YYYY/MM/DD")) {
            firstDoseDate = "";
        } else {
            SettingsFormBaseBinding settingsFormBaseBinding9 = this$0.binding;
            if (settingsFormBaseBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding9 = null;
            }
            firstDoseDate = settingsFormBaseBinding9.primaryButton.getText().toString();
        }
        SettingsFormBaseBinding settingsFormBaseBinding10 = this$0.binding;
        if (settingsFormBaseBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding10 = null;
        }
        if (Intrinsics.areEqual(settingsFormBaseBinding10.buttonOne.getText().toString(), "YYYY/MM/DD")) {
            secondDoseDate = "";
        } else {
            SettingsFormBaseBinding settingsFormBaseBinding11 = this$0.binding;
            if (settingsFormBaseBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding11 = null;
            }
            secondDoseDate = settingsFormBaseBinding11.buttonOne.getText().toString();
        }
        SettingsFormBaseBinding settingsFormBaseBinding12 = this$0.binding;
        if (settingsFormBaseBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding12 = null;
        }
        if (!Intrinsics.areEqual(settingsFormBaseBinding12.buttonFive.getText().toString(), "YYYY/MM/DD")) {
            SettingsFormBaseBinding settingsFormBaseBinding13 = this$0.binding;
            // Selecting "No" clears the third dose date along with the first and second, so an
            // earlier third dose choice is not sent when vaccineTaken is false.
            if (settingsFormBaseBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsFormBaseBinding13 = null;
            }
            thirdDoseDate = settingsFormBaseBinding13.buttonFive.getText().toString();
        }
        // Only the first dose is mandatory. An empty second or third dose is sent as "". When
        // vaccineTaken is false, even the first dose may be empty.
        if (this$0.vaccineTaken && StringsKt.isBlank(firstDoseDate)) {
            ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017606));
            return;
        }
        // From here the values are written into the request object shared with onCreate. A later
        // submit overwrites these fields rather than starting from a fresh request.
        FollowUpRegistrationRequest followUpRegistrationRequest = this$0.request;
        if (followUpRegistrationRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest = null;
        }
        followUpRegistrationRequest.setSample_provide_date(sampleProvideDate);
        FollowUpRegistrationRequest followUpRegistrationRequest2 = this$0.request;
        if (followUpRegistrationRequest2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest2 = null;
        }
        followUpRegistrationRequest2.setSample_provide_place(sampleProvidePlace);
        FollowUpRegistrationRequest followUpRegistrationRequest3 = this$0.request;
        if (followUpRegistrationRequest3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest3 = null;
        }
        followUpRegistrationRequest3.setTested_by(testedBy);
        FollowUpRegistrationRequest followUpRegistrationRequest4 = this$0.request;
        if (followUpRegistrationRequest4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest4 = null;
        }
        // testResult and currentCovidStatus come from fields, not from form controls.
        followUpRegistrationRequest4.setTest_result(this$0.testResult);
        FollowUpRegistrationRequest followUpRegistrationRequest5 = this$0.request;
        if (followUpRegistrationRequest5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest5 = null;
        }
        followUpRegistrationRequest5.setTest_result_date(testResultDate);
        FollowUpRegistrationRequest followUpRegistrationRequest6 = this$0.request;
        if (followUpRegistrationRequest6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest6 = null;
        }
        followUpRegistrationRequest6.setTest_count(testCount);
        FollowUpRegistrationRequest followUpRegistrationRequest7 = this$0.request;
        if (followUpRegistrationRequest7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest7 = null;
        }
        followUpRegistrationRequest7.setCurrent_covid_status(this$0.currentCovidStatus);
        FollowUpRegistrationRequest followUpRegistrationRequest8 = this$0.request;
        if (followUpRegistrationRequest8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest8 = null;
        }
        // Fixed values for this screen: the request type here and the vaccination reason below are
        // constants that do not depend on the form.
        followUpRegistrationRequest8.setRequest_type("corona-patient");
        FollowUpRegistrationRequest followUpRegistrationRequest9 = this$0.request;
        if (followUpRegistrationRequest9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest9 = null;
        }
        followUpRegistrationRequest9.setVaccination_date_one(firstDoseDate);
        FollowUpRegistrationRequest followUpRegistrationRequest10 = this$0.request;
        if (followUpRegistrationRequest10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest10 = null;
        }
        followUpRegistrationRequest10.setVaccination_date_two(secondDoseDate);
        FollowUpRegistrationRequest followUpRegistrationRequest11 = this$0.request;
        if (followUpRegistrationRequest11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest11 = null;
        }
        followUpRegistrationRequest11.setVaccination_date_three(thirdDoseDate);
        FollowUpRegistrationRequest followUpRegistrationRequest12 = this$0.request;
        if (followUpRegistrationRequest12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest12 = null;
        }
        followUpRegistrationRequest12.setVaccination_reason("Covid-19 Patient");
        FollowUpRegistrationRequest followUpRegistrationRequest13 = this$0.request;
        if (followUpRegistrationRequest13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest13 = null;
        }
        // Flags are sent as the strings "1" or "0". With coronaTested true, both corona-tested and
        // sample-provided become "1".
        followUpRegistrationRequest13.set_corona_tested(this$0.coronaTested ? "1" : "0");
        FollowUpRegistrationRequest followUpRegistrationRequest14 = this$0.request;
        if (followUpRegistrationRequest14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest14 = null;
        }
        followUpRegistrationRequest14.set_sample_provided(this$0.coronaTested ? "1" : "0");
        FollowUpRegistrationRequest followUpRegistrationRequest15 = this$0.request;
        if (followUpRegistrationRequest15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest15 = null;
        }
        followUpRegistrationRequest15.set_vaccine_taken(this$0.vaccineTaken ? "1" : "0");
        // The network check comes after the request has been filled. So when offline, the form
        // values are already stored on request, but nothing is sent and no dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this$0)) {
            ToastHelper.INSTANCE.showErrorToast(this$0, this$0.getString(2132017341));
            return;
        }
        FollowUpRegistrationRequest followUpRegistrationRequest16 = this$0.request;
        if (followUpRegistrationRequest16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            followUpRegistrationRequest16 = null;
        }
        // Passes the same object held in the request field. submitRequest only reads from it.
        this$0.submitRequest(followUpRegistrationRequest16);
    }

    /**
     * Unpacks every field of the request into separate strings, builds the API call, shows the
     * loading dialog and enqueues the call. The callbacks always hide the dialog first, then
     * either show an error or move on to payment.
     */
    private final void submitRequest(FollowUpRegistrationRequest request) {
        // A new API instance is obtained for each submit. Nothing from it is kept after this
        // method.
        DaktarBhaiApi daktarBhaiApi = MainApiClient.createApi();
        String api_token = request.getApi_token();
        String email = request.getEmail();
        String mobile = request.getMobile();
        String sample_provide_place = request.getSample_provide_place();
        String sample_provide_date = request.getSample_provide_date();
        String tested_by = request.getTested_by();
        String test_result = request.getTest_result();
        String test_result_date = request.getTest_result_date();
        String test_count = request.getTest_count();
        String address = request.getAddress();
        String division = request.getDivision();
        String division_id = request.getDivision_id();
        String district = request.getDistrict();
        String district_id = request.getDistrict_id();
        String upazila = request.getUpazila();
        String upazila_id = request.getUpazila_id();
        String area = request.getArea();
        String area_id = request.getArea_id();
        String current_covid_status = request.getCurrent_covid_status();
        String request_type = request.getRequest_type();
        String request_date = request.getRequest_date();
        String request_time = request.getRequest_time();
        String vaccination_date_one = request.getVaccination_date_one();
        String vaccination_date_two = request.getVaccination_date_two();
        String vaccination_date_three = request.getVaccination_date_three();
        String vaccination_reason = request.getVaccination_reason();
        String payment_amount = request.getPayment_amount();
        String coronaTestedFlag = request.is_corona_tested();
        String sampleProvidedFlag = request.is_sample_provided();
        String vaccineTakenFlag = request.is_vaccine_taken();
        Integer package_id = request.getPackage_id();
        // package_id is an Integer, so it is turned into text only when present. For example 5
        // becomes "5", while null stays null.
        String packageId = package_id == null ? null : package_id.toString();
        Integer package_duration = request.getPackage_duration();
        // The argument order must match the parameter order of submitFollowUpRequestByAdmin exactly,
        // because every argument is a String and the compiler will not catch two swapped values.
        // Package id and duration are sent as null when unset, not as the text "null".
        Call<FollowUpRegistrationResponse> createFollowUpRequestCall = daktarBhaiApi.submitFollowUpRequestByAdmin(api_token, email, mobile, sample_provide_place, sample_provide_date, tested_by, test_result, test_result_date, test_count, address, division, division_id, district, district_id, upazila, upazila_id, area, area_id, current_covid_status, request_type, request_date, request_time, vaccination_date_one, vaccination_date_two, vaccination_date_three, vaccination_reason, payment_amount, coronaTestedFlag, sampleProvidedFlag, vaccineTakenFlag, packageId, package_duration == null ? null : package_duration.toString());
        // The dialog is shown before enqueueing, so it is already up when either callback hides
        // it. If fragment state is saved, showLoadingDialog skips showing, and the later hide is
        // then a no-op.
        showLoadingDialog();
        Intrinsics.checkNotNullExpressionValue(createFollowUpRequestCall, "list");
        // enqueue receives this activity along with the callback. The callback updates this
        // activity's UI and starts the next screen.
        ExtensionsKt.enqueue(createFollowUpRequestCall, this, new Callback<FollowUpRegistrationResponse>() {
            @Override
            public void onResponse(Call<FollowUpRegistrationResponse> call, Response<FollowUpRegistrationResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Hiding first means every exit path below leaves the form usable, whether the
                // result is a toast or the payment screen.
                DoctorFollowUpRegistrationActivity.this.hideLoadingDialog();
                FollowUpRegistrationResponse followUpRegistrationResponseBody = response.body();
                // A reply with no body, or a non-successful HTTP reply, shows an error toast. The
                // loading dialog has already been hidden above, so the user is left on
                // the form.
                if (followUpRegistrationResponseBody == null) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRegistrationActivity.this, DoctorFollowUpRegistrationActivity.this.getString(2132018344));
                    return;
                }
                // Checked after the null-body test, so a failed HTTP reply that still carries a
                // body also ends here with the generic error string.
                if (!response.isSuccessful()) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRegistrationActivity.this, DoctorFollowUpRegistrationActivity.this.getString(2132018344));
                    return;
                }
                // The status code inside the body is compared as text, whatever its type. A null
                // code becomes the text "null", which fails the check, and the server's message is
                // shown as the error.
                if (!Intrinsics.areEqual(String.valueOf(followUpRegistrationResponseBody.getStatus_code()), "200")) {
                    ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRegistrationActivity.this, followUpRegistrationResponseBody.getMessage());
                    return;
                }
                // followup_request may be absent. In that case both constants below become null,
                // but navigation to payment still happens.
                FollowUpRegistrationData followupRequest = followUpRegistrationResponseBody.getFollowup_request();
                Integer id = followupRequest == null ? null : followupRequest.getId();
                // These are global static fields, so they outlive this activity and are shared
                // with any other code that reads them. Each successful submit overwrites them. For
                // example, an id of 42 is stored as "42".
                DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID = id == null ? null : id.toString();
                FollowUpRegistrationData followupRequest2 = followUpRegistrationResponseBody.getFollowup_request();
                DaktarbhaiConstants.FOLLOW_UP_PACKAGE_PRICE = followupRequest2 == null ? null : followupRequest2.getPayment_amount();
                Bundle bundle = new Bundle();
                // The extras name the service and the screen to return to. Both are fixed strings
                // and do not depend on the response.
                bundle.putString("service_name", "followup");
                bundle.putString("navigatedFrom", "DoctorFollowUpRequestListActivity");
                Intent intent = new Intent(DoctorFollowUpRegistrationActivity.this, PGWChooseActivity.class);
                intent.putExtras(bundle);
                // This activity is not finished here, so leaving the payment chooser with back
                // returns to this form with its values still filled in.
                DoctorFollowUpRegistrationActivity.this.startActivity(intent);
                // Replaces the default transition with two animation resources, a different pair
                // from the one used when closing this screen.
                DoctorFollowUpRegistrationActivity.this.overridePendingTransition(2130772017, 2130772018);
            }

            @Override
            public void onFailure(Call<FollowUpRegistrationResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Network or conversion failures show the same generic string resource as an empty
                // or failed HTTP reply.
                DoctorFollowUpRegistrationActivity.this.hideLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRegistrationActivity.this, DoctorFollowUpRegistrationActivity.this.getString(2132018344));
            }
        });
    }

    /**
     * Sets the toolbar title from a string resource and installs the toolbar as the action bar
     * with an up arrow. The up arrow's taps arrive in onOptionsItemSelected as android.R.id.home.
     */
    private final void setupToolbar() {
        SettingsFormBaseBinding settingsFormBaseBinding = this.binding;
        SettingsFormBaseBinding settingsFormBaseBinding2 = null;
        if (settingsFormBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsFormBaseBinding = null;
        }
        settingsFormBaseBinding.toolbar.setTitle(getString(2132018161));
        SettingsFormBaseBinding settingsFormBaseBinding3 = this.binding;
        if (settingsFormBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsFormBaseBinding2 = settingsFormBaseBinding3;
        }
        // setSupportActionBar must run before getSupportActionBar, which would otherwise not
        // return this toolbar's action bar.
        setSupportActionBar(settingsFormBaseBinding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so enabling the up arrow is skipped in that case.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the shared loading dialog unless it is already added or fragment state has been saved.
     */
    private final void showLoadingDialog() {
        // Showing a DialogFragment after the fragment manager has saved its state throws an
        // IllegalStateException, so the dialog is skipped then. The isAdded check stops a second
        // submit from adding the same fragment twice.
        if (getSupportFragmentManager().isStateSaved() || getPDialog().isAdded()) {
            return;
        }
        getPDialog().show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
    }

    /**
     * Returns the dialog created in initViews. The null return is never reached because the
     * exception helper always throws first.
     */
    public final LoadingDialogFragment getPDialog() {
        LoadingDialogFragment loadingDialogFragment = this.pDialog;
        if (loadingDialogFragment != null) {
            return loadingDialogFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pDialog");
        return null;
    }

    /**
     * The null check makes a null argument fail right away instead of surfacing later inside show
     * or dismiss.
     */
    public final void setPDialog(LoadingDialogFragment loadingDialogFragment) {
        Intrinsics.checkNotNullParameter(loadingDialogFragment, "<set-?>");
        this.pDialog = loadingDialogFragment;
    }

    /**
     * The closing animation must be set right after finish, so the pair of animation resources
     * applies to this activity's exit.
     */
    private final void finishWithAnimation() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Back is handled entirely by finishWithAnimation and does not call super, so the custom exit
     * animation is used instead of the default one.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * Resolves the request before initViews runs, so the request field is set before any handler
     * can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the fallback request used when the Intent carries no "request" extra. Every
        // field has its default. The cast below will throw if the extra is a
        // Serializable of another type.
        FollowUpRegistrationRequest followUpRegistrationRequest = new FollowUpRegistrationRequest();
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent has no extras at all. That case falls back to the
        // new default request just like a missing "request" key.
        Serializable serializable = extras == null ? null : extras.getSerializable("request");
        if (serializable == null) {
            serializable = followUpRegistrationRequest;
        }
        // From here on, request points either to the object deserialized from the Intent or to the
        // default one. onSubmitClick fills in whichever it is.
        this.request = (FollowUpRegistrationRequest) serializable;
        // The views and listeners are built only after request is set.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up arrow. The item is still passed on to super after finishing.
        if (item.getItemId() == android.R.id.home) {
            finishWithAnimation();
        }
        // After a home tap, super still receives the item and its return value is passed through.
        return super.onOptionsItemSelected(item);
    }
}
