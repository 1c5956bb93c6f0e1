/*
 * Runs an email-and-password login screen. Two text watchers copy each keystroke into the email
 * and password fields, toggle each field's clear icon, and leave the submit button enabled only
 * when both values last passed the shared validators. Submitting checks connectivity, shows a
 * loading dialog and sends the credentials through the API client. A response that carries a user
 * and status code "200" is written into the user session; then a token registrar starts on a
 * background thread, a one-time topic sync job is queued with WorkManager, and the task is cleared
 * to open either the name-entry screen or the home screen. onCreate must set the binding before
 * addListener runs, because addListener reads it and creates the helpers that every later call
 * uses.
 */
package com.dornedex.daktarbhai.activities.signup;

import android.text.TextUtils;

import app.databinding.EditFormBinding;

import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.appevents.AppEventsLogger;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;
import com.dornedex.daktarbhai.worker.FCMTopicSyncWorker;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.fcm.FcmTokenRegistrar;
import api.MainApiClient;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmailLoginActivity extends BaseActivity implements URLConstant {
   private EditFormBinding binding;
   private IntroManager introManager;
   /**
    * Set to the activity itself in addListener, then used for the network check, the session
    * managers and the toasts.
    */
   private Context context;
   /**
    * Created once in addListener and reused for every login attempt, so both show and dismiss
    * check isAdded instead of building a new fragment.
    */
   private LoadingDialogFragment progressDialog;
   /**
    * Mirror the two text fields: the watchers overwrite them on every change, and onLoginClick
    * passes them to performLogin.
    */
   private String email;
   private String password;
   private UserSessionManager sessionManager;
   /**
    * Created in addListener; logCompleteRegistration depends on it being set.
    */
   private AppEventsLogger logger;

   /**
    * Both values start as empty strings, so getEmail and getPassword return non-null values before
    * any text is typed.
    */
   public EmailLoginActivity() {
      this.email = "";
      this.password = "";
   }

   /**
    * The text watchers and the login callback below read and write this activity's private state
    * through these static accessors, each taking the instance explicitly.
    */
   public static final EditFormBinding getBinding(EmailLoginActivity activity) {
      return activity.binding;
   }

   public static final String getEmail(EmailLoginActivity activity) {
      return activity.email;
   }

   public static final IntroManager getIntroManager(EmailLoginActivity activity) {
      return activity.introManager;
   }

   public static final Context getContext(EmailLoginActivity activity) {
      return activity.context;
   }

   public static final String getPassword(EmailLoginActivity activity) {
      return activity.password;
   }

   public static final UserSessionManager getSessionManager(EmailLoginActivity activity) {
      return activity.sessionManager;
   }

   public static final void hideProgressDialog(EmailLoginActivity activity) {
      activity.dismissProgressDialog();
   }

   public static final void setEmail(EmailLoginActivity activity, String value) {
      activity.email = value;
   }

   public static final void setPassword(EmailLoginActivity activity, String value) {
      activity.password = value;
   }

   /**
    * Both the back icon and the system back press call this, so either path closes the screen with
    * the same transition.
    */
   private final void finishWithAnimation() {
      this.finish();
      this.overridePendingTransition(2130772016, 2130772019);
   }

   /**
    * Skips dismiss when the dialog is not showing, for example when showProgressDialog returned
    * early because state was already saved, or when the user cancelled it.
    */
   private final void dismissProgressDialog() {
      if(this.progressDialog.isAdded()) {
         this.progressDialog.dismiss();
      }
   }

   /**
    * Builds the helpers before wiring any listener, because the listeners and the login callback
    * reach those helpers later through the static accessors.
    */
   private final void addListener() {
      this.context = this;
      this.logger = AppEventsLogger.newLogger(this);
      this.sessionManager = new UserSessionManager(this.context);
      this.introManager = new IntroManager(this.context);
      (this.progressDialog = new LoadingDialogFragment()).setCancelable(true);
      // Captured so the lambdas can pass the instance into the static click handlers.
      EmailLoginActivity activity = this;
      this.binding.iconImage.setOnClickListener(view -> onBackClick(activity, view));
      this.binding.thirdIcon.setOnClickListener(view -> onClearEmailClick(activity, view));
      this.binding.secondIcon.setOnClickListener(view -> onClearPasswordClick(activity, view));
      this.binding.firstEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            EmailLoginActivity.setEmail(EmailLoginActivity.this, String.valueOf(s));
            // An empty email disables submit whatever the password holds, and hides the clear
            // icon.
            if(TextUtils.isEmpty(EmailLoginActivity.getEmail(EmailLoginActivity.this))) {
               // INVISIBLE keeps the clear icon taking up its space, so the layout
               // does not shift when it hides.
               EmailLoginActivity.getBinding(EmailLoginActivity.this).thirdIcon.setVisibility(View.INVISIBLE);
               EmailLoginActivity.getBinding(EmailLoginActivity.this).submitButton.setEnabled(false);
            } else if(!TextUtils.isEmpty(EmailLoginActivity.getEmail(EmailLoginActivity.this))) {
               EmailLoginActivity.getBinding(EmailLoginActivity.this).thirdIcon.setVisibility(View.VISIBLE);
               // The login button is enabled only when both fields are valid
               EmailLoginActivity.getBinding(EmailLoginActivity.this).submitButton.setEnabled(
                     ExtensionsKt.isValidEmail(EmailLoginActivity.getEmail(EmailLoginActivity.this))
                     && ExtensionsKt.isValidPassword(EmailLoginActivity.getPassword(EmailLoginActivity.this)));
            }
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      });
      this.binding.secondEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Applies the same rule as the email watcher, this time to the freshly stored password
            // and the current email, so an edit in either field alone can re-enable submit.
            EmailLoginActivity.setPassword(EmailLoginActivity.this, String.valueOf(s));
            if(TextUtils.isEmpty(EmailLoginActivity.getPassword(EmailLoginActivity.this))) {
               EmailLoginActivity.getBinding(EmailLoginActivity.this).secondIcon.setVisibility(View.INVISIBLE);
               EmailLoginActivity.getBinding(EmailLoginActivity.this).submitButton.setEnabled(false);
            } else if(!TextUtils.isEmpty(EmailLoginActivity.getPassword(EmailLoginActivity.this))) {
               EmailLoginActivity.getBinding(EmailLoginActivity.this).secondIcon.setVisibility(View.VISIBLE);
               EmailLoginActivity.getBinding(EmailLoginActivity.this).submitButton.setEnabled(
                     ExtensionsKt.isValidEmail(EmailLoginActivity.getEmail(EmailLoginActivity.this))
                     && ExtensionsKt.isValidPassword(EmailLoginActivity.getPassword(EmailLoginActivity.this)));
            }
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      });
      this.binding.submitButton.setOnClickListener(view -> onLoginClick(activity, view));
   }

   private static final void onBackClick(EmailLoginActivity activity, View view) {
      activity.finishWithAnimation();
   }

   /**
    * Setting empty text fires the email watcher, which clears the stored email, hides the icon and
    * disables submit.
    */
   private static final void onClearEmailClick(EmailLoginActivity activity, View view) {
      activity.binding.firstEditText.setText("");
   }

   /**
    * Setting empty text fires the password watcher, which clears the stored password, hides the
    * icon and disables submit.
    */
   private static final void onClearPasswordClick(EmailLoginActivity activity, View view) {
      activity.binding.secondEditText.setText("");
   }

   /**
    * When offline, no request is sent and no dialog is shown; only an error toast appears.
    */
   private static final void onLoginClick(EmailLoginActivity activity, View view) {
      if(NetworkUtils.isNetworkAvailable(activity.context)) {
         activity.performLogin(activity.email, activity.password);
      } else {
         ToastHelper.INSTANCE.showErrorToast(activity.context, activity.getString(2132017341));
      }
   }

   /**
    * show commits a fragment transaction, which would throw once state is saved; the isAdded check
    * stops a repeated tap from adding the same fragment twice.
    */
   private final void showProgressDialog() {
      if(!this.getSupportFragmentManager().isStateSaved()) {
         if(!this.progressDialog.isAdded()) {
            this.progressDialog.show(this.getSupportFragmentManager(), "#Custom_Loading_Dialog");
         }
      }
   }

   /**
    * Receives the stored fields from onLoginClick. The dialog is shown before the call is enqueued
    * through ApiHelper, so it covers the whole request until one of the callback methods closes
    * it.
    */
   private final void performLogin(String pEmail, String pPass) {
      this.showProgressDialog();
      Call<LoginModel> loginCall = MainApiClient.createApi().login(pEmail, pPass);
      ApiHelper.INSTANCE.enqueueCall(this, loginCall, new Callback<LoginModel>() {
         @Override
         public void onFailure(Call<LoginModel> call, Throwable t) {
            // A transport failure only closes the dialog; this path shows no toast.
            EmailLoginActivity.hideProgressDialog(EmailLoginActivity.this);
         }

         @Override
         public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
            // Three outcomes follow: full success saves the session and navigates; a body without
            // a user or without status "200" gets the error toast below; an unsuccessful response
            // or an empty body gets the else branch's toast.
            if(response.isSuccessful() && response.body() != null) {
               LoginModel model = response.body();
               UserData user;
               if(model != null) {
                  user = model.getUser();
               } else {
                  user = null;
               }

               if(user != null) {
                  LoginModel statusModel = response.body();
                  // areEqual accepts null, so a missing status code falls through to the error
                  // toast just like any other value, for example "401".
                  if(Intrinsics.areEqual(statusModel != null ? statusModel.getStatusCode() : null, "200")) {
                     try {
                        EmailLoginActivity.getIntroManager(EmailLoginActivity.this).setUserLogout(false);
                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setUserLoggedIn(true);
                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSaveUserInfo(user.getName(),
                              user.getFatherName(), user.getMotherName(), user.getGender(), user.getUserId(),
                              user.getDateOfBirth(), user.getDistrictName(), user.getMobile(), user.getEmail(),
                              user.getBloodGroup(), user.getNid(), user.getSubscription_expiry_date());
                        String membershipId = user.getMembershipId();
                        // Each optional field is saved only when it is non-null; a null one skips
                        // its setter call.
                        if(membershipId != null) {
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSavedMembershipID(membershipId);
                        }

                        String image = user.getImage();
                        if(image != null) {
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSavedUserProfilePic(image);
                        }

                        String accessToken = user.getAccessToken();
                        if(accessToken != null) {
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSavedUserToken(accessToken);
                        }

                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSaveIsTempPasswordLogin();
                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setEmailVerify(user.getEmailVerified());
                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setRequestEmailVerify(user.getRequest_change_email());
                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setIsPasswordAvailable(user.isIs_password_set());
                        // Nominee name, relation and contact are saved together, and only when
                        // nominee info is present.
                        if(user.getNomineeInfo() != null) {
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this)
                                 .setSavedUserNomineeName(user.getNomineeInfo().getNomineeName());
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this)
                                 .setSavedUserNomineeRelation(user.getNomineeInfo().getRelation());
                           EmailLoginActivity.getSessionManager(EmailLoginActivity.this)
                                 .setSavedUserNomineeContact(user.getNomineeInfo().getContactNumber());
                        }

                        EmailLoginActivity.getSessionManager(EmailLoginActivity.this).setSubscribe(user.isSubscribed());
                        // The user ID is read back from the session after the saves above, then
                        // passed with the activity to the registrar. The registrar runs on its own
                        // named thread, so the callback does not wait for it.
                        String savedUserID = EmailLoginActivity.getSessionManager(EmailLoginActivity.this).getSavedUserID();
                        EmailLoginActivity activity = EmailLoginActivity.this;
                        FcmTokenRegistrar registrar = new FcmTokenRegistrar(savedUserID, activity);
                        new Thread(registrar, "user_generate_token").start();
                        // On the success path the dialog closes here, inside the try block.
                        EmailLoginActivity.hideProgressDialog(EmailLoginActivity.this);
                     } catch (Exception e) {
                        Log.e("error", e.toString());
                     } finally {
                        // The topic sync is scheduled and the screen is left even if saving the session failed
                        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                        // The job runs only on a connected network, and retries back off linearly
                        // from one hour: one hour, then two, then three.
                        OneTimeWorkRequest syncRequest = new OneTimeWorkRequest.Builder(FCMTopicSyncWorker.class)
                              .setConstraints(constraints)
                              .setBackoffCriteria(BackoffPolicy.LINEAR, 1L, TimeUnit.HOURS)
                              .build();
                        // KEEP means that if work under this unique name is still pending or
                        // running, this request is dropped rather than replacing it.
                        WorkManager.getInstance(EmailLoginActivity.this)
                              .enqueueUniqueWork("OneTimeFCMTopicSubscriptionsSyncProcessAfterLogin", ExistingWorkPolicy.KEEP, syncRequest);
                        // Users without a saved name are asked for it first
                        if(EmailLoginActivity.getSessionManager(EmailLoginActivity.this).getSavedUserName().length() == 0) {
                           EmailLoginActivity.this.startActivity(new Intent(EmailLoginActivity.this, GetNameActivity.class));
                           EmailLoginActivity.this.overridePendingTransition(2130772017, 2130772018);
                           // Only the name-entry path logs the completed-registration event, with
                           // the method "mobile".
                           EmailLoginActivity.this.logCompleteRegistration("mobile");
                           // finishAffinity closes this activity and the activities beneath it in
                           // the task that share its affinity, so pressing back on the next screen
                           // does not return to the login flow.
                           EmailLoginActivity.this.finishAffinity();
                           EmailLoginActivity.this.finish();
                        } else {
                           ToastHelper.INSTANCE.showSuccessToast(EmailLoginActivity.this, EmailLoginActivity.this.getString(2132017911));
                           EmailLoginActivity.this.startActivity(new Intent(EmailLoginActivity.this, HomeActivity.class));
                           EmailLoginActivity.this.overridePendingTransition(2130772017, 2130772018);
                           EmailLoginActivity.this.finishAffinity();
                           EmailLoginActivity.this.finish();
                        }
                     }
                     // Returning skips the shared error toast below, which runs only when the user
                     // is null or the status is not "200".
                     return;
                  }
               }

               EmailLoginActivity.hideProgressDialog(EmailLoginActivity.this);
               ToastHelper.INSTANCE.showErrorToast(EmailLoginActivity.getContext(EmailLoginActivity.this),
                     EmailLoginActivity.this.getString(2132018079));
            } else {
               // On an unsuccessful HTTP response or an empty body, the loading dialog is closed
               // before the error toast is shown.
               EmailLoginActivity.hideProgressDialog(EmailLoginActivity.this);
               ToastHelper.INSTANCE.showErrorToast(EmailLoginActivity.getContext(EmailLoginActivity.this),
                     EmailLoginActivity.this.getString(2132017441));
            }
         }
      });
   }

   /**
    * Sends a completed-registration app event whose single parameter records the given method;
    * this needs the logger created in addListener.
    */
   public final void logCompleteRegistration(String registration_method) {
      Bundle params = new Bundle();
      params.putString("fb_registration_method", registration_method);
      this.logger.logEvent("fb_mobile_complete_registration", params);
   }

   @Override
   public void onBackPressed() {
      // Uses the same closing transition as the back icon.
      this.finishWithAnimation();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // binding must be assigned before addListener runs, because addListener dereferences it
      // immediately.
      EditFormBinding inflated = EditFormBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.getRoot());
      this.addListener();
   }
}
