package com.dornedex.daktarbhai.activities.phr;

import app.databinding.CardGroupBaseBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.phr.attachReport.AttachReportActivity;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.MedicalHealthRecord;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

/**
 * Hub screen for personal health records with three cards, each opening one sub-screen.
 */
public final class PHRActivity extends BaseActivity {

    /**
     * Layout binding for generated access to views defined in Xml.
     */
    private CardGroupBaseBinding binding;

    /**
     * Performs back navigation with overridden activity exit animation.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Sets up toolbar as action bar.
     */
    private void setupToolbar() {
        //Set screen title.
        binding.toolbar.setTitle(getString(2132018190));
        //Setup toolbar/action bar.
        setSupportActionBar(binding.toolbar);
        //Back arrow navigation.
        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            // Only called when an action bar exists. Without one the back arrow is not shown.
            toolbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Initialize view and view's event handling.
     */
    private void initViews() {
        //Inflate layout.
        binding = CardGroupBaseBinding.inflate(getLayoutInflater());
        // The content view comes from the binding root, so views must be reached through binding
        // and not findViewById.
        setContentView(binding.getRoot());
        //Set activity life cycle owner to view data binding.
        binding.setLifecycleOwner(this);
        //Setup toolbar.
        setupToolbar();
        //Medical health record card view.
        binding.secondCard.setOnClickListener(v -> {
            //Open medical health record screen.
            Intent intent = new Intent(PHRActivity.this, MedicalHealthRecord.class);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
        });
        //View report card view.
        binding.thirdCard.setOnClickListener(v -> {
            //Open view report screen.
            Intent intent = new Intent(PHRActivity.this, ViewReportActivity.class);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
        });
        //Attach report card view.
        binding.firstCard.setOnClickListener(v -> {
            //Open attach report screen.
            Intent intent = new Intent(PHRActivity.this, AttachReportActivity.class);
            startActivity(intent);
            overridePendingTransition(2130772017, 2130772018);
        });
    }

    /**
     * OS framework call back for back key pressed.
     * Override to perform custom action on back key pressed.
     */
    @Override
    public void onBackPressed() {
        //Performs back navigation with overridden activity exit animation.
        closeScreen();
    }

    /**
     * OS framework call back for on activity created.
     * Override to perform custom action on this event.
     * param savedInstanceState is previously saved state of an activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialize view and view's event handling.
        initViews();
    }

    /**
     * Callback for toolbar item click event.
     * param item is clicked toolbar item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //If home/back arrow is clicked.
        if (item.getItemId() == android.R.id.home) {
            //Performs back navigation with overridden activity exit animation.
            closeScreen();
        }
        // Still falls through to super after closing, for both home and other items.
        return super.onOptionsItemSelected(item);
    }
}
