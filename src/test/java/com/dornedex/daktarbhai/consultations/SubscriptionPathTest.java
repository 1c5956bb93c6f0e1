/*
 * Drives the subscription screens end to end under Robolectric, with StandInRule supplying the
 * backend the screens call. Each test builds a starting activity, clicks its real views, and moves
 * from screen to screen through what each click started. It waits with StandInRule.waitUntil
 * wherever a list or dialog depends on a backend answer. The asserts cover the extras carried to
 * the payment gateway, the log output while plans load, a vendor with no plans, and the two checks
 * that refuse a confirmation.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity;
import com.dornedex.daktarbhai.activities.user_subscription.ConfirmUserSubscribe;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPackageList;
import com.dornedex.daktarbhai.activities.user_subscription.UserSubscriptionHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** From the history's "choose a plan" to the vendor, its plans, the provider, then the gateway. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPathTest {
    /**
     * A fresh rule for each test, so store edits such as the removal in the empty-list test do not
     * carry into other tests.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aPlanOfTheVendorGoesToItsPayment() throws Exception {
        UserSubscriptionHistoryActivity history = Robolectric.buildActivity(UserSubscriptionHistoryActivity.class).setup().get();
        history.findViewById(R.id.choose_vendor_button).performClick();
        // The vendor screen is reached only through the history screen's button, so this step also
        // checks that the button opens it.
        ChooseVendorActivity vendors = StandInRule.next(history, ChooseVendorActivity.class);

        vendors.findViewById(R.id.btn_prerona_holder).performClick();
        SubscriptionPackageList plans = StandInRule.next(vendors, SubscriptionPackageList.class);
        RecyclerView list = plans.findViewById(R.id.result_list);
        // Rows arrive after the backend answers, so the test waits for exactly one. That single
        // row is the vendor's one plan, whose slug is asserted below.
        StandInRule.waitUntil(() -> StandInRule.count(list) == 1);
        StandInRule.row(list, 0).performClick();
        ConfirmUserSubscribe confirm = StandInRule.next(plans, ConfirmUserSubscribe.class);
        assertEquals("prerona-3", confirm.getIntent().getStringExtra("plan_slug"));

        RecyclerView providers = confirm.findViewById(R.id.rv_providers);
        // Providers load on their own request once the confirm screen opens, and the test needs at
        // least one row before it can pick.
        StandInRule.waitUntil(() -> StandInRule.count(providers) > 0);
        StandInRule.row(providers, 0).performClick();
        ((CheckBox) confirm.findViewById(R.id.cb_any_service_offer)).setChecked(true);
        // A provider row and the offer checkbox are both set first. The refusal test below shows
        // that missing either one stops this click from starting anything.
        confirm.findViewById(R.id.btn_confirm_payment).performClick();

        // getNextStartedActivity removes the intent from Robolectric's queue, so only the first
        // activity started after the click is checked.
        Intent toGateway = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PGWBkashAndSSLActivity.class.getName(), toGateway.getComponent().getClassName());
        assertEquals("subscription", toGateway.getStringExtra("service_name"));
        assertEquals("2", toGateway.getStringExtra("provider_id"));
    }

    @Test
    public void loadingThePlansLogsNoToken() throws Exception {
        ChooseVendorActivity vendors = Robolectric.buildActivity(ChooseVendorActivity.class).setup().get();
        vendors.findViewById(R.id.btn_prerona_holder).performClick();
        SubscriptionPackageList plans = StandInRule.next(vendors, SubscriptionPackageList.class);
        RecyclerView list = plans.findViewById(R.id.result_list);
        StandInRule.waitUntil(() -> StandInRule.count(list) == 1);
        // Every log line written while the plans loaded is scanned. A request or response logged
        // with the token fails the test, with that line as the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains(StandInRule.TOKEN));
    }

    @Test
    public void aVendorWithNoPlansShowsAnEmptyList() throws Exception {
        // Removing the vendor's only plan before any screen is built leaves the plan request with
        // no rows.
        standIn.backend.store.remove("subscription_plans", "plan_slug", "prerona-3");
        ChooseVendorActivity vendors = Robolectric.buildActivity(ChooseVendorActivity.class).setup().get();
        vendors.findViewById(R.id.btn_prerona_holder).performClick();
        SubscriptionPackageList plans = StandInRule.next(vendors, SubscriptionPackageList.class);
        RecyclerView list = plans.findViewById(R.id.result_list);
        // With no rows to wait for, the end of loading is detected by the loading dialog's tag
        // leaving the fragment manager. Waiting for a count of zero would pass before the request
        // had even finished.
        StandInRule.waitUntil(() -> plans.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog") == null);
        assertNull(plans.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertEquals(0, StandInRule.count(list));
    }

    @Test
    public void confirmingWithoutAProviderOrTheTermsIsRefused() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfirmUserSubscribe.class);
        intent.putExtra("plan_slug", "prerona-3");
        // The confirm screen is opened directly with a plan slug, skipping the vendor and plan
        // screens.
        ConfirmUserSubscribe confirm = Robolectric.buildActivity(ConfirmUserSubscribe.class, intent).setup().get();
        RecyclerView providers = confirm.findViewById(R.id.rv_providers);
        StandInRule.waitUntil(() -> StandInRule.count(providers) > 0);

        confirm.findViewById(R.id.btn_confirm_payment).performClick();
        // The always-true condition is used only to let the click's queued work settle before the
        // latest toast is read.
        StandInRule.waitUntil(() -> true);
        // With no provider chosen, the refusal is the payment-method warning; the terms are not
        // yet reached.
        assertEquals(confirm.getString(R.string.warn_select_payment_method), StandInRule.text(ShadowToast.getLatestToast().getView()));

        StandInRule.row(providers, 0).performClick();
        confirm.findViewById(R.id.btn_confirm_payment).performClick();
        StandInRule.waitUntil(() -> true);
        // A provider is now chosen but the checkbox is still unticked, so the refusal moves on to
        // the terms warning.
        assertEquals(confirm.getString(R.string.warn_click_terms_condition), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // Neither refused click may have queued a started activity.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
