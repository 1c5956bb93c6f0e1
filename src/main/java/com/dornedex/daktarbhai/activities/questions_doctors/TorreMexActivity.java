/*
 * Hosts the ask-a-doctor tabs: a three-page ViewPager with custom tab views for the latest,
 * featured and my-question lists. The current page is kept in the static
 * DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG. onPageSelected writes it, and onResume
 * reads it to reselect the page and recolour the tab labels. Leaving through Back or the up button
 * resets that flag to "latest" and clears the two stored topic ids before finishing.
 */
package com.dornedex.daktarbhai.activities.questions_doctors;

import lorremex.AskAllFragment;
import lorremex.AskLatestFragment;
import lorremex.AskQuestionsFragment;

import adapters.ViewPagerAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.CommonUtils;

public class TorreMexActivity extends BaseActivity {
    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * These labels are assigned only in addTabViews. If the inflater lookup there returns null,
     * they stay null and the recolour calls would fail.
     */
    private TextView latestTabText, featuredTabText, myQuestionTabText;

    /**
     * Must run after setupWithViewPager, because the tabs exist only once the pager's adapter has
     * created them. Each tab gets one child view of a single inflated layout as its custom view.
     */
    private void addTabViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        if (inflater == null) {
            return;
        }
        View tabsView = inflater.inflate(2131558544, null, false);

        LinearLayout latestTab = tabsView.findViewById(2131363540);
        LinearLayout featuredTab = tabsView.findViewById(2131363423);
        LinearLayout myQuestionTab = tabsView.findViewById(2131363541);
        latestTabText = tabsView.findViewById(2131364722);
        featuredTabText = tabsView.findViewById(2131364721);
        myQuestionTabText = tabsView.findViewById(2131364723);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) tab.setCustomView(latestTab);
         tab = tabLayout.getTabAt(1);
        if (tab != null) tab.setCustomView(featuredTab);
         tab = tabLayout.getTabAt(2);
        if (tab != null) tab.setCustomView(myQuestionTab);
    }

    /**
     * Clears the shared flag and topic ids so the next visit opens on the latest tab with no topic
     * filter.
     */
    private void resetFiltersAndClose() {
        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
        DaktarbhaiConstants.Question_Topic_Id_Latest = "";
        DaktarbhaiConstants.Question_Topic_Id_Featured = "";
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Changes only the text colour; the typeface is left as it is.
     */
    private void highlightTab(TextView textView) {
        textView.setTextColor(getResources().getColor(2131100510));
    }

    private void resetTab(TextView textView) {
        textView.setTextColor(getResources().getColor(2131099684));
        // The normal style clears any bold style.
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
    }

    /**
     * The order of addFragment calls sets the page positions, 0, 1 and 2, that onPageSelected and
     * onResume rely on.
     */
    public void setupPages(ViewPager pager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AskLatestFragment(), getString(2132017900));
        adapter.addFragment(new AskQuestionsFragment(), getString(2132017767));
        adapter.addFragment(new AskAllFragment(), getString(2132018074));
        pager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        resetFiltersAndClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        androidx.appcompat.app.ActionBar ab;
        super.onCreate(savedInstanceState);
        setContentView(2131558877);
        Toolbar toolbar = findViewById(2131364392);
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(2132017259));
        }
        // Both transaction flags are cleared and the question draft is dropped each time this
        // screen is created.
        DaktarbhaiConstants.Transaction_MyQuestion_To_Ask_questions = false;
        CommonUtils.clearQuestionDraft();

        viewPager = findViewById(2131361975);
        setupPages(viewPager);
        tabLayout = findViewById(2131361974);
        tabLayout.setupWithViewPager(viewPager);

        addTabViews();

        // With three pages, a limit of 2 keeps every page alive, whichever one is current.
        viewPager.setOffscreenPageLimit(2);
        DaktarbhaiConstants.Transaction_Account_To_Answer_details = false;
        final androidx.appcompat.app.ActionBar actionBar = ab;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page writes its flag, so onResume restores the page last shown.
                switch (position) {
                    case 0:
                        highlightTab(latestTabText);
                        resetTab(featuredTabText);
                        resetTab(myQuestionTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
                        return;
                    case 1:
                        highlightTab(featuredTabText);
                        resetTab(latestTabText);
                        resetTab(myQuestionTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "featured";
                        return;
                    case 2:
                        highlightTab(myQuestionTabText);
                        resetTab(latestTabText);
                        resetTab(featuredTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "myQuestion";
                        return;
                    // Only reached for a position outside 0 to 2, which the three pages set up
                    // here do not produce. In that case only the title changes and the flag keeps
                    // its old value.
                    default:
                        if (actionBar != null) {
                            actionBar.setTitle(2132017242);
                            return;
                        }
                        return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            resetFiltersAndClose();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any flag value other than "featured" or "myQuestion", including "latest", selects the
        // first page.
        String str = DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG;
        if (str.equals("featured")) {
            viewPager.setCurrentItem(1);
            highlightTab(featuredTabText);
            resetTab(latestTabText);
            resetTab(myQuestionTabText);
        } else if (str.equals("myQuestion")) {
            viewPager.setCurrentItem(2);
            highlightTab(myQuestionTabText);
            resetTab(latestTabText);
            resetTab(featuredTabText);
        } else {
            viewPager.setCurrentItem(0);
            highlightTab(latestTabText);
            resetTab(featuredTabText);
            resetTab(myQuestionTabText);
        }
    }
}
