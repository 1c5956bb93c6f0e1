/*
 * Shows the details of a finished sample-collection payment: method, amount, date and transaction
 * id, all read from the launching intent's extras. Each missing extra falls back to a string
 * resource, or to "0.0" for the amount; if there are no extras at all, the views keep their layout
 * text.
 */
package com.dornedex.daktarbhai.activities.sample_collection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import app.common.CommonUtils;

import app.databinding.ActivityDetailsBinding;

public final class SCInvoiceDetailsActivity extends BaseActivity {
    private ActivityDetailsBinding binding;

    private final void setupToolbar() {
        this.binding.toolbar.setTitle(this.getString(2132017885));
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    private final void closeScreen() {
        this.finish();
        this.overridePendingTransition(2130772016, 2130772019);
    }

    private final void populateDetails(Bundle bundle) {
        // The method line is a label resource followed by the method name, or a default resource
        // when "method" is missing.
        String paymentMethod = this.getString(2132018170) + " " + bundle.getString("method", this.getString(2132018777));
        this.binding.paymentMethodText.setText(paymentMethod);
        // The amount stays a string and is only formatted with its unit, not parsed.
        this.binding.amountText.setText(CommonUtils.formatStringWithUnit(this, bundle.getString("amount", "0.0")));
        this.binding.dateText.setText(bundle.getString("date", this.getString(2132018075)));
        this.binding.transactionIdText.setText(bundle.getString("id", this.getString(2132018075)));
    }

    private final void initViews() {
        this.binding = ActivityDetailsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.setLifecycleOwner(this);
        this.setupToolbar();
    }

    @Override
    public void onBackPressed() {
        this.closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
        // The views must exist before populateDetails writes to them, so initViews runs first.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.populateDetails(bundle);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.closeScreen();
        }

        return super.onOptionsItemSelected(item);
    }
}
