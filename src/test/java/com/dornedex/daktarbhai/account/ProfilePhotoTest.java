/*
 * Robolectric tests of the profile photo flow. The first test registers a camera activity for
 * ACTION_IMAGE_CAPTURE, taps the photo and picks the first dialog item. It then writes image bytes
 * to the file behind the output Uri that the screen gave the camera and returns RESULT_OK. Finally
 * it waits until the session holds a data: URL and checks that the backend's user record holds the
 * same string. The second test grants only the media permission and checks that the second dialog
 * item starts an ACTION_PICK intent.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** A photo taken from the profile is sent, kept by the backend and shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aTakenPhotoIsSentKeptAndShown() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ComponentName camera = new ComponentName("device.camera", "device.camera.Capture");
        // Robolectric's package manager resolves no activities unless they are registered, so a
        // component with a matching capture filter is added for the intent to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        screen.findViewById(R.id.profileImg).performClick();
        // The chooser dialog is posted through the main looper, so the looper is idled before the
        // latest AlertDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 is the camera choice. The second test uses item 1 for the library.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // This intent is later passed back to receiveResult, so the result is matched to the
        // request that started the camera.
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera writes the photo to the file behind the content Uri that it was given (the provider's Pictures folder).
        Uri output = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Removing the last path segment must leave the provider's pictures root. That segment is
        // the file name.
        assertEquals("content://com.dornedex.daktarbhai.provider/pictures/", output.toString().replace(output.getLastPathSegment(), ""));
        // The bytes are written under the app's external Pictures folder with that same file name,
        // doing the camera's part.
        Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // The reply carries no data, so the screen must read the photo from the output file.
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, new Intent());

        UserSessionManager session = new UserSessionManager(app);
        // The upload is complete once the saved profile picture becomes a data: URL.
        StandInRule.waitUntil(() -> session.getSavedUserProfilePic().startsWith("data:"));
        String kept = standIn.user.get("image").getAsString();
        assertTrue(kept.startsWith("data:image/png;base64,"));
        // The backend's image field and the session must hold the same PNG data URL.
        assertEquals(kept, session.getSavedUserProfilePic());
    }

    @Test
    public void withoutLeaveToUseTheCameraAPhotoCanStillBeChosenFromTheLibrary() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ComponentName gallery = new ComponentName("device.gallery", "device.gallery.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK, "image/*");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);

        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        screen.findViewById(R.id.profileImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // Even without CAMERA permission, the library item must still start a pick intent.
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
