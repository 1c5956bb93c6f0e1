/*
 * Shows one blog post whose id comes from the launching intent's "id" extra; it is fetched
 * together with the user's saved token. loadBlog checks the network, logs a Facebook content-view
 * event and calls loadBlogDetails. The callback of loadBlogDetails fills the title, date, intro
 * and description WebViews, the featured image, the bookmark icon and a list of related posts. A
 * long description is first shown cut short, and the read-more button then loads the full text
 * kept in the description field. The bookmark icon toggles the bookmark on the server and flips
 * the local isFavourite flag only when the reply carries status code "200".
 */
package com.dornedex.daktarbhai.activities.blogActivities;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.blog.Blog;
import com.dornedex.daktarbhai.model.blog.BlogBmarksStatus;
import com.dornedex.daktarbhai.model.blog.BlogDetailsContent;
import com.dornedex.daktarbhai.model.blog.RelatedBlog;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.PicassoImageLoader;
import app.common.ToastHelper;
import app.common.NetworkUtils;

import app.blog.adapters.FeaturedBlogAdapter;

import api.MainApiClient;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class BlogDetailsActivity extends BaseActivity implements URLConstant {

    public TextView titleView;
    public TextView dateView;
    public ImageView favouriteIcon;
    public ImageView featuredImage;
    private WebView descriptionView;
    private WebView introView;
    LinearLayout noInternetLayout, errorLayout;
    ProgressBar progressBar;
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;
    private String blogId;
    private RelativeLayout contentLayout;
    private Context context;
    private RecyclerView relatedRecyclerView;
    private TextView relatedTitle;

    LinearLayoutManager layoutManager;
    AppEventsLogger eventsLogger;
    /**
     * Mirrors the bookmark state shown on screen; bindBlog sets it from the loaded post, and each
     * confirmed toggle flips it.
     */
    private boolean isFavourite = false;
    MaterialButton shareButton;
    MaterialButton readMoreButton;
    private View bottomBar;

    /**
     * Full description text, kept so that onReadMoreClicked can show it after the preview.
     */
    String description = "";
    /**
     * Stays null until a details response with status "200" arrives, and shareBlog returns early
     * while it is null.
     */
    private Blog blog;

    /**
     * Serves both the first load and retry. Without an "id" extra nothing is fetched, but the
     * share button is still wired, and it does nothing until blog is set.
     */
    private void loadBlog() {

        boolean connected = NetworkUtils.isNetworkAvailable(this);

        if (connected) {

            noInternetLayout.setVisibility(View.GONE);
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {

                blogId = bundle.getString("id");
                logContentView(blogId, "BlogDetailsActivity");
                loadBlogDetails(blogId, sessionManager.getSavedUserToken());

            }

            shareButton.setOnClickListener(this::onShareClicked);


        } else {
            // Offline: the error layout is hidden so that only the no-internet layout is visible.
            errorLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wraps the HTML fragment in the shared CSS prefix and suffix strings, enables JavaScript, and
     * makes the background transparent so the layout behind shows through.
     */
    private void loadTruncatedDescription(String desc) {

        descriptionView.loadDataWithBaseURL(null, DaktarbhaiConstants.pre_css_style + desc + DaktarbhaiConstants.end_css_style, "text/html", "UTF-8", null);

        WebSettings ws = descriptionView.getSettings();
        ws.setJavaScriptEnabled(true);

        descriptionView.setBackgroundColor(Color.TRANSPARENT);

        String finalDetailsStr = DaktarbhaiConstants.pre_css_style + desc + DaktarbhaiConstants.end_css_style;
        descriptionView.loadDataWithBaseURL(null, finalDetailsStr, "text/html", "UTF-8", null);

    }

    /**
     * Uses the same CSS wrapping as the preview, for the intro, for a short description, and for
     * the full text after read-more; the background colour is left as it is.
     */
    private void loadHtml(WebView webView, String desc) {

        String finalDetailsStr = DaktarbhaiConstants.pre_css_style + desc + DaktarbhaiConstants.end_css_style;

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);

        webView.loadDataWithBaseURL(null, finalDetailsStr, "text/html", "UTF-8", null);


    }

    /**
     * A back direction of "from_firebase_category" sets the shared tab key to "article". The
     * direction is cleared after finishing so that a later visit starts without it.
     */
    private void navigateBack() {

        if (DaktarbhaiConstants.blogBackDirection.equals("from_firebase_category")) {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "article";
        }
        BlogDetailsActivity.this.finish();
        overridePendingTransition(R.anim.other_slide_in_left, R.anim.other_slide_out_right);
        DaktarbhaiConstants.blogBackDirection = "";
    }


    private void onShareClicked(View view) {

        shareBlog(blog);

    }


    // Consumes move events so the description WebView does not scroll by itself.
    private static boolean isMoveEvent(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Retry repeats the whole connectivity check and fetch.
     */
    private void onRetryClicked(View view) {

        loadBlog();

    }

    /**
     * Replaces the preview with the full description and hides the button and the bottom bar, so
     * the full text is shown at most once per screen.
     */
    private void onReadMoreClicked(View view) {

        loadHtml(descriptionView, description);
        readMoreButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

    }

    /**
     * Sends the current id with the saved token; the icon changes only after the server confirms.
     */
    private void onFavouriteClicked(View view) {

        toggleBookmark(sessionManager.getSavedUserToken(), blogId);
    }


    @Override
    public void onBackPressed() {
        this.navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_details_activity);

        context = this;
        eventsLogger = AppEventsLogger.newLogger(this);
        // Created before loadBlog runs, because loadBlog reads the saved token from it.
        sessionManager = new UserSessionManager(context);

        this.setupToolbar();
        // Views are looked up before loadBlog runs, because its offline branch and its callbacks
        // touch them.
        shareButton = findViewById(R.id.share_button_id);
        progressBar = findViewById(R.id.blog_details_progress_id);
        favouriteIcon = findViewById(R.id.fav_icon_id);
        titleView = findViewById(R.id.blog_details_title_id);
        readMoreButton = findViewById(R.id.read_button_id);
        dateView = findViewById(R.id.blog_details_published_date_id);
        relatedTitle = findViewById(R.id.blog_details_related_txt_id);
        descriptionView = findViewById(R.id.blog_details_description_id);
        introView = findViewById(R.id.introId);
        featuredImage = findViewById(R.id.blog_details_image_id);
        contentLayout = findViewById(R.id.blog_details_content_layout);
        noInternetLayout = findViewById(R.id.no_internet_connection_layout_id);
        errorLayout = findViewById(R.id.error_layout_id);
        relatedRecyclerView = findViewById(R.id.blog_details_related_recycler_id);
        bottomBar = findViewById(R.id.bottomBar);


        // Being cancelable lets the user dismiss the loading dialog with back while a request is
        // pending.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        relatedRecyclerView.setLayoutManager(layoutManager);
        relatedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        relatedRecyclerView.setHasFixedSize(true);

        errorLayout.setVisibility(View.GONE);

        loadBlog();

        this.findViewById(R.id.retry_btn_id).setOnClickListener(this::onRetryClicked);

        favouriteIcon.setOnClickListener(this::onFavouriteClicked);

        descriptionView.setVerticalScrollBarEnabled(false);
        descriptionView.setHorizontalScrollBarEnabled(false);
        descriptionView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false for events other than moves lets the WebView still receive taps.
        descriptionView.setOnTouchListener(BlogDetailsActivity::isMoveEvent);

        readMoreButton.setOnClickListener(this::onReadMoreClicked);

    }

    /**
     * Dismisses with state loss allowed, since the state may already be saved by the time the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * The wishlist event is logged before the request is sent, so it is recorded even when the
     * toggle then fails. The progress bar stays visible until either callback runs.
     */
    private void toggleBookmark(String token, String blog_id) {

        showProgress();
        logAddToWishlist(blog_id, "blog");
        ApiCall<BlogBmarksStatus> call = MainApiClient.createApi().updateBookmarks(token, blog_id);
        ApiHelper.INSTANCE.enqueueCall(BlogDetailsActivity.this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
                hideProgressBar();
                if (apiResponse.isSuccessful()) {
                    BlogBmarksStatus status = (BlogBmarksStatus) apiResponse.body();
                    // The status code is compared as the string "200"; any other value, a null
                    // body or a failure leaves the icon and the flag unchanged.
                    if (status != null && status.getStatusCode().equals("200")) {
                        // The request carries no desired state, so the local flag decides the new
                        // icon: true becomes not_fav_icon with no message, and false becomes
                        // fav_icon with a success toast.
                        if (isFavourite) {
                            favouriteIcon.setImageResource(R.drawable.not_fav_icon);
                            isFavourite = false;
                        } else {
                            favouriteIcon.setImageResource(R.drawable.fav_icon);
                            ToastHelper.INSTANCE.showSuccessToast(context, getString(R.string.article_bookmark_added));
                            isFavourite = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable e) {
                hideProgressBar();
            }
        });

    }

    /**
     * Outcomes: status "200" with a post shows the content; "200" with no post shows the error
     * layout; any other status shows the content layout without binding anything; a failure shows
     * the no-internet layout and a toast; an unsuccessful HTTP response or a null body only
     * dismisses the dialog.
     */
    private void loadBlogDetails(String blog_id, String token) {

        showLoadingDialog();

        ApiCall<BlogDetailsContent> call = MainApiClient.createApi().getBlogDetails(blog_id, token);
        ApiHelper.INSTANCE.enqueueCall(BlogDetailsActivity.this, call, new ApiCallback() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
                dismissLoadingDialog();

                if (apiResponse.isSuccessful()) {

                    BlogDetailsContent content = (BlogDetailsContent) apiResponse.body();

                    if (content != null) {
                        if (content.getStatusCode().equals("200")) {
                            blog = new Blog();
                            blog = content.getBlog();
                            Log.d("BlogDetailsActivity", "onResponse: blog - " + blog);

                            // The field is assigned before bindBlog is called, and bindBlog
                            // depends on that.
                            if (blog != null) {
                                bindBlog(blog);
                                showContentLayout();
                            } else {
                                showErrorLayout();
                            }

                            // Related posts are handled even when the main post was null. The
                            // heading appears whenever the related object exists, and the list
                            // appears only when it holds at least one post.
                            RelatedBlog relatedBlog = content.getRelated();
                            if (relatedBlog != null) {

                                relatedTitle.setVisibility(View.VISIBLE);
                                ArrayList<Blog> related_article = relatedBlog.getRelateArticle();

                                if (related_article.size() > 0) {
                                    FeaturedBlogAdapter featuredBlogAdapter = new FeaturedBlogAdapter(context, related_article);
                                    relatedRecyclerView.setAdapter(featuredBlogAdapter);
                                }
                            }
                        } else {
                            showContentLayout();
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable e) {
                dismissLoadingDialog();
                ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.something_went_wrong));
                showNoInternetLayout();
            }
        });


    }

    /**
     * Sends a Facebook added-to-wishlist event carrying the content id and type; it is called on
     * every bookmark tap, whether the tap adds or removes.
     */
    public void logAddToWishlist(String contentId, String contentType) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        eventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params);
    }

    /**
     * Sends a Facebook viewed-content event; loadBlog passes the activity name as the content
     * type.
     */
    public void logContentView(String contentId, String contentType) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        eventsLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);


    }

    /**
     * Fills every view from the given post and sets the bookmark icon.
     */
    public void bindBlog(Blog blog){

        dateView.setText(blog.getPublished_at());
        titleView.setText(blog.getTitle());
        loadHtml(introView, blog.getIntro());

        description = blog.getDescription();
        // Long descriptions show only a preview until "read more" is tapped.
        if (description.length() > 810) {
            // Example: a 1000-character description shows its first 800 characters and keeps
            // read-more visible, while a description of 810 characters or fewer is shown in full
            // and the button is hidden.
            loadTruncatedDescription(description.substring(0, 800));
        } else {
            loadHtml(descriptionView, description);
            readMoreButton.setVisibility(View.GONE);
        }


        PicassoImageLoader.loadImage(this, blog.getFeatured_image_app(), ResourcesCompat.getDrawable(context.getResources(), R.drawable.blog_placeholder, null), featuredImage);

        // The favourite flag is read from the blog field, which loadBlogDetails set to this same
        // post just before the call.
        if (this.blog.is_favourite()) {
            favouriteIcon.setImageResource(R.drawable.fav_icon);
            isFavourite = true;
        } else {
            favouriteIcon.setImageResource(R.drawable.not_fav_icon);
            isFavourite = false;
        }

    }

    private void shareBlog(Blog blog) {

        if (blog == null) {
            return;
        }

        // appendEncodedPath adds the id and the title without escaping them. The decode step then
        // turns any percent escapes into raw characters and any '+' into a space before the URL is
        // parsed.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("health-portal.example")
                .path("/")
                .appendEncodedPath("blog")
                .appendEncodedPath(blog.getId())
                .appendEncodedPath(blog.getTitle());

        Uri uri = builder.build();

        URL url = null;
        try {
            url = new URL(URLDecoder.decode(uri.toString(), "UTF-8"));

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, url.toString());
            context.startActivity(Intent.createChooser(sendIntent, BlogDetailsActivity.this.getString(R.string.share_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setupToolbar() {

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = this.getSupportActionBar();

        // Enable the Up button
        if (ab != null) {

            ab.setDisplayHomeAsUpEnabled(true);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            navigateBack();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Skips showing once the state has been saved, and skips a second show while the dialog is
     * already added.
     */
    private void showLoadingDialog() {
        FragmentManager fm = this.getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Hides the content when a successful response carried no post; the no-internet layout is left
     * as it is.
     */
    private void showErrorLayout() {

        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showContentLayout() {

        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs after a failed details request and hides both other layouts, so that only the
     * no-internet view remains.
     */
    private void showNoInternetLayout() {

        contentLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

    }


}
