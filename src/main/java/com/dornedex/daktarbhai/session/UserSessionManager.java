/*
 * Keeps the signed-in user's session and profile in one private SharedPreferences file, one key
 * per value, and reads it back. Getters read through `pref` and fall back to an empty string or
 * false when a key is absent. Setters write through the single `editor` made in the constructor
 * and call `apply()` right away, so each write is committed asynchronously. Besides profile
 * fields, the file keeps the FCM token, a Gson-encoded topic list and a comma-joined list of
 * medicine ids whose deletion failed. `logoutUser` and `userAccessDenied` wipe the file and the
 * cache, then open the sign-up screen.
 */
package com.dornedex.daktarbhai.session;

import kotlin.text.StringsKt;

import cache.CacheHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.model.fcm_model.FCMTopicList;

import app.common.ToastHelper;

import java.util.ArrayList;

@Keep
public final class UserSessionManager {

    //---- Constants
    public static final CompanionHolder Companion = new CompanionHolder();

    /**
     * The string values below are the keys as stored on the device; renaming one makes values
     * saved under the old key unreadable by these getters.
     */
    public static final class CompanionHolder {
        // Shared preferences file name
        private static final String PREF_NAME = "user_login_preference";
        /**
         * Login and subscription state is held as booleans, and each getter reads false when its
         * key was never written.
         */
        private static final String IS_TEMP_PASSWORD_LOGIN = "is_temp_login";
        private static final String KEY_SET_PASSWORD = "password_set";
        private static final String KEY_IS_LOGIN = "isLogin";
        private static final String KEY_IS_SUBSCRIBE = "is_subscribe";
        private static final String KEY_IS_PREMIUM = "is_premium";
        private static final String KEY_IS_NUMBER_SUBSCRIBE = "is_number_subscribe";
        //----------------------------------
        // User Info
        private static final String KEY_USER_NAME = "username";
        private static final String KEY_USER_FATHER_NAME = "user_father_name";
        private static final String KEY_USER_MOTHER_NAME = "user_mother_name";
        private static final String KEY_USER_GENDER = "user_gender";
        private static final String KEY_USER_ID = "user_id";
        private static final String KEY_USER_DOB = "user_dob";
        private static final String KEY_USER_CITY = "user_city";
        private static final String KEY_USER_MOBILE = "user_mobile";
        private static final String KEY_USER_EMAIL = "user_email";
        private static final String KEY_USER_BLOOD_TYPE = "user_bloodType";
        private static final String KEY_USER_NID = "user_nid";
        private static final String KEY_USER_PROFILE_PIC = "user_profile_pic";
        private static final String KEY_USER_ACCESS_TOKEN = "user_token";
        private static final String KEY_NOMINEE_CONTACT = "nominee_contact";
        private static final String KEY_NOMINEE_NAME = "nominee_name";
        private static final String KEY_NOMINEE_RELATION = "nominee_relation";
        private static final String KEY_USER_SUB_MAX_EXPIRY_DATE = "user_sub_max_expiry_date";
        /**
         * Holds one string of ids joined by commas rather than a set, which
         * `addMedicineIdIntoFailedDeleteList` appends to and `getMedicineIdArray` splits.
         */
        private static final String KEY_DELETED_MEDICINE_IDs = "deleted_medicine_id";
        private static final String KEY_MEDICINE_REMINDER_NOTICE = "medicine_reminder_notice";
        private static final String KEY_MEMBERSHIP_ID = "membership_id";
        private static final String KEY_FCM_TOKEN = "fcm_token";
        /**
         * Holds a `FCMTopicList` serialized to JSON by Gson.
         */
        private static final String KEY_FCM_TOPICS = "fcm_topics";
        private static final String KEY_FCM_TOPICS_SYNC_TIMES = "fcm_topics_sync_times";
        private static final String EMAIL_VERIFY_REQUEST = "is_request_email_verify";
        private static final String EMAIL_VERIFY = "is_email_verify";
        //----------------------------------
    }

    //---- Variable Declaration
    private final Context mContext;
    // Shared Preferences
    private final SharedPreferences pref;
    // Editor for Shared preferences
    private final SharedPreferences.Editor editor;

    //Constructor
    public UserSessionManager(Context mContext) {
        // The context is kept so that `logoutUser` and `userAccessDenied` can start an activity,
        // and `userAccessDenied` can also read a string resource for its toast.
        this.mContext = mContext;
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = mContext.getSharedPreferences(Companion.PREF_NAME, Context.MODE_PRIVATE);
        // Editor for Shared preferences
        editor = pref.edit();
    }


    //---- Function Area
    public String getFCMTokenGet() {
        // Returns an empty string when no token has been saved.
        return pref.getString(Companion.KEY_FCM_TOKEN, "");
    }

    public void saveFCMToken(String FCMToken) {
        editor.putString(Companion.KEY_FCM_TOKEN, FCMToken);
        editor.apply(); // commit changes
    }

    public String getFCMTopicSyncTimes() {
        // The sync times are stored and returned as one opaque string; nothing here parses them.
        return pref.getString(Companion.KEY_FCM_TOPICS_SYNC_TIMES, "");
    }

    public void saveFCMTopicSyncTimes(String times) {
        editor.putString(Companion.KEY_FCM_TOPICS_SYNC_TIMES, times);
        editor.apply(); // commit changes
    }

    public FCMTopicList getFCMTopicList() {
        // The default JSON means Gson always gets a string to parse when nothing has been saved
        // yet, instead of a null string, which Gson would turn into a null result.
        String list = pref.getString(Companion.KEY_FCM_TOPICS, "{\"topics\":[]}");
        return new Gson().fromJson(list, FCMTopicList.class);
    }

    public void saveFCMTopicList(FCMTopicList topicList) {
        // The whole list is serialized and replaces the previous value; it does not merge with
        // earlier topics.
        String list = new Gson().toJson(topicList);
        editor.putString(Companion.KEY_FCM_TOPICS, list);
        editor.apply(); // commit changes
    }

    /**
     * Splits the stored list on commas, so "12,15" becomes {"12","15"}. An empty or missing list
     * gives a zero-length array instead of an array holding one empty string.
     */
    public String[] getMedicineIdArray() {
        String ids = this.getMedicineIdsInString();
        String[] idArray = new String[]{};
        assert ids != null;
        if (ids.length() != 0) {
            // Limit 0 means no limit on the number of pieces; the Kotlin list is copied into an
            // ArrayList and then into a String array.
            ArrayList<String> list = new ArrayList<>(StringsKt.split(ids, new String[]{","}, false, 0));
            idArray = list.toArray(new String[0]);
        }

        return idArray;
    }

    private String getMedicineIdsInString() {

        return pref.getString(Companion.KEY_DELETED_MEDICINE_IDs, "");
    }

    /**
     * Appends to the stored list with a comma only when it already has content. Starting empty,
     * adding "7" stores "7", and then adding "9" stores "7,9". Duplicates are not checked, and an
     * id that itself holds a comma comes back from `getMedicineIdArray` as two entries.
     */
    public void addMedicineIdIntoFailedDeleteList(String id) {
        String ids = this.getMedicineIdsInString();
        String separatedId = id;
        assert ids != null;
        if (ids.length() != 0) {
            separatedId = "," + separatedId;
            ids = ids + separatedId;
        } else {
            ids = separatedId;
        }
        editor.putString(Companion.KEY_DELETED_MEDICINE_IDs, ids);
        editor.apply();
    }

    public void clearMedicineReminderDeletionCache() {
        // Removes the whole list at once, so afterwards `getMedicineIdArray` returns an empty
        // array.
        editor.remove(Companion.KEY_DELETED_MEDICINE_IDs);
        editor.apply();
    }

    public boolean isMedicineReminderNoticeRead() {
        return pref.getBoolean(Companion.KEY_MEDICINE_REMINDER_NOTICE, false);
    }

    public void setMedicineReminderNoticeIsRead(boolean isRead) {
        editor.putBoolean(Companion.KEY_MEDICINE_REMINDER_NOTICE, isRead);
        editor.apply();
    }

    /**
     * Reads the same key that `setSaveUserExpireDate` and the `expireDate` argument of
     * `setSaveUserInfo` write.
     */
    @NonNull
    public String getSavedUserMaxSubExpiryDate() {
        String value = pref.getString(Companion.KEY_USER_SUB_MAX_EXPIRY_DATE, "");
        // The null check turns a missing value into an empty string, which keeps the @NonNull
        // promise; the same pattern repeats in the getters below.
        return value != null ? value : "";
    }

    public void setSaveUserExpireDate(String date) {
        editor.putString(Companion.KEY_USER_SUB_MAX_EXPIRY_DATE, date);
        editor.apply();
    }

    public void setSaveUserNID(String nid) {
        editor.putString(Companion.KEY_USER_NID, nid);
        editor.apply();
    }

    /**
     * Writes all twelve profile fields in one `apply()`, so they are committed together.
     * Membership id, profile picture, token and nominee fields are left as they were.
     */
    public void setSaveUserInfo(String name,
                                String fatherName,
                                String motherName,
                                String gender,
                                String userID,
                                String dob,
                                String city,
                                String mobile,
                                String email,
                                String bloodType,
                                String nid, String expireDate) {
        editor.putString(Companion.KEY_USER_NAME, name);
        editor.putString(Companion.KEY_USER_FATHER_NAME, fatherName);
        editor.putString(Companion.KEY_USER_MOTHER_NAME, motherName);
        editor.putString(Companion.KEY_USER_GENDER, gender);
        editor.putString(Companion.KEY_USER_ID, userID);
        editor.putString(Companion.KEY_USER_DOB, dob);
        editor.putString(Companion.KEY_USER_CITY, city);
        editor.putString(Companion.KEY_USER_MOBILE, mobile);
        editor.putString(Companion.KEY_USER_EMAIL, email);
        editor.putString(Companion.KEY_USER_BLOOD_TYPE, bloodType);
        // Uses the same key as `setSaveUserNID`, so whichever call runs last wins.
        editor.putString(Companion.KEY_USER_NID, nid);
        // Overwrites the value that `setSaveUserExpireDate` writes.
        editor.putString(Companion.KEY_USER_SUB_MAX_EXPIRY_DATE, expireDate);
        editor.apply();
    }

    @NonNull
    public String getSavedUserName() {
        String value = pref.getString(Companion.KEY_USER_NAME, "");
        return value != null ? value : "";
    }

    public void setSavedUserName(@NonNull String name) {
        editor.putString(Companion.KEY_USER_NAME, name);
        editor.apply();
    }

    @NonNull
    public String getSavedUserID() {
        String value = pref.getString(Companion.KEY_USER_ID, "");
        return value != null ? value : "";
    }

    @NonNull
    public String getSavedMembershipID() {
        String value = pref.getString(Companion.KEY_MEMBERSHIP_ID, "");
        return value != null ? value : "";
    }

    public void setSavedMembershipID(@NonNull String mID) {
        editor.putString(Companion.KEY_MEMBERSHIP_ID, mID);
        editor.apply();
    }

    @NonNull
    public String getSavedUserDOB() {
        String value = pref.getString(Companion.KEY_USER_DOB, "");
        return value != null ? value : "";
    }

    public void setSavedUserDOB(@NonNull String DOB) {
        editor.putString(Companion.KEY_USER_DOB, DOB);
        editor.apply();
    }


    @NonNull
    public String getSavedUserMobile() {
        String value = pref.getString(Companion.KEY_USER_MOBILE, "");
        return value != null ? value : "";
    }

    public void setSavedUserMobile(@NonNull String mobile) {
        editor.putString(Companion.KEY_USER_MOBILE, mobile);
        editor.apply();
    }

    @NonNull
    public String getSavedUserEmail() {
        String value = pref.getString(Companion.KEY_USER_EMAIL, "");
        return value != null ? value : "";
    }

    public void setSavedUserEmail(@NonNull String email) {
        editor.putString(Companion.KEY_USER_EMAIL, email);
        editor.apply();
    }

    @NonNull
    public String getSavedUserGender() {
        String value = pref.getString(Companion.KEY_USER_GENDER, "");
        return value != null ? value : "";
    }

    public void setSavedUserGender(@NonNull String gender) {
        editor.putString(Companion.KEY_USER_GENDER, gender);
        editor.apply();
    }

    @NonNull
    public String getSavedUserCity() {
        String value = pref.getString(Companion.KEY_USER_CITY, "");
        return value != null ? value : "";
    }

    public void setSavedUserCity(@NonNull String city) {
        editor.putString(Companion.KEY_USER_CITY, city);
        editor.apply();
    }

    /**
     * The nominee getters and setters use three separate keys that `setSaveUserInfo` does not
     * touch.
     */
    @NonNull
    public String getNomineeName() {
        String value = pref.getString(Companion.KEY_NOMINEE_NAME, "");
        return value != null ? value : "";
    }

    public void setSavedUserNomineeName(String nomineeName) {
        editor.putString(Companion.KEY_NOMINEE_NAME, nomineeName);
        editor.apply();
    }

    @NonNull
    public String getNomineeContact() {
        String value = pref.getString(Companion.KEY_NOMINEE_CONTACT, "");
        return value != null ? value : "";
    }

    public void setSavedUserNomineeContact(String nominee_contact) {
        editor.putString(Companion.KEY_NOMINEE_CONTACT, nominee_contact);
        editor.apply();
    }

    @NonNull
    public String getNomineeRelation() {
        String value = pref.getString(Companion.KEY_NOMINEE_RELATION, "");
        return value != null ? value : "";
    }

    public void setSavedUserNomineeRelation(String nominee_relation) {
        editor.putString(Companion.KEY_NOMINEE_RELATION, nominee_relation);
        editor.apply();
    }

    @NonNull
    public String getSavedUserBloodType() {
        String value = pref.getString(Companion.KEY_USER_BLOOD_TYPE, "");
        return value != null ? value : "";
    }

    public void setSavedUserBloodType(@NonNull String bloodType) {
        editor.putString(Companion.KEY_USER_BLOOD_TYPE, bloodType);
        editor.apply();
    }

    @NonNull
    public String getSavedUserProfilePic() {
        String value = pref.getString(Companion.KEY_USER_PROFILE_PIC, "");
        return value != null ? value : "";
    }

    public void setSavedUserProfilePic(@NonNull String profilePic) {
        editor.putString(Companion.KEY_USER_PROFILE_PIC, profilePic);
        editor.apply();
    }

    /**
     * Returns an empty string when no token is saved, so callers must test for emptiness rather
     * than null.
     */
    @NonNull
    public String getSavedUserToken() {
        String value = pref.getString(Companion.KEY_USER_ACCESS_TOKEN, "");
        return value != null ? value : "";
    }

    public void setSavedUserToken(@NonNull String token) {
        editor.putString(Companion.KEY_USER_ACCESS_TOKEN, token);
        editor.apply();
    }

    public boolean getIsPasswordAvailable() {
        return pref.getBoolean(Companion.KEY_SET_PASSWORD, false);
    }

    public void setIsPasswordAvailable(boolean status) {
        editor.putBoolean(Companion.KEY_SET_PASSWORD, status);
        editor.apply();
    }

    /**
     * Reads false until a temporary-password login has been recorded.
     */
    public boolean getIsTempPasswordLogin() {
        return pref.getBoolean(Companion.IS_TEMP_PASSWORD_LOGIN, false);
    }

    public void setIsTempPasswordLogin(boolean status) {
        editor.putBoolean(Companion.IS_TEMP_PASSWORD_LOGIN, status);
        editor.apply();
    }

    /**
     * Always writes false, the same effect as `setIsTempPasswordLogin(false)`.
     */
    public void setSaveIsTempPasswordLogin() {
        editor.putBoolean(Companion.IS_TEMP_PASSWORD_LOGIN, false);
        editor.apply();
    }

    public boolean isUserLogin() {
        return pref.getBoolean(Companion.KEY_IS_LOGIN, false);
    }

    public void setUserLoggedIn(boolean status) {
        editor.putBoolean(Companion.KEY_IS_LOGIN, status);
        editor.apply();
    }

    public boolean isSubscribe() {
        return pref.getBoolean(Companion.KEY_IS_SUBSCRIBE, false);
    }

    public void setSubscribe(boolean status) {
        editor.putBoolean(Companion.KEY_IS_SUBSCRIBE, status);
        editor.apply();
    }

    public boolean isPremium() {
        return pref.getBoolean(Companion.KEY_IS_PREMIUM, false);
    }

    public void setPremium(boolean status) {
        editor.putBoolean(Companion.KEY_IS_PREMIUM, status);
        editor.apply();
    }

    public boolean isEmailVerify() {
        return pref.getBoolean(Companion.EMAIL_VERIFY, false);
    }

    public void setEmailVerify(boolean status) {
        editor.putBoolean(Companion.EMAIL_VERIFY, status);
        editor.apply();
    }

    /**
     * Writes a request flag that is separate from the `EMAIL_VERIFY` flag read by `isEmailVerify`.
     */
    public void setRequestEmailVerify(boolean status) {
        editor.putBoolean(Companion.EMAIL_VERIFY_REQUEST, status);
        editor.apply();
    }

    /**
     * Stores the number-subscription flag under its own key, apart from `KEY_IS_SUBSCRIBE`.
     */
    public void setNumberSubscribe(boolean status) {
        editor.putBoolean(Companion.KEY_IS_NUMBER_SUBSCRIBE, status);
        editor.apply();
    }

    /**
     * Clears the preferences first and the cache second, then starts the sign-up screen. With only
     * FLAG_ACTIVITY_CLEAR_TOP, activities above an existing sign-up instance in the task are
     * closed, but a task without one keeps its other screens.
     */
    public void logoutUser() {
        this.clearSession();
        CacheHelper.clear();
        // After logout redirecting user to SignUp Activity

        Intent i = new Intent(mContext, SignUpActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
        // Logs at error level under the tag "logout" once the activity has been started.
        Log.e("logout", "logout success");
    }

    /**
     * Removes every key in this file, including the FCM token, topic list, sync times, medicine id
     * list and notice flag, not only login data.
     */
    public void clearSession() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // Android applies a pending `clear()` before any puts made in the same edit, so a value
        // written just before this call on the shared editor is cleared as well.
        editor.apply();
    }

    /**
     * Wipes the same state as `logoutUser`, but opens the sign-up screen more forcefully and shows
     * an error toast.
     */
    public void userAccessDenied() {
        this.clearSession();
        CacheHelper.clear();
        Intent i = new Intent(mContext, SignUpActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK discards the whole task, so the sign-up screen becomes
        // its only activity and the back button cannot return to a screen that needs a session.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK also lets this start work when `mContext` is not an Activity, such as an
        // application context.
        mContext.startActivity(i);
        // The toast is shown after the activity is started, using the message read from string
        // resources through the same context.
        ToastHelper.INSTANCE.showErrorToast(mContext, mContext.getString(R.string.you_are_not_authorize_to_use_this_feature));

    }

    //End of Function Area
    //----
}
