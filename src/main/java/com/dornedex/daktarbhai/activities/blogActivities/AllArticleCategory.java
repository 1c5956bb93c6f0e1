/*
 * Shows the blog categories of type "articles" in a two-column grid. onCreate builds the toolbar
 * and the grid, then fetches the categories only when a network is available; otherwise it shows
 * just an error toast. The fetch shows a loading dialog. Its callback dismisses the dialog and
 * then either fills the grid with a BlogCategoryAdapter or swaps the grid for an empty-message
 * view. Back and the toolbar Up button both open HomeActivity after writing shared static fields
 * in DaktarbhaiConstants.
 */
package com.dornedex.daktarbhai.activities.blogActivities;

import app.dialogs.LoadingDialogFragment;

import app.blog.adapters.BlogCategoryAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogCategoryContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.MainApiClient;

import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class AllArticleCategory extends BaseActivity {

    Context context;
    /**
     * Raw list taken from the last successful response; each load replaces it rather than adding
     * to it.
     */
    private ArrayList categories;
    private RecyclerView recyclerView;
    private BlogCategoryAdapter adapter;
    private RelativeLayout emptyView;
    private LoadingDialogFragment loadingDialog;
    RecyclerView.LayoutManager layoutManager;


    public void setupToolbar() {

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.articles_title));
        this.setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = this.getSupportActionBar();

        // Enable the Up button
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

        }

    }


    /**
     * Does not call super, so back never finishes this activity by itself; it takes the same route
     * as the Up button.
     */
    @Override
    public void onBackPressed() {
        this.navigateHome();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_category_lay);

        context = this;
        this.setupToolbar();

        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        emptyView = findViewById(R.id.empty_msg_no_article);

        recyclerView = findViewById(R.id.category_recycler_id);
        // A fixed size lets the RecyclerView skip re-measuring itself when items change; the
        // GridLayoutManager places two cells per row.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Offline at creation means no request is made and this screen offers no retry; the grid
        // stays without an adapter and the empty view is left untouched.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if (connected) {

            loadCategories();

        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.internet_not_available));
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            navigateHome();
        }

        return super.onOptionsItemSelected(item);
    }


    private void navigateHome() {

        // Both shared values are set before HomeActivity is started. "article" names the tab to
        // select, and the empty string clears any stored blog back direction.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "article";
        DaktarbhaiConstants.blogBackDirection = "";
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);

    }


    /**
     * An unsuccessful response or a null body leaves every view as it was, with only the loading
     * dialog dismissed.
     */
    private void loadCategories() {

        showLoadingDialog();
        ApiCall<BlogCategoryContent> call = MainApiClient.createApi().getCategory("articles");

        ApiHelper.INSTANCE.enqueueCall(AllArticleCategory.this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {

                dismissLoadingDialog();
                if (apiResponse.isSuccessful()) {
                    BlogCategoryContent content = (BlogCategoryContent) apiResponse.body();
                    if (content != null) {

                        categories = content.getCategories();
                        recyclerView.setVisibility(View.VISIBLE);

                        // A size of 0 hides the grid and shows the empty message. For example, 3
                        // categories fill two rows, with one cell in the second row.
                        if (categories.size() > 0) {

                            emptyView.setVisibility(View.GONE);
                            adapter = new BlogCategoryAdapter(categories);
                            recyclerView.setAdapter(adapter);

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Any failure is reported with the no-internet message, whatever the thrown cause.
            @Override
            public void onFailure(ApiCall call, Throwable e) {
                dismissLoadingDialog();
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.internet_not_available));
            }
        });

    }


    private void showLoadingDialog() {
        FragmentManager fm = this.getSupportFragmentManager();
        // Showing a DialogFragment after the state has been saved would throw, so the dialog is
        // skipped then; the isAdded check stops a second show while one is already attached.
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    /**
     * The null and isAdded checks make this a no-op when the dialog was never shown or is already
     * gone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }


}
