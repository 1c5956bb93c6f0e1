/*
 * Exercises the home screen's video list, the YouTube player screen, push tokens and push
 * notifications, the more-services and profile entries, and the hotline call. signIn runs before
 * each test, so the user is always signed in. Intents that home starts by itself are drained
 * before any tap whose intent is checked, and effects on the backend are read from the rule's
 * backend store. Asynchronous results, from list loads to stored notifications, are reached with
 * StandInRule.waitUntil before any assertion.
 */
package com.dornedex.daktarbhai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalsDetailsActivity;
import com.dornedex.daktarbhai.activities.more_service.MoreServiceActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.root.SplashScreen;
import com.dornedex.daktarbhai.activities.userAccount.UserHistoryActivity;
import com.dornedex.daktarbhai.activities.video.YoutubeVideoPlayActivity;
import com.dornedex.daktarbhai.firebase.FirebaseMessageService;
import com.dornedex.daktarbhai.worker.FCMTopicSyncWorker;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import storage.NotificationStore;

/** The home and profile tabs, the video list from the backend, a push notification, the hotline call. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void signIn() {
        Context context = ApplicationProvider.getApplicationContext();
        // The name and mobile are set on the rule's user. The session is marked signed in and not
        // logged out, so every test starts from a signed-in state.
        standIn.user.addProperty("name", "Rahim Uddin");
        standIn.user.addProperty("mobile", "+8801711000000");
        new UserSessionManager(context).setUserLoggedIn(true);
        new IntroManager(context).setUserLogout(false);
    }

    /**
     * Returns the video list once its adapter holds at least one item, laid out at 1080 by 1920.
     */
    private static RecyclerView videosOf(HomeActivity home) throws InterruptedException {
        // The list and its adapter may both be missing at first, so each is checked before the
        // count.
        StandInRule.waitUntil(() -> {
            RecyclerView list = home.findViewById(R.id.items_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = home.findViewById(R.id.items_list);
        // A RecyclerView creates view holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would give null for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theBackendsVideosShowAndOneOpensThePlayer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView videos = videosOf(home);
        assertEquals(2, videos.getAdapter().getItemCount());

        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        // Home may start other screens as well, so recorded intents are skipped until the player's
        // intent is found; its video_url must be the first video's link.
        while (player != null && !YoutubeVideoPlayActivity.class.getName().equals(player.getComponent().getClassName())) {
            player = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("https://www.youtube.com/watch?v=aaaaaaaaaaa", player.getStringExtra("video_url"));
    }

    @Test
    public void theVideosListIsShownOnceItHasVideos() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView videos = videosOf(home);
        // The check is on the list's parent, not the list itself, once items are present.
        assertEquals(View.VISIBLE, ((View) videos.getParent()).getVisibility());
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null when there
     * is none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void thePlayerLoadsTheLinksVideoOnceReadyAndCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), YoutubeVideoPlayActivity.class)
                .putExtra("video_url", "https://www.youtube.com/watch?v=bbbbbbbbbbb");
        YoutubeVideoPlayActivity player = Robolectric.buildActivity(YoutubeVideoPlayActivity.class, intent).setup().get();
        // Android tells those who listen that the network is up: the player view sets its web page up then
        ConnectivityManager network = player.getSystemService(ConnectivityManager.class);
        // Each registered callback is told that the active network is up, and the looper idle that
        // follows runs the work those callbacks posted.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webViewIn(player.findViewById(R.id.youtube_player_view));
        // The player page reaches Java through the interface registered under YouTubePlayerBridge;
        // calling its two send methods replays the page's ready events.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");

        // what the player page reports once the YouTube script has loaded
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("loadVideo('bbbbbbbbbbb'"));
        player.findViewById(R.id.exit_from_video_play).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aNewPushTokenIsRegisteredAndTheTopicSyncQueued() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The service is set up through Robolectric, and onNewToken is called on it directly with
        // a new token.
        Robolectric.setupService(FirebaseMessageService.class).onNewToken("device-token-1");
        StandInRule.waitUntil(() -> standIn.backend.store.find("fcm_tokens", "token", "device-token-1") != null);

        // The backend keeps the token with platform android-native, and the session keeps it as
        // the current token. A unique one-time work named OneTimeFCMTopicSubscriptionsSyncProcess
        // is queued.
        assertEquals("android-native", standIn.backend.store.find("fcm_tokens", "token", "device-token-1").get("platform").getAsString());
        assertEquals("device-token-1", new UserSessionManager(context).getFCMTokenGet());
        List<WorkInfo> sync = WorkManager.getInstance(context).getWorkInfosForUniqueWork("OneTimeFCMTopicSubscriptionsSyncProcess").get();
        assertEquals(WorkInfo.State.ENQUEUED, sync.get(0).getState());
        // WorkManager tags each request with its worker's class name, so this tag shows that the
        // queued work runs FCMTopicSyncWorker.
        assertTrue(sync.get(0).getTags().contains(FCMTopicSyncWorker.class.getName()));
    }

    @Test
    public void theMoreServicesTileOpensTheOtherServices() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for the videos lets home finish starting up before the screens it opened by
        // itself are drained.
        videosOf(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that home opened on its own
        }
        home.findViewById(R.id.card_thirteen).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreServiceActivity.class.getName(), next.getComponent().getClassName());
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, next).setup().get();
        int[] tiles = {R.id.option_card1, R.id.option_card2, R.id.option_card3, R.id.option_card4, R.id.option_card5,
                R.id.option_card6, R.id.option_card7};
        String[] screens = {"DoctorFollowUpRequestListActivity", "EnjoyDiscountActivity", "PHRActivity", "CashClaimActivity",
                "ReminderActivity", "SCRequestHistoryActivity", "SleepReminderActivity"};
        for (int i = 0; i < tiles.length; i++) {
            more.findViewById(tiles[i]).performClick();
            // Each class name must end with "." plus the simple name; for option_card2 that is
            // .EnjoyDiscountActivity. The simple name is the assertion's message.
            assertTrue(screens[i], shadowOf(more).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void aPushNotificationIsStoredAndItsTabShown() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationStore store = NotificationStore.getInstance(context);
        // The store is a shared instance, so it is emptied first and the counts below start from
        // zero.
        store.clearAll();
        // A tapped push notification opens the launcher with the message's data as extras.
        Intent push = new Intent(context, SplashScreen.class);
        push.putExtra("title", "Your report is ready");
        push.putExtra("content", "Open the records to see it");
        // Home is built from the intent that the splash started, as it would be after a tapped
        // push.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, push).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StandInRule.waitUntil(() -> !store.getNotifications().isEmpty());

        // One tapped push stores one notification with its title, and home selects the
        // notifications tab.
        assertEquals(1, store.getNotifications().size());
        assertEquals("Your report is ready", store.getNotifications().get(0).getTitle());
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        StandInRule.waitUntil(() -> tabs.getSelectedItemId() == R.id.navigation_notifications);
        assertEquals(R.id.navigation_notifications, tabs.getSelectedItemId());

        // a panel hospital's push opens its details, which load that hospital
        standIn.add("hospitals", "{\"id\":\"91\",\"name\":\"Square Hospital\",\"address\":\"Panthapath\",\"services\":[]}");
        push = new Intent(context, SplashScreen.class);
        push.putExtra("title", "A panel hospital near you");
        push.putExtra("action_type", "panel_hospital_details");
        // action_type names the target, and action_type_link carries the hospital id 91, which
        // matches the record added above. The details screen then has to show Square Hospital.
        push.putExtra("action_type_link", "91");
        splash = Robolectric.buildActivity(SplashScreen.class, push).setup().get();
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        StandInRule.waitUntil(() -> shadowOf(opened).peekNextStartedActivity() != null);
        Intent next = shadowOf(opened).getNextStartedActivity();
        assertEquals(PanelHospitalsDetailsActivity.class.getName(), next.getComponent().getClassName());
        PanelHospitalsDetailsActivity details = Robolectric.buildActivity(PanelHospitalsDetailsActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.name_text);
        StandInRule.waitUntil(() -> "Square Hospital".contentEquals(name.getText()));
        assertEquals("Square Hospital", name.getText().toString());

        // a panel hospitals push opens the panel hospital list
        push = new Intent(context, HomeActivity.class).putExtra("title", "Panel hospitals").putExtra("action_type", "panel_hospital");
        // Built straight from a HomeActivity intent, without the splash, a panel_hospital push
        // opens the hospital list.
        HomeActivity list = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        StandInRule.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(PanelHospitalActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushIsStoredOnceWhenHomeIsRecreated() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationStore store = NotificationStore.getInstance(context);
        store.clearAll();
        Intent push = new Intent(context, HomeActivity.class).putExtra("title", "Your report is ready");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, push).setup();
        // The first store is waited for before the recreate, so the later count is measured
        // against one stored notification.
        StandInRule.waitUntil(() -> !store.getNotifications().isEmpty());

        // turning the phone recreates home from the same intent
        home.recreate();
        // The wait gives a second store time to happen after the recreate; the assertion then
        // requires that none did, so the same intent is stored only once.
        StandInRule.waitUntil(() -> store.getNotifications().size() > 1);
        assertEquals(1, store.getNotifications().size());
    }

    @Test
    public void theProfileTabOpensTheHistory() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.navigation_profile);
        StandInRule.waitUntil(() -> home.findViewById(R.id.fifth_card) != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that home opened on its own
        }
        home.findViewById(R.id.fifth_card).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void markAllAsReadClearsTheNotificationTab() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationStore store = NotificationStore.getInstance(context);
        store.clearAll();
        Intent push = new Intent(context, HomeActivity.class);
        push.putExtra("title", "Your report is ready");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        // Both the stored notification and the notification tab's list must exist before the menu
        // item can act on them.
        StandInRule.waitUntil(() -> !store.getNotifications().isEmpty()
                && home.findViewById(R.id.fragment_notification_recyclerView) != null);

        // clickMenuItem fires the activity's notification_mark_read option, after which the store
        // is expected to empty.
        shadowOf(home).clickMenuItem(R.id.notification_mark_read);
        StandInRule.waitUntil(() -> store.getNotifications().isEmpty());

        assertTrue(store.getNotifications().isEmpty());
    }

    @Test
    public void theHotlineCallIsCountedAndDialled() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The CALL_PHONE grant and the resolve info let an ACTION_CALL to tel:09600000000 be
        // started and resolved to a dialer activity.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.phone";
        dialer.activityInfo.name = "com.android.phone.OutgoingCallBroadcaster";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:09600000000")), dialer);
        // The wait below shows that the session has saved user id 1207 before the call is tracked
        // under that id.
        standIn.user.addProperty("user_id", "1207");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.waitUntil(() -> "1207".equals(new UserSessionManager(app).getSavedUserID()));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that home opened on its own
        }

        // The hotline label is found by its string resource text, and the tap goes to its parent
        // view.
        View hotline = StandInRule.withText(home.findViewById(android.R.id.content), home.getString(R.string.home_call_hotline));
        ((View) hotline.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmation dialog opens first; the call is tracked and dialled only after its OK is
        // tapped.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInRule.withText(consent, home.getString(R.string.ok_string)).performClick();
        StandInRule.waitUntil(() -> standIn.backend.store.find("dialer_trackers", "user_id", "1207") != null);

        // The tracker record holds the dialled number, and the call intent carries the same number
        // as a tel: URI.
        assertEquals("09600000000", standIn.backend.store.find("dialer_trackers", "user_id", "1207").get("dialer_number").getAsString());
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09600000000", call.getDataString());
    }
}
