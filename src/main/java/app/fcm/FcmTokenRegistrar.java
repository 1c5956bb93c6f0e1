/*
 * Fetches the device's Firebase Cloud Messaging token and posts it to the main API with the auth
 * token, OS release, manufacturer, model and total RAM. Nothing happens until run is called. The
 * steps then go from fetchFcmToken to the Firebase completion listener, then onTokenFetched, then
 * sendTokenToServer. The request is enqueued asynchronously. A "200" status code in the body is
 * only logged, and failures are ignored. The context must supply the activity service for the RAM
 * lookup.
 */
package app.fcm;

import api.MainApiClient;

import com.google.android.gms.tasks.Task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.fcm_model.FcmToken;

import java.text.DecimalFormat;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class FcmTokenRegistrar implements Runnable, URLConstant {

    String tag = "authUserToken";

    String authToken;
    Context context;

    public FcmTokenRegistrar(String authUserToken, Context context) {
        this.authToken = authUserToken;
        this.context = context;
    }

    private void fetchFcmToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> onTokenFetched(task));
    }


    // Total device RAM as text in the largest unit above 1
    private String formatRamSize() {
        // Keeps at most two decimals, so 3.7548 GB is shown as "3.75 GB".
        DecimalFormat df = new DecimalFormat("#.##");

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is the total RAM in bytes, not the free amount. For example, 4,294,967,296
        // bytes gives sizeInGb of exactly 4 and the text "4 GB".
        double availableMemory = memoryInfo.totalMem;

        Log.d(tag, "getRamSize: totalMemory - " + availableMemory);

        double sizeInKb = availableMemory / 1024d;
        double sizeInMb = sizeInKb / 1024d;
        double sizeInGb = sizeInKb / (1024d * 1024);
        double sizeInTb = sizeInKb / (1024d * 1024 * 1024);
        String sizeText;

        // Uses strict greater-than, so exactly 1 GB (sizeInGb == 1) falls through to the MB branch
        // and reads "1024 MB".
        if(sizeInTb > 1) {
            sizeText = df.format(sizeInTb) + " TB";
        } else if(sizeInGb > 1) {
            sizeText = df.format(sizeInGb) + " GB";
        } else if(sizeInMb > 1) {
            sizeText = df.format(sizeInMb) + " MB";
        } else {
            sizeText = df.format(sizeInKb) + " KB";
        }

        return sizeText;
    }

    private void onTokenFetched(Task task) {
        if (!task.isSuccessful()) {
            Log.w(tag, "Fetching FCM registration token failed", task.getException());
            return;
        }
        // This is only reached on success, so the result is the token string.
        String token = (String) task.getResult();
        sendTokenToServer(token);
    }

    // Registers the FCM token together with app and device details
    private void sendTokenToServer(String token) {
        String MODEL = Build.MODEL;
        String MANUFACTURER = Build.MANUFACTURER;
        String VERSION = Build.VERSION.RELEASE;
        String ram_size = "";
        // If formatting throws IllegalArgumentException, ram_size stays empty and the token is
        // still sent.
        try{
            ram_size = formatRamSize();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        ApiCall<FcmToken> call = MainApiClient.createApi().postFcmDeviceData(
                token,
                authToken,
                "v2", "2.10.6",
                "android-native",
                VERSION,
                MANUFACTURER,
                MODEL,
                ram_size,
                "",
                "",
                "");

        call.enqueue(new ApiCallback<FcmToken>() {
            @Override
            public void onResponse(ApiCall<FcmToken> call, ApiResponse<FcmToken> response) {
                if(response.isSuccessful() && response.body() != null){
                    FcmToken fcmToken=response.body();
                    // Only the status string "200" is logged; other codes, unsuccessful responses
                    // and null bodies are dropped without notice.
                    if(fcmToken.getStatusCode().equals("200"))
                        Log.d(tag, "user token generate success");
                }
            }

            @Override
            public void onFailure(ApiCall<FcmToken> call, Throwable t) {}
        });
    }

    @Override
    public void run() {
        fetchFcmToken();
    }
}
