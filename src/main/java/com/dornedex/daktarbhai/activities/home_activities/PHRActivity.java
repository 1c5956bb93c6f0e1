/*
 * Hub screen of the personal health record section: onCreate builds the view-bound layout and
 * toolbar, and three buttons each open another screen with a slide-in from the right. Leaving by
 * the back key or the toolbar's up arrow goes through goBack, which finishes the activity with the
 * reverse slide.
 */
package com.dornedex.daktarbhai.activities.home_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.attachReport.AttachReportActivity;
import com.dornedex.daktarbhai.activities.phr.root.MedicalHealthRecord;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.databinding.ActivityPhrBinding;

public final class PHRActivity extends BaseActivity {
    
    /**
     * Created in initViews during onCreate, and both initViews and setUpToolbar reach their views
     * through it, so nothing may use it before then.
     */
    private ActivityPhrBinding binding;
    
    /**
     * Inflates the layout, sets up the toolbar and wires the PHR menu buttons
     */
    private void initViews() {
        
        binding = ActivityPhrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets data-bound expressions in the layout observe LiveData against this activity's
        // lifecycle.
        binding.setLifecycleOwner(this);
    
        // Runs after setContentView so the toolbar in the inflated layout exists when it becomes
        // the action bar.
        setUpToolbar();
        
        binding.medicalRecordButton.setOnClickListener(v -> {
            final Intent intent = new Intent(PHRActivity.this, MedicalHealthRecord.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
        
        binding.viewReportButton.setOnClickListener(v -> {
            final Intent intent = new Intent(PHRActivity.this, ViewReportActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
        
        binding.attachReportButton.setOnClickListener(v -> {
            final Intent intent = new Intent(PHRActivity.this, AttachReportActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
    
    }
    
    @Override
    public void onBackPressed() {
        goBack();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initViews();
        
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow plays the same closing animation as the back key, and the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) goBack();
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Closes the screen with a slide-out animation
     */
    private void goBack() {
        finish();
        // Called right after finish so the slide pair applies to this screen's exit instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
    
    private void setUpToolbar() {
        
        binding.toolbar.setTitle(getString(R.string.phr_strings));
        setSupportActionBar(binding.toolbar);
        
        final ActionBar actionBar = b0();
        // The up arrow only appears when an action bar is present, and its taps then arrive in
        // onOptionsItemSelected as android.R.id.home.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }
    
}
