/*
 * Shows the follow-up packages a user can pick and carries the chosen one into a registration
 * request for the next screen. onCreate first runs setupViews, which builds the views, session
 * manager, loading dialog and list adapter. If the network is up, onCreate then fetches the
 * package list with the saved token, and only afterwards creates the shared request and fills it
 * with the session's email, mobile and token. The fetch shows the loading dialog, both callbacks
 * dismiss it, and a good reply is filtered and handed to the adapter. Tapping a package writes its
 * price, id and days into the shared request and starts DoctorFollowUpAddressActivity with that
 * request in the extras.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import app.followup.FollowUpPackageAdapter;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.databinding.RecyclerListBinding;

import app.dialogs.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackage;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackageResponse;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationRequest;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DoctorFollowUpPackageActivity extends BaseActivity {
   /**
    * Set once in setupViews; every later read of an unset binding throws an uninitialized-property
    * exception.
    */
   private RecyclerListBinding binding;
   private FollowUpPackageAdapter packageListAdapter;
   private UserSessionManager userSessionManager;
   /**
    * Created in setupViews as cancelable, so the user can close it while the fetch is still
    * running.
    */
   private LoadingDialog pDialog;
   /**
    * One request object for the whole screen: onCreate sets its contact and token fields, and each
    * package tap overwrites the payment, package id and duration fields, so after several taps the
    * last tapped package wins.
    */
   private FollowUpRegistrationRequest request;

   /**
    * Used by both ways out, the back press and the toolbar up arrow, so both end with the same
    * transition; the transition call comes right after finish so it applies to this closing.
    */
   private final void finishWithTransition() {
      this.finish();
      this.overridePendingTransition(2130772016, 2130772019);
   }

   /**
    * Must run first in onCreate, because fetchPackages, its callbacks and the rest of onCreate use
    * the dialog, adapter and session manager created here.
    */
   private final void setupViews() {
      RecyclerListBinding inflated = RecyclerListBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      ViewDataBinding dataBinding = this.binding;
      if (dataBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         dataBinding = null;
      }

      dataBinding.setLifecycleOwner(this);
      this.userSessionManager = new UserSessionManager(this);
      // setupToolbar reads binding, so it can only run after binding is assigned above.
      this.setupToolbar();
      this.pDialog = new LoadingDialog();
      this.pDialog.setCancelable(true);
      Function1 clickListener = new Function1() {
         // Reads the request field, which onCreate sets before returning, so it is filled by the
         // time the user can tap a row.
         public final void onPackageClick(FollowUpPackage it) {
            Intrinsics.checkNotNullParameter(it, "it");
            FollowUpRegistrationRequest currentRequest = DoctorFollowUpPackageActivity.this.request;
            FollowUpRegistrationRequest bundledRequest = null;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            // A price of 500 is stored as the text "500"; a package with no price leaves
            // payment_amount null.
            Integer price = it.getPrice();
            String amount;
            if (price != null) {
               amount = price.toString();
            } else {
               amount = null;
            }

            currentRequest.setPayment_amount(amount);
            currentRequest = DoctorFollowUpPackageActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setPackage_id(it.getId());
            currentRequest = DoctorFollowUpPackageActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
               currentRequest = null;
            }

            currentRequest.setPackage_duration(it.getDays());
            // The filled request goes to the address screen as a Serializable extra under the key
            // "request".
            Intent intent = new Intent(DoctorFollowUpPackageActivity.this, DoctorFollowUpAddressActivity.class);
            Bundle bundle = new Bundle();
            currentRequest = DoctorFollowUpPackageActivity.this.request;
            if (currentRequest == null) {
               Intrinsics.throwUninitializedPropertyAccessException("request");
            } else {
               bundledRequest = currentRequest;
            }

            bundle.putSerializable("request", bundledRequest);
            intent.putExtras(bundle);
            DoctorFollowUpPackageActivity.this.startActivity(intent);
            DoctorFollowUpPackageActivity.this.overridePendingTransition(2130772017, 2130772018);
         }

         // Bridges the Kotlin Function1 the adapter takes to onPackageClick; the returned Unit
         // carries no value.
         @Override
         public Object invoke(Object item) {
            this.onPackageClick((FollowUpPackage) item);
            return Unit.INSTANCE;
         }
      };
      // The adapter starts with no packages; rows appear only after a fetch reply passes the
      // checks in onResponse.
      FollowUpPackageAdapter adapter = new FollowUpPackageAdapter(clickListener);
      this.packageListAdapter = adapter;
      RecyclerListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      RecyclerView recyclerView = currentBinding.list;
      FollowUpPackageAdapter storedAdapter = this.packageListAdapter;
      FollowUpPackageAdapter listAdapter = storedAdapter;
      if (storedAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("packageListAdapter");
         listAdapter = null;
      }

      recyclerView.setAdapter(listAdapter);
   }

   private final void setupToolbar() {
      RecyclerListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.toolbar.setTitle(this.getResources().getString(2132018341));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Makes the toolbar the action bar; the up arrow enabled below is the item
      // onOptionsItemSelected handles as android.R.id.home.
      this.setSupportActionBar(currentBinding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

   }

   /**
    * Does not call super, so back always goes through finishWithTransition rather than the default
    * finish.
    */
   public void onBackPressed() {
      this.finishWithTransition();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupViews();
      // Stays null until the api_token step at the end of onCreate, where it takes the session
      // manager.
      UserSessionManager tokenManager = null;
      // With no network, the fetch is skipped and only an error toast appears; the list stays
      // empty, but the request below is still built.
      if (NetworkUtils.isNetworkAvailable(this)) {
         UserSessionManager storedManager = this.userSessionManager;
         UserSessionManager sessionManager = storedManager;
         if (storedManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            sessionManager = null;
         }

         // The fetch starts before the request exists; the callbacks touch only the dialog and the
         // adapter, never the request.
         this.fetchPackages(sessionManager.getSavedUserToken());
      } else {
         ToastHelper.INSTANCE.showErrorToast(this, this.getString(2132017341));
      }

      // Every field starts at its default. Email, mobile and api_token are then
      // filled from the saved session, and the package fields are filled on tap.
      FollowUpRegistrationRequest newRequest = new FollowUpRegistrationRequest();
      this.request = newRequest;
      FollowUpRegistrationRequest currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      UserSessionManager storedManager = this.userSessionManager;
      UserSessionManager emailManager = storedManager;
      if (storedManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
         emailManager = null;
      }

      currentRequest.setEmail(emailManager.getSavedUserEmail());
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      storedManager = this.userSessionManager;
      UserSessionManager mobileManager = storedManager;
      if (storedManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
         mobileManager = null;
      }

      currentRequest.setMobile(mobileManager.getSavedUserMobile());
      currentRequest = this.request;
      if (currentRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("request");
         currentRequest = null;
      }

      storedManager = this.userSessionManager;
      UserSessionManager sessionManager = storedManager;
      if (storedManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
      } else {
         tokenManager = sessionManager;
      }

      currentRequest.setApi_token(tokenManager.getSavedUserToken());
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The home/up button that setDisplayHomeAsUpEnabled shows.
      // The call still falls through to super after finishing.
      if (item.getItemId() == android.R.id.home) {
         this.finishWithTransition();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * The dialog is shown after the call is built but before it is enqueued, so it is up before
    * either callback runs, and each callback dismisses it first.
    */
   private final void fetchPackages(String token) {
      Call<FollowUpPackageResponse> packagesCall = MainApiClient.createApi().getCoronaFollowUpPackageList(token);
      this.showLoadingDialog();
      // "list" is only the label the null check reports if createApi gives back no call.
      Intrinsics.checkNotNullExpressionValue(packagesCall, "list");
      ExtensionsKt.enqueue(packagesCall, this, new Callback() {
         @Override
         public void onFailure(Call call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            DoctorFollowUpPackageActivity.this.dismissLoadingDialog();
            // A network failure shows the same message as a reply that fails the checks below.
            ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpPackageActivity.this, DoctorFollowUpPackageActivity.this.getString(2132018344));
         }

         @Override
         public void onResponse(Call call, Response response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            DoctorFollowUpPackageActivity.this.dismissLoadingDialog();
            // The list is updated only when all of these hold: the body is non-null, the HTTP call
            // succeeded, status_code reads "200" and package_list is non-null. Any other reply
            // leaves the list as it was, and all but a missing package_list show an error toast.
            FollowUpPackageResponse body = (FollowUpPackageResponse)response.body();
            if (body != null) {
               if (response.isSuccessful()) {
                  // The code is compared as text via String.valueOf, so a null status_code becomes
                  // "null" and fails the match.
                  if (Intrinsics.areEqual(String.valueOf(body.getStatus_code()), "200")) {
                     List packageList = body.getPackage_list();
                     if (packageList == null) {
                        return;
                     }

                     // Only packages meant for corona patients are listed
                     Iterable packages = packageList;
                     Collection destination = new ArrayList();

                     for(Iterator iterator = packages.iterator(); iterator.hasNext(); ) {
                        Object element = iterator.next();
                        FollowUpPackage followUpPackage = (FollowUpPackage)element;
                        // With three packages typed "corona-patient", "general" and
                        // "corona-patient", the adapter gets the first and third in their original
                        // order; a package with a null type is dropped.
                        if (Intrinsics.areEqual(followUpPackage.getType(), "corona-patient")) {
                           destination.add(element);
                        }
                     }

                     FollowUpPackageAdapter storedAdapter = DoctorFollowUpPackageActivity.this.packageListAdapter;
                     FollowUpPackageAdapter adapter = storedAdapter;
                     if (storedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("packageListAdapter");
                        adapter = null;
                     }

                     // Replaces the adapter's list; if no package matches, an empty list still
                     // reaches the adapter and no toast is shown.
                     adapter.setPackages((List)destination);
                     return;
                  }
               }
            }
            // Reached for a null body, an unsuccessful HTTP status or a status_code other than
            // "200".
            ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpPackageActivity.this, DoctorFollowUpPackageActivity.this.getString(2132018344));
         }
      });
   }

   /**
    * Skipped once the activity's state is saved, since showing a fragment then would throw; the
    * isAdded check keeps a second call from adding the same dialog again under this tag.
    */
   private final void showLoadingDialog() {
      if (!this.getSupportFragmentManager().isStateSaved()) {
         LoadingDialog storedDialog = this.pDialog;
         LoadingDialog dialog = storedDialog;
         if (storedDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            dialog = null;
         }

         if (!dialog.isAdded()) {
            storedDialog = null;
            dialog = this.pDialog;
            LoadingDialog currentDialog = dialog;
            if (dialog == null) {
               Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            } else {
               storedDialog = currentDialog;
            }

            storedDialog.show(this.getSupportFragmentManager(), "#Custom_Loading_Dialog");
         }
      }

   }

   /**
    * Dismisses only when the dialog is added, so a call after a skipped show, such as after state
    * was saved, does nothing.
    */
   private final void dismissLoadingDialog() {
      LoadingDialog storedDialog = this.pDialog;
      LoadingDialog dialog = storedDialog;
      if (storedDialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pDialog");
         dialog = null;
      }

      if (dialog.isAdded()) {
         storedDialog = null;
         dialog = this.pDialog;
         LoadingDialog currentDialog = dialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
         } else {
            storedDialog = currentDialog;
         }

         storedDialog.dismiss();
      }

   }
}
