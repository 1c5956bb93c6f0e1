/*
 * Shows a menu screen where three sections each open a discount list screen. setupViews inflates
 * the layout, sets the toolbar and attaches one click listener per section. Each listener sets a
 * static flag in DaktarbhaiConstants before starting its screen, and two of them also set a
 * details string, so that state is in place when the next activity starts. Back and the toolbar's
 * up arrow both finish with a custom exit animation.
 */
package com.dornedex.daktarbhai.activities.enjoyDiscount;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.SettingsSectionsBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthealthliving.DiscountHealthyOutletListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals.DiscountHospitalListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacyListActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public final class EnjoyDiscountActivity extends BaseActivity {

    private SettingsSectionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * The layout must be set as the content view before setupToolbar and the listeners run, since
     * both reach views through the binding.
     */
    private void setupViews() {
        SettingsSectionsBinding inflate = SettingsSectionsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        binding = inflate;
        SettingsSectionsBinding settingsSectionsBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        SettingsSectionsBinding settingsSectionsBinding2 = binding;
        if (settingsSectionsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsSectionsBinding2 = null;
        }
        // Lets data-bound expressions in the layout observe LiveData against this activity's
        // lifecycle.
        settingsSectionsBinding2.setLifecycleOwner(this);
        setupToolbar();
        SettingsSectionsBinding settingsSectionsBinding3 = binding;
        if (settingsSectionsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsSectionsBinding3 = null;
        }
        // Sections are wired by binding field, not by position: fourthSection opens hospitals,
        // sixthSection opens pharmacies and thirdSection opens healthy outlets. Sections not named
        // here get no listener from this code.
        settingsSectionsBinding3.fourthSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EnjoyDiscountActivity.openHospitalList(EnjoyDiscountActivity.this, view);
            }
        });
        SettingsSectionsBinding settingsSectionsBinding4 = binding;
        if (settingsSectionsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsSectionsBinding4 = null;
        }
        settingsSectionsBinding4.sixthSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EnjoyDiscountActivity.openPharmacyList(EnjoyDiscountActivity.this, view);
            }
        });
        SettingsSectionsBinding settingsSectionsBinding5 = binding;
        if (settingsSectionsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsSectionsBinding = settingsSectionsBinding5;
        }
        settingsSectionsBinding.thirdSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EnjoyDiscountActivity.openHealthyOutletList(EnjoyDiscountActivity.this, view);
            }
        });
    }

    /**
     * The flag and details string are set before startActivity, so they are present when the list
     * activity is created. Nothing here resets the flag, so it stays true after the user returns.
     */
    private static final void openHospitalList(EnjoyDiscountActivity enjoyDiscountActivity, View view) {
        Intrinsics.checkNotNullParameter(enjoyDiscountActivity, "this$0");
        DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital = true;
        DaktarbhaiConstants.ENJOY_DISCOUNT_HOSPITAL_DETAILS = "enjoy_discount_hospital";
        Intent intent = new Intent(enjoyDiscountActivity, DiscountHospitalListActivity.class);
        enjoyDiscountActivity.startActivity(intent);
        enjoyDiscountActivity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Follows the same order as the hospital path, with the pharmacy flag and details string.
     */
    private static final void openPharmacyList(EnjoyDiscountActivity enjoyDiscountActivity, View view) {
        Intrinsics.checkNotNullParameter(enjoyDiscountActivity, "this$0");
        DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Pharmacy = true;
        DaktarbhaiConstants.ENJOY_DISCOUNT_PHARMA_DETAILS = "enjoy_discount_pharma";
        Intent intent = new Intent(enjoyDiscountActivity, DiscountPharmacyListActivity.class);
        enjoyDiscountActivity.startActivity(intent);
        enjoyDiscountActivity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Unlike the other two paths, this sets only its flag and no details string.
     */
    private static final void openHealthyOutletList(EnjoyDiscountActivity enjoyDiscountActivity, View view) {
        Intrinsics.checkNotNullParameter(enjoyDiscountActivity, "this$0");
        DaktarbhaiConstants.Transaction_EnjoyDiscount_To_HealthOutlets = true;
        enjoyDiscountActivity.startActivity(new Intent(enjoyDiscountActivity, DiscountHealthyOutletListActivity.class));
        enjoyDiscountActivity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Installing the toolbar as the support action bar with home-as-up enabled makes its up arrow
     * arrive in onOptionsItemSelected as android.R.id.home.
     */
    private final void setupToolbar() {
        SettingsSectionsBinding settingsSectionsBinding = binding;
        SettingsSectionsBinding settingsSectionsBinding2 = null;
        if (settingsSectionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsSectionsBinding = null;
        }
        settingsSectionsBinding.toolbar.setTitle(getResources().getString(2132017772));
        SettingsSectionsBinding settingsSectionsBinding3 = binding;
        if (settingsSectionsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsSectionsBinding2 = settingsSectionsBinding3;
        }
        setSupportActionBar(settingsSectionsBinding2.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up arrow finishes with the back animation. super is still called, and its result is
        // returned for all items.
        if (menuItem.getItemId() == android.R.id.home) {
            finishWithTransition();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override 
    public void onBackPressed() {
        finishWithTransition();
    }

    private final void finishWithTransition() {
        // overridePendingTransition must follow finish() directly to apply to this closing
        // transition.
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }
}
