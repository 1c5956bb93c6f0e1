/*
 * Shows a menu of cards and opens a different activity for each tapped card, with a fixed pair of
 * transition animations between screens. onCreate sets the layout and toolbar, binds the cards
 * through bindViews and registers this activity as the one click listener for all seven cards, so
 * onClick dispatches on the view id. Before opening the hospital, pharmacy or health-outlet
 * screen, it resets shared static flags held in DaktarbhaiConstants. The back key and the toolbar
 * Up item both leave through closeScreen.
 */
package com.dornedex.daktarbhai.activities.elreNex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankActivity;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctors;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthyOutletActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacyActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public class ElreNexActivity extends BaseActivity implements URLConstant, View.OnClickListener {

    private Context context;
    private LinearLayout hospitalCard, pharmayCard, ambulanceCard, bloodBankCard, doctorsCard, hlthOutletCard, clincCard;

    /**
     * Finishes the activity and then plays the exit animation pair, so the back key and the Up
     * item leave the screen the same way.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    private void bindViews() {
        // The activity itself is kept as the context and is later used as the source of each
        // Intent in onClick.
        context = this;

        hospitalCard = findViewById(R.id.card_hospital);
        pharmayCard = findViewById(R.id.card_pharmay);
        ambulanceCard = findViewById(R.id.card_ambulance);
        bloodBankCard = findViewById(R.id.card_blood_bank);
        doctorsCard = findViewById(R.id.card_doctors);
        hlthOutletCard = findViewById(R.id.card_helth_outlets);
        clincCard = findViewById(R.id.card_clinic);
    }


    @Override
    public void onBackPressed() {
        closeScreen();
    }


    @Override
    public void onClick(View view) {
        // Branches on the id of the tapped card; an id that matches no branch starts nothing.
        int id = view.getId();
        if (id == R.id.card_hospital) {
            // Both hospital statics are reset before the screen starts: the flag becomes false and
            // the details string is cleared.
            DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital = false;
            DaktarbhaiConstants.ENJOY_DISCOUNT_HOSPITAL_DETAILS = "";
            startActivity(new Intent(context, PanelHospitalActivity.class));
            // Each launch is followed by the enter animation pair, which has to come right after
            // startActivity to apply to that transition.
            overridePendingTransition(2130772017, 2130772018);

        } else if (id == R.id.card_pharmay) {
            DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Pharmacy = false;
            startActivity(new Intent(context, PharmacyActivity.class));
            overridePendingTransition(2130772017, 2130772018);

        } else if (id == R.id.card_ambulance) {
            startActivity(new Intent(context, AmbulanceActivity.class));
            overridePendingTransition(2130772017, 2130772018);

        } else if (id == R.id.card_blood_bank) {
            startActivity(new Intent(context, BloodBankActivity.class));
            overridePendingTransition(2130772017, 2130772018);

        } else if (id == R.id.card_doctors) {
            startActivity(new Intent(context, FindDoctors.class));
            overridePendingTransition(2130772017, 2130772018);

        } else if (id == R.id.card_helth_outlets) {
            DaktarbhaiConstants.Transaction_EnjoyDiscount_To_HealthOutlets = false;
            startActivity(new Intent(context, HealthyOutletActivity.class));
            overridePendingTransition(2130772017, 2130772018);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558704);

        // Initialize Views-------
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(2132017833);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        // Must run before the listener calls below, because those card fields stay null until
        // bindViews assigns them.
        bindViews();

        hospitalCard.setOnClickListener(this);
        pharmayCard.setOnClickListener(this);
        ambulanceCard.setOnClickListener(this);
        bloodBankCard.setOnClickListener(this);
        doctorsCard.setOnClickListener(this);
        hlthOutletCard.setOnClickListener(this);
        clincCard.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow enabled in onCreate arrives as android.R.id.home and is consumed by
        // returning true; every other item goes to the superclass.
        if (id == android.R.id.home) {
            closeScreen();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
