/*
 * Finishes phone sign-in. When an Account Kit access token exists, onCreate loads the verified
 * account, saves its phone number to the session, and passes the account id, token and number to
 * registerFacebookAccount. That method posts them to the server with provider "facebook". On
 * status code "200" it copies the returned user data into UserSessionManager, clears the logout
 * flag in IntroManager and starts a background FCM registrar thread. It then opens GetNameActivity
 * if no name is saved, and HomeActivity otherwise.
 */
package com.dornedex.daktarbhai.activities.signup;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.fcm.FcmTokenRegistrar;

import api.MainApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class StartVerificationActivity extends BaseActivity implements URLConstant {

    private Context context;

    private IntroManager introManager;

    UserSessionManager sessionManager;


    /**
     * The empty string fills the email argument of the login call.
     */
    private void registerFacebookAccount(String sendId, String sendToken, String phone) {
        Log.d("StartVerificationAct", "registerPhone: id - " + sendId + " mobile - " + phone + " email - " + " provider - facebook");
        // With no network the call is never made and only a toast appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<LoginModel> apiCall = MainApiClient.createApi().loginWithFacebook(sendId, sendToken, phone, "", "facebook");
            ApiHelper.INSTANCE.enqueueCall(this, apiCall, new Callback(){
                @Override
                public void onFailure(Call call, Throwable throwable) {
                    // The exception's own text becomes the toast message.
                    ToastHelper.INSTANCE.showErrorToast(context, throwable.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // A reply that fails HTTP, has no body, or carries a code other than "200"
                        // gets the same registration-failed toast and no navigation.
                        if (((LoginModel) response.body()).getStatusCode().equals("200")) {
                            UserData userData = ((LoginModel) response.body()).getUser();
                            // If any write below throws, the exception is only logged and the
                            // writes after it are skipped; the finally block still navigates.
                            try {
                                introManager.setUserLogout(false);
                                sessionManager.setSaveUserInfo(userData.getName(), userData.getFatherName(), userData.getMotherName(), userData.getGender(), userData.getUserId(), userData.getDateOfBirth(), userData.getDistrictName(), userData.getMobile(), userData.getEmail(), userData.getBloodGroup(), userData.getNid(), userData.getSubscription_expiry_date());
                                sessionManager.setSavedMembershipID(userData.getMembershipId());
                                sessionManager.setSavedUserProfilePic(userData.getImage());
                                // The name and gender screens later read this token when they send
                                // profile updates.
                                sessionManager.setSavedUserToken(userData.getAccessToken());
                                sessionManager.setUserLoggedIn(true);
                                sessionManager.setSubscribe(userData.isSubscribed());
                                sessionManager.setEmailVerify(userData.getEmailVerified());
                                sessionManager.setRequestEmailVerify(userData.getRequest_change_email());
                                sessionManager.setIsPasswordAvailable(userData.isIs_password_set());
                                // Nominee details are optional; when they are absent, any nominee
                                // values already in the session stay as they were.
                                if (userData.getNomineeInfo() != null) {
                                    sessionManager.setSavedUserNomineeName(userData.getNomineeInfo().getNomineeName());
                                    sessionManager.setSavedUserNomineeRelation(userData.getNomineeInfo().getRelation());
                                    sessionManager.setSavedUserNomineeContact(userData.getNomineeInfo().getContactNumber());
                                }
                                // generate the user's token on a background thread
                                FcmTokenRegistrar fcmTokenRegistrar = new FcmTokenRegistrar(sessionManager.getSavedUserID(), context);
                                new Thread(fcmTokenRegistrar, "user_generate_token").start();
                            } catch (Exception e) {
                                Log.e("exception e", "exception throws");
                            } finally {
                                Log.e("goStarted", "finish activity");
                                // This runs whether or not the writes above threw, so the next
                                // screen depends only on the name the session holds at this point.
                                // A user without a name goes to GetNameActivity, which leads on to
                                // GetGenderActivity and then home.
                                if(sessionManager.getSavedUserName().isEmpty()){
                                    startActivity(new Intent(StartVerificationActivity.this.context, GetNameActivity.class));


                                }else{
                                    startActivity(new Intent(StartVerificationActivity.this.context, HomeActivity.class));

                                }


                            }

                        } else {
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.registration_failed_text));
                        }
                    } else {
                        ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.registration_failed_text));
                    }
                }
            });
        }
        else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.internet_connection_message));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_verification);

        context = this;
        introManager = new IntroManager(this);
        sessionManager = new UserSessionManager(context);
        // Without a token nothing happens beyond a log line. With one, getCurrentAccount loads
        // asynchronously, and its onSuccess casts the result to Account and hands it to
        // onAccountLoaded.
        if (AccountKit.getCurrentAccessToken() != null) {
            // load the verified account and register it with its phone number
            AccountKit.getCurrentAccount(new AccountKitCallback() {
                        public void onAccountLoaded(Account account) {
                            PhoneNumber number = account.getPhoneNumber();
                            Log.e("verifyNumber",number.toString());
                            // The number is saved before registering, so the session holds the
                            // mobile even if the server call later fails.
                            sessionManager.setSavedUserMobile(number.toString());
                            registerFacebookAccount(AccountKit.getCurrentAccessToken().getAccountId(), AccountKit.getCurrentAccessToken().getToken(), number.toString());
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onAccountLoaded((Account) result);
                        }

                        @Override
                        public void onError(AccountKitError error) {
                            // A failed account load shows the registration-failed toast and leaves
                            // the user on this screen.
                            ToastHelper.INSTANCE.showErrorToast(context, getString(R.string.registration_failed_text));
                        }
                    }
            );
        } else {
            Log.e("losss", "failure");

        }

    }
}
