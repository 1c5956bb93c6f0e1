/*
 * Shows one question that a user asked doctors, with its answers and related questions, fetched by
 * the id passed in the launching intent's extras. onCreate builds the views through initViews, and
 * then, if the network is up, calls loadQuestion; otherwise it shows the offline layout, whose
 * retry button goes through onRetryClicked and refreshContent. loadQuestion's callback stores the
 * response in the question and answers fields. bindQuestion and setupAnswerAdapter then read those
 * fields, so they must only run after a successful response. The loading dialog is a single
 * instance shared by every path, shown and hidden through guarded helpers.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import torremex.AnswerDetailsAdapter;
import torremex.RelatedQuestionAdapter;

import api.MainApiClient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.LorreMexDetailsContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;

import app.dialogs.LoadingDialog;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import app.common.NetworkUtils;
import app.common.PicassoImageLoader;
import app.common.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class AnswerDetailsActivity extends BaseActivity implements URLConstant {
    AnswerDetailsAdapter answerAdapter;
    /**
     * Raw list of the current question's answers, replaced on each successful load and handed as
     * is to the answer adapter.
     */
    public ArrayList answers;
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Null until the first successful response; bindQuestion and joinTopicTitles dereference it
     * without a check.
     */
    public LorreMexContent question;
    RecyclerView.LayoutManager answerLayoutManager;
    private RecyclerView answerList;
    private RelatedQuestionAdapter relatedAdapter;
    private RecyclerView relatedList;
    RecyclerView.LayoutManager relatedLayoutManager;

    private TextView publishedText;

    private TextView answerCountText;

    private TextView descriptionText;

    private TextView topicsText;

    private TextView viewsText;
    private ImageView topicImage;
    private LinearLayout answerCountContainer;
    private LinearLayout answersSection;
    private RelativeLayout contentLayout;
    private LinearLayout noNetworkLayout;
    private LinearLayout relatedSection;

    /**
     * Used by both Back and the toolbar up button, so the two leave the screen with the same
     * transition.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Builds a comma-separated list of topic titles, with no separator after the last one, so
     * titles A, B, C give "A, B, C". With no topics the loop never runs and the empty string is
     * returned.
     */
    private String joinTopicTitles() {
        StringBuilder topics = new StringBuilder();
        String allTopics = "";
        for (int i = 0; i < question.getTopics().size(); i++) {
            if (i == question.getTopics().size() - 1) {
                topics.append(question.getTopics().get(i).getTitle());
            } else {
                topics.append(question.getTopics().get(i).getTitle());
                topics.append(", ");
            }
            allTopics = topics.toString();
        }
        return allTopics;
    }

    private void hideLoadingDialog() {
        LoadingDialog dialog = loadingDialog;
        // The isAdded check makes this a no-op when the dialog was never shown or is already gone.
        // dismissAllowingStateLoss lets it run after the state is saved, as from onDestroy or a
        // late network callback.
        if (dialog != null && dialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void initViews() {
        Toolbar toolbar = findViewById(2131364392);
        setSupportActionBar(toolbar);
        // context is assigned here, and the network checks and callbacks read it, so initViews
        // must run before any of them.
        context = this;
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getString(2132018271));
        }
        // One dialog instance is kept for the whole screen; the show and hide helpers check
        // whether it is added rather than creating new ones.
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(true);
        publishedText = findViewById(2131364669);
        topicsText = findViewById(2131364639);
        answerCountContainer = findViewById(2131363426);
        viewsText = findViewById(2131364672);
        answerCountText = findViewById(2131364671);
        descriptionText = findViewById(2131364638);
        topicImage = findViewById(2131363109);
        answersSection = findViewById(2131363709);
        answerList = findViewById(2131361938);

        relatedList = findViewById(2131363981);
        // The answer list is laid out inside the page's own scrolling, so nested scrolling is
        // turned off and the page scrolls as one.
        answerList.setHasFixedSize(true);
        answerLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        answerList.setLayoutManager(answerLayoutManager);
        answerList.setNestedScrollingEnabled(false);
        contentLayout = findViewById(2131362465);
        noNetworkLayout = findViewById(2131363181);
        relatedSection = findViewById(2131363513);
        // The related list uses a vertical, non-reversed linear layout.
        relatedLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        relatedList.setLayoutManager(relatedLayoutManager);
        relatedList.setNestedScrollingEnabled(false);
    }

    /**
     * Does the same network check as onCreate but also hides the loading dialog when offline,
     * since the retry path shows it first. With network but no extras, nothing is loaded.
     */
    private void refreshContent() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                loadQuestion(extras.getString("id"));
                return;
            }
            return;
        }
        contentLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        hideLoadingDialog();
    }

    private void onRetryClicked(View view) {
        showLoadingDialog();
        // The check runs on a Handler bound to the current (main) thread's looper, 100 ms after
        // the dialog is requested.
        new Handler().postDelayed(() -> refreshContent(), 100);
    }

    private void showLoadingDialog() {
        FragmentManager manager = getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved throws IllegalStateException, and
        // showing it twice would add it twice, so both cases are skipped.
        if (!manager.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(manager, "#Custom_Loading_Dialog");
        }
    }

    public void loadQuestion(String qId) {
        showLoadingDialog();
        // The id comes straight from the intent extras and may be null if the key is absent.
        ApiCall<LorreMexDetailsContent> call = MainApiClient.createApi().getQuestionDetails(qId);
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback() {
            @Override
            public void onFailure(ApiCall call, Throwable t) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
                // An unsuccessful HTTP response or an empty body shows the server message, or a
                // fallback string when that message is null or empty.
                if (!apiResponse.isSuccessful() || apiResponse.getBody() == null) {
                    hideLoadingDialog();
                    ToastHelper.INSTANCE.showErrorToast(context, (apiResponse.message() == null || apiResponse.message().isEmpty()) ? getString(2132017441) : apiResponse.message());
                    return;
                }
                hideLoadingDialog();
                // The body's status code is compared as the string "200". For any other value the
                // dialog is already hidden and the screen is left unchanged.
                if (((LorreMexDetailsContent) apiResponse.getBody()).getStatusCode().equals("200")) {
                    question = new LorreMexContent();
                    answers = new ArrayList();
                    question = ((LorreMexDetailsContent) apiResponse.getBody()).getAskQuestion();
                    answers = question.getAnswers();
                    bindQuestion();
                    // answersSection is the "no answer yet" notice: GONE when there are answers
                    // and VISIBLE when there are none.
                    if (answers.size() > 0) {
                        setupAnswerAdapter();
                        answersSection.setVisibility(View.GONE);
                    } else {
                        answersSection.setVisibility(View.VISIBLE);
                    }
                    // The related section is only ever hidden here; it is never made visible
                    // again, so it stays as the layout declared it when there are related
                    // questions.
                    ArrayList relatedQuestions = ((LorreMexDetailsContent) apiResponse.getBody()).getRelated().getQuestions();
                    Iterator it = relatedQuestions.iterator();
                    while (it.hasNext()) {
                        Log.d("AnswerDetailActivity", "onResponse: related list item " + ((LorreMexContent) it.next()).toString());
                    }
                    Log.d("AnswerDetailActivity", "onResponse: related list size - " + relatedQuestions.size());
                    if (relatedQuestions.size() > 0) {
                        relatedAdapter = new RelatedQuestionAdapter(relatedQuestions);
                        relatedList.setAdapter(relatedAdapter);
                        return;
                    }
                    relatedSection.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setupAnswerAdapter() {
        answerAdapter = new AnswerDetailsAdapter(answers);
        answerList.setAdapter(answerAdapter);
    }

    public void bindQuestion() {
        // The description is HTML and is rendered through Html.fromHtml rather than set as plain
        // text.
        descriptionText.setText(Html.fromHtml(question.getDescription()));
        // The topic image is loaded only when there is exactly one topic, with a placeholder
        // drawable, resized to 30 by 30. With two or more topics the view keeps its layout image.
        if (question.getTopics().size() == 1) {
            PicassoImageLoader.loadImageResized(context, question.getTopics().get(0).getImage_path(), ResourcesCompat.getDrawable(context.getResources(), 2131231263, null), topicImage, 30, 30);
        }
        answerCountText.setText(question.get_info().getTotal_answer());
        topicsText.setText(joinTopicTitles());
        viewsText.setText(question.get_info().getTotal_view());
        publishedText.setText(question.getPublished_before());
        // The count is a string, so only an exact "0" hides the answer count row; any other value,
        // including "00", shows it.
        if (question.get_info().getTotal_answer().equals("0")) {
            answerCountContainer.setVisibility(View.GONE);
        } else {
            answerCountContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558433);
        initViews();
        // Only the first load is done here. Later attempts come from the retry button, whose
        // listener is attached whether or not the network was up.
        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetworkLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                loadQuestion(extras.getString("id"));
            }
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        findViewById(2131362162).setOnClickListener(view -> onRetryClicked(view));
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed before the activity is torn down.
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen the same way as Back.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }
}
