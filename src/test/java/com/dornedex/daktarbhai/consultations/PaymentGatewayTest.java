package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.PaymentDoneActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.user_subscription.SubscribeOkActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The gateway's page, as PGWChooseActivity and ConfirmUserSubscribe open it. Its stand-in
 * answers unpaid; the paid outcomes are set by the tests alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentGatewayTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private static final String BKASH_CALLBACK = "https://api.healthapp.example/payment/bkash/response/payment/callback";

    /**
     * Each call builds a fresh activity. Passing an empty provider makes the screen refuse at
     * once.
     */
    private PGWBkashAndSSLActivity open(String service, String provider) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PGWBkashAndSSLActivity.class);
        intent.putExtra("service_name", service);
        intent.putExtra("provider_id", provider);
        intent.putExtra("navigatedFrom", "VCConfirmActivity");
        return Robolectric.buildActivity(PGWBkashAndSSLActivity.class, intent).setup().get();
    }

    /** Hands the page's HTML to the screen's JavaScript bridge, as the page's script does. */
    private static void pageShows(WebView page, String body) throws Exception {
        // The bridge is whatever object the screen registered under HtmlViewer, so its method is
        // looked up by reflection instead of through a known type.
        Object bridge = shadowOf(page).getJavascriptInterface("HtmlViewer");
        Method showHTML = bridge.getClass().getDeclaredMethod("showHTML", String.class);
        // setAccessible lets the call go through even if showHTML or its class is not public.
        showHTML.setAccessible(true);
        showHTML.invoke(bridge, "<html><body>" + body + "</body></html>");
        // Idling the main looper runs any work the bridge posted to the main thread, so results
        // can be asserted right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBkashPaymentEndsUnpaid() throws Exception {
        PGWBkashAndSSLActivity screen = open("telemedicine", "5");
        WebView page = screen.findViewById(R.id.web_view);
        String callback = BKASH_CALLBACK + "?paymentID=P-1&status=success";
        shadowOf(page).getWebViewClient().onPageFinished(page, callback);
        // Finishing the callback URL makes the screen read the page back through a javascript: URL
        // that calls HtmlViewer.showHTML.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:HtmlViewer.showHTML"));

        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(standIn.backend.url() + callback.substring(callback.indexOf("/payment/"))).build()).execute().body().string();
        pageShows(page, answer);

        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("#Common_Message_Bottom_Dialog");
        assertNotNull(dialog);
        // An unpaid answer shows the message dialog and starts nothing, and the dialog's action
        // button closes the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog.requireDialog().findViewById(R.id.action).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPaidConsultationReturnsToTheHistory() throws Exception {
        PGWBkashAndSSLActivity screen = open("telemedicine", "5");
        // A body with code 200 and status success is the paid case; no onPageFinished call is
        // needed to reach it.
        pageShows(screen.findViewById(R.id.web_view), "{\"code\": 200, \"status\": \"success\"}");

        Intent toDone = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentDoneActivity.class.getName(), toDone.getComponent().getClassName());
        assertEquals("telemedicine", toDone.getStringExtra("service_name"));
        PaymentDoneActivity done = Robolectric.buildActivity(PaymentDoneActivity.class, toDone).setup().get();
        done.findViewById(R.id.btn_payment_back_to_main).performClick();
        // For the telemedicine service, the done screen's back button leads to the consultation
        // history.
        assertEquals(VCAppointmentHistoryListActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidSubscriptionIsConfirmed() throws Exception {
        PGWBkashAndSSLActivity screen = open("subscription", "2");
        WebView page = screen.findViewById(R.id.web_view);
        // The card gateway's success URL alone, with no page body, marks the user as subscribed.
        shadowOf(page).getWebViewClient().onPageFinished(page,
                "https://api.healthapp.example//payment/sslwireless/response/payment/success");

        assertTrue(new UserSessionManager(screen).isSubscribe());
        Intent toOk = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscribeOkActivity.class.getName(), toOk.getComponent().getClassName());
        SubscribeOkActivity ok = Robolectric.buildActivity(SubscribeOkActivity.class, toOk).setup().get();
        // Advancing the looper by ten seconds lets delayed work on the OK screen run before pboard
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.pboard).getVisibility());
        ok.findViewById(R.id.btn_ok).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedAndFailedPayments() throws Exception {
        // Without a provider there is nothing to pay with.
        PGWBkashAndSSLActivity noProvider = open("telemedicine", "");
        // Idling runs the pending main-thread work before the screen's state and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noProvider.isFinishing());
        assertEquals(noProvider.getString(R.string.something_went_wrong), StandInRule.text(ShadowToast.getLatestToast().getView()));

        // The card gateway's failure page ends on the failure message.
        PGWBkashAndSSLActivity card = open("subscription", "2");
        WebView page = card.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page,
                "https://api.healthapp.example//payment/sslwireless/response/payment/fail");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(card.getSupportFragmentManager().findFragmentByTag("#Common_Message_Bottom_Dialog"));
        // The fail URL leaves the subscription flag off and navigates nowhere.
        assertFalse(new UserSessionManager(card).isSubscribe());
        assertNull(shadowOf(card).getNextStartedActivity());

        // A done screen without its service sends the user home.
        PaymentDoneActivity done = Robolectric.buildActivity(PaymentDoneActivity.class).setup().get();
        // Built without an intent, the done screen has no service_name and sends the user home.
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
