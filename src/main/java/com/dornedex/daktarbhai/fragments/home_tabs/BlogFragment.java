/*
 * Shows a horizontal list of blog categories above a paged vertical list of articles for the
 * selected category. When the device is online, onCreateView loads the categories. A successful
 * category response calls fetchFirstPage for selectedCategoryIndex, which resets paging and
 * replaces the article list. Scrolling calls fetchNextPage through the endless-scroll listener,
 * which appends the next page. currentPage, totalPages, isLoading and isLastPage are shared
 * between the scroll listener and these callbacks. The selected index survives recreation through
 * the saved instance state.
 */
package com.dornedex.daktarbhai.fragments.home_tabs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.blog.adapters.CategoryFilterAdapter;
import app.blog.adapters.PaginatedBlogAdapter;
import app.common.ConfigurationHelper;
import appcontext.AppContext;
import app.common.NetworkUtils;
import app.common.RecyclerItemClickListener;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.blogActivities.AllArticleCategory;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.blog.BlogContent;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogCategoryContent;
import com.dornedex.daktarbhai.model.home.blogCategories;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import pagination.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BlogFragment extends Fragment implements URLConstant {

  private Context context;



  /**
   * Holds blogCategories items and is replaced by the category response. Both the click handler's
   * position and selectedCategoryIndex index into it.
   */
  private ArrayList categories;
  RecyclerView.LayoutManager categoryLayoutManager;
  private RecyclerView categoryRecyclerView;
  private CategoryFilterAdapter categoryAdapter;
  private PaginatedBlogAdapter articleAdapter;
  private RecyclerView articleList;
  private LinearLayoutManager articleLayoutManager;

  private ProgressBar progressBar;
  private RelativeLayout emptyStateLayout;
  private LinearLayout offlineLayout;

  private boolean isLoading = false;
  private boolean isLastPage = false;
  /**
   * Set only from the first page's pagination data; fetchNextPage compares currentPage against it
   * to decide whether more pages remain.
   */
  private int totalPages;
  /**
   * A 1-based page number that buildArticleCall reads at the moment the request is built.
   */
  private int currentPage = 1;
  /**
   * A position in categories, not a category id, even though it is saved under the key
   * "categoryId".
   */
  private int selectedCategoryIndex;
  private int savedCategoryPosition;

    private DaktarBhaiApi apiService;

  @Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Configuration config = new Configuration(newConfig);
    ConfigurationHelper.updateConfiguration(AppContext.get(), config);
}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_blog_layout, container, false);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    initViews(v);
    // The index is restored before loadCategories runs, so the first page loads for the previously
    // selected category.
    if(savedInstanceState != null){
      selectedCategoryIndex = savedInstanceState.getInt("categoryId");
      savedCategoryPosition = savedInstanceState.getInt("categoryPosition");
    }
      // When offline nothing is requested, but the click and scroll listeners below are still
      // attached so the retry button can start loading later.
      if (NetworkUtils.isNetworkAvailable(context)) {
          offlineLayout.setVisibility(View.GONE);

      loadCategories();
      showArticleList();
    } else {
          offlineLayout.setVisibility(View.VISIBLE);
      }



      categoryRecyclerView.addOnItemTouchListener(
        new RecyclerItemClickListener(
            context,
            categoryRecyclerView,
            new RecyclerItemClickListener.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                // The "Explore" entry is matched by its name and opens AllArticleCategory without
                // changing the selection. Any other entry becomes the selection and reloads page
                // 1.
                if(((blogCategories)categories.get(position)).getName().equals("Explore")){
                  Intent intent = new Intent(context, AllArticleCategory.class);
                  startActivity(intent);

                }else{
                  selectedCategoryIndex=position;
                  fetchFirstPage(((blogCategories)categories.get(selectedCategoryIndex)).getId());
                }

              }

              @Override
              public void onItemLongClick(View view, int position) {}
            }));




          v.findViewById(R.id.btn_retry).setOnClickListener(this::onRetryClick);




    articleList.addOnScrollListener(new EndlessScrollListener(articleLayoutManager) {


          @Override
          public boolean isLoading() {
              return BlogFragment.this.isLastPage;
          }

          @Override
          public boolean isLastPage() {
              return BlogFragment.this.isLoading;
          }

          @Override
      protected void loadMoreItems() {
        isLoading = true;
        currentPage += 1;
        // The Handler is bound to the looper of the thread that creates it, here the UI thread, so
        // requestNextPage runs on the main thread after one second.
        new Handler().postDelayed(()->requestNextPage(), 1000);
      }

          private void requestNextPage() {
              // The view may be destroyed during the one-second delay; getViewLifecycleOwner
              // throws when there is no view, so this releases the loading flag and skips the
              // request.
              if (getView() == null) {
                  isLoading = false;
                  return;
              }
              fetchNextPage(((blogCategories)categories.get(selectedCategoryIndex)).getId());
          }
      });

    return v;
  }



  @Override
  public void onResume() {
    super.onResume();
    DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "";
  }

  private void initViews(View v) {
      // The context is captured once at view creation and reused by later callbacks for strings
      // and toasts.
      context = getContext();
      categories = new ArrayList<>();
    progressBar = v.findViewById(R.id.progressBar);
      emptyStateLayout = v.findViewById(R.id.rl_empty_state);
    offlineLayout = v.findViewById(R.id.ll_offline);
    articleList = v.findViewById(R.id.article_list);

    //category list
        categoryRecyclerView = v.findViewById(R.id.rv_category);
        categoryRecyclerView.setHasFixedSize(true);
        categoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);

      articleAdapter = new PaginatedBlogAdapter(context);
      articleLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    articleList.setLayoutManager(articleLayoutManager);
    articleList.setItemAnimator(new DefaultItemAnimator());
    articleList.setAdapter(articleAdapter);



      // Reused for every article request; loadCategories builds its own API instance instead.
      apiService = MainApiClient.createApi();
    }


    /**
     * Callbacks that arrive after the fragment is detached check this before touching views.
     */
    private boolean isFragmentAttached() {
        FragmentActivity activity = getActivity();
        return this.isAdded() && activity != null;
    }
    /**
     * On a "200" response the category list is replaced. Nothing more happens if the fragment is
     * detached or the list is null or empty. selectedCategoryIndex must be a valid position in the
     * new list.
     */
    public void loadCategories() {
      Call<BlogCategoryContent> call = MainApiClient.createApi().getCategory("articles");
      ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new Callback() {
            @Override
            public void onResponse(Call apiCall, Response apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body() != null && ((BlogCategoryContent) apiResponse.body()).getStatus_code().equals("200")) {
                    categories = ((BlogCategoryContent) apiResponse.body()).getCategories();
                    // Nothing to show until the fragment is attached and categories exist
                    if (!isFragmentAttached() || categories == null || categories.size() <= 0) return;
                    // Default load category list
                    fetchFirstPage(((blogCategories) categories.get(selectedCategoryIndex)).getId());
                    // The category adapter is attached after the first article page has been
                    // requested.
                    categoryAdapter = new CategoryFilterAdapter(categories);
                    categoryRecyclerView.setAdapter(categoryAdapter);
                }
            }

            @Override
            public void onFailure(Call apiCall, Throwable error) {
                // A failed category request shows the retry layout unless the fragment is already
                // detached.
                if (!isFragmentAttached()) return;
                offlineLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests three articles per page, for the page currently in currentPage, so callers must set
     * currentPage before calling this.
     */
    private Call buildArticleCall(String category) {
    Log.d("BlogPagination", "callBlogList: category Id "+category);
      return this.apiService.getBlogsByCategoryPaged(category, context.getString(R.string.app_api_key), currentPage, 3);
  }

  /**
   * Appends one page: on "200" it hides the loading footer, clears isLoading and adds the blogs. A
   * "400" shows an error toast, and any other status code does nothing.
   */
  private void fetchNextPage(String category) {
      ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildArticleCall(category), new Callback() {

          @Override
          public void onFailure(Call apiCall, Throwable error) {
              error.printStackTrace();
          }

          @Override
          public void onResponse(Call apiCall, Response apiResponse) {
              if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                  BlogContent blogContent = (BlogContent) apiResponse.body();
                  String status_code =  blogContent.getStatusCode();
                  if (status_code.equals("200")){
                      articleAdapter.hideLoading();
                      isLoading = false;
                      List blogList = extractBlogs(apiResponse);
                      if (blogList == null) return;
                      articleAdapter.addBlogs(blogList);

                      // With totalPages 4, pages 2 and 3 show the footer again; when page 4
                      // arrives, currentPage equals totalPages, so isLastPage becomes true.
                      if (currentPage != totalPages) articleAdapter.showLoading();
                      else isLastPage = true;
                  }else if (status_code.equals("400")){
                      ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                  }
              }
          }
      });
  }

    /**
     * Resets paging to page 1 and replaces the list. If the request fails, the progress bar is
     * hidden and the retry layout is shown.
     */
    private void fetchFirstPage(String category) {
        // The progress bar replaces the list, and paging is reset before buildArticleCall reads
        // currentPage, so a category switch always starts at page 1.
        showLoading();
        currentPage = 1;
        isLastPage = false;
        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), buildArticleCall(category), new Callback() {

            @Override
            public void onFailure(Call apiCall, Throwable error) {
                error.printStackTrace();
                if (!isFragmentAttached() || getView() == null) return;
                progressBar.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call apiCall, Response apiResponse) {
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    BlogContent blogContent = (BlogContent) apiResponse.body();
                    String status_code =  blogContent.getStatusCode();
                    if (status_code != null && status_code.equals("200")){
                        List blogList = extractBlogs(apiResponse);
                        if (blogList == null) return;
                        // Clearing and then setting replaces the previous category's articles
                        // instead of appending to them.
                        articleAdapter.clearBlogs();
                        articleAdapter.setBlogs(blogList);
                        PaginationModel pagination = ((BlogContent) apiResponse.body()).getPagination();
                        if (pagination == null) return;

                        totalPages = pagination.getTotalPages();

                        // With totalPages 1, currentPage 1 is not less, so no footer is shown and
                        // isLastPage becomes true; the same happens when totalPages is 0.
                        if (currentPage < totalPages) articleAdapter.showLoading();
                        else isLastPage = true;

                        // The empty-state view follows the size of this page only; the list is
                        // still made visible either way.
                        if(blogList.size() <= 0){
                            emptyStateLayout.setVisibility(View.VISIBLE);
                        }else{
                            emptyStateLayout.setVisibility(View.GONE);
                        }
                        showArticleList();
                    }else if(status_code != null && status_code.equals("400")){
                        ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.something_went_wrong));
                    }
                }
            }
        });
    }

    /**
     * The offline layout is hidden at once; the category reload then triggers the first-page load
     * again.
     */
    private void onRetryClick(View v) {
      if (NetworkUtils.isNetworkAvailable(context)) {
          loadCategories();
          offlineLayout.setVisibility(View.GONE);
      } else {
          offlineLayout.setVisibility(View.VISIBLE);
      }
  }

  /**
   * Returns null when the response has no body, and callers stop on null.
   */
  private List extractBlogs(Response response) {
    BlogContent blogContent = (BlogContent) response.body();
    return blogContent != null ? blogContent.getBlogs() : null;
  }

  private void showArticleList() {
    progressBar.setVisibility(View.GONE);
    articleList.setVisibility(View.VISIBLE);
  }

  private void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
    articleList.setVisibility(View.GONE);
  }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the index is needed to restore the selection; it is written before the superclass
        // saves its own state.
        outState.putInt("categoryId",selectedCategoryIndex);
        outState.putInt("categoryPosition",savedCategoryPosition);
        super.onSaveInstanceState(outState);
    }
}
