/*
 * Lets the user type or edit a question, prefilled from the "Value" extra, with a live character
 * counter and a minimum-length warning. On submit, it needs a network connection and checks that
 * the text is 40 to 1000 characters long. Valid text is passed back through the static fields
 * User_Ask_Doctors_Question_Store_Temporary and Transaction_MyQuestion_To_Edit_Description, not a
 * result Intent, before the activity finishes.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;
import app.common.ToastHelper;

public class TypeQueryActivity extends BaseActivity {

    String queryText;
    private MaterialButton submitButton;
    private Context context;
    private EditText queryEditText;
    private TextView counterTextView;
    private TextView minLengthWarning;

    /**
     * The checks run in this order: empty, under 40, over 1000. For example, 39 characters gives
     * the minimum-length toast and 1001 gives the too-long toast. Only text that passes all three
     * is stored, the flag is set, and the screen closes.
     */
    private void validateAndSubmit() {
        queryText = queryEditText.getText().toString();
        if (queryText.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.ask_doctor_please_enter_you_question_here));
        } else if (queryText.length() < 40) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.ask_doctor_minimum_40_character_for_question));
        } else if (queryText.length() > 1000) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.ask_doctor_question_more_than_1000_characters));
        } else {
            DaktarbhaiConstants.User_Ask_Doctors_Question_Store_Temporary = queryText;
            DaktarbhaiConstants.Transaction_MyQuestion_To_Edit_Description = true;
            finish();
            overridePendingTransition(R.anim.slide_in_back_start, R.anim.slide_out_back_finish);
        }
    }
    private void setupViews() {
        setupToolbar();
        queryEditText = findViewById(R.id.edit_text_type_query);
        // getStringExtra returns null when the extra is absent, and the shared temporary field is
        // overwritten with that value either way.
        queryText = getIntent().getStringExtra("Value");
        DaktarbhaiConstants.User_Ask_Doctors_Question_Store_Temporary = queryText;
        queryEditText.setText(queryText);

        counterTextView = findViewById(R.id.textViewCounter);
        minLengthWarning = findViewById(R.id.temp_min_length_warning);
        submitButton = findViewById(R.id.btnTypeQuerySubmit);

        submitButton.setOnClickListener(this::onSubmitClicked);

        // Set the initial character count
        int textLength = queryEditText.length();
        // The counter shows the current length over 500. For example, a prefilled 12-character
        // question shows "12/500".
        String counterText = textLength + "/500";
        counterTextView.setText(counterText);

        // Color the minimum length warning for the initial length
        if (textLength >= 0 && textLength < 40) {
            minLengthWarning.setTextColor(Color.parseColor("#FF9900")); // Change color to orange
        } else if (textLength >= 40) {
            minLengthWarning.setTextColor(Color.parseColor("#000000")); // Change color to black
        }

        if (textLength == 0) {
            counterText = textLength + "/500";
            counterTextView.setText(counterText);
        }

        // Runs on every edit to keep the counter, the warning and the submit button in step with
        // the length.
        queryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not required
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // not required
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update the counter text view based on the new text
                int updatedTextLength = queryEditText.length();
                String updatedCounterText = updatedTextLength + "/500";
                counterTextView.setText(updatedCounterText);

                // Show or hide the minimum length warning based on the text length
                if (updatedTextLength >= 0 && updatedTextLength < 40) {
                    minLengthWarning.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(false);
                } else if (updatedTextLength >= 40 && updatedTextLength <= 1000) {
                    minLengthWarning.setVisibility(View.INVISIBLE);
                    submitButton.setEnabled(true);
                } else if (1000 < updatedTextLength) {
                    submitButton.setEnabled(false);
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.ask_doctor_question_more_than_1000_characters));
                }
                if (updatedTextLength == 0) {
                    updatedCounterText = updatedTextLength + "/500";
                    counterTextView.setText(updatedCounterText);
                }
            }
        });

    }
    /**
     * When offline, only a toast is shown. The text and static fields stay as they are, so the
     * user can try again.
     */
    private void onSubmitClicked(View view) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            validateAndSubmit();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.offline_check_internet_connection));
        }
    }
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.daktar_bhai_ask_our_doctor));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_query);
        context = this;
        setupViews();
        // Puts the cursor after any prefilled text so typing continues at the end.
        queryEditText.setSelection(queryEditText.getText().length());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes without validating and without setting
        // Transaction_MyQuestion_To_Edit_Description. The temporary field still holds the text
        // passed in by the intent.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_back_start, R.anim.slide_out_back_finish);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
