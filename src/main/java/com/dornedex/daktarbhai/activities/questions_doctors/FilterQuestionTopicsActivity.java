/*
 * Loads the question topics once from onCreate and shows them in a vertical list. The request goes
 * through ApiHelper. A successful reply with a body installs a new TopicFilterAdapter over its
 * topics. An unsuccessful reply or a failed call both show the same cannot-connect toast and leave
 * the list empty.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import torremex.TopicFilterAdapter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QTopicContent;

import api.MainApiClient;

import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Lists the question topics; TopicFilterAdapter stores the tapped topic as the filter of the
 * current question tab and closes this screen.
 */
public class FilterQuestionTopicsActivity extends BaseActivity {

    /**
     * Kept as a field because the adapter is attached later, inside the callback.
     */
    private RecyclerView topicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_question_topics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.select_a_topic));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        topicList = findViewById(R.id.topic_list);
        // The layout manager is set now, and the list stays empty until a reply brings an adapter.
        topicList.setLayoutManager(new LinearLayoutManager(this));
        loadTopics();
    }

    private void loadTopics() {
        ApiCall<QTopicContent> call = MainApiClient.createApi().getQTopics();
        ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<QTopicContent>() {
            @Override
            public void onResponse(ApiCall<QTopicContent> call, ApiResponse<QTopicContent> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The adapter is created only here, so each successful reply replaces the
                    // whole list.
                    topicList.setAdapter(new TopicFilterAdapter(FilterQuestionTopicsActivity.this, response.body().getTopics()));
                } else {
                    ToastHelper.INSTANCE.showErrorToast(FilterQuestionTopicsActivity.this, getString(R.string.cannot_connect_to_server));
                }
            }

            @Override
            public void onFailure(ApiCall<QTopicContent> call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(FilterQuestionTopicsActivity.this, getString(R.string.cannot_connect_to_server));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            // Returning true consumes the home press, so the superclass does not handle it as
            // well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
