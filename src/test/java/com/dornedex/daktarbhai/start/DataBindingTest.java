/*
 * Robolectric tests that inflate the app's data-binding layouts under a plain Application, using
 * the layout inflater of a themed AppCompat host activity. Each test checks that a layout produces
 * its binding class, that the binding's view fields are the same objects as the views found by id,
 * and that DataBindingUtil can find the binding again from its root view. The remaining tests look
 * up a binding from a root view's tag with bind and check that an included layout gets a nested
 * binding of its own.
 */
package com.dornedex.daktarbhai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.binding.BindingComponent;
import app.databinding.HomeScreenBinding2;
import app.databinding.InternetCheckBindingImpl;
import app.databinding.KidneyHubBinding;
import app.databinding.KidneyResultBindingImpl;
import app.databinding.PagerScreenBaseBinding;

/**
 * The data-binding classes inflate their layouts through DataBindingUtil and the app's mapper. A
 * plain Application hosts them, so the test does not depend on the rest of the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /** An AppCompat activity's inflater, as the screens have (fragment containers need one). */
    private LayoutInflater inflater() {
        // The theme is set before setup because AppCompat views read an AppCompat theme when the
        // activity is created; setting it afterwards would be too late.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        return host.setup().get().getLayoutInflater();
    }

    @Test
    public void appTourBindingShowsItsViews() {
        // The binding comes back as HomeScreenBinding2, so its view fields are checked against the
        // views found under its root by id.
        PagerScreenBaseBinding binding = PagerScreenBaseBinding.inflate(inflater());

        assertTrue(binding instanceof HomeScreenBinding2);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.view_pager), binding.viewPager);
        assertSame(root.findViewById(R.id.recycler_view), binding.recyclerView);
        assertSame(root.findViewById(R.id.fab_button), binding.fabButton);
        // The empty view shows the skip string from resources, read through the root's context.
        assertEquals(root.getContext().getString(R.string.skip), binding.emptyView.getText().toString());
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        LayoutInflater inflater = inflater();
        // Each layout is inflated with the same BindingComponent the screens use, so bindings that
        // need adapters get them; the layout's resource entry name labels any failure.
        for (int layout : MAPPED_LAYOUTS) {
            // The component that the app's screens pass for the bindings with binding adapters.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false, new BindingComponent());
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            assertNotNull(name, binding);
            // getBinding on the root must return this same instance, so the binding is attached to
            // the view it created.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    /**
     * The layouts that the app's DataBinderMapperImpl knows, but two: activity_main (its navigation
     * host starts the home tabs, which belong to the home screen's own test) and
     * user_email_login_activity (sign-up's layout, which does not yet have the binding's root).
     */
    private static final int[] MAPPED_LAYOUTS = {
            R.layout.activity_agora_call,
            R.layout.activity_app_tour,
            R.layout.activity_attach_report,
            R.layout.activity_category_conference_doctor,
            R.layout.activity_doctor_follow_up_address,
            R.layout.activity_doctor_follow_up_package,
            R.layout.activity_doctor_follow_up_registration,
            R.layout.activity_doctor_follow_up_request_details,
            R.layout.activity_doctor_follow_up_request_list,
            R.layout.activity_elder_care_follow_up_package_list,
            R.layout.activity_elder_care_follow_up_request_list,
            R.layout.activity_elder_care_follow_up_request_personal_info,
            R.layout.activity_elder_care_follow_up_request_registration,
            R.layout.activity_enjoy_discount,
            R.layout.activity_mobile_number,
            R.layout.activity_more_service,
            R.layout.activity_otp,
            R.layout.activity_phr_covid_vaccine,
            R.layout.activity_phr_covid_vaccine_entry,
            R.layout.activity_phrrecords,
            R.layout.activity_prescription_list,
            R.layout.activity_s_c_invoice_details,
            R.layout.activity_sc_invoice,
            R.layout.activity_sc_request_history,
            R.layout.activity_sc_request_history_details,
            R.layout.activity_sc_schedule,
            R.layout.activity_sc_vendor_details,
            R.layout.activity_sc_vendor_list,
            R.layout.activity_signup_intro,
            R.layout.activity_user_choose_city,
            R.layout.activity_v_c_doctor_list,
            R.layout.activity_video_call,
            R.layout.activity_video_conference_history_list,
            R.layout.activity_video_play,
            R.layout.attach_report_row_list,
            R.layout.bottom_dialog_auto_start,
            R.layout.bottom_dialog_common_user_consent,
            R.layout.bottom_sheet_dialog_ask_doctor_topic,
            R.layout.cash_claim_activity,
            R.layout.content_attach_report,
            R.layout.content_open_links,
            R.layout.content_prescription_list,
            R.layout.content_sc_history_list_details,
            R.layout.content_sc_invoice,
            R.layout.content_sc_schedule,
            R.layout.content_vc_doctor_list,
            R.layout.content_video_conference_history_list,
            R.layout.dialog_bottom_common_message,
            R.layout.dialog_fragment_custom_loader,
            R.layout.fragment_home,
            R.layout.fragment_notification,
            R.layout.fragment_profile,
            R.layout.item_kidney_adapter,
            R.layout.kidney_content_list,
            R.layout.layout_internet_check,
            R.layout.layout_no_data_found,
            R.layout.layout_no_prescription_found,
            R.layout.list_item_app_tour,
            R.layout.list_item_doctor_followup_package,
            R.layout.list_item_doctor_followup_request,
            R.layout.list_item_elder_care_followup_package,
            R.layout.list_item_elder_care_followup_request,
            R.layout.list_item_phr_covid_vaccine,
            R.layout.list_item_slider_indicator,
            R.layout.sleep_activity,
            R.layout.toast_custom_error,
            R.layout.toast_custom_success,
            R.layout.toast_custom_warning,
            R.layout.youtube_video_player_layout,
    };

    @Test
    public void bindFindsTheLayoutFromTheRootTag() {
        LayoutInflater inflater = inflater();
        // The layout is inflated by plain LayoutInflater, so no binding exists yet; bind then
        // picks the binding class from the tag on the root view.
        View plain = inflater.inflate(R.layout.layout_internet_check, null, false);

        ViewDataBinding binding = DataBindingUtil.bind(plain);
        assertTrue(binding instanceof InternetCheckBindingImpl);

        View untagged = new View(inflater.getContext());
        // A tag naming no known layout makes bind throw IllegalArgumentException instead of
        // returning null.
        untagged.setTag("layout/no_such_layout_0");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(untagged));
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        // The included internet-check layout gets its own InternetCheckBindingImpl, and the retry
        // button inside it is still reachable from the outer root by id.
        KidneyHubBinding binding = KidneyHubBinding.inflate(inflater());

        assertTrue(binding instanceof KidneyResultBindingImpl);
        assertTrue(binding.internetCheckBinding instanceof InternetCheckBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.retry_button), binding.internetCheckBinding.retryButton);
        assertSame(binding.getRoot().findViewById(R.id.result_list), binding.resultList);
    }
}
