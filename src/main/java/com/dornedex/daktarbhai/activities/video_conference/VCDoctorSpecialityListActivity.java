/*
 * Shows a list of specialities fetched through getVCSpeciality when the screen opens. onCreate
 * inflates the layout and stores the binding, then setupViews builds the toolbar and the loading
 * dialog and, if the network is up, calls fetchSpecialities. The asynchronous callback dismisses
 * the dialog and then either fills the RecyclerView with a new SpecialityAdapter or switches to
 * the empty layout; a failure shows a toast and the empty layout as well. The binding and the
 * dialog must both exist before any helper runs, because each access throws when they are unset.
 * The back button and the toolbar home button both leave through closeScreen.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import kotlin.jvm.internal.Intrinsics;

import adapters.SpecialityAdapter;

import app.databinding.CardListBinding;

import app.dialogs.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentGeneralDoctorsActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.elreNex.doctor.Speciality;
import com.dornedex.daktarbhai.model.elreNex.doctor.SpecialtyContent;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.MainApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import kotlin.Unit;

import java.util.ArrayList;

public final class VCDoctorSpecialityListActivity extends BaseActivity {
    /**
     * Assigned in onCreate before setupViews runs; every read below throws
     * UninitializedPropertyAccessException if it happens earlier.
     */
    private CardListBinding binding;
    private SpecialityAdapter adapter;
    /**
     * Replaced, never appended to, on each successful response; the adapter is built over this
     * same list object.
     */
    private ArrayList<Speciality> specialities = new ArrayList<>();
    /**
     * Created in setupViews before the fetch starts, because showProgressDialog and
     * dismissProgressDialog both throw while it is unset.
     */
    private LoadingDialog progressDialog;

    /**
     * Shared by the back button and the toolbar home button, so both exits finish with the same
     * pair of transition animations.
     */
    private final void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Dismisses only while the dialog is added, so a response that arrives after a skipped show
     * (state already saved) does nothing here.
     */
    private final void dismissProgressDialog() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            LoadingDialog loadingDialog2 = this.progressDialog;
            if (loadingDialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                loadingDialog2 = null;
            }
            loadingDialog2.dismiss();
        }
    }

    /**
     * Returns Unit at once; the UI changes later in the callback, which runs on the response or on
     * the failure.
     */
    private final Unit fetchSpecialities() {
        showProgressDialog();
        Call<SpecialtyContent> call = MainApiClient.createApi().getVCSpeciality();
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(call, "list");
        apiHelper.enqueueCall(this, call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Dismissing before the body check closes the dialog even when the method returns
                // early on a null body.
                dismissProgressDialog();
                SpecialtyContent responseData = (SpecialtyContent) response.body();
                // A null body leaves the screen as inflated: neither the empty layout nor the list
                // is switched on.
                if (responseData == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    VCDoctorSpecialityListActivity.this.specialities = new ArrayList<>();
                    ArrayList<Speciality> specialities = responseData.getSpecialities();
                    Intrinsics.checkNotNullExpressionValue(specialities, "responseData.specialities");
                    VCDoctorSpecialityListActivity.this.specialities = specialities;
                    Log.e("mSpecialityList: ", "" + VCDoctorSpecialityListActivity.this.specialities.size());
                    // An empty list goes to the empty state and no adapter is created, so the
                    // RecyclerView keeps whatever adapter it had.
                    if (VCDoctorSpecialityListActivity.this.specialities.isEmpty()) {
                        showEmptyState(VCDoctorSpecialityListActivity.this);
                        return;
                    }
                    // A fresh adapter for each successful response; for example, 5 specialities
                    // give 5 rows, and showListView then hides the empty layout.
                    VCDoctorSpecialityListActivity.this.adapter = new SpecialityAdapter(VCDoctorSpecialityListActivity.this, VCDoctorSpecialityListActivity.this.specialities);
                    CardListBinding cardListBinding = VCDoctorSpecialityListActivity.this.binding;
                    if (cardListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        cardListBinding = null;
                    }
                    cardListBinding.recyclerView.setAdapter(VCDoctorSpecialityListActivity.this.adapter);
                    showListView(VCDoctorSpecialityListActivity.this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Failures hide the dialog, show an error message and switch to the empty state.
                dismissProgressDialog();
                // Uses the throwable's own message when it has one; otherwise it falls back to the
                // same string resource shown when no network is available.
                String message = t.getLocalizedMessage();
                ToastHelper.INSTANCE.showErrorToast(VCDoctorSpecialityListActivity.this, message != null ? message : getString(2132017341));
                showEmptyState(VCDoctorSpecialityListActivity.this);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Click target of generalDoctorsButton; starts AppointmentGeneralDoctorsActivity and applies
     * the enter transition.
     */
    private static final void openGeneralDoctors(VCDoctorSpecialityListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, AppointmentGeneralDoctorsActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Same behaviour as openGeneralDoctors, attached to generalDoctorsLink instead.
     */
    private static final void openGeneralDoctorsAlt(VCDoctorSpecialityListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, AppointmentGeneralDoctorsActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Must run after binding is assigned; it creates the loading dialog before the fetch so that
     * showProgressDialog has an instance to show.
     */
    private final void setupViews() {
        setupToolbar();
        this.progressDialog = new LoadingDialog();
        CardListBinding cardListBinding = this.binding;
        CardListBinding cardListBinding2 = null;
        if (cardListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding = null;
        }
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again.
        cardListBinding.recyclerView.setHasFixedSize(true);
        // Offline, the fetch is skipped and only an error toast appears; the list and empty layout
        // keep their inflated visibility.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchSpecialities();
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
        CardListBinding cardListBinding3 = this.binding;
        if (cardListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding3 = null;
        }
        // Both general-doctors entry points are hidden on this screen even though
        // click handlers are still attached below.
        cardListBinding3.generalDoctorsButton.setVisibility(View.GONE);
        CardListBinding cardListBinding4 = this.binding;
        if (cardListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding4 = null;
        }
        cardListBinding4.generalDoctorsLink.setVisibility(View.GONE);
        CardListBinding cardListBinding5 = this.binding;
        if (cardListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding5 = null;
        }
        cardListBinding5.generalDoctorsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VCDoctorSpecialityListActivity.openGeneralDoctors(VCDoctorSpecialityListActivity.this, view);
            }
        });
        CardListBinding cardListBinding6 = this.binding;
        if (cardListBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cardListBinding2 = cardListBinding6;
        }
        cardListBinding2.generalDoctorsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VCDoctorSpecialityListActivity.openGeneralDoctorsAlt(VCDoctorSpecialityListActivity.this, view);
            }
        });
    }

    /**
     * Shows the empty layout and hides the list; showListView sets the same two views the opposite
     * way.
     */
    private static final void showEmptyState(VCDoctorSpecialityListActivity activity) {
        CardListBinding cardListBinding = activity.binding;
        CardListBinding cardListBinding2 = null;
        if (cardListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding = null;
        }
        cardListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
        CardListBinding cardListBinding3 = activity.binding;
        if (cardListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cardListBinding2 = cardListBinding3;
        }
        cardListBinding2.recyclerView.setVisibility(View.GONE);
    }

    private static final void showListView(VCDoctorSpecialityListActivity activity) {
        CardListBinding cardListBinding = activity.binding;
        CardListBinding cardListBinding2 = null;
        if (cardListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardListBinding = null;
        }
        cardListBinding.emptyLayout.getRoot().setVisibility(View.GONE);
        CardListBinding cardListBinding3 = activity.binding;
        if (cardListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cardListBinding2 = cardListBinding3;
        }
        cardListBinding2.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Skips the show once the fragment manager has saved state, because a DialogFragment
     * transaction committed after onSaveInstanceState throws IllegalStateException; it also skips
     * when the dialog is already added, so the dialog is never added twice.
     */
    private final void showProgressDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        if (fm.isStateSaved()) {
            return;
        }
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            return;
        }
        LoadingDialog loadingDialog2 = this.progressDialog;
        if (loadingDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog2 = null;
        }
        // The tag identifies the dialog fragment inside the fragment manager.
        loadingDialog2.show(fm, "#Custom_Loading_Dialog");
    }

    /**
     * Does not call super; closeScreen finishes the activity itself and adds the exit animation.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardListBinding inflated = CardListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // Stored before setupViews, since every view access in the helpers reads this field.
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        setupViews();
    }

    /**
     * Finds the toolbar by id rather than through the binding; the up arrow it enables is handled
     * in onOptionsItemSelected.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(2132017348);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // After closing, the home press still falls through and returns super's result.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }
}
