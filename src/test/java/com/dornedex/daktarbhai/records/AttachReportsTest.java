/*
 * Exercises the attached-report screens under Robolectric with a StandInRule backend; report()
 * seeds its store and tests read the store back after saves. Image input is faked in two ways. For
 * the gallery, the DeviceImages provider is registered for the records.gallery authority, with its
 * static paths pointing at a temp file. For the camera, installCamera registers a capture
 * activity, and takePhoto writes the PNG bytes to the file named by the capture request. Results
 * are delivered with shadowOf(...).receiveResult on the intent the screen started for result, so
 * each delivery must follow the dialog step that starts it. editTheReport walks from the list
 * through the full view and its menu to the edit screen.
 */
package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.DeviceImages;
import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.attachReport.AttachFullViewActivity;
import com.dornedex.daktarbhai.activities.phr.attachReport.AttachReportActivity;
import com.dornedex.daktarbhai.activities.phr.attachReport.EditAttachReport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The attached reports are listed, vaccine reports apart from the others, also by a retry once the connection is back; an image picked from the gallery is attached and viewed full size; a photo taken with the camera is attached. */
@RunWith(RobolectricTestRunner.class)
public class AttachReportsTest {
    /**
     * Base64 text decoded into the bytes of the files written here. The recreate test expects
     * report_src to be the data prefix plus exactly this text, so it must stay the base64 of those
     * bytes.
     */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedReportsAreListedByType() throws Exception {
        // Three reports, one of them the vaccine type: two are expected in report_list and one in
        // covid_list.
        standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        standIn.backend.store.add("attach_reports", report("Vaccine card", "covid_19_vaccine"));
        standIn.backend.store.add("attach_reports", report("X-ray", "other"));

        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        RecyclerView reports = screen.findViewById(R.id.report_list);
        RecyclerView vaccines = screen.findViewById(R.id.covid_list);
        // The wait targets the general list reaching two; the vaccine list is read after it.
        StandInRule.waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 2);

        assertEquals(2, reports.getAdapter().getItemCount());
        assertEquals(1, vaccines.getAdapter().getItemCount());
    }

    @Test
    public void retryOnceTheConnectionIsBackListsTheReports() throws Exception {
        standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        ConnectivityManager network = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored once the screen has been created
        // while offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the screen start with no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        // Restored before the retry tap, so the retry finds a connection.
        shadowOf(network).setActiveNetworkInfo(online);

        screen.findViewById(R.id.retry_button).performClick();
        RecyclerView reports = screen.findViewById(R.id.report_list);
        StandInRule.waitUntil(() -> StandInRule.count(reports) == 1);

        assertEquals(1, StandInRule.count(reports));
    }

    @Test
    public void aViewedReportIsEdited() throws Exception {
        // The returned object is read after the save, so the asserts rely on it showing the
        // backend's update.
        JsonObject stored = standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        EditAttachReport edit = editTheReport().get();
        ((TextView) edit.findViewById(R.id.title_input)).setText("Blood test, March");
        edit.findViewById(R.id.fab).performClick();
        // The edit screen finishing is the sign that the save went through.
        StandInRule.waitUntil(edit::isFinishing);

        assertEquals("Blood test, March", stored.get("title").getAsString());
        // The description was seeded as "" and no field for it was touched, so it must stay empty.
        assertEquals("", stored.get("description").getAsString());
    }

    @Test
    public void aPickedImageIsAttachedListedAndViewed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Granting these up front keeps a runtime permission request out of the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File picked = File.createTempFile("report", ".png");
        Files.write(picked.toPath(), Base64.getDecoder().decode(PNG));
        // DeviceImages is given the temp file through its static paths field before the provider
        // is set up and the URI below is resolved. Because the field is static, each test sets it
        // again.
        DeviceImages.paths = new String[]{picked.getPath()};
        Robolectric.setupContentProvider(DeviceImages.class, "records.gallery");
        Uri image = Uri.parse("content://records.gallery/images/7");

        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        DialogFragment dialog = chooseImage(screen, 1);
        // Choosing the library in the dialog starts this pick request, which receives the image
        // URI as its result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // Cleared so the later getNextStartedActivity returns the full-view intent from the row
        // tap, not an earlier start.
        shadowOf(screen).clearNextStartedActivities();
        ((TextView) dialog.requireView().findViewById(R.id.et_title)).setText("Chest X-ray");
        dialog.requireView().findViewById(R.id.btn_attach_submit).performClick();

        RecyclerView reports = screen.findViewById(R.id.report_list);
        StandInRule.waitUntil(() -> StandInRule.count(reports) == 1);
        JsonObject stored = standIn.backend.store.all("attach_reports").get(0);
        assertEquals("Chest X-ray", stored.get("title").getAsString());
        // Only the prefix is checked, which confirms the picked file was stored as a PNG data URI.
        assertTrue(stored.get("report_src").getAsString().startsWith("data:image/png;base64,"));

        // Tapping the first row starts the full view; its intent is then used to build that
        // screen.
        StandInRule.row(reports, 0).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        AttachFullViewActivity full = Robolectric.buildActivity(AttachFullViewActivity.class, view).setup().get();
        assertEquals("Chest X-ray", ((TextView) full.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void aPickedImageOverTheSizeLimitIsNotSent() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File picked = File.createTempFile("report", ".png");
        // 11 × 1024 × 1024 = 11,534,336 zero bytes, sized over the limit the test name refers to.
        // Only the toast is checked, not the image content.
        Files.write(picked.toPath(), new byte[11 * 1024 * 1024]);
        DeviceImages.paths = new String[]{picked.getPath()};
        Robolectric.setupContentProvider(DeviceImages.class, "records.gallery");

        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        DialogFragment dialog = chooseImage(screen, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://records.gallery/images/7")));
        ((TextView) dialog.requireView().findViewById(R.id.et_title)).setText("Chest X-ray");
        dialog.requireView().findViewById(R.id.btn_attach_submit).performClick();

        // StandInRule.text reads the text shown in the toast's view, which is compared with the
        // chooseAtleastOneReport string resource.
        assertEquals(screen.getString(R.string.chooseAtleastOneReport), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aRotationWithTheAddDialogShownClosesIt() throws Exception {
        ActivityController<AttachReportActivity> controller = Robolectric.buildActivity(AttachReportActivity.class).setup();
        controller.get().findViewById(R.id.fab).performClick();
        // Idling the main looper commits the dialog's fragment transaction, so it exists under the
        // tag "example".
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating the activity while the dialog is shown; no fragment with that tag may be left
        // on the new instance.
        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("example"));
    }

    @Test
    public void aPickedImageOverTheSizeLimitIsNotSentOnEdit() throws Exception {
        JsonObject stored = standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        // Keeps the seeded source so the assert can confirm the edit did not replace it.
        String original = stored.get("report_src").getAsString();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File picked = File.createTempFile("report", ".png");
        // 13 × 1024 × 1024 = 13,631,488 bytes, over the limit by the test name.
        Files.write(picked.toPath(), new byte[13 * 1024 * 1024]);
        DeviceImages.paths = new String[]{picked.getPath()};
        Robolectric.setupContentProvider(DeviceImages.class, "records.gallery");
        EditAttachReport edit = editTheReport().get();
        edit.findViewById(R.id.cameraButton).performClick();
        // Item 1 is the library option, the same order chooseImage uses.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://records.gallery/images/7")));
        edit.findViewById(R.id.fab).performClick();
        StandInRule.waitUntil(edit::isFinishing);

        assertTrue(stored.get("report_src").getAsString().equals(original));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsAttached() throws Exception {
        installCamera();
        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        DialogFragment dialog = chooseImage(screen, 0);
        Intent capture = takePhoto(screen);
        // The result intent is empty because the photo is already written to the request's output
        // URI.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        ((TextView) dialog.requireView().findViewById(R.id.et_title)).setText("Prescription photo");
        dialog.requireView().findViewById(R.id.btn_attach_submit).performClick();

        StandInRule.waitUntil(() -> !standIn.backend.store.all("attach_reports").isEmpty());
        JsonObject stored = standIn.backend.store.all("attach_reports").get(0);
        assertEquals("Prescription photo", stored.get("title").getAsString());
        assertTrue(stored.get("report_src").getAsString().startsWith("data:image/png;base64,"));
    }

    @Test
    public void aPhotoTakenWhileTheEditScreenIsRecreatedIsSent() throws Exception {
        JsonObject stored = standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        installCamera();
        ActivityController<EditAttachReport> controller = editTheReport();
        controller.get().findViewById(R.id.cameraButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = takePhoto(controller.get());

        // Recreated between starting the capture and receiving its result. The new instance must
        // still know where the photo was written for the save to send it.
        controller.recreate();
        EditAttachReport edit = controller.get();
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, new Intent());
        edit.findViewById(R.id.fab).performClick();
        StandInRule.waitUntil(edit::isFinishing);

        // An exact match: the stored source must be the data prefix plus the base64 of the written
        // photo bytes.
        assertEquals("data:image/png;base64," + PNG, stored.get("report_src").getAsString());
    }

    /** Grants the camera and image permissions and installs an app that takes photos. */
    private static void installCamera() {
        // Grants both permissions and gives the package manager an activity that answers
        // ACTION_IMAGE_CAPTURE, so the capture intent resolves.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity intents only resolve to filters that include CATEGORY_DEFAULT.
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
    }

    /** Takes the capture request that the screen started and writes a photo where it asks. */
    private static Intent takePhoto(Activity screen) throws Exception {
        // Takes the capture request the screen started and checks that it is an image-capture
        // intent with a content URI as its output.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The photo goes in the app's external Pictures directory, under the URI's last path
        // segment. The content URI is therefore expected to name a file in that directory.
        File photo = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        return capture;
    }

    /** Opens the one stored report from the list, full size, and its edit screen from the menu. */
    private static ActivityController<EditAttachReport> editTheReport() throws Exception {
        // Needs exactly one stored report, since it waits for a single row and taps row 0.
        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        RecyclerView reports = screen.findViewById(R.id.report_list);
        StandInRule.waitUntil(() -> StandInRule.count(reports) == 1);
        StandInRule.row(reports, 0).performClick();
        AttachFullViewActivity full = Robolectric.buildActivity(AttachFullViewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The edit screen is opened from the full view's editReport menu item, and its intent
        // builds the controller returned to the caller.
        shadowOf(full).clickMenuItem(R.id.editReport);
        return Robolectric.buildActivity(EditAttachReport.class, shadowOf(full).getNextStartedActivity()).setup();
    }

    /** Opens the add dialog from the screen's button, taps its image button and picks a source: 0 Take photo, 1 Choose from library. */
    private static DialogFragment chooseImage(AttachReportActivity screen, int source) {
        // The button shows the add dialog. Idling commits it so it can be found by the tag
        // "example".
        screen.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("example");
        dialog.requireView().findViewById(R.id.fab_add_image).performClick();
        // The latest alert dialog is the image source chooser opened by fab_add_image; source
        // picks its item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return dialog;
    }

    /**
     * Builds a stored report row owned by StandInRule.TOKEN, with an empty description and a fixed
     * short data URI as its source.
     */
    private static JsonObject report(String title, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("owner", StandInRule.TOKEN);
        o.addProperty("title", title);
        o.addProperty("description", "");
        o.addProperty("attach_report_type", type);
        o.addProperty("report_src", "data:image/png;base64,iVBORw0KGgo=");
        o.addProperty("createdDate", "2026-12-01");
        return o;
    }
}
