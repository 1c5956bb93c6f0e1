/*
 * Renders the account screen from a data-binding layout: the saved name, photo and membership ID,
 * the subscription state, a profile-completion bar, and cards that open other screens. Setup runs
 * in a fixed order. onCreateView inflates the binding, onViewCreated calls setupViews to create
 * the session managers, wire the clicks and build the logout sheet, and onResume calls
 * updateProfileUi, which reads those managers. updateProfileUi first paints from locally saved
 * session values, then refreshes the subscription state and the follow-up card from the server.
 * The loyalty check goes through DiscountViewModel's LiveData, and logout goes through a
 * confirmation sheet and a server call before local data is cleared.
 */
package com.dornedex.daktarbhai.fragments.profile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.binding.BindingComponent;

import kotlin.text.StringsKt;

import api.DaktarBhaiApi;
import api.MainApiClient;
import api.Result;

import app.databinding.ServiceMenuBinding;

import app.dialogs.TwoButtonBottomSheet;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import app.common.ClickPrefs;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.app_tour.AppTourActivity;
import com.dornedex.daktarbhai.activities.cashClaim.CashClaimActivity;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryActivity;
import com.dornedex.daktarbhai.activities.prescription.PrescriptionListActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.MyQuestionsActivity;
import com.dornedex.daktarbhai.activities.userAccount.AboutUsActivity;
import com.dornedex.daktarbhai.activities.userAccount.BookmarksActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserHistoryActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserSettingActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserBloodGroupActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserChooseCity;
import com.dornedex.daktarbhai.activities.userProfile.UserDOBActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserGenderActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserNameActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.activities.user_subscription.UserSubscriptionHistoryActivity;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.corona_followup.CFHistory;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryResponse;
import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function1;

public final class ProfileFragment extends ProfileFragmentBase {
    /**
     * Created in setupViews from the fragment context. Each read in this class goes through the
     * uninitialized-property check and throws if setupViews has not run yet.
     */
    private UserSessionManager userSessionManager;

    /**
     * Created in setupViews and read only by logoutUser, which marks the user as logged out in it
     * after a successful logout.
     */
    private IntroManager introManager;

    /**
     * Logout confirmation sheet, rebuilt at the end of each setupViews call. showLogoutDialog
     * displays it, and its OK callback starts logoutUser.
     */
    private TwoButtonBottomSheet commonUserConsentBottomSheetDialog;

    /**
     * Assigned in onCreateView. Every access checks it for null and throws if it is missing, so
     * callbacks that touch it depend on the view having been created.
     */
    private ServiceMenuBinding binding;

    /**
     * Passed to DataBindingUtil.inflate so that the inflated layout uses this component's binding
     * adapters.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent();

    /**
     * Holds the view-model lazy built in the constructor and is read only through
     * getDiscountViewModel.
     */
    private final Lazy discountViewModel$delegate;

    /**
     * The view model is scoped to this fragment. FragmentProducer hands back the fragment as the
     * store owner, and the factory and creation extras are resolved from that same owner.
     */
    public ProfileFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        // NONE mode does no synchronisation, so this lazy assumes it is read from one thread. The
        // same lazy is shared by the store, extras and factory producers, so all three resolve to
        // one owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProducer(fragmentProducer));

        // createViewModelLazy only returns a Lazy. The DiscountViewModel is created on the first
        // getValue in getDiscountViewModel, and later reads return that cached instance from the
        // fragment's store.
        this.discountViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DiscountViewModel.class), new ViewModelStoreProducer(lazy), new CreationExtrasProducer(null, lazy), new ViewModelFactoryProducer(this, lazy));
    }

    /**
     * Runs on every resume, so values saved while another screen was in front show when the user
     * returns. It fills the header from session values, picks the subscribed or non-subscribed
     * layout from the cached flag, recomputes completion, and then starts the two server requests
     * when online. When offline, the screen keeps the cached state and shows one warning toast.
     */
    private final void updateProfileUi() {
        // Both image-listener callbacks call hideProgress, so the indicator shown here stays up
        // until the photo load ends, whether it succeeds or fails.
        ExtensionsKt.showProgress(this);
        ServiceMenuBinding serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        // The photo URL comes from the session as saved, and the listener set next is handed to
        // the binding with it.
        serviceMenuBinding1.setImageUrl(userSessionManager1.getSavedUserProfilePic());
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // On failure the listener puts a fixed drawable into the thumbnail and returns true, which
        // tells Glide the failure is handled, so the target's own failure handling is skipped. On
        // success it returns false, so Glide still puts the loaded drawable into the target.
        serviceMenuBinding1.setMenuItem(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                        if (serviceMenuBinding == null)
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        serviceMenuBinding.thumbnailImage.setImageResource(2131231260);
                        ExtensionsKt.hideProgress(ProfileFragment.this);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ExtensionsKt.hideProgress(ProfileFragment.this);
                        return false;
                    }
                });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        TextView textView = serviceMenuBinding1.labelFour;
        UserSessionManager userSessionManager2 = this.userSessionManager;
        if (userSessionManager2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        // The name label is filled from the session on each resume, not from the server reply.
        textView.setText(userSessionManager2.getSavedUserName());
        userSessionManager2 = this.userSessionManager;
        if (userSessionManager2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        // An ID equal to "" hides the featured block, and any other value shows it with the ID as
        // its text. For example, "" gives GONE and "M123" gives VISIBLE with the text M123. A null
        // ID is not equal to "", so it also takes the visible branch.
        String membershipId = userSessionManager2.getSavedMembershipID();
        if (Intrinsics.areEqual(membershipId, "")) {
            serviceMenuBinding1 = this.binding;
            if (serviceMenuBinding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding1.featuredLayout.setVisibility(View.GONE);
        } else {
            serviceMenuBinding1 = this.binding;
            if (serviceMenuBinding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding1.featuredLayout.setVisibility(View.VISIBLE);
            serviceMenuBinding1 = this.binding;
            if (serviceMenuBinding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            TextView textView1 = serviceMenuBinding1.featuredText;
            userSessionManager2 = this.userSessionManager;
            if (userSessionManager2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            textView1.setText(userSessionManager2.getSavedMembershipID());
        }
        userSessionManager2 = this.userSessionManager;
        if (userSessionManager2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        // The cached flag gives the layout a state before the network reply. fetchUserProfile
        // later overwrites the flag and runs the same switch again.
        if (userSessionManager2.isSubscribe()) {
            showSubscribedLayoutViews();
        } else {
            showNonSubscribedLayoutViews();
        }
        // Recomputed from session values on each resume, so fields completed in the profile
        // screens are reflected straight away.
        updateProfileProgress();
        // Connectivity is checked twice. When offline, the profile refresh is skipped silently,
        // and only the second check shows the warning, so the toast appears once.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            fetchUserProfile();
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            fetchCoronaFollowupHistory();
        } else {
            ToastHelper toastHelper = ToastHelper.INSTANCE;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            toastHelper.showWarningToast(context, getString(2132017341));
        }
    }

    /**
     * Fetches the follow-up call list with the saved token and uses it only to set the third
     * card's visibility. The card is VISIBLE when the status is 200 and the list has at least one
     * entry. It is INVISIBLE on a request failure, on status 401, or on a 200 with a null or empty
     * list. An unsuccessful HTTP response, a null body or any other status code leaves the card as
     * it was.
     */
    private final void fetchCoronaFollowupHistory() {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi daktarBhaiApi = MainApiClient.createApi();
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            userSessionManager1 = null;
        }
        String savedAccessToken = userSessionManager1.getSavedUserToken();
        Call<CFHistoryResponse> coronaFollowupHistory = daktarBhaiApi.getCoronaFollowUpCallList(savedAccessToken);
        Intrinsics.checkNotNullExpressionValue(coronaFollowupHistory, "coronaFollowupHistory");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // The view lifecycle owner is handed to enqueue along with the callback. Both callback
        // methods hide the progress before they touch the binding.
        ExtensionsKt.enqueue(coronaFollowupHistory, lifecycleOwner, new Callback<CFHistoryResponse>() {
            @Override
            public void onFailure(Call<CFHistoryResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ExtensionsKt.hideProgress(ProfileFragment.this);
                ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                if (serviceMenuBinding == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding.thirdCard.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(Call<CFHistoryResponse> call, Response<CFHistoryResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ExtensionsKt.hideProgress(ProfileFragment.this);
                if (response.isSuccessful() && response.body() != null) {
                    CFHistoryResponse cFHistoryResponse = response.body();
                    Integer statusCode = (cFHistoryResponse != null) ? cFHistoryResponse.getStatusCode() : null;
                    // This call compares the status code as an int parsed from the literal, so 200
                    // equals the parsed value. The profile and logout calls compare their codes as
                    // strings instead.
                    int i = Integer.parseInt("200");
                    if (statusCode != null && statusCode.intValue() == i) {
                        CFHistoryResponse cFHistoryResponse1 = response.body();
                        List<CFHistory> list = (cFHistoryResponse1 != null) ? cFHistoryResponse1.getFollowupCalls() : null;
                        ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                        if (serviceMenuBinding == null)
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // A null list and an empty list both hide the card, so it is shown only
                        // when there is at least one follow-up entry to open.
                        if (list != null && list.size() > 0) {
                            serviceMenuBinding.thirdCard.setVisibility(View.VISIBLE);
                        } else {
                            serviceMenuBinding.thirdCard.setVisibility(View.INVISIBLE);
                        }
                    } else if (statusCode != null && statusCode.intValue() == Integer.parseInt("401")) {
                        ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                        if (serviceMenuBinding == null)
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        serviceMenuBinding.thirdCard.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Asks DiscountViewModel to fetch discounts for the saved mobile and token, with the literal
     * "Yes" as the third argument. It then observes the view model's LiveData with the view
     * lifecycle owner, so LiveData drops the observer when that owner is destroyed. Each call
     * creates and registers a new observer object.
     */
    private final void fetchLoyaltyStatus() {
        DiscountViewModel discountViewModel = getDiscountViewModel();
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        String phone = userSessionManager1.getSavedUserMobile();
        UserSessionManager userSessionManager2 = this.userSessionManager;
        if (userSessionManager2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        discountViewModel.fetchDiscounts(phone, userSessionManager2.getSavedUserToken(), "Yes");
        // The LiveData is read after the fetch has started, and LiveData delivers its latest value
        // to a new observer once the owner is at least started.
        LiveData liveData = getDiscountViewModel().getDiscounts();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Shows the loyalty result and hides the check button once a result arrives
        final class LoyaltyStatusObserver extends Lambda<Unit> implements Function1<Result, Unit> {
            LoyaltyStatusObserver() {
                super(1);
            }

            /**
             * Loading values skip the toast and preference steps but still reach the final step
             * that hides the check button, so the button disappears on the first emission of any
             * kind. Failure shows the error message as a toast. Success stores the yes or no
             * result for this mobile in ClickPrefs and updates the subtitle text.
             */
            public final void onLoyaltyStatus(Result result) {
                if (!(result instanceof Result.Loading)) {
                    if (result instanceof Result.Failure) {
                        ToastHelper toastHelper = ToastHelper.INSTANCE;
                        Context context = ProfileFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        toastHelper.showErrorToast(context, ((Result.Failure) result).getErrorMessage());
                    } else if (result instanceof Result.Success) {
                        // The Success payload is cast to TorveNixResponseModel without a check, so
                        // the view model must place that type in its Success results for this
                        // LiveData.
                        TorveNixResponseModel model = (TorveNixResponseModel) ((Result.Success) result).getData();
                        // Only the exact string "Yes" counts as a positive status. Any other
                        // value, including null, takes the else branch and stores false.
                        if (Intrinsics.areEqual(model.getData().getLoyalty_status(), "Yes")) {
                            ToastHelper toastHelper = ToastHelper.INSTANCE;
                            Context context = ProfileFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            toastHelper.showSuccessToast(context, ProfileFragment.this.requireContext().getString(2132018848));
                            ClickPrefs.TorveNixPrefs companion = ClickPrefs.store;
                            Context context1 = ProfileFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                            UserSessionManager sessionManager = ProfileFragment.this.userSessionManager;
                            if (sessionManager == null)
                                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                            // The result is stored per mobile number, which is the same key
                            // setupViews uses to choose the subtitle text on the next view
                            // creation.
                            companion.setTorveNix(context1, true, sessionManager.getSavedUserMobile());
                            ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                            if (serviceMenuBinding == null)
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            // Only the positive branch forces the subtitle visible. The negative
                            // branch changes the text only and leaves the visibility that
                            // setupViews set.
                            serviceMenuBinding.subtitleText.setVisibility(View.VISIBLE);
                            serviceMenuBinding.subtitleText.setText(ProfileFragment.this.requireContext().getString(2132018848));
                        } else {
                            ToastHelper toastHelper = ToastHelper.INSTANCE;
                            Context context = ProfileFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            toastHelper.showSuccessToast(context, ProfileFragment.this.requireContext().getString(2132018124));
                            ClickPrefs.TorveNixPrefs companion = ClickPrefs.store;
                            Context context1 = ProfileFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                            UserSessionManager sessionManager = ProfileFragment.this.userSessionManager;
                            if (sessionManager == null)
                                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                            companion.setTorveNix(context1, false, sessionManager.getSavedUserMobile());
                            ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                            if (serviceMenuBinding == null)
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            serviceMenuBinding.subtitleText.setText(ProfileFragment.this.requireContext().getString(2132018124));
                        }
                    }
                }
                ServiceMenuBinding serviceMenuBinding = ProfileFragment.this.binding;
                if (serviceMenuBinding == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding.bottomLeftLayout.setVisibility(View.GONE);
            }

            @Override
            public Unit invoke(Result result) {
                onLoyaltyStatus(result);
                return Unit.INSTANCE;
            }
        }
        LoyaltyStatusObserver loyaltyStatusObserver = new LoyaltyStatusObserver();
        liveData.observe(lifecycleOwner, new FunctionObserver(loyaltyStatusObserver));
    }

    /**
     * Adds a fixed weight for each non-empty saved field: name 10, blood group 15, city 15, date
     * of birth 15, gender 15, mobile or else email 20, and photo 10, giving a range of 0 to 100.
     * For example, name, city and mobile only give 10 + 15 + 20 = 45, and every field set gives
     * 100. Each getter must return a non-null string, since its length is read directly.
     */
    private final int calculateProfileCompletion() {
        int progress = 0;
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        if (userSessionManager1.getSavedUserName().length() > 0)
            progress = 0 + 10;
        UserSessionManager userSessionManager2 = this.userSessionManager;
        if (userSessionManager2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        if (userSessionManager2.getSavedUserBloodType().length() > 0)
            progress += 15;
        UserSessionManager userSessionManager3 = this.userSessionManager;
        if (userSessionManager3 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        if (userSessionManager3.getSavedUserCity().length() > 0)
            progress += 15;
        UserSessionManager userSessionManager4 = this.userSessionManager;
        if (userSessionManager4 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        if (userSessionManager4.getSavedUserDOB().length() > 0)
            progress += 15;
        UserSessionManager userSessionManager5 = this.userSessionManager;
        if (userSessionManager5 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        if (userSessionManager5.getSavedUserGender().length() > 0) {
            progress += 15;
        }
        UserSessionManager userSessionManager6 = this.userSessionManager;
        if (userSessionManager6 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        // The email is consulted only when the mobile is empty, so the 20 points for contact
        // details are added at most once even when both are saved.
        if (userSessionManager6.getSavedUserMobile().length() > 0) {
            progress += 20;
        } else {
            UserSessionManager userSessionManager7 = this.userSessionManager;
            if (userSessionManager7 == null)
                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            if (userSessionManager7.getSavedUserEmail().length() > 0)
                progress += 20;
        }
        UserSessionManager userSessionManager8 = this.userSessionManager;
        if (userSessionManager8 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        return (userSessionManager8.getSavedUserProfilePic().length() > 0) ? (progress + 10) : progress;
    }

    /**
     * Refreshes only the subscription state from the server profile. On status "200" it stores
     * both subscription flags in the session, falling back to false when the body has no user, and
     * switches the layout to match. On "401" it passes control to the session manager's
     * access-denied handling. Failures, unsuccessful HTTP responses and other codes only hide the
     * progress.
     */
    private final void fetchUserProfile() {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi daktarBhaiApi = MainApiClient.createApi();
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            userSessionManager1 = null;
        }
        String savedAccessToken = userSessionManager1.getSavedUserToken();
        Call<LoginModel> profileContentsCall = daktarBhaiApi.getUserProfile(savedAccessToken);
        Intrinsics.checkNotNullExpressionValue(profileContentsCall, "profileContentsCall");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        ExtensionsKt.enqueue(profileContentsCall, lifecycleOwner, new Callback<LoginModel>() {
            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ExtensionsKt.hideProgress(ProfileFragment.this);
            }

            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ExtensionsKt.hideProgress(ProfileFragment.this);
                if (response.isSuccessful() && response.body() != null) {
                    LoginModel loginModel = response.body();
                    String str = (loginModel != null) ? loginModel.getStatusCode() : null;
                    // The status code arrives as a string here, so "200" and "401" are compared as
                    // text, and a null code matches neither branch.
                    if (Intrinsics.areEqual(str, "200")) {
                        LoginModel loginModel2 = response.body();
                        UserData userData = (loginModel2 != null) ? loginModel2.getUser() : null;
                        UserSessionManager userSessionManager1 = ProfileFragment.this.userSessionManager;
                        if (userSessionManager1 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        // Both flags are written before the layout switch, so the next resume's
                        // cached check agrees with what this reply shows.
                        userSessionManager1.setNumberSubscribe((userData != null) ? userData.isSubscribedNumber() : false);
                        UserSessionManager userSessionManager2 = ProfileFragment.this.userSessionManager;
                        if (userSessionManager2 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        userSessionManager2.setSubscribe((userData != null) ? userData.isSubscribed() : false);
                        if (userData != null && userData.isSubscribed()) {
                            ProfileFragment.this.showSubscribedLayoutViews();
                        } else {
                            ProfileFragment.this.showNonSubscribedLayoutViews();
                        }
                    } else if (Intrinsics.areEqual(str, "401")) {
                        UserSessionManager userSessionManager1 = ProfileFragment.this.userSessionManager;
                        if (userSessionManager1 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        userSessionManager1.userAccessDenied();
                    }
                }
            }
        });
    }

    /**
     * Shared by the thumbnail and extraLayout clicks. It sets the static return-tab marker to
     * "profile" before leaving, and onResume resets that marker to an empty string on return.
     */
    private final void openUserProfile() {
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
        startActivity(new Intent(requireContext(), UserProfileActivity.class));
        // overridePendingTransition has to come straight after startActivity so that these enter
        // and exit animations apply to that transition.
        requireActivity().overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Runs from onViewCreated for each new view. It creates the session and intro managers that
     * the other methods read, sets the loyalty subtitle and check button for matching mobile
     * numbers, attaches every click listener, and builds the logout sheet. It has to finish before
     * updateProfileUi in onResume, and the fragment lifecycle calls onViewCreated first.
     */
    private final void setupViews() {
        ServiceMenuBinding serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // With the view lifecycle owner set, LiveData values bound in the layout update only while
        // the view exists.
        serviceMenuBinding1.setLifecycleOwner(getViewLifecycleOwner());
        Context context1 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        this.userSessionManager = new UserSessionManager(context1);
        this.introManager = new IntroManager(requireContext());
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
        String mobile = userSessionManager1.getSavedUserMobile();
        // The loyalty subtitle and check button are configured only when the saved mobile starts
        // with one of the listed prefixes. For any other number this block is skipped and both
        // keep the visibility the layout gives them, although the check button's click listener is
        // still attached further down.
        if (StringsKt.startsWith(mobile, "013", false) || StringsKt.startsWith(mobile, "017", false) || StringsKt.startsWith(mobile, "88013", false) || StringsKt.startsWith(mobile, "88017", false) || StringsKt.startsWith(mobile, "0088013", false) || StringsKt.startsWith(mobile, "0088017", false) || StringsKt.startsWith(mobile, "+88017", false) || StringsKt.startsWith(mobile, "+88013", false)) {
            serviceMenuBinding1 = this.binding;
            if (serviceMenuBinding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding1.subtitleText.setVisibility(View.VISIBLE);
            ClickPrefs.TorveNixPrefs torveNixPrefs = ClickPrefs.store;
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            // The subtitle shows the result stored for this mobile by an earlier check, so it has
            // text before any new request.
            if (torveNixPrefs.isTorveNix(context2, mobile)) {
                serviceMenuBinding1 = this.binding;
                if (serviceMenuBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding1.subtitleText.setText(requireContext().getString(2132018848));
            } else {
                serviceMenuBinding1 = this.binding;
                if (serviceMenuBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding1.subtitleText.setText(requireContext().getString(2132018124));
            }
            Context context3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
            // For a last click at time T, the button is shown once now exceeds T + 86,400,000 ms,
            // which is 24 hours. At exactly T + 86,400,000 the strict comparison still keeps the
            // button hidden.
            long previousClickTime = torveNixPrefs.getLastClickTime(context3, mobile);
            // The loyalty check is offered again once a day has passed since the last one
            if (Calendar.getInstance().getTimeInMillis() - previousClickTime > 86400000L) {
                serviceMenuBinding1 = this.binding;
                if (serviceMenuBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding1.bottomLeftLayout.setVisibility(View.VISIBLE);
            } else {
                serviceMenuBinding1 = this.binding;
                if (serviceMenuBinding1 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                serviceMenuBinding1.bottomLeftLayout.setVisibility(View.GONE);
            }
        }
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The label text is a literal, so it changes only by editing this line.
        serviceMenuBinding1.labelThree.setText("v 2.10.6");
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Opens the first profile step that is still missing
        serviceMenuBinding1.primaryButton.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            UserSessionManager sessionManager = this.userSessionManager;
            if (sessionManager == null)
                Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            // Steps are checked in the order name, city, blood group, gender, date of birth.
            // Mobile, email and photo are not checked here, so a profile missing only those opens
            // UserProfileActivity while the completion bar stays below 100.
            if (sessionManager.getSavedUserName().length() == 0) {
                startActivity(new Intent(requireContext(), UserNameActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else if (sessionManager.getSavedUserCity().length() == 0) {
                // The shared city selection is reset to an empty string before the city chooser
                // opens.
                DaktarbhaiConstants.SELECT_USER_PROFILE_CITY = "";
                startActivity(new Intent(requireContext(), UserChooseCity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else if (sessionManager.getSavedUserBloodType().length() == 0) {
                startActivity(new Intent(requireContext(), UserBloodGroupActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else if (sessionManager.getSavedUserGender().length() == 0) {
                startActivity(new Intent(requireContext(), UserGenderActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else if (sessionManager.getSavedUserDOB().length() == 0) {
                startActivity(new Intent(requireContext(), UserDOBActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else {
                startActivity(new Intent(requireContext(), UserProfileActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            }
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // This button is visible only in the non-subscribed layout, because
        // showSubscribedLayoutViews hides it.
        serviceMenuBinding1.secondaryButton.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), ChooseVendorActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.thumbnailImage.setOnClickListener(view -> openUserProfile());
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.extraLayout.setOnClickListener(view -> openUserProfile());
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Besides the home marker, this sets the history screen's own return marker to
        // "appointment" before opening it.
        serviceMenuBinding1.fifthCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";
            startActivity(new Intent(requireContext(), UserHistoryActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.fourthCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), PrescriptionListActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.sixthCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), MyQuestionsActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The cash claim and subscription history screens open only when online. When offline they
        // show the same warning toast as the resume refresh and start nothing.
        serviceMenuBinding1.secondCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                startActivity(new Intent(requireContext(), CashClaimActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                toastHelper.showWarningToast(context, requireContext().getString(2132017341));
            }
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.eighthCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                startActivity(new Intent(requireContext(), UserSubscriptionHistoryActivity.class));
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                toastHelper.showWarningToast(context, requireContext().getString(2132017341));
            }
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.seventhCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), BookmarksActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The tour screen receives the extra NavigatedFromProfile set to true.
        serviceMenuBinding1.firstCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            Intent intent = new Intent(requireContext(), AppTourActivity.class);
            intent.putExtra("NavigatedFromProfile", true);
            startActivity(intent);
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.thirdCard.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), CFHistoryActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Opens the store listing with a generic VIEW intent, and the system picks the app that
        // handles it. No return marker or transition override is set for this click.
        serviceMenuBinding1.rootConstraint.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dornedex.daktarbhai"));
            startActivity(intent);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.contentLayout.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), AboutUsActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.actionLayout.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            startActivity(new Intent(requireContext(), UserSettingActivity.class));
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The click time is saved before the request, so the one-day wait checked in setupViews
        // starts at the tap whatever the result. The mobile used is the one captured when
        // setupViews ran.
        serviceMenuBinding1.bottomLeftLayout.setOnClickListener(view -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            ClickPrefs.TorveNixPrefs torveNixPrefs1 = ClickPrefs.store;
            Context context4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
            torveNixPrefs1.setLastClickTime(context4, currentTime, mobile);
            fetchLoyaltyStatus();
        });
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.bottomRightLayout.setOnClickListener(view -> {
            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "profile";
            // Shared preferences are cleared only after the user confirms and the server accepts
            // the logout.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                showLogoutDialog();
            } else {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                Context context5 = requireContext();
                Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
                toastHelper.showWarningToast(context5, requireContext().getString(2132017341));
            }
            requireActivity().overridePendingTransition(2130772017, 2130772018);
        });
        // onOk starts the logout request and onCancel only dismisses. The callback reads the sheet
        // field when it fires, so it dismisses whichever sheet setupViews built last.
        TwoButtonBottomSheet.ActionCallback actionCallback = new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                ProfileFragment.this.logoutUser();
            }

            @Override
            public void onCancel() {
                TwoButtonBottomSheet dialog = ProfileFragment.this.commonUserConsentBottomSheetDialog;
                if (dialog == null)
                    Intrinsics.throwUninitializedPropertyAccessException("commonUserConsentBottomSheetDialog");
                dialog.dismiss();
            }
        };
        String title = requireContext().getString(R.string.logout_string);
        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.logout_string)");
        String cancelButtonText = requireContext().getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(cancelButtonText, "requireContext().getString(R.string.no)");
        String okButtonText = requireContext().getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(okButtonText, "requireContext().getString(R.string.yes)");
        // A new sheet replaces the field each time setupViews runs, that is, each time the view is
        // recreated.
        commonUserConsentBottomSheetDialog = new TwoButtonBottomSheet(actionCallback, title, "", cancelButtonText, okButtonText);
    }

    /**
     * The first call creates the view model in this fragment's store, and later calls return the
     * same instance.
     */
    private final DiscountViewModel getDiscountViewModel() {
        return (DiscountViewModel)this.discountViewModel$delegate.getValue();
    }

    /**
     * Non-subscribed state: the status block is hidden and the title and subscribe button are
     * shown. showSubscribedLayoutViews sets the opposite of all three, so after either call
     * exactly one set is on screen.
     */
    private final void showNonSubscribedLayoutViews() {
        ServiceMenuBinding serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.statusLayout.setVisibility(View.GONE);
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.titleText.setVisibility(View.VISIBLE);
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.secondaryButton.setVisibility(View.VISIBLE);
    }

    private final void showSubscribedLayoutViews() {
        ServiceMenuBinding serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.statusLayout.setVisibility(View.VISIBLE);
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.titleText.setVisibility(View.GONE);
        serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        serviceMenuBinding1.secondaryButton.setVisibility(View.GONE);
    }

    /**
     * The isAdded check stops a second tap from adding the same sheet instance while it is already
     * showing, which the fragment manager would reject. setCancelable(false) leaves the two
     * buttons as the only way to close it.
     */
    private final void showLogoutDialog() {
        TwoButtonBottomSheet twoButtonBottomSheet1 = this.commonUserConsentBottomSheetDialog;
        if (twoButtonBottomSheet1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("commonUserConsentBottomSheetDialog");
        if (!twoButtonBottomSheet1.isAdded()) {
            TwoButtonBottomSheet twoButtonBottomSheet = this.commonUserConsentBottomSheetDialog;
            if (twoButtonBottomSheet == null)
                Intrinsics.throwUninitializedPropertyAccessException("commonUserConsentBottomSheetDialog");
            twoButtonBottomSheet.setCancelable(false);
            TwoButtonBottomSheet twoButtonBottomSheet2 = this.commonUserConsentBottomSheetDialog;
            if (twoButtonBottomSheet2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("commonUserConsentBottomSheetDialog");
            twoButtonBottomSheet2.show(getChildFragmentManager(), "LogOutConfirmationDialog");
        }
    }

    /**
     * Sends the logout request with the saved token and a platform string from resources. Only
     * status "200" clears local state: shared preferences first, then the session's logout, then a
     * success toast and the intro manager's logged-out flag. "401" goes to access-denied handling
     * and any other code shows a warning. Failures and unsuccessful HTTP responses only hide the
     * progress, so the user stays logged in.
     */
    private final void logoutUser() {
        ExtensionsKt.showProgress(this);
        DaktarBhaiApi daktarBhaiApi = MainApiClient.createApi();
        UserSessionManager userSessionManager1 = this.userSessionManager;
        if (userSessionManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            userSessionManager1 = null;
        }
        String accessToken = userSessionManager1.getSavedUserToken();
        String platform = getResources().getString(2132018196);
        Call<APIStatus> logoutCall = daktarBhaiApi.logout(accessToken, platform);
        Intrinsics.checkNotNullExpressionValue(logoutCall, "list");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        ExtensionsKt.enqueue(logoutCall, lifecycleOwner, new Callback<APIStatus>() {
            @Override
            public void onFailure(Call<APIStatus> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ExtensionsKt.hideProgress(ProfileFragment.this);
            }

            @Override
            public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ExtensionsKt.hideProgress(ProfileFragment.this);
                if (response.isSuccessful() && response.body() != null) {
                    APIStatus aPIStatus = response.body();
                    String str = (aPIStatus != null) ? aPIStatus.getStatusCode() : null;
                    if (Intrinsics.areEqual(str, "200")) {
                        SharedHelper.clearSharedPreferences(ProfileFragment.this.requireContext());
                        UserSessionManager userSessionManager1 = ProfileFragment.this.userSessionManager;
                        if (userSessionManager1 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        userSessionManager1.logoutUser();
                        ProfileFragment.this.requireActivity().overridePendingTransition(2130772016, 2130772019);
                        ToastHelper toastHelper = ToastHelper.INSTANCE;
                        Context context = ProfileFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        toastHelper.showSuccessToast(context, ProfileFragment.this.getString(2132017914));
                        IntroManager introManager1 = ProfileFragment.this.introManager;
                        if (introManager1 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("introManager");
                        introManager1.setUserLogout(true);
                    } else if (Intrinsics.areEqual(str, "401")) {
                        UserSessionManager userSessionManager1 = ProfileFragment.this.userSessionManager;
                        if (userSessionManager1 == null)
                            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        userSessionManager1.userAccessDenied();
                    } else {
                        ToastHelper toastHelper = ToastHelper.INSTANCE;
                        Context context = ProfileFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        toastHelper.showWarningToast(context, ProfileFragment.this.requireContext().getString(2132018344));
                    }
                }
            }
        });
    }

    /**
     * With a completion of 45, the details block and the complete-profile button are shown, the
     * bar is set to 45 and the caption to "45%". At 100 both the block and the button are hidden,
     * and the bar and caption are left untouched.
     */
    private final void updateProfileProgress() {
        int completion = calculateProfileCompletion();
        if (completion < 100) {
            ServiceMenuBinding serviceMenuBinding2 = this.binding;
            if (serviceMenuBinding2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding2.detailLayout.setVisibility(View.VISIBLE);
            serviceMenuBinding2 = this.binding;
            if (serviceMenuBinding2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding2.primaryButton.setVisibility(View.VISIBLE);
            String str = completion + "%";
            serviceMenuBinding2 = this.binding;
            if (serviceMenuBinding2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceMenuBinding2.loadingBar.setProgress(completion);
            serviceMenuBinding2 = this.binding;
            if (serviceMenuBinding2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            TextView textView = serviceMenuBinding2.captionText;
            textView.setText(str);
        } else {
            ServiceMenuBinding binding1 = this.binding;
            if (binding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1.detailLayout.setVisibility(View.GONE);
            binding1 = this.binding;
            if (binding1 == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1.primaryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setHasOptionsMenu(true);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, 2131558699, container, false, this.dataBindingComponent);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n            inf\u2026indingComponent\n        )");
        this.binding = (ServiceMenuBinding)viewDataBinding;
        ServiceMenuBinding serviceMenuBinding1 = this.binding;
        if (serviceMenuBinding1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        View view = serviceMenuBinding1.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static return-tab marker that most navigation handlers here set to "profile"
        // before leaving, then refreshes the screen from saved values and the server.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "";
        updateProfileUi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run here, after super and before onResume, because it creates the
        // session manager that updateProfileUi reads.
        setupViews();
    }
}
