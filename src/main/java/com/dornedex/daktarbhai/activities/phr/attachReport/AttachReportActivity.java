/*
 * Shows the signed-in user's attached reports in two lists. Reports whose type is
 * "covid_19_vaccine" go to one list and all others to the second. onCreate builds the view
 * binding, one reusable loading dialog, the session manager and both adapters. Each onResume
 * either shows the error layout when offline or calls loadAttachReports, which sends the saved
 * user token through ApiHelper; on a "200" status it refills both adapters and
 * updateSectionVisibility, and on "401" it hands off to userAccessDenied. The add dialog's
 * callback and the retry button both reload through the same loadAttachReports path.
 */
package com.dornedex.daktarbhai.activities.phr.attachReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.ActivityAttachReportBinding;

import app.dialogs.AttachReportAddDialog;
import app.dialogs.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.attach_reports.Attach;
import com.dornedex.daktarbhai.model.attach_reports.AttachReportContents;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.NetworkUtils;

import attachreport.AttachReportAdapter;

import java.util.ArrayList;
import java.util.List;

import api.DaktarBhaiApi;
import api.MainApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AttachReportActivity extends BaseActivity implements URLConstant {

  /**
   * Set in onCreate; every read goes through a null check that throws if the binding has not been
   * set yet.
   */
  private ActivityAttachReportBinding binding;

  /**
   * Holds the reports of every type except "covid_19_vaccine" and is attached to reportList in
   * onCreate.
   */
  private AttachReportAdapter mListAdapter;

  /**
   * Holds only the "covid_19_vaccine" reports and is attached to covidList in onCreate.
   */
  private AttachReportAdapter covidReportAdapter;

  /**
   * One dialog instance is reused for every load; showProgressDialog and hideProgressDialog check
   * isAdded so it is added at most once at a time.
   */
  private LoadingDialog pDialog;

  private UserSessionManager userSessionManager;

  /**
   * Replaced by a new list on each successful load, not appended to, so reloading never duplicates
   * entries.
   */
  private List<Attach> attachReports = new ArrayList<>();

  private List<Attach> covidReports = new ArrayList<>();

  /**
   * Both the back key and the toolbar home button end here, so they finish the activity with the
   * same transition animation pair.
   */
  private final void closeActivity() {
    finish();
    overridePendingTransition(2130772016, 2130772019);
  }

  /**
   * Shows the loading dialog before the request, and both callbacks hide it. A failure, a
   * non-successful HTTP response, a null body or a status other than "200" or "401" leaves the
   * current lists and section visibility as they were.
   */
  private final void loadAttachReports() {
    showProgressDialog();
    DaktarBhaiApi api = MainApiClient.createApi();
    UserSessionManager sessionManager = userSessionManager;
    if (sessionManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
      sessionManager = null;
    }
    // The request is keyed only by the token saved in the session manager.
    Call<AttachReportContents> list = api.searchAttachReports(sessionManager.getSavedUserToken());
    ApiHelper apiHelper = ApiHelper.INSTANCE;
    Intrinsics.checkNotNullExpressionValue(list, "list");
    apiHelper.enqueueCall(this, list, new Callback<AttachReportContents>() {
      @Override
      public void onFailure(Call<AttachReportContents> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        hideProgressDialog();
      }

      @Override
      public void onResponse(Call<AttachReportContents> call, Response<AttachReportContents> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        hideProgressDialog();
        AttachReportContents attachReportContents = response.body();
        if (response.isSuccessful() && attachReportContents != null) {
          String statusCode = attachReportContents.getStatusCode();
          // The status code arrives as a string and is compared with null-safe equality, so a null
          // code matches neither branch and nothing changes.
          boolean isOk = Intrinsics.areEqual(statusCode, "200");
          AttachReportAdapter covidAdapter = null;
          UserSessionManager sessionManager = null;
          if (isOk) {
            Iterable<Attach> allReport = attachReportContents.getAttachReport();
            Intrinsics.checkNotNullExpressionValue(allReport, "allReport");

            // Two passes over the same response use opposite tests, so each report lands in
            // exactly one list; for types [lab, covid_19_vaccine, null], otherReports gets lab and
            // the null-typed report, and vaccineReports gets one.
            List<Attach> otherReports = new ArrayList<>();
            for (Attach report : allReport) {
              if (!Intrinsics.areEqual(report.getAttachReportType(), "covid_19_vaccine")) {
                otherReports.add(report);
              }
            }
            AttachReportActivity.this.attachReports = otherReports;

            List<Attach> vaccineReports = new ArrayList<>();
            for (Attach report : allReport) {
              if (Intrinsics.areEqual(report.getAttachReportType(), "covid_19_vaccine")) {
                vaccineReports.add(report);
              }
            }
            AttachReportActivity.this.covidReports = vaccineReports;

            // The fields are assigned before the adapters and updateSectionVisibility run, because
            // updateSectionVisibility reads the fields rather than the adapters.
            AttachReportAdapter listAdapter = AttachReportActivity.this.mListAdapter;
            if (listAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
              listAdapter = null;
            }
            listAdapter.setItems(AttachReportActivity.this.attachReports);
            AttachReportAdapter currentCovidAdapter = AttachReportActivity.this.covidReportAdapter;
            if (currentCovidAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("covidReportAdapter");
            } else {
              covidAdapter = currentCovidAdapter;
            }
            covidAdapter.setItems(AttachReportActivity.this.covidReports);
            AttachReportActivity.this.updateSectionVisibility();
          } else if (Intrinsics.areEqual(statusCode, "401")) {
            UserSessionManager currentManager = AttachReportActivity.this.userSessionManager;
            if (currentManager == null) {
              Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            } else {
              sessionManager = currentManager;
            }

            sessionManager.userAccessDenied();
          }
        }
      }
    });
  }

  private final void hideProgressDialog() {
    LoadingDialog dialog = pDialog;
    LoadingDialog shownDialog = null;
    if (dialog == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pDialog");
      dialog = null;
    }
    // Dismissing only when added keeps a hide with no matching show, such as a skipped show or a
    // second callback, from touching a dialog that is not attached.
    if (dialog.isAdded()) {
      dialog = pDialog;
      if (dialog == null) {
        Intrinsics.throwUninitializedPropertyAccessException("pDialog");
      } else {
        shownDialog = dialog;
      }
      shownDialog.dismiss();
    }

  }

  /**
   * Receives the activity explicitly because it is called from the FAB listener set in onCreate.
   * The dialog gets an empty string and a callback that reloads the lists only when the network is
   * up, so the lists refresh after the dialog finishes.
   */
  private static final void onFabClick(final AttachReportActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    AttachReportAddDialog dialog = new AttachReportAddDialog(activity, "", new Function0<Unit>() {
      @Override
      public Unit invoke() {
        // Reload the list once the dialog is done, if the network is available
        if (NetworkUtils.isNetworkAvailable(activity)) {
          activity.loadAttachReports();
        }

        return Unit.INSTANCE;
      }
    });
    if (!dialog.isAdded()) {
      dialog.show(activity.getSupportFragmentManager(), "example");
    }
  }

  /**
   * Shows the loading dialog first, then forces the pending fragment transaction to run so the
   * dialog counts as added at once. Without that, the offline branch's hideProgressDialog would
   * see an unadded dialog and skip dismissing it, leaving the dialog on screen.
   */
  private static final void onRetryClick(AttachReportActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.showProgressDialog();
    activity.getSupportFragmentManager().executePendingTransactions();
    if (NetworkUtils.isNetworkAvailable(activity)) {
      ActivityAttachReportBinding currentBinding = activity.binding;
      ActivityAttachReportBinding viewBinding = currentBinding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      // Online case: the error layout is hidden, and loadAttachReports skips its own show because
      // the dialog is already added.
      viewBinding.contentAttachReport.errorLayout.getRoot().setVisibility(View.GONE);
      activity.loadAttachReports();
    } else {
      ActivityAttachReportBinding currentBinding = activity.binding;
      ActivityAttachReportBinding viewBinding = currentBinding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      // Offline case: the error layout stays visible and the dialog just shown is dismissed again.
      viewBinding.contentAttachReport.errorLayout.getRoot().setVisibility(View.VISIBLE);
      activity.hideProgressDialog();
    }

  }

  /**
   * Sets the title from a string resource, installs the toolbar as the action bar and enables the
   * up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
   */
  private final void setupToolbar() {
    ActivityAttachReportBinding currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.toolbar.setTitle(this.getString(2132018698));
    currentBinding = binding;
    ActivityAttachReportBinding viewBinding = currentBinding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    this.setSupportActionBar(viewBinding.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

  }

  /**
   * Skips showing once the fragment manager has saved its state, since committing a dialog
   * fragment after that point throws IllegalStateException; a load started then simply runs
   * without a dialog.
   */
  private final void showProgressDialog() {
    if (!this.getSupportFragmentManager().isStateSaved()) {
      LoadingDialog dialog = pDialog;
      LoadingDialog dialogToShow = null;
      LoadingDialog currentDialog = dialog;
      if (dialog == null) {
        Intrinsics.throwUninitializedPropertyAccessException("pDialog");
        currentDialog = null;
      }

      // The isAdded check keeps a second load from adding the same dialog fragment twice.
      if (!currentDialog.isAdded()) {
        currentDialog = pDialog;
        if (currentDialog == null) {
          Intrinsics.throwUninitializedPropertyAccessException("pDialog");
        } else {
          dialogToShow = currentDialog;
        }

        dialogToShow.show(this.getSupportFragmentManager(), "#Custom_Loading_Dialog");
      }
    }

  }

  /**
   * Makes three independent checks on the two current lists. Example: 0 other reports and 2
   * vaccine reports gives emptyState gone, covidSection visible and reportHeader gone; 0 and 0
   * shows only emptyState.
   */
  private final void updateSectionVisibility() {
    ActivityAttachReportBinding viewBinding;
    if (this.attachReports.isEmpty() && this.covidReports.isEmpty()) {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.emptyState.setVisibility(View.VISIBLE);
    } else {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.emptyState.setVisibility(View.GONE);
    }

    if (this.covidReports.isEmpty()) {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.covidSection.setVisibility(View.GONE);
    } else {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.covidSection.setVisibility(View.VISIBLE);
    }

    if (this.attachReports.isEmpty()) {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.reportHeader.setVisibility(View.GONE);
    } else {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.reportHeader.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Routes back presses through closeActivity so they get the same exit animation as the home
   * button.
   */
  @Override
  public void onBackPressed() {
    this.closeActivity();
  }

  /**
   * Order matters here: binding is set before setupToolbar reads it, and pDialog, the session
   * manager and both adapters exist before onResume can start the first load.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityAttachReportBinding viewBinding = ActivityAttachReportBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
    binding = viewBinding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    this.setContentView(viewBinding.getRoot());
    this.setupToolbar();
    pDialog = new LoadingDialog();
    // The user may cancel the loading dialog; hideProgressDialog copes with that through its
    // isAdded check.
    pDialog.setCancelable(true);
    this.userSessionManager = new UserSessionManager(this);
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    viewBinding.fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AttachReportActivity.onFabClick(AttachReportActivity.this, view);
      }
    });
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    // Hide the add button while scrolling down, show it again while scrolling up
    viewBinding.contentAttachReport.reportList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        ActivityAttachReportBinding scrollBinding;
        ActivityAttachReportBinding currentBinding;
        // A positive dy (content moving up under a downward scroll) hides the FAB, and a negative
        // dy shows it; a dy of 0 changes nothing.
        if (dy > 0) {
          currentBinding = AttachReportActivity.this.binding;
          scrollBinding = currentBinding;
          if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollBinding = null;
          }

          scrollBinding.fab.hide();
        }

        if (dy < 0) {
          currentBinding = AttachReportActivity.this.binding;
          scrollBinding = currentBinding;
          if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollBinding = null;
          }

          scrollBinding.fab.show();
        }

      }
    });
    // Both adapters use the same click handler, so a tapped report opens the same way whichever
    // list it sits in.
    this.mListAdapter = new AttachReportAdapter(new Function1<Attach, Unit>() {
      @Override
      public Unit invoke(Attach attach) {
        this.openReport(attach);
        return Unit.INSTANCE;
      }

      public final void openReport(Attach it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The tapped report's fields are written to static fields, replacing the previous tap's
        // values, before the full view is started.
        DaktarbhaiConstants.ATTACH_REPORT_ID = it.getReport_id();
        DaktarbhaiConstants.ATTACH_REPORT_TITLE = it.getTitle();
        DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION = it.getDescription();
        DaktarbhaiConstants.ATTACH_REPORT_FILE = it.getReport_src();
        DaktarbhaiConstants.ATTACH_REPORT_CREATE_DATE = it.getCreatedDate();
        Intent intent = new Intent(AttachReportActivity.this, AttachFullViewActivity.class);
        // The report type goes in the intent as "attachReportType", separate from the static
        // fields.
        intent.putExtra("attachReportType", it.getAttachReportType());
        AttachReportActivity.this.startActivity(intent);
        AttachReportActivity.this.overridePendingTransition(2130772017, 2130772018);
      }
    });
    this.covidReportAdapter = new AttachReportAdapter(new Function1<Attach, Unit>() {
      @Override
      public Unit invoke(Attach attach) {
        this.openReport(attach);
        return Unit.INSTANCE;
      }

      public final void openReport(Attach it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DaktarbhaiConstants.ATTACH_REPORT_ID = it.getReport_id();
        DaktarbhaiConstants.ATTACH_REPORT_TITLE = it.getTitle();
        DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION = it.getDescription();
        DaktarbhaiConstants.ATTACH_REPORT_FILE = it.getReport_src();
        DaktarbhaiConstants.ATTACH_REPORT_CREATE_DATE = it.getCreatedDate();
        Intent intent = new Intent(AttachReportActivity.this, AttachFullViewActivity.class);
        intent.putExtra("attachReportType", it.getAttachReportType());
        AttachReportActivity.this.startActivity(intent);
        AttachReportActivity.this.overridePendingTransition(2130772017, 2130772018);
      }
    });
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    // Both lists are marked fixed size so item changes do not make the RecyclerView remeasure its
    // own bounds.
    viewBinding.contentAttachReport.reportList.setHasFixedSize(true);
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    viewBinding.contentAttachReport.covidList.setHasFixedSize(true);
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    RecyclerView reportList = viewBinding.contentAttachReport.reportList;
    AttachReportAdapter listAdapter = mListAdapter;
    if (listAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
      listAdapter = null;
    }

    reportList.setAdapter(listAdapter);
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    RecyclerView covidList = viewBinding.contentAttachReport.covidList;
    AttachReportAdapter covidAdapter = covidReportAdapter;
    if (covidAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("covidReportAdapter");
      covidAdapter = null;
    }

    covidList.setAdapter(covidAdapter);
    viewBinding = binding;
    if (viewBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    // The retry button inside the error layout re-runs the network check and load through
    // onRetryClick.
    viewBinding.contentAttachReport.errorLayout.retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        AttachReportActivity.onRetryClick(AttachReportActivity.this, view);
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Consumes only the up arrow; any other item falls through to the superclass.
    if (item.getItemId() == android.R.id.home) {
      this.closeActivity();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Runs on every return to the activity, including after the full view closes, so the lists are
   * fetched again each time. When offline, no request is made and only the error layout is shown.
   */
  @Override
  protected void onResume() {
    super.onResume();
    ActivityAttachReportBinding viewBinding;
    if (NetworkUtils.isNetworkAvailable(this)) {
      ActivityAttachReportBinding currentBinding = binding;
      viewBinding = currentBinding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.errorLayout.getRoot().setVisibility(View.GONE);
      this.loadAttachReports();
    } else {
      viewBinding = binding;
      if (viewBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        viewBinding = null;
      }

      viewBinding.contentAttachReport.errorLayout.getRoot().setVisibility(View.VISIBLE);
    }

  }
}
