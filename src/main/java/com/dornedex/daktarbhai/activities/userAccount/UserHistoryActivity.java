/*
 * Shows the user's history as three swipeable pages (appointments, discounts and insurance
 * claims), with a tab strip and a toolbar title that follow the selected page. onCreate builds the
 * pager and its adapter first, then links the TabLayout and gives each tab a custom view; the
 * label text views from those views are kept in fields so that the highlight methods can recolor
 * them. Each highlight method resets all three labels to the base color, colors one label with the
 * primary color and sets the matching title. onResume reads a shared static value to pick the page
 * shown when the activity returns to the foreground.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import adapters.ViewPagerAdapter;
import app.history.AppointmentHistoryFragment;
import app.history.DiscountHistoryFragment;
import app.history.InsuranceClaimFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.Objects;

public class UserHistoryActivity extends BaseActivity {

    ViewPager viewPager;
    /**
     * Assigned in setupTabViews; the highlight and reset methods dereference them, so they work
     * only after that call.
     */
    private TextView appointmentTabText,discountTabText,claimTabText;
    private TabLayout tabLayout;
    /**
     * Taken from getSupportActionBar in onCreate; the highlight methods call setTitle on it
     * without a null check, so they need a support action bar.
     */
    ActionBar actionBar;

    private void setupTabViews() {
        LayoutInflater mInflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // All three tab layouts come from this one inflated view and are then moved into separate
        // tabs one by one.
        View mCustomView = mInflater.inflate(R.layout.history_custom_tab_view,
                null, false);
        LinearLayout  appointmentTabLayout = mCustomView.findViewById(R.id.appointment_tab);
        LinearLayout  discountTabLayout = mCustomView.findViewById(R.id.discount_tab);
        LinearLayout  claimTabLayout = mCustomView.findViewById(R.id.claim_tab);
        appointmentTabText = mCustomView.findViewById(R.id.tv_appointment);
        discountTabText = mCustomView.findViewById(R.id.tv_discount);
        claimTabText = mCustomView.findViewById(R.id.tv_claim);

        // requireNonNull turns a missing tab into a NullPointerException, which is caught and
        // printed; any tab after the missing one keeps its default view. The tabs exist only after
        // setupWithViewPager has run against the three-page adapter.
        try {
            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(appointmentTabLayout);
            Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(discountTabLayout);
            Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(claimTabLayout);

        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    private void exitActivity(){
        finish();
        UserHistoryActivity.this.overridePendingTransition(2130772016, 2130772019);
    }
    private void highlightAppointmentTab() {
        resetTabColors();
        appointmentTabText.setTextColor(getResources().getColor(R.color.color_primary));
        actionBar.setTitle(getString(R.string.hierarchy_values_2));
    }

    private void highlightClaimTab() {
        resetTabColors();
        claimTabText.setTextColor(getResources().getColor(R.color.color_primary));
        actionBar.setTitle(getString(R.string.claim_history));
    }

    private void highlightDiscountTab() {
        resetTabColors();
        discountTabText.setTextColor(getResources().getColor(R.color.color_primary));
        actionBar.setTitle(getString(R.string.discount_history));
    }

    /**
     * Every label goes back to the base color first, so after any highlight call exactly one label
     * shows the primary color.
     */
    private void resetTabColors() {
        appointmentTabText.setTextColor(getResources().getColor(R.color.text_dark_blue));
        discountTabText.setTextColor(getResources().getColor(R.color.text_dark_blue));
        claimTabText.setTextColor(getResources().getColor(R.color.text_dark_blue));

    }

    /**
     * The order of addFragment calls fixes the page positions 0, 1 and 2 that onPageSelected and
     * onResume switch on. The titles given here become the tab text, but setupTabViews then
     * replaces each tab's view.
     */
    public void setupViewPager(ViewPager viewPager){
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AppointmentHistoryFragment(),getString(R.string.history));
        adapter.addFragment(new DiscountHistoryFragment(),getString(R.string.discount));
        adapter.addFragment(new InsuranceClaimFragment(),getString(R.string.claim_history));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.history_tabs);
        // The tabs are created from the adapter, so setupViewPager must run before this line and
        // setupTabViews after it.
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews();
        // With three pages, a limit of 2 keeps both neighbouring pages alive, so all three
        // fragments stay created while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // The listener fires only when the page changes, so the first highlight comes from
        // onResume.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Highlights the tab matching the shown page
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        highlightAppointmentTab();
                        break;
                    case 1:
                        highlightDiscountTab();
                        break;
                    case 2:
                        highlightClaimTab();
                        break;
                    default:
                        // A position outside 0–2 cannot occur with the three pages added above; it
                        // would only set a generic title.
                        actionBar.setTitle(R.string.hierarchy_values);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem menuItem){
        if(menuItem.getItemId() == android.R.id.home)
            exitActivity();
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onResume() {
        super.onResume();
        // A switch on a null String throws NullPointerException, so this static value must be
        // non-null when the activity resumes.
        String stringExtra = DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory;

        stringExtra.hashCode();
        // setCurrentItem fires onPageSelected only when the page actually changes, so each case
        // also calls its highlight method directly. For example, "discount" shows page 1, colors
        // the discount label and sets the discount history title. An unknown value changes
        // nothing.
        switch (stringExtra) {
            case "appointment":
                viewPager.setCurrentItem(0);
                highlightAppointmentTab();
                return;
            case "discount":
                viewPager.setCurrentItem(1);
                highlightDiscountTab();
                return;
            case "claim":
                viewPager.setCurrentItem(2);
                highlightClaimTab();
                return;
            default:
                return;
        }
    }
}
