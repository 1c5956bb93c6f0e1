/*
 * Confirms a finished payment and decides where the user goes next. onCreate reads the service
 * name and the origin screen from the intent extras, and sends the user home when the extras or
 * the service name are missing. The back-to-main button then calls navigateAfterPayment, which
 * routes on both values. Each exit starts its target with CLEAR_TOP and SINGLE_TOP, finishes this
 * screen and applies the same transition.
 */
package com.dornedex.daktarbhai.activities.payment_gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity;

import app.common.ToastHelper;

public class PaymentDoneActivity extends BaseActivity {

    String serviceName = "";
    String navigatedFrom = "";

    private void openElderCareList() {

        Intent intent = new Intent(PaymentDoneActivity.this, ElderCareFollowUpRequestListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an ElderCareFollowUpRequestListActivity already in the
        // task and removes the screens above it, rather than stacking a new copy; the other open
        // methods follow the same pattern.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130772016, 2130772019);

    }

    private void openDoctorFollowUpList() {

        Intent intent = new Intent(PaymentDoneActivity.this, DoctorFollowUpRequestListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130772016, 2130772019);

    }

    private void openSampleCollectionHistory() {

        Intent intent = new Intent(PaymentDoneActivity.this, SCRequestHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130772016, 2130772019);

    }

    private void openTelemedicineHistory() {

        Intent intent = new Intent(PaymentDoneActivity.this, VCAppointmentHistoryListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130772016, 2130772019);

    }

    // Leaves the screen towards where the flow started, or the history list of the paid service.
    public void navigateAfterPayment() {

        // The origin check takes priority over the service name, so arriving from HomeFragment
        // always returns home whatever was paid for. The comparison ignores case, so
        // "homefragment" also matches.
        if (navigatedFrom.equalsIgnoreCase("HomeFragment")) {

            Intent intent = new Intent(PaymentDoneActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(2130772016, 2130772019);

        } else if (navigatedFrom.equalsIgnoreCase("DoctorFollowUpRequestDetailsActivity")) {

            // Only finishing, which returns to whatever screen lies below this one in the back
            // stack.
            finish();
            overridePendingTransition(2130772016, 2130772019);

        } else {

            // String switches are case sensitive, unlike the origin checks. A service name that
            // matches no case, such as "Telemedicine", leaves the button with no effect and the
            // screen open.
            switch (serviceName) {
                case "telemedicine":
                    openTelemedicineHistory();
                    break;
                case "followup":
                    openDoctorFollowUpList();
                    break;
                case "sample-collection":
                    openSampleCollectionHistory();
                    break;
                case "elder-care":
                    openElderCareList();
                    break;
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558496);

        Bundle bundle = getIntent().getExtras();

        // With no extras there is nothing to route by, so the user gets an error toast and is sent
        // home.
        if (bundle == null) {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132018205));
            Intent intent = new Intent(PaymentDoneActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(2130772016, 2130772019);
            return;
        }

        serviceName = bundle.getString("service_name", "");

        // getString with a default of "" returns an empty string when the key is absent, so this
        // check catches both a missing and an empty service name. This path starts home without
        // the clear-top flags or the transition.
        if (serviceName.isEmpty()) {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132018205));
            startActivity(new Intent(PaymentDoneActivity.this, HomeActivity.class));
            finish();
            return;
        }

        // An absent origin leaves this empty, which sends navigation through the service switch.
        navigatedFrom = bundle.getString("navigatedFrom", "");

        View backToMain = findViewById(R.id.btn_payment_back_to_main);
        backToMain.setOnClickListener(v -> navigateAfterPayment());
    }

    @Override
    public void onBackPressed() {
        // Doing Nothing
    }
}
