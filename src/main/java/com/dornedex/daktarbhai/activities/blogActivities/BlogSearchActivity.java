/*
 * Shows blog categories while the search box is empty and blog search results while it holds text,
 * in one RecyclerView whose adapter is replaced on each answer. onCreate wires the views, the text
 * watcher and the retry button, then loads categories if the network is up. Every edit, retry or
 * start goes through loadCategories or searchBlogs. Each of those passes its new request to
 * cancelListCall before enqueueing, so listCall names the newest request and the shared
 * emptyLayoutHandler holds only that request's pending empty state. The callbacks then toggle the
 * progress bar, the list, the empty layout and the no-internet layout.
 */
package com.dornedex.daktarbhai.activities.blogActivities;

import app.blog.adapters.BlogListAdapter;
import app.blog.adapters.SearchResultAdapter;
import app.common.NetworkUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.blog.BlogContent;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogCategoryContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogSearchActivity extends BaseActivity  {
    private EditText searchInput;
    private RecyclerView recyclerView;
    private SearchResultAdapter categoryAdapter;
    private BlogListAdapter blogAdapter;
    private Context context;
    RecyclerView.LayoutManager layoutManager;
    ImageView searchIcon,clearButton;
    /**
     * Raw lists filled from the latest category or search answer and handed straight to a new
     * adapter.
     */
    private ArrayList categories;
    private ArrayList blogs;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout,noInternetLayout;
    private TextView hintText;
    // The list's request in flight and the empty state still pending: each new load or search
    // cancels them, so an older answer never lands over a newer one.
    private Call<?> listCall;
    private final Handler emptyLayoutHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_search);
        // Opens the keyboard with the screen so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        context = BlogSearchActivity.this;
        clearButton = findViewById(R.id.ivClearButton);
        searchIcon = findViewById(R.id.searchIcon_blog);
        searchInput = findViewById(R.id.etSearchInput);
        hintText = findViewById(R.id.hintText);
        // Initialize empty layout
        emptyLayout = findViewById(R.id.layoutEmpty);
        noInternetLayout = findViewById(R.id.no_internet_layout);
        progressBar = findViewById(R.id.progressBar);
        // Initialize recyclerView
        recyclerView = findViewById(R.id.recyclerViewBlogList);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Search functionality
        searchInput.addTextChangedListener(createTextWatcher());
        clearButton.setOnClickListener(this::clearSearch);

        // With no network nothing is requested until an edit or a retry, and the empty layout is
        // hidden so only the no-internet layout shows.
        if (NetworkUtils.isNetworkAvailable(context)){
            // load the blog categories
            noInternetLayout.setVisibility(View.GONE);
            loadCategories();
        }else{

            noInternetLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }


            // Retry button functionality
        findViewById(R.id.btnRetry).setOnClickListener(this::onRetryClick);
    }

    /**
     * Setting the text to empty fires the text watcher, which hides this button and, with a
     * network, reloads the categories.
     */
    private void clearSearch(View view) {
        hintText.setVisibility(View.VISIBLE);
        searchInput.setText("");
    }

    /**
     * Runs 300 ms after a retry tap. With no network it hides the progress bar the tap showed;
     * otherwise loadCategories keeps the bar up until its answer arrives. It reloads categories
     * whatever the search box holds.
     */
    private void refreshContent() {
        // Check internet availability before reloading
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
            noInternetLayout.setVisibility(View.GONE);
            loadCategories();
        }else{
            noInternetLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }
    }

    private void onRetryClick(View view) {
        // Shows progress at once so the tap gets feedback during the delay.
        progressBar.setVisibility(View.VISIBLE);
        // Add a slight delay before reloading
        new Handler().postDelayed(this::refreshContent, 300);
    }

    /**
     * Returns the watcher that chooses, on each edit, between the category list and a search; only
     * onTextChanged does any work.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit triggers a request; each one cancels the one before it.
                if (searchInput.getText().toString().equals("")){
                    clearButton.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                        // load all the categories
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                        loadCategories();
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }

                }else{
                    hintText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    // Text of only spaces, such as "  ", is not empty here, so it goes to a search
                    // that trims it to "".
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                        // call search function
                        searchBlogs(searchInput.getText().toString());
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Requests the "articles" categories and shows them through a SearchResultAdapter.
     */
    public void loadCategories(){
        Call<BlogCategoryContent> apiCall = MainApiClient.createApi().getCategory("articles");
        // Must run before enqueueing, so the onFailure guard compares against this call and any
        // empty state posted for the previous answer is dropped.
        cancelListCall(apiCall);
        progressBar.setVisibility(View.VISIBLE);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<BlogCategoryContent>() {
            @Override
            public void onResponse(@NotNull Call<BlogCategoryContent> apiCall, @NotNull Response<BlogCategoryContent> response) {
                // A null body or unsuccessful status is shown as a failure, with the retry layout.
                if (response.isSuccessful()&&response.body()!=null) {
                    categories = response.body().getCategories();
                    // A zero-size list hides the list and shows the empty layout 1500 ms later,
                    // unless cancelListCall removes that post first.
                    if (categories.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        categoryAdapter= new SearchResultAdapter(categories);
                        recyclerView.setAdapter(categoryAdapter);
                    }else {
                        // The empty state appears after a delay, unless a new load or search
                        // starts first.
                        emptyLayoutHandler.postDelayed(() -> showEmptyLayout(), 1500);
                        recyclerView.setVisibility(View.GONE);  // Hide the RecyclerView
                    }
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

            private void showEmptyLayout() {
                emptyLayout.setVisibility(View.VISIBLE); // Show empty state
            }

            @Override
            public void onFailure(@NotNull Call<BlogCategoryContent> apiCall, @NotNull Throwable t) {
                // listCall has already moved to any newer request, so a failure reported for this
                // older call fails the match and leaves the newer request's views untouched.
                if (apiCall != listCall) return; // cancelled by a newer load or search
                progressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Searches blogs by the trimmed text, sending the string resource as the authorization key,
     * and shows the hits through a BlogListAdapter.
     */
    public void searchBlogs(String text){
        String authorization_key = getResources().getString(R.string.daktarbhaiApiKey);
        Call<BlogContent> apiCall = MainApiClient.createApi().searchBlogs(authorization_key,text.trim());
        cancelListCall(apiCall);
        progressBar.setVisibility(View.VISIBLE);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<BlogContent>() {
            private void showEmptyLayout() {
                emptyLayout.setVisibility(View.VISIBLE); // Show empty state
            }

            @Override
            public void onResponse(@NotNull Call<BlogContent> apiCall, @NotNull Response<BlogContent> response) {
                if (response.isSuccessful()&&response.body()!=null) {
                    blogs = response.body().getBlogs();
                    // Zero hits follow the same rule as categories: the list is hidden and the
                    // empty state is posted, here after 1200 ms.
                    if (blogs.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        blogAdapter = new BlogListAdapter(blogs);
                        recyclerView.setAdapter(blogAdapter);
                    }else {
                        // Uses a shorter delay than the category path.
                        emptyLayoutHandler.postDelayed(() -> showEmptyLayout(), 1200);
                        recyclerView.setVisibility(View.GONE);  // Hide the RecyclerView
                    }
                    progressBar.setVisibility(View.GONE);
                }else {
                    // An unsuccessful status or a null body shows the no-internet layout, the same
                    // as a failed call.
                    progressBar.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(@NotNull Call<BlogContent> apiCall, Throwable t) {
                if (apiCall != listCall) return; // cancelled by a newer load or search
                progressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps at most one list request live. The old request is cancelled, and every pending
     * empty-state post is removed, since a null token clears them all. next then becomes the call
     * that the failure guards compare against.
     */
    private void cancelListCall(Call<?> next) {
        if (listCall != null) listCall.cancel();
        emptyLayoutHandler.removeCallbacksAndMessages(null);
        listCall = next;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clears the shared back marker after leaving. A later BlogViewActivity that finds the
        // marker empty takes its default route back to home.
        DaktarbhaiConstants.blogBackDirection = "";
    }
}
