/*
 * Shows a grid of seven service options and launches a different screen for each: onCreate calls
 * setupViews, which inflates the binding, sets it as content, configures the toolbar and attaches
 * one click listener per option card. Every launch plays the same pair of transition animations,
 * and leaving by back or the toolbar up button goes through closeScreen, which finishes with a
 * different pair. The personal-health-records and medicine-reminder options also set a
 * DaktarbhaiConstants flag to false before starting their screen.
 */
package com.dornedex.daktarbhai.activities.more_service;

import app.databinding.OptionsGridBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dornedex.daktarbhai.activities.cashClaim.CashClaimActivity;
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpRequestListActivity;
import com.dornedex.daktarbhai.activities.enjoyDiscount.EnjoyDiscountActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity;
import com.dornedex.daktarbhai.activities.phr.PHRActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity;
import com.dornedex.daktarbhai.activities.sleep_activity.SleepReminderActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import kotlin.jvm.internal.Intrinsics;

public final class MoreServiceActivity extends BaseActivity implements URLConstant {
    /**
     * Assigned once in setupViews; every later read throws UninitializedPropertyAccessException if
     * it is still null, so nothing may touch it before onCreate has run setupViews.
     */
    private OptionsGridBinding binding;

    /**
     * Shared by onBackPressed and the toolbar up button so both exits play the same animation.
     */
    private final void closeScreen() {
        finish();
        // Called right after finish so the given enter and exit animations replace the default for
        // this closing transition.
        overridePendingTransition(2130772016, 2130772019);
    }

    private final void setupViews() {
        OptionsGridBinding optionsGridBindingInflate = OptionsGridBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(optionsGridBindingInflate, "inflate(layoutInflater)");
        this.binding = optionsGridBindingInflate;
        if (optionsGridBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBindingInflate = null;
        }
        setContentView(optionsGridBindingInflate.getRoot());
        // setupToolbar runs only after the binding is assigned, since it reads this.binding and
        // would throw if it were still null.
        setupToolbar();
        // The click handlers are static, so the activity is captured here and passed to each one
        // explicitly.
        MoreServiceActivity moreServiceActivity = this;
        OptionsGridBinding optionsGridBinding = this.binding;
        if (optionsGridBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding = null;
        }
        // Cards are wired out of numeric order: 3 opens personal health records, 5 medicine
        // reminder, 2 enjoy discount, 1 follow-up requests, 4 cash claim, 6 sample collection
        // history and 7 sleep reminder.
        optionsGridBinding.optionCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openPersonalHealthRecords(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding2 = this.binding;
        if (optionsGridBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding2 = null;
        }
        optionsGridBinding2.optionCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openMedicineReminder(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding3 = this.binding;
        if (optionsGridBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding3 = null;
        }
        optionsGridBinding3.optionCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openEnjoyDiscount(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding4 = this.binding;
        if (optionsGridBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding4 = null;
        }
        optionsGridBinding4.optionCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openFollowUpRequests(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding5 = this.binding;
        if (optionsGridBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding5 = null;
        }
        optionsGridBinding5.optionCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openCashClaim(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding6 = this.binding;
        if (optionsGridBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding6 = null;
        }
        optionsGridBinding6.optionCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openSampleCollectionHistory(moreServiceActivity, it);
            }
        });
        OptionsGridBinding optionsGridBinding7 = this.binding;
        if (optionsGridBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding7 = null;
        }
        optionsGridBinding7.optionCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreServiceActivity.openSleepReminder(moreServiceActivity, it);
            }
        });
    }

    /**
     * Each open handler checks that the activity is non-null, starts its target screen with an
     * explicit Intent, and then applies the shared opening animation pair.
     */
    private static final void openPersonalHealthRecords(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The shared flag is reset to false before the launch; of the seven handlers, only this
        // one and openMedicineReminder change a DaktarbhaiConstants field.
        DaktarbhaiConstants.Transaction_Account_To_Personal_Health_Records = false;
        activity.startActivity(new Intent(activity, PHRActivity.class));
        // Calling overridePendingTransition right after startActivity gives this launch custom
        // enter and exit animations, the same pair every handler here uses.
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openMedicineReminder(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Resets the medicine-reminder flag before opening ReminderActivity, mirroring
        // openPersonalHealthRecords.
        DaktarbhaiConstants.Transaction_Account_To_Medicine_reminder = false;
        activity.startActivity(new Intent(activity, ReminderActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openEnjoyDiscount(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, EnjoyDiscountActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openFollowUpRequests(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, DoctorFollowUpRequestListActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openCashClaim(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, CashClaimActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openSampleCollectionHistory(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, SCRequestHistoryActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    private static final void openSleepReminder(MoreServiceActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, SleepReminderActivity.class));
        activity.overridePendingTransition(2130772017, 2130772018);
    }

    /**
     * Sets the title before installing the toolbar as the action bar, then enables the up arrow,
     * whose taps come back through onOptionsItemSelected as android.R.id.home.
     */
    private final void setupToolbar() {
        OptionsGridBinding optionsGridBinding = this.binding;
        if (optionsGridBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding = null;
        }
        optionsGridBinding.toolbar.setTitle(getResources().getString(2132017508));
        OptionsGridBinding optionsGridBinding2 = this.binding;
        if (optionsGridBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsGridBinding2 = null;
        }
        setSupportActionBar(optionsGridBinding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the up arrow is simply not enabled.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back is routed to closeScreen instead of super, so the closing animation is applied; the
     * finish call inside closeScreen still ends the activity.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs only after super.onCreate returns, so any base-class setup precedes
        // setContentView.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow closes the screen, and every item, home included, is still passed to
        // super.onOptionsItemSelected, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }
}
