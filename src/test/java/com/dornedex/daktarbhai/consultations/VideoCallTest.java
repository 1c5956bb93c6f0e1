/*
 * Checks the video call screen's permission handling and its WebView room. Some tests grant the
 * four call permissions through the application shadow before building the screen. Others leave
 * them ungranted, so the screen asks and denyAll answers with every one denied. With permissions,
 * the room URL loads, and the chrome client grants media to a request from the room's URL but
 * denies one from another origin. A pause and resume neither replaces the loaded page nor asks
 * again. After a denial, a dialog appears whose action button opens the app's settings, or asks
 * again when a rationale may be shown.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.video_conference.VideoCallActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The call: the room loads once the call's permissions are granted. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The permissions granted or denied in these tests. denyAll sizes its results from this array,
     * so its length must match what the screen asks for, as the last test asserts.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    /** A page's request for the camera and microphone, as the WebView hands it to the chrome client. */
    private static final class MediaRequest extends PermissionRequest {
        /**
         * Parsed once, so getOrigin returns the same Uri on every call.
         */
        final Uri origin;
        /**
         * Stays null until the chrome client calls grant.
         */
        String[] granted;
        /**
         * Becomes true only if the chrome client calls deny.
         */
        boolean denied;

        MediaRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        /**
         * Always lists both video and audio capture, so a full grant holds two resources.
         */
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    /** The user denies every permission that the screen asked for; returns the dialog that follows. */
    private static DialogFragment denyAll(VideoCallActivity screen) throws Exception {
        // One result for each permission, all denied.
        int[] denied = new int[CALL_PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The request code and permission list come from the screen's own last request, so the
        // answer matches what the screen asked for.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions, denied);
        // The always-true wait lets the denial's queued work, such as showing the dialog, run
        // first.
        StandInRule.waitUntil(() -> true);
        // This is null if no dialog was shown; callers assert that it is present.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("#call_permission_dialog");
    }

    @Test
    public void withThePermissionsTheRoomLoadsAndGetsTheCameraOnlyForItsOrigin() {
        // Permissions are granted before the activity is built, so the screen finds them already
        // held and needs no request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(CALL_PERMISSIONS);
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        WebView room = screen.findViewById(R.id.web_view);

        // The room URL is loaded as soon as the screen is set up.
        assertEquals(DaktarbhaiConstants.videoCallUrl, shadowOf(room).getLastLoadedUrl());
        // Same prefix as the room URL with a path added, so the origin is the room's.
        MediaRequest fromRoom = new MediaRequest(DaktarbhaiConstants.videoCallUrl + "/peer");
        MediaRequest fromElsewhere = new MediaRequest("https://elsewhere.example/room/1a8093aa6");
        shadowOf(room).getWebChromeClient().onPermissionRequest(fromRoom);
        shadowOf(room).getWebChromeClient().onPermissionRequest(fromElsewhere);
        // Both requested resources are granted, matching getResources.
        assertEquals(2, fromRoom.granted.length);
        assertTrue(fromElsewhere.denied);
    }

    @Test
    public void theCallGoesOnWhenTheScreenComesBack() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(CALL_PERMISSIONS);
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class).setup();
        WebView room = controller.get().findViewById(R.id.web_view);
        // Loading a second URL gives the resume something to lose: if the room were reloaded on
        // resume, this URL would be replaced.
        String inCall = DaktarbhaiConstants.videoCallUrl + "/joined";
        room.loadUrl(inCall);

        // One pause and resume cycle on the same activity.
        controller.pause().resume();
        assertEquals(inCall, shadowOf(room).getLastLoadedUrl());
    }

    @Test
    public void theScreenComingBackDoesNotAskAgain() {
        // No permissions are granted, so setup leaves a permission request behind.
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class).setup();
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();

        controller.pause().resume();
        // The same request object after resume means no new request was made.
        org.junit.Assert.assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void deniedPermissionsSendTheUserToTheSettings() throws Exception {
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        WebView room = screen.findViewById(R.id.web_view);
        // Without grants the screen asks during setup, so a request is recorded.
        assertNotNull(shadowOf(screen).getLastRequestedPermission());

        DialogFragment dialog = denyAll(screen);
        assertNotNull(dialog);
        // Nothing is loaded into the room while permissions are denied.
        assertEquals(null, shadowOf(room).getLastLoadedUrl());

        // No rationale is flagged in this test, so the dialog's action opens the app's details
        // page in the settings.
        dialog.requireDialog().findViewById(R.id.action).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings page is for this app's own package.
        assertEquals("package:com.dornedex.daktarbhai", next.getData().toString());
    }

    @Test
    public void deniedPermissionsThatMayBeExplainedAreAskedForAgain() throws Exception {
        // CAMERA is marked as having a rationale to show, which turns the dialog's action into a
        // fresh request.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        DialogFragment dialog = denyAll(screen);
        // Read after the denial but before the action click, so it is still the screen's first
        // request.
        Object firstRequest = shadowOf(screen).getLastRequestedPermission();

        dialog.requireDialog().findViewById(R.id.action).performClick();
        // A different request object shows that the action click asked again.
        org.junit.Assert.assertNotSame(firstRequest, shadowOf(screen).getLastRequestedPermission());
        // The new request again covers all four call permissions.
        assertEquals(CALL_PERMISSIONS.length, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so the queue shows it too.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
