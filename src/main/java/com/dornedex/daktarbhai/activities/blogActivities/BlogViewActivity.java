/*
 * Lists the blogs of one category, whose id and name are read from the shared DaktarbhaiConstants
 * fields, and routes back and Up by the shared back marker. onCreate builds the views in
 * initViews, then loads the blogs while a loading dialog is up; both callbacks dismiss the dialog.
 * navigateBack picks the screen to open: the category list, the search screen or home.
 */
package com.dornedex.daktarbhai.activities.blogActivities;

import app.blog.adapters.BlogListAdapter;
import app.common.NetworkUtils;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.blog.BlogContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogViewActivity extends BaseActivity implements URLConstant {
    private RecyclerView recyclerView;
    private BlogListAdapter blogAdapter;
    private Context context;

    private LinearLayout noInternetLayout;
    private ArrayList blogs;
    private RelativeLayout emptyLayout;
    LinearLayoutManager layoutManager;
    private LoadingDialogFragment loadingDialog;
    /**
     * Toolbar title for the chosen category, taken from the shared field in onCreate.
     */
    String categoryName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_list);
        // Runs first because it sets context, which the network check below needs.
        initViews();
        String blogID = DaktarbhaiConstants.blogCategoryID;
        Log.e("id","TestId");
        Log.e("id",blogID);
        categoryName = DaktarbhaiConstants.blogCategoryName;
        // With an empty id nothing is loaded, and the toolbar keeps the all-articles title set in
        // setupToolbar.
        if (blogID!=null&&!blogID.equals("")) {
            if(getSupportActionBar() != null){
                getSupportActionBar().setTitle(categoryName);
            }
            loadBlogs(blogID);
        }

        // check if there is any internet connection available or not
        if (NetworkUtils.isNetworkAvailable(context)){
            noInternetLayout.setVisibility(View.GONE);
        }else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        // Retry button functionality
        findViewById(R.id.btnRetry).setOnClickListener(this::onRetryClick);
    }

    // Initialize views and layout managers
    private void initViews() {
        context = BlogViewActivity.this;
        setupToolbar();

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true); // Allow the dialog to be cancelled

        // Initialize empty layout
        emptyLayout = findViewById(R.id.layoutEmptyList);

        // Initialize noInternetLayout
        noInternetLayout = findViewById(R.id.no_internet_layout);

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.blog_list_recyclerView);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.all_article));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable Up button
        }

    }

    // Load blogs by category
    private void loadBlogs(String categoryId) {
        // Show the custom loading dialog before making the API call
        showLoadingDialog();

        Call<BlogContent> apiCall = MainApiClient.createApi().getBlogsByCategory(categoryId);
        ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback<BlogContent>() {
            @Override
            public void onResponse(@NotNull Call<BlogContent> apiCall, @NotNull Response<BlogContent> response) {
                dismissLoadingDialog();
                // On success the list is shown, then hidden again behind the empty layout if the
                // category has no blogs.
                if (response.isSuccessful() && response.body() != null) {
                    blogs = response.body().getBlogs();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (blogs.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        blogAdapter = new BlogListAdapter(blogs);
                        recyclerView.setAdapter(blogAdapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BlogContent> apiCall, @NotNull Throwable t) {
                // Any failure shows the no-internet layout, whose retry button restarts this
                // screen.
                dismissLoadingDialog();
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then navigateBack opens the screen the marker names.
        super.onBackPressed();
        navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow takes the same route as back, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            // Handle the Up button click
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateBack() {
        // The order of the labels does not matter in this switch. Any value other than the two
        // named, such as the empty marker set when leaving the search screen, takes the default,
        // which also records which home tab to select.
        switch (DaktarbhaiConstants.blogBackDirection) {
            default -> {
                DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "article";
                startActivity(new Intent(context, HomeActivity.class));
            }
            case "from_article_category" -> {
                Intent intent = new Intent(context, AllArticleCategory.class);
                // CLEAR_TOP brings back an existing instance of that screen in the task and
                // removes the screens above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            case "from_article_search" -> {
                Intent intent = new Intent(context, BlogSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        }
    }
    private void onRetryClick(View view){
        // Starts a fresh copy of this screen with the same intent; it reads the shared id again
        // and reloads.
        startActivity(getIntent());
    }

    // Show loading dialog if it's not already showing
    private void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Showing after state is saved would throw, and the isAdded check stops a second copy of
        // the same dialog.
        if (!fm.isStateSaved() && !loadingDialog.isAdded()) {
            loadingDialog.show(fm, "#Custom_Loading_Dialog");
        }
    }

    // Dismiss loading dialog if it's showing
    private void dismissLoadingDialog() {
        // The dialog may never have been added, since showLoadingDialog skips showing once state
        // is saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
}
