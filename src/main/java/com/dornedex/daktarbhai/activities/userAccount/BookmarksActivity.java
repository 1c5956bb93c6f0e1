/*
 * Lists the signed-in user's saved articles and lets each one be removed. onResume fetches the
 * list with the saved token whenever the network is available, so the list is reloaded every time
 * the screen comes back to the foreground. fetchBookmarks switches between a progress bar, the
 * RecyclerView and an empty-state layout depending on the response. removeBookmark sends an update
 * call for one id and then refetches the whole list whether that call succeeds or fails, so the
 * rows reflect what the server returns next rather than a local removal. A 401 status code in the
 * body is passed to the session manager's access-denied handling.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import app.blog.adapters.BlogBookmarkAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.blog.Blog;
import com.dornedex.daktarbhai.model.blog.BlogBmarksStatus;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogBookmarks;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarksActivity extends BaseActivity implements URLConstant {

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private UserSessionManager sessionManager;
    LinearLayoutManager layoutManager;
    MaterialButton browseArticlesButton;
    /**
     * Created once in setupViews; its rows are replaced through setBlogs on each successful fetch
     * that returns at least one blog.
     */
    BlogBookmarkAdapter adapter;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        context = this;

        setupViews();
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }


    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bookmarks);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

        }


        // The adapter reports a bookmark id through this callback; the removal request and the
        // list refresh happen in removeBookmark.
        adapter = new BlogBookmarkAdapter(context, id -> removeBookmark(id));

        recyclerView = findViewById(R.id.bookmark_recyclerview);
        recyclerView.setAdapter(adapter);

        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progress);

        sessionManager = new UserSessionManager(context);

        // Vertical, non-reversed list.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        browseArticlesButton = findViewById(R.id.browseButton);
        browseArticlesButton.setOnClickListener(v -> openArticles(v));


    }

    private void openArticles(View v) {
        // Leaves the article tab name in a static field for whichever screen reads it after this
        // one closes.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome="article";
        closeScreen();



    }

    /**
     * Both content views are hidden before the request so stale rows or the empty message do not
     * show while loading.
     */
    private void fetchBookmarks(String token) {
        showProgressBar();
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        Call<BlogBookmarks> call = MainApiClient.createApi().getBookmarks(token);
        // The raw Callback type means the body has to be cast to BlogBookmarks in each check
        // below.
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                // On a network failure the empty layout doubles as the error state; no message is
                // shown.
                hideProgressBar();
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideProgressBar();
                // The empty layout is visible by default and hidden only when a non-empty list
                // arrives, so an unsuccessful HTTP response, a null body or a status code other
                // than 200 leaves it showing with the list hidden.
                emptyLayout.setVisibility(View.VISIBLE);

                if (response.isSuccessful()
                        && response.body() != null) {

                    // The status code carried in the body, compared as a string, decides the
                    // outcome separately from the HTTP status checked above.
                    if ((((BlogBookmarks) response.body())).getStatusCode().equals("200")) {
                        ArrayList<Blog> blogArrayList = ((BlogBookmarks) response.body()).getBlogs();
                        // Example: zero blogs keeps the empty layout; three blogs hide it, show
                        // the list and hand all three to the adapter.
                        if (blogArrayList.size() > 0) {

                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            adapter.setBlogs(blogArrayList);


                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    } else if ((((BlogBookmarks) response.body())).getStatusCode().equals("401")) {
                        // A 401 code in the body means the token was refused; userAccessDenied
                        // handles it and the screen stays on the empty layout.
                        sessionManager.userAccessDenied();
                    }
                }

            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            closeScreen();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and on every return; with no network nothing is fetched and only a
        // toast appears.
        if (NetworkUtils.isNetworkAvailable(context)) {

            fetchBookmarks(sessionManager.getSavedUserToken());
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.service_not_found));
        }
    }


    /**
     * The progress bar shows during the update, and whichever callback fires the list is
     * refetched, which shows the progress bar again and hides both content views until that second
     * call returns.
     */
    private void removeBookmark(String id) {
        showProgressBar();
        // The same update call with the id is the removal request; its response body is never
        // inspected.
        Call<BlogBmarksStatus> call = MainApiClient.createApi().updateBookmarks(sessionManager.getSavedUserToken(), id);
        ApiHelper.INSTANCE.enqueueCall(this, call, new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
                hideProgressBar();

                fetchBookmarks(sessionManager.getSavedUserToken());

            }

            @Override
            public void onResponse(Call call, Response response) {

                hideProgressBar();

                fetchBookmarks(sessionManager.getSavedUserToken());
            }
        });


    }
}
