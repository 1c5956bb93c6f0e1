/*
 * Collects a question for doctors, with topics, age, gender and a private flag, and either posts
 * it as a new question or sends it as an edit of the question with QUESTION_ID, depending on the
 * shared Transaction_Edit_To_MyQuestion flag. Much of the state lives in statically imported
 * shared fields: the question and topic drafts, the additional info object and several mode flags.
 * Other screens write these fields, and this screen reads them on create and on resume. A submit
 * runs onSubmitClicked, then validateForm, then postQuestion or editQuestion. In edit mode
 * onResume loads the stored question and fillForm copies it into the views, while back and the
 * toolbar up button both go through a confirmation sheet.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.QuestionTopicSheet;
import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.LorreMexDetailsContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo.AskQuestionAdditionalInfoStatus;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.AskQuestion;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QTopicContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QuestionTopic;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.AgeCalculator;
import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.DaktarBhaiApi;
import api.MainApiClient;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

import static com.dornedex.daktarbhai.utility.DaktarbhaiConstants.*;

/**
 * Most views are assigned in initViews, which onCreate calls before it touches them. The handlers
 * registered in onCreate rely on those views being set.
 */
public class AskQuestionDoctorsActivity extends BaseActivity {

    private EditText questionInput;
    private EditText ageInput;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    RadioButton otherRadio;
    private CheckBox privateCheckBox;
    private MaterialButton submitButton;
    private AppCompatTextView topicsText;
    private UserSessionManager sessionManager;
    private LoadingDialogFragment loadingDialog;
    private QuestionTopicSheet topicSheet;
    private TextView counterText;
    private TextView minLengthText;
    /**
     * Stays null until loadQuestion gets a "200" response. onResume treats null as "edit-mode load
     * still pending", and fillForm and getTopicTitles read from it.
     */
    public LorreMexContent questionContent;
    private Context context;
    /**
     * Built by validateForm from the topic label and sent as the topics list in both the post and
     * edit requests.
     */
    JSONArray topicsArray;
    /**
     * Created fresh in initViews only when Transaction_MyQuestion_To_Ask_questions is false, and
     * also stored into the shared additionalInfoStatus.
     */
    AskQuestionAdditionalInfoStatus additionalInfo;
    UserSessionManager profileSession;
    private TwoButtonBottomSheet consentDialog;


    /**
     * Health status and note pairs, filled only by onSubmitClicked when
     * Transaction_MyQuestion_To_Ask_questions is true. Otherwise they stay null and are passed to
     * the request as null.
     */
    private String feverStatus, feverNote;
    private String hypertensiveStatus, hypertensiveNote;
    private String allergicStatus, allergicNote;
    private String chronicStatus, chronicNote;
    private String drugsStatus, drugsNote;

    /**
     * heightValue holds centimetres when heightUnit is "cm" and feet otherwise. heightInches is
     * empty for centimetres.
     */
    private String heightUnit, heightValue, heightInches;
    private String weightUnit, weightValue;


    private String questionText;
    String gender;
    String age;
    /**
     * Sent to the server as 1 for a private question and 0 otherwise.
     */
    int isPrivate = 0;

    // ================= validation =====================

    private void validateForm() {

        // The checks run in order, and the first one that fails shows its toast and returns, so no
        // request is made. The length bounds are inclusive: 39 characters fail, while 40 and 1000
        // pass.
        questionText = questionInput.getText().toString();

        if (questionText.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_a_question));
            return;
        } else if (questionText.length() < 40) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.question_must_be_at_least_40_characters));
            return;
        }else if (questionText.length() > 1000) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.you_have_exceeded_the_limit));
            return;
        }

        if (privateCheckBox.isChecked()) {
            isPrivate = 1;
        } else {
            isPrivate = 0;
        }

        String topics = topicsText.getText().toString();
        // The label still shows the not_selected text until a topic has been chosen through the
        // topic sheet or restored from the draft.
        if (topics.equals(getString(R.string.not_selected))) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.select_a_topic));
            return;
        } else {
            // The label is split on commas and the spaces around them are dropped. For example,
            // "Skin, Eye" becomes ["Skin", "Eye"].
            String[] topicsArrays = topics.split("\\s*,\\s*");
            topicsArray = new JSONArray(Arrays.asList(topicsArrays));
        }

        // The age is sent as typed. When it was prefilled from the profile it holds only the
        // number.
        age = ageInput.getText().toString();
        if (age.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.enter_an_age));
            return;
        }

        // Falls through to "other" when neither male nor female is checked, including when no
        // radio button is checked at all.
        if (maleRadio.isChecked()) {
            gender = "male";
        } else if (femaleRadio.isChecked()) {
            gender = "female";
        }
        else {
            gender = "other";
        }

        // The network is checked again here even though onSubmitClicked already checked it. The
        // shared edit flag picks the request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (Transaction_Edit_To_MyQuestion) {
                editQuestion();
            } else {
                postQuestion();
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_access));
        }

    }


    /**
     * Leaving the screen asks for confirmation first. OK clears the draft and runs exitScreen();
     * Cancel only closes the sheet and stays on this screen.
     */
    private void showConsentDialog() {

        consentDialog = new TwoButtonBottomSheet(
                new TwoButtonBottomSheet.ActionCallback() {

                    @Override
                    public void onOk() {
                        // The draft is cleared before exitScreen, so a later visit to this screen
                        // starts empty. The sheet is dismissed after finish has been requested.
                        CommonUtils.clearQuestionDraft();
                        exitScreen();
                        consentDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        consentDialog.dismiss();
                    }
                },
                getString(R.string.do_you_want_to_save_as_draft),
                getString(R.string.you_are_about_to_leave_this_question),
                getString(R.string.cancel),
                getString(R.string.ok)
        );
        // With cancelable off, back presses and outside taps cannot close the sheet, so the user
        // must pick one of its two buttons.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }



    /**
     * Joins the topic titles with ", " and leaves no separator after the last one. For example,
     * the titles "Skin" and "Eye" give "Skin, Eye", which the split in validateForm turns back
     * into two items. An empty topic list gives "", and questionContent must be non-null.
     */
    private String getTopicTitles() {

        String list = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < questionContent.getTopics().size(); i++) {

            if (i == questionContent.getTopics().size() - 1) {
                stringBuilder.append(questionContent.getTopics().get(i).getTitle());
                list = stringBuilder.toString();
            } else {
                stringBuilder.append(questionContent.getTopics().get(i).getTitle()).append(", ");
                list = stringBuilder.toString();
            }
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_doctors);
        context = AskQuestionDoctorsActivity.this;
        sessionManager = new UserSessionManager(context);

        initViews();

        // The private box is shown only to subscribed users. validateForm still reads its checked
        // state when it is hidden.
        if (sessionManager.isSubscribe()) {
            privateCheckBox.setVisibility(View.VISIBLE);
        } else {
            privateCheckBox.setVisibility(View.GONE);
        }

        privateCheckBox.setOnClickListener(this::onPrivateToggled);
        // Restores the checked state from the shared flag that onPrivateToggled writes.
        if (Transaction_MyQuestion_To_Select_topics) {
            privateCheckBox.setChecked(true);
        }

        submitButton.setOnClickListener(this::onSubmitClicked);

        findViewById(R.id.tvQuestionTopics).setOnClickListener(this::onTopicClicked);
        // The topic draft replaces the label only when it is non-empty. Otherwise the layout's
        // default text stays.
        if (!User_Ask_Doctors_topic_Store_Temporary.isEmpty()) {
            topicsText.setText(User_Ask_Doctors_topic_Store_Temporary);
        }

        questionInput.setText(User_Ask_Doctors_Question_Store_Temporary);
        // Tapping the question field opens TypeQueryActivity with the current text. onResume
        // copies the shared question draft back into the field on return.
        questionInput.setOnClickListener(this::onQuestionClicked);

    }


    private void initViews() {
        setupToolbar();
        profileSession = new UserSessionManager(context);

        // When Transaction_MyQuestion_To_Ask_questions is true, the shared additionalInfoStatus is
        // left as it is, and onSubmitClicked reads from it.
        if (!Transaction_MyQuestion_To_Ask_questions) {
            additionalInfo = new AskQuestionAdditionalInfoStatus();
            additionalInfoStatus = additionalInfo;
        }

        questionInput = findViewById(R.id.edt_question);
        ageInput = findViewById(R.id.et_age);
        maleRadio = findViewById(R.id.rbGenderMale);
        femaleRadio = findViewById(R.id.rbGenderFemale);
        otherRadio = findViewById(R.id.rbGenderOther);

        if (profileSession.getSavedUserDOB() != null && !profileSession.getSavedUserDOB().isEmpty())
            try {
                // Takes the first space-separated token of formatAge's result as a whole number. A
                // parse failure is caught and printed, and the age field stays empty. In edit mode
                // the field is left for fillForm to fill from the loaded question.
                int age = Integer.parseInt(AgeCalculator.formatAge(profileSession.getSavedUserDOB()).split(" ")[0]);
                if (!Transaction_Edit_To_MyQuestion) {
                    ageInput.setText(String.valueOf(age));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        if (profileSession.getSavedUserGender() != null && !profileSession.getSavedUserGender().isEmpty())
            try {
                // Any saved gender other than "male" or "female" checks the "other" button.
                switch (profileSession.getSavedUserGender()) {
                    case "male":
                        maleRadio.setChecked(true);
                        break;
                    case "female":
                        femaleRadio.setChecked(true);
                        break;
                    default:
                        otherRadio.setChecked(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        // These two views are assigned after the profile prefill, and onCreate uses them only
        // after initViews returns.
        submitButton = findViewById(R.id.submit_button_inside_buttom);
        privateCheckBox = findViewById(R.id.cb_question_private);

        // One loading dialog instance is reused by every request. showLoading and dismissLoading
        // check isAdded so it is never added twice.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        minLengthText = findViewById(R.id.text_min_length);
        topicsText = findViewById(R.id.tvQuestionTopics);
        counterText = findViewById(R.id.text_counter);


        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The counter shows the length against 500. Below 40 characters the hint turns
                // orange, and from 40 to 500 it turns black. Above 500 each edit shows the limit
                // toast and the colour is left unchanged, so 520 characters give "520/500" plus a
                // toast.
                int items = questionInput.length();
                String length = items + "/500";
                counterText.setText(length);

                if (items >= 0 && items < 40) {
                    minLengthText.setTextColor(Color.parseColor("#FF9900"));
                } else if (items >= 40 && items <= 500) {
                    minLengthText.setTextColor(Color.parseColor("#000000"));
                }else if (items > 500){
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.you_have_exceeded_the_limit));
                }

                if (items == 0) {
                    String questionLength = items + "/500";
                    counterText.setText(questionLength);
                }
            }
        });
    }

    private void onPrivateToggled(View v) {
        // The private choice is kept in a shared flag so it survives leaving this screen
        Transaction_MyQuestion_To_Select_topics = privateCheckBox.isChecked();
    }


    private void onSubmitClicked(View v) {

        // Copies the health details out of the shared additionalInfoStatus. Each nested status
        // object must be non-null when this flag is true.
        if (Transaction_MyQuestion_To_Ask_questions) {
            feverStatus = additionalInfoStatus.getFeverStatus().getStatus();
            feverNote = additionalInfoStatus.getFeverStatus().getNote();
            hypertensiveStatus = additionalInfoStatus.getHypertensiveStatus().getStatus();
            hypertensiveNote = additionalInfoStatus.getHypertensiveStatus().getNote();
            allergicStatus = additionalInfoStatus.getAllergicStatus().getStatus();
            allergicNote = additionalInfoStatus.getAllergicStatus().getNote();
            heightUnit = additionalInfoStatus.getHeightStatus().getHeightunit();
            // For "cm", an empty value is sent as "0" and inches as "". Any other unit sends the
            // feet and inches values as they are. For example, cm with "" gives heightValue "0"
            // and heightInches "".
            if (heightUnit.equals("cm")) {
                if (additionalInfoStatus.getHeightStatus().getHeightvalue().equals("")) {
                    heightValue = "0";
                } else {
                    heightValue = additionalInfoStatus.getHeightStatus().getHeightvalue();
                }
                heightInches = "";
            } else {
                heightValue = additionalInfoStatus.getHeightStatus().getHeightFeetvalue().getFeet();
                heightInches = additionalInfoStatus.getHeightStatus().getHeightFeetvalue().getInches();
            }
            weightUnit = additionalInfoStatus.getWeightStatus().getWeightunit();
            // An empty weight is sent as "0", and the unit is copied unchanged.
            if (additionalInfoStatus.getWeightStatus().getWeightvalue().equals("")) {
                weightValue = "0";
            } else {
                weightValue = additionalInfoStatus.getWeightStatus().getWeightvalue();
            }
            chronicStatus = additionalInfoStatus.getChronicStatus().getStatus();
            chronicNote = additionalInfoStatus.getChronicStatus().getNote();
            drugsStatus = additionalInfoStatus.getDrugsStatus().getStatus();
            drugsNote = additionalInfoStatus.getDrugsStatus().getNote();
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            validateForm();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_access));
        }
    }

    /**
     * Sends the values that onSubmitClicked and validateForm stored in fields, so it must run only
     * after both. The loading dialog is shown before the call and dismissed in both callbacks.
     */
    private void postQuestion() {


        DaktarBhaiApi api = MainApiClient.createApi();
        showLoading();


        ApiCall<AskQuestion> call = api.submitQuestion(sessionManager.getSavedUserToken(),
                questionText, isPrivate, topicsArray,
                gender, age, feverStatus, feverNote,
                hypertensiveStatus, hypertensiveNote,
                allergicStatus, allergicNote, heightUnit,
                heightValue, weightUnit, weightValue,
                chronicStatus, chronicNote,
                drugsStatus, drugsNote, heightInches);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.cannot_connect_to_server));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                dismissLoading();

                // An unsuccessful HTTP response or an empty body only closes the loading dialog,
                // with no message.
                if (response.isSuccessful() && response.body() != null) {

                    String status_code = ((AskQuestion) response.body()).getStatusCode();
                    // Only "200" counts as success. "400" shows the server's message when there is
                    // one, and any other code is ignored silently.
                    if (status_code.equals("200")) {

                        // Marks the shared flag with "myQuestion" before closing. The draft is not
                        // cleared on this path.
                        ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "myQuestion";
                        ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.question_posted));
                        finish();
                        overridePendingTransition(R.anim.keep_animation, R.anim.to_right_activity_exit_animnation);
                    } else if (status_code.equals("400")) {

                        ResponseError responses = ((AskQuestion) response.body()).getError();
                        if (responses != null) {
                            ToastHelper.INSTANCE.showErrorToast(context, responses.getMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends the same fields as postQuestion, plus the shared QUESTION_ID. On success it leaves
     * through exitScreen instead of finishing directly.
     */
    private void editQuestion() {

        DaktarBhaiApi api = MainApiClient.createApi();
        showLoading();


        ApiCall<AskQuestion> call = api.editQuestion(QUESTION_ID, sessionManager.getSavedUserToken(),
                questionText, isPrivate, topicsArray,
                gender, age, feverStatus, feverNote,
                hypertensiveStatus, hypertensiveNote,
                allergicStatus, allergicNote, heightUnit,
                heightValue, weightUnit, weightValue,
                chronicStatus, chronicNote,
                drugsStatus, drugsNote, heightInches);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.cannot_connect_to_server));
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

            dismissLoading();

            if (response.isSuccessful() && response.body() != null) {

                String status_code = ((AskQuestion) response.body()).getStatusCode();
                if (status_code.equals("200")) {

                    ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "myQuestion";
                    ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.question_edited));
                    exitScreen();
                } else if (status_code.equals("400")) {

                    ResponseError responses = ((AskQuestion) response.body()).getError();
                    if (responses != null) {
                        ToastHelper.INSTANCE.showErrorToast(context, responses.getMessage());
                    }
                }
            }
        }});
    }


    /**
     * fetchTopics runs asynchronously, so the question draft is saved and the topic draft cleared
     * before the sheet appears. This happens even when offline.
     */
    private void onTopicClicked(View v) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            fetchTopics();
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.no_internet_access));
        }
        User_Ask_Doctors_Question_Store_Temporary = questionInput.getText().toString();
        // Clearing the topic draft lets the sheet callback tell whether a topic was picked. If the
        // sheet closes with nothing chosen, the label keeps its earlier text.
        User_Ask_Doctors_topic_Store_Temporary = "";
    }

    private void onQuestionClicked(View v) {

        Intent intent = new Intent(context, TypeQueryActivity.class);
        intent.putExtra("Value", questionInput.getText().toString());
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_activity_enter_animnation, R.anim.from_left_activity_exit_animnation);
    }

    private void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        // Showing a dialog after the activity state has been saved would throw, so the dialog is
        // skipped then. The isAdded check stops a second show while one is already up.
        if (!manager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(manager, "#Custom_Loading_Dialog");
            }
        }
    }


    private void dismissLoading() {
        // Safe to call when the dialog was never shown, because it only dismisses an added dialog.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A network failure here shows an error and closes the screen; a call cancelled by a pause is
     * made again on resume. A successful HTTP response with a status other than "200" is ignored.
     */
    public void loadQuestion(String questionId) {

        DaktarBhaiApi api = MainApiClient.createApi();
        ApiCall<LorreMexDetailsContent> call = api.getQuestionDetails(questionId);

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // A cancelled call shows no error and does not close the screen.
                if (call.isCanceled()) return;
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.cannot_connect_to_server));
                finish();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status_code = ((LorreMexDetailsContent) response.body()).getStatusCode();

                    // A successful response with any other status code leaves questionContent
                    // null, so the next onResume requests the question again.
                    if (status_code.equals("200")) {

                        questionContent = new LorreMexContent();
                        questionContent = ((LorreMexDetailsContent) response.body()).getAskQuestion();
                        fillForm();
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.cannot_connect_to_server));
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then opens the topic sheet only when the server returns a
     * non-null, non-empty topic list. The loading dialog is dismissed on both failure and
     * response.
     */
    public void fetchTopics() {
        showLoading();
        DaktarBhaiApi api = MainApiClient.createApi();
        ApiCall<QTopicContent> call = api.getQTopics();

        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                dismissLoading();
            }

            @Override
            public void onResponse(ApiCall call, ApiResponse response) {

                if (response.isSuccessful() && response.body() != null) {

                    ArrayList<QuestionTopic> topic = (ArrayList) ((QTopicContent) response.body()).getTopics();

                    if (topic != null) {

                        if (!topic.isEmpty()) {

                            // The sheet's callback copies the shared topic draft into the label
                            // only when something was picked, then closes the sheet.
                            topicSheet = new QuestionTopicSheet(() -> {
                                // Callback with dialog
                                if (!DaktarbhaiConstants.User_Ask_Doctors_topic_Store_Temporary.isEmpty()) {
                                    topicsText.setText(DaktarbhaiConstants.User_Ask_Doctors_topic_Store_Temporary);
                                }
                                topicSheet.dismiss();
                            }, topic);

                            topicSheet.show(getSupportFragmentManager(), "#lorreMexTopicBottomSheetDialog");
                        }
                    }
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.cannot_connect_to_server));
                }
                dismissLoading();
            }
        });
    }

    public void fillForm() {
        // The question text comes from the shared draft when
        // Transaction_MyQuestion_To_Edit_Description is set. Otherwise it comes from the server
        // description, parsed from HTML into styled text.
        if (Transaction_MyQuestion_To_Edit_Description) {
            questionInput.setText(User_Ask_Doctors_Question_Store_Temporary);
        } else {

            questionInput.setText(Html.fromHtml(questionContent.getDescription()));
        }

        // With Transaction_MyQuestion_To_Select_Topic set, the label changes only if the topic
        // draft is non-empty. Otherwise it shows the loaded titles joined by getTopicTitles.
        if (Transaction_MyQuestion_To_Select_Topic) {
            if (!User_Ask_Doctors_topic_Store_Temporary.isEmpty()) {
                topicsText.setText(User_Ask_Doctors_topic_Store_Temporary);
            }
        } else {
            topicsText.setText(getTopicTitles());
        }

        // A null gender checks male. Any value other than "male" or "female" checks other.
        if (questionContent.getUser_gender() != null) {
            switch (questionContent.getUser_gender()) {
                case "male":
                    maleRadio.setChecked(true);
                    break;
                case "female":
                    femaleRadio.setChecked(true);
                    break;
                default:
                    otherRadio.setChecked(true);
                    break;
            }
        } else {
            maleRadio.setChecked(true);
        }

        if (questionContent.getUser_age() != null) {
            ageInput.setText(questionContent.getUser_age());
        }

        // Only ever checks the box, so a non-private question leaves the box in whatever state
        // onCreate set.
        if (questionContent.is_private()) {
            privateCheckBox.setChecked(true);
        }
    }

    /**
     * Enables the up arrow, whose press onOptionsItemSelected routes to the confirmation sheet.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.questions));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * The draft is cleared only when the user confirms leaving, so it is kept if the user cancels
     * and stays on the screen.
     */
    @Override
    public void onBackPressed() {
        showConsentDialog();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow opens the same confirmation sheet as the back button, and the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            showConsentDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void exitScreen() {
        // Unless Transaction_Account_To_Ask_questions is set, the private flag is reset and the
        // shared fragment flag is set to "myQuestion". Both happen before finish.
        if (!Transaction_Account_To_Ask_questions) {
            Transaction_MyQuestion_To_Select_topics = false;
            ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "myQuestion";
        }
        finish();
        overridePendingTransition(R.anim.keep_animation, R.anim.to_right_activity_exit_animnation);
    }


    /**
     * In edit mode the question is loaded here until it has arrived. The stored draft replaces the
     * field on resume; once the question has loaded, only when the description was edited on the
     * separate screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume in edit mode questionContent is null, so the draft is written into
        // the field here. fillForm later overwrites it when the response arrives.
        if (Transaction_Edit_To_MyQuestion && questionContent == null) {
            loadQuestion(QUESTION_ID);
        }
        if (!Transaction_Edit_To_MyQuestion || questionContent == null || Transaction_MyQuestion_To_Edit_Description) {
            questionInput.setText(User_Ask_Doctors_Question_Store_Temporary);
        }
    }

}
