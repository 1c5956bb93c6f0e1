/*
 * Shows a set of directory entries and, when one is tapped, starts the matching screen with a
 * slide-in animation. The activity is the click listener for every entry, and onClick picks the
 * target class. For the hospital, pharmacy and health-living entries it first sets shared static
 * flags in DaktarbhaiConstants to false, and for hospitals it also blanks the details string. Back
 * and the toolbar up arrow both finish with the reverse slide.
 */
package com.dornedex.daktarbhai.activities.home_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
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

    /**
     * Each entry is tapped as a whole layout; the ids matched in onClick must be the ones looked
     * up in initViews.
     */
    private LinearLayout hospitalButton, pharmacyButton, ambulanceButton,
            bloodBankButton, findDoctorButton, healthLivingButton, foodShopButton;

    private Context context;

    /**
     * Called from onCreate after setContentView and the toolbar setup and before any listener is
     * attached, since these fields are null until it runs.
     */
    private void initViews() {
        context = this;

        hospitalButton   = findViewById(R.id.llHospital);
        pharmacyButton   = findViewById(R.id.llPharmacy);
        ambulanceButton  = findViewById(R.id.llAmbulance);
        bloodBankButton  = findViewById(R.id.llBloodBank);
        findDoctorButton = findViewById(R.id.llFindDoctor);
        healthLivingButton  = findViewById(R.id.llHealthLiving);
        foodShopButton      = findViewById(R.id.llFoodShop);
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_directory_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.health_directory_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        initViews();

        hospitalButton.setOnClickListener(this);
        pharmacyButton.setOnClickListener(this);
        ambulanceButton.setOnClickListener(this);
        bloodBankButton.setOnClickListener(this);
        findDoctorButton.setOnClickListener(this);
        healthLivingButton.setOnClickListener(this);
        foodShopButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen and returns true, so the superclass is not asked to
        // handle it.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * intent stays null only on the default path, which returns before startActivity. llFoodShop
     * has no case of its own, so tapping it starts nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch(view.getId()) {
            case R.id.llHospital:
                // Resets the shared discount-flow flag and details string before the hospital list
                // opens, so no value left from an earlier flow is carried into this launch.
                DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital = false;
                DaktarbhaiConstants.ENJOY_DISCOUNT_HOSPITAL_DETAILS = "";
                intent = new Intent(context, PanelHospitalActivity.class);
                break;
            case R.id.llPharmacy:
                DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Pharmacy = false;
                intent = new Intent(context, PharmacyActivity.class);
                break;
            case R.id.llAmbulance:
                intent = new Intent(context, AmbulanceActivity.class);
                break;
            case R.id.llBloodBank:
                intent = new Intent(context, BloodBankActivity.class);
                break;
            case R.id.llFindDoctor:
                intent = new Intent(context, FindDoctors.class);
                break;
            case R.id.llHealthLiving:
                DaktarbhaiConstants.Transaction_EnjoyDiscount_To_HealthOutlets = false;
                intent = new Intent(context, HealthyOutletActivity.class);
                break;
            default:
                return;
        }
        // The animation is set right after startActivity so it applies to this transition.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

}
