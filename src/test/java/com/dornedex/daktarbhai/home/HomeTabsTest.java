/*
 * Checks what the bottom navigation's home, articles and profile tabs open or show: online,
 * offline, and with the backend stopped. It also covers both buttons of the logout dialog. Each
 * test opens HomeActivity on a tab with openTab, which also drains the screens home started by
 * itself, so opens can read the single intent a tap starts and reduce it to a simple class name.
 * shown finds tagged fragments such as dialogs in the nav host's child manager or one level below
 * it. Tile ids and expected screen names sit in parallel arrays paired by index.
 */
package com.dornedex.daktarbhai.home;

import static com.dornedex.daktarbhai.StandInRule.count;
import static com.dornedex.daktarbhai.StandInRule.row;
import static com.dornedex.daktarbhai.StandInRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPackageList;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The home tab's service tiles and plans, the articles tab, the profile tab's menu and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule
    public StandInRule app = new StandInRule();

    /** Home opened on the tab, once the tab shows the view; the screens it opened on its own are passed over. */
    private static HomeActivity openTab(int tab, int view) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        // The tab's content is attached after the selection, so the view is waited for rather than
        // looked up at once.
        waitUntil(() -> home.findViewById(view) != null);
        // Each getNextStartedActivity call removes one recorded intent; the empty loop ends once
        // none is left, so a later opens sees only its own tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that home opened on its own
        }
        return home;
    }

    /** The simple name of the screen that a tap on the view starts. */
    private static String opens(HomeActivity home, int view) {
        home.findViewById(view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The greedy pattern drops everything through the last dot, so
        // com.dornedex.daktarbhai.activities.root.HomeActivity becomes HomeActivity. A tap that
        // starts nothing gives null, which tests use to show that nothing opened.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static Fragment shown(HomeActivity home, String tag) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager tabs = host.getChildFragmentManager();
        // A fragment added straight to the nav host's child manager is found here; otherwise the
        // search goes one level down into the current tab fragment's own child manager.
        Fragment found = tabs.findFragmentByTag(tag);
        return found != null ? found : tabs.getPrimaryNavigationFragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachServiceTileOpensItsScreen() throws Exception {
        // With exact alarms allowed, the reminder tile (option_card5) opens ReminderActivity;
        // theHomeTabsChecks covers the refused case.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        HomeActivity home = openTab(R.id.navigation_home, R.id.card_one);
        int[] tiles = {R.id.card_one, R.id.card_five, R.id.card_six, R.id.card_eleven, R.id.card_nine,
                R.id.option_card3, R.id.option_card5, R.id.option_card2, R.id.card_seventeen};
        String[] screens = {"TorreMexActivity", "BookAppointmentActivity", "ElderCareFollowUpRequestListActivity",
                "SCRequestHistoryActivity", "ElreNexActivity", "PHRActivity", "ReminderActivity",
                "EnjoyDiscountActivity", "VCAppointmentHistoryListActivity"};
        // tiles[i] must start screens[i]; both arrays hold nine entries in the same order.
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], opens(home, tiles[i]));
        }
        // each vendor's tile opens its plans (from the stand-in's seed)
        int[] packages = {R.id.card_sixteen, R.id.card_fourteen, R.id.card_fifteen, R.id.card_eight};
        // Each package tile sets DaktarbhaiConstants.vendorName, which is checked once the plan
        // list opens. Prices are matched at the end of the price text after a space, so
        // card_fourteen's row must end in " 199".
        String[] vendors = {"shuchana", "prerona", "protyasha", "gp-star"};
        String[] prices = {"99", "199", "149", "160"};
        for (int i = 0; i < packages.length; i++) {
            home.findViewById(packages[i]).performClick();
            RecyclerView plans = StandInRule.next(home, SubscriptionPackageList.class).findViewById(R.id.result_list);
            assertEquals(vendors[i], DaktarbhaiConstants.vendorName);
            waitUntil(() -> count(plans) > 0);
            // Exactly one plan row per vendor is expected once any row has loaded.
            assertEquals(1, count(plans));
            assertTrue(((TextView) row(plans, 0).findViewById(R.id.item_Price)).getText().toString().endsWith(" " + prices[i]));
        }
    }

    @Test
    public void aBanglalinkUserSeesTheBackendsPlansAndOpensOne() throws Exception {
        // The same mobile is put on the backend's user and saved in the session; theHomeTabsChecks
        // sets none and sees the operator header gone.
        app.user.addProperty("mobile", "01912345678");
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserMobile("01912345678");
        // Two plans go in: Daily care and Monthly care are expected in the filled slots, with
        // card_four left invisible.
        app.add("subscription_plans", "{\"id\": 71, \"name\": \"Daily care\", \"days\": 1, \"price\": \"2\", \"plan_slug\": \"bl-daily\"}");
        app.add("subscription_plans", "{\"id\": 72, \"name\": \"Monthly care\", \"days\": 1, \"price\": \"30\", \"plan_slug\": \"bl-monthly\"}");
        HomeActivity home = openTab(R.id.navigation_home, R.id.card_two);
        waitUntil(() -> home.findViewById(R.id.card_three).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, home.findViewById(R.id.header_layout).getVisibility());
        assertEquals("Daily care", ((TextView) home.findViewById(R.id.title_text_00e1)).getText().toString());
        assertEquals("Monthly care", ((TextView) home.findViewById(R.id.date_text_00e3)).getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.card_four).getVisibility());
        // Tapping card_three opens the plan details and sets DaktarbhaiConstants.plan_slug to
        // bl-monthly, the slug of plan 72, so that card holds the second plan.
        assertEquals("SubscriptionPlanDetailsActivity", opens(home, R.id.card_three));
        assertEquals("bl-monthly", DaktarbhaiConstants.plan_slug);
    }

    @Test
    public void theHomeTabsChecks() throws Exception {
        // without leave to set exact alarms, the reminder tile asks for it and opens nothing
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        HomeActivity home = openTab(R.id.navigation_home, R.id.option_card5);
        // With exact alarms refused, the tap starts no screen; a fragment tagged
        // #call_permission_dialog appears instead.
        assertNull(opens(home, R.id.option_card5));
        waitUntil(() -> shown(home, "#call_permission_dialog") != null);
        assertNotNull(shown(home, "#call_permission_dialog"));
        // a user who is not on Banglalink is offered no operator plans
        assertEquals(View.GONE, home.findViewById(R.id.header_layout).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.card_two).getVisibility());
    }

    @Test
    public void theArticlesTabListsTheFirstCategorysPostsAndOpensOne() throws Exception {
        HomeActivity home = openTab(R.id.navigation_articles, R.id.article_list);
        RecyclerView articles = home.findViewById(R.id.article_list);
        waitUntil(() -> count(articles) > 0);

        // Two rows are expected. The first row's details button starts BlogDetailsActivity with
        // that post's id, 201, as the string extra "id".
        assertEquals(2, count(articles));
        View first = row(articles, 0);
        assertEquals("Seven hours of sleep", ((TextView) first.findViewById(R.id.blog_title)).getText().toString());
        first.findViewById(R.id.blog_details_button).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith("BlogDetailsActivity"));
        assertEquals("201", details.getStringExtra("id"));
    }

    @Test
    public void theArticlesTabShowsTheOfflineStateWhenTheCallFails() throws Exception {
        // Stopping the rule's backend makes the articles call fail, the case that ll_offline
        // covers.
        app.backend.stop();
        HomeActivity home = openTab(R.id.navigation_articles, R.id.ll_offline);
        waitUntil(() -> home.findViewById(R.id.ll_offline).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_offline).getVisibility());
    }

    @Test
    public void theProfileMenuOpensEachOfItsScreens() throws Exception {
        HomeActivity home = openTab(R.id.navigation_profile, R.id.fourth_card);
        // Ten menu entries are paired by index with ten screen names; opens reads and clears each
        // tap's intent before the next tap.
        int[] entries = {R.id.extra_layout, R.id.fourth_card, R.id.sixth_card, R.id.eighth_card, R.id.secondary_button,
                R.id.action_layout, R.id.second_card, R.id.seventh_card, R.id.third_card_01b0, R.id.content_layout_071f};
        String[] screens = {"UserProfileActivity", "PrescriptionListActivity", "MyQuestionsActivity",
                "UserSubscriptionHistoryActivity", "ChooseVendorActivity", "UserSettingActivity", "CashClaimActivity",
                "BookmarksActivity", "CFHistoryActivity", "AboutUsActivity"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i], opens(home, entries[i]));
        }
    }

    @Test
    public void offlineTheTabsSaySoAndTheMenuOpensNothing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A null active network is how Robolectric's ConnectivityManager reports that there is no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = openTab(R.id.navigation_home, R.id.card_one);
        // Opening the home tab offline raises a toast with internet_not_connected; the profile
        // entries below use toast_no_internet.
        assertEquals(context.getString(R.string.internet_not_connected), StandInRule.text(ShadowToast.getLatestToast().getView()));

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_profile);
        waitUntil(() -> home.findViewById(R.id.second_card) != null);
        for (int entry : new int[]{R.id.second_card, R.id.eighth_card, R.id.bottom_right_layout}) {
            // Toasts are reset before each tap, so the latest toast belongs to that entry and not
            // to an earlier one.
            ShadowToast.reset();
            assertNull(opens(home, entry));
            assertEquals(context.getString(R.string.toast_no_internet), StandInRule.text(ShadowToast.getLatestToast().getView()));
        }
        // bottom_right_layout is the logout entry, so offline its dialog must never have been
        // shown.
        assertNull(shown(home, "LogOutConfirmationDialog"));
    }

    @Test
    public void logoutEndsTheSessionOnceConfirmed() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        HomeActivity home = openTab(R.id.navigation_profile, R.id.bottom_right_layout);
        home.findViewById(R.id.bottom_right_layout).performClick();
        waitUntil(() -> shown(home, "LogOutConfirmationDialog") != null);

        // In this dialog negativeButton confirms the logout, while
        // aDeclinedLogoutKeepsTheStoredData uses positiveButton to decline.
        shown(home, "LogOutConfirmationDialog").requireView().findViewById(R.id.negativeButton).performClick();
        waitUntil(() -> new IntroManager(context).isUserLogout());

        assertTrue(new IntroManager(context).isUserLogout());
        // Logout leaves the saved token as an empty string and starts SignUpActivity, read here by
        // simple name.
        assertEquals("", new UserSessionManager(context).getSavedUserToken());
        assertEquals("SignUpActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void aDeclinedLogoutKeepsTheStoredData() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A key is stored before the dialog opens, so the test can show that a declined logout
        // leaves SharedHelper's data as it was.
        SharedHelper.putKey(context, "add_email", "karima@example.com");
        HomeActivity home = openTab(R.id.navigation_profile, R.id.bottom_right_layout);
        home.findViewById(R.id.bottom_right_layout).performClick();
        waitUntil(() -> shown(home, "LogOutConfirmationDialog") != null);
        shown(home, "LogOutConfirmationDialog").requireView().findViewById(R.id.positiveButton).performClick();

        assertEquals("karima@example.com", SharedHelper.getKey(context, "add_email"));
    }
}
