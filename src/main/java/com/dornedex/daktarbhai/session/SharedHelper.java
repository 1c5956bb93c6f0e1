/*
 * Static helpers over two preference files. "Cache" holds arbitrary string keys through getKey and
 * putKey, and clearSharedPreferences wipes it. "MyAppPrefs" holds a Gson-serialized
 * AppointDoctorContents, the FCM token and a speciality id, and clearing "Cache" leaves it
 * untouched. Every write uses apply, so memory updates at once and the disk write happens in the
 * background.
 */
package com.dornedex.daktarbhai.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;

@Keep
public class SharedHelper {
    /**
     * Reassigned by the Cache methods on each call; the MyAppPrefs methods declare locals with the
     * same names, which shadow these fields.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    private static Gson gson = new Gson();
    private static final String KEY_Doctor = "doctor";

    public static void clearSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .clear()
                .apply();
    }

    public static String getKey(Context context, String key) {
        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        // A missing key returns an empty string, whereas the MyAppPrefs getters return null.
        return sharedPreferences.getString(key, "");
    }

    public static void putKey(Context context, String key, String value) {
        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // Method to save doctor details
    public static void saveDoctor(AppointDoctorContents doctor, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Gson writes the doctor's fields as JSON and getDoctor parses them with the same Gson, so
        // field names must stay stable between save and read.
        String doctorJson = gson.toJson(doctor);
        editor.putString(KEY_Doctor, doctorJson);
        editor.apply();
    }

    // Method to get saved doctor details
    public static AppointDoctorContents getDoctor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // Returns null when nothing was saved; otherwise the stored JSON is parsed into a new
        // AppointDoctorContents.
        String doctorJson = sharedPreferences.getString(KEY_Doctor, null);
        if (doctorJson != null) {
            return gson.fromJson(doctorJson, AppointDoctorContents.class);
        }
        return null;
    }


    public static void saveFCMToken(String token, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcm_token", token);
        editor.apply();
    }

    public static String getFCMToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString("fcm_token", null);
    }

    /**
     * The parameter named token holds the speciality id, stored under "specialityId";
     * getSpeciality returns null until it is set.
     */
    public static void saveSpeciality(String token, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("specialityId", token);
        editor.apply();
    }

    public static String getSpeciality(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString("specialityId", null);
    }

}
