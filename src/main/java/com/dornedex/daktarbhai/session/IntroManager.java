/*
 * Persists one-time UI flags in the private preference file intro_preference, with one boolean key
 * per flag. Each setter writes through a single shared Editor and commits synchronously, so the
 * value is on disk when the setter returns. Defaults differ by flag: the ask-question and
 * hospital-search flags read true until set, while the logout and intro flags read false.
 */
package com.dornedex.daktarbhai.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class IntroManager {
    private static final String PREF_NAME = "intro_preference";
    private static final String KEY_USER_INTRO_FLAG = "user_intro_flag";
    private static final String KEY_USER_LOGOUT = "user_logout_flag";
    private static final String KEY_USER_ASK_QUESTION = "user_ask_question";
    private static final String KEY_USER_HOSPITAL_SEARCH = "user_hospital_search";

    private final SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter; each setter commits right after
     * its put, so no change is left pending in it.
     */
    private final SharedPreferences.Editor editor;


    public IntroManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // first ask question
    public boolean isAskFirstQuestion() {
        // Reads true until something stores false, so a fresh install counts as the first
        // question.
        return preferences.getBoolean(KEY_USER_ASK_QUESTION, true);
    }

    public void setAskFirstQuestion(boolean isASkFirstAsk) {
        editor.putBoolean(KEY_USER_ASK_QUESTION, isASkFirstAsk);
        editor.commit();
    }

    public boolean isUserLogout() {
        return preferences.getBoolean(KEY_USER_LOGOUT, false);
    }

    public void setUserLogout(boolean isLogout) {
        editor.putBoolean(KEY_USER_LOGOUT, isLogout);
        editor.commit();
    }

    // First Hospital search
    public boolean isFirstHospitalSearch() {
        return preferences.getBoolean(KEY_USER_HOSPITAL_SEARCH, true);
    }

    public void setFirstHospitalSearch(boolean isFirstHospitalSearch) {
        editor.putBoolean(KEY_USER_HOSPITAL_SEARCH, isFirstHospitalSearch);
        editor.commit();
    }

    //First Time Intro
    public boolean isViewFirstIntro() {
        // Reads false until set, unlike the other two first-time flags.
        return preferences.getBoolean(KEY_USER_INTRO_FLAG, false);
    }

    public void setViewFirstIntro(boolean isFirstIntro) {
        editor.putBoolean(KEY_USER_INTRO_FLAG, isFirstIntro);
        editor.commit();
    }


}
