/*
 * Shows the payment and appointment details of one telemedicine booking, reading everything from
 * the launching Intent's extras. onCreate sets the layout, initViews sets up the toolbar and looks
 * up the text views, and bindDetails fills them when extras exist; the back button and the
 * toolbar's up arrow both finish through closeWithAnimation.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.dialogs.LoadingDialogFragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

import app.common.CommonUtils;

public class VCAppointmentDetailsActivity extends BaseActivity {

    private TextView methodView;
    private TextView amountView;
    private TextView dateView;
    private TextView trxIdView;
    private TextView doctorNameView;
    private TextView specialityView;
    private TextView appointmentDateView;

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout;
     * bindDetails relies on these fields being set.
     */
    private void initViews() {
        setupToolbar();
        new LoadingDialogFragment().setCancelable(true);
        doctorNameView = findViewById(R.id.doctor_name_tv);
        specialityView = findViewById(R.id.speciality_tv);
        appointmentDateView = findViewById(R.id.appointment_date_tv);
        methodView = findViewById(R.id.payment_method_tv);
        amountView = findViewById(R.id.payment_amount_tv);
        dateView = findViewById(R.id.payment_date_tv);
        trxIdView = findViewById(R.id.payment_trx_tv);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.payment_details));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each value falls back to a string resource when its key is absent, so a partly filled Bundle
     * still shows text. A missing amount becomes 0.0 and is formatted like any other value. The
     * method line is the via text, a space, then the method name.
     */
    private void bindDetails(@NonNull Bundle extras) {
        String paymentMethod = getString(R.string.text_via) + " "
                + extras.getString("method", getString(R.string.null_safe_method));
        methodView.setText(paymentMethod);
        dateView.setText(extras.getString("date", getString(R.string.no_data_found)));
        trxIdView.setText(extras.getString("trxId", getString(R.string.no_data_found)));
        double amount = extras.getDouble("amount", 0.0);
        amountView.setText(CommonUtils.formatDoubleWithUnit(this, amount));
        doctorNameView.setText(extras.getString("doctorName", getString(R.string.null_safe)));
        specialityView.setText(extras.getString("speciality", getString(R.string.null_safe_dash)));
        appointmentDateView.setText(extras.getString("appointmentDate", getString(R.string.appo_error)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_aap_details_dialog_fragment);
        initViews();
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the views keep whatever text the layout gives them.
        if (extras != null) {
            bindDetails(extras);
        }
    }

    private void closeWithAnimation() {
        finish();
        // Called right after finish so the exit uses these animations: the screen beneath stays
        // put while this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }
}
