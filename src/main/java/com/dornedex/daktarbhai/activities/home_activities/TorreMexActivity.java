/*
 * Hosts three question lists (latest, featured and the user's own) in a ViewPager joined to a
 * TabLayout whose tabs get custom views. The shared static ASK_DOCTOR_FRAGMENT_DETECT_FLUG records
 * which page is showing. The page listener sets it to "latest", "featured" or "myQuestion",
 * onResume reads it to return to that page and recolour the tab labels, and closeScreen resets it
 * to "latest" along with both topic ids. The adapter is set before setupWithViewPager creates the
 * tabs, and custom views are applied only after those tabs exist.
 */
package com.dornedex.daktarbhai.activities.home_activities;

import android.content.Context;
import android.graphics.Typeface;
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
import com.dornedex.daktarbhai.adapters.viewPager.ViewPagerAdapter;
import com.dornedex.daktarbhai.fragments.lorreMex.FeaturedQuestionsFragment;
import com.dornedex.daktarbhai.fragments.lorreMex.LatestQuestionsFragment;
import com.dornedex.daktarbhai.fragments.lorreMex.MyQuestionsFragment;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.KeyboardUtil;

public class TorreMexActivity extends BaseActivity {

    private TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Label views from the custom tab layout; highlightTab and unhighlightTab recolour them to
     * mark the current page.
     */
    private TextView
            myQuestionsTabText,
            latestTabText,
            featuredTabText;

    /**
     * Inflates one layout holding all three tab containers and passes each, through o, to the tab
     * at index 0, 1 or 2, matching the order of fragments in setupViewPager. If no inflater is
     * returned it exits early without assigning anything.
     */
    private void setupCustomTabViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        View view = inflater.inflate(R.layout.ask_question_top_tab_layout, null, false);

        LinearLayout latest = view.findViewById(R.id.lllatest);
        LinearLayout feature = view.findViewById(R.id.ll2feature);
        LinearLayout myques = view.findViewById(R.id.llmyquestion);

        latestTabText   = view.findViewById(R.id.tvtableteast);
        featuredTabText = view.findViewById(R.id.tvtabfeature);
        myQuestionsTabText  = view.findViewById(R.id.tvtabmyquesiton);

        //Setting Custom Views
        TabLayout.Tab t1 = tabLayout.getTabAt(0);
        // getTabAt returns null when the index is beyond the tab count, so each tab is guarded
        // separately.
        if (t1 != null) {
            t1.o(latest);
        }

        TabLayout.Tab t2 = tabLayout.getTabAt(1);
        if (t2 != null) {
            t2.o(feature);
        }

        TabLayout.Tab t3 = tabLayout.getTabAt(2);
        if (t3 != null) {
            t3.o(myques);
        }

    }

    /**
     * Resetting the flag to "latest" and emptying both topic ids means the next opening starts on
     * page 0 with no topic id carried over.
     */
    private void closeScreen() {
        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
        DaktarbhaiConstants.Question_Topic_Id_Latest = "";
        DaktarbhaiConstants.Question_Topic_Id_Featured = "";
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Only the colour changes here; the typeface is left as it is.
     */
    private void highlightTab(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Counterpart of highlightTab: black text, plus a NORMAL style request on the label's current
     * typeface.
     */
    private void unhighlightTab(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.ask_doctor_string));
        }
        // Both shared transaction flags are cleared each time this screen is created.
        DaktarbhaiConstants.Transaction_MyQuestion_To_Ask_questions = false;

        KeyboardUtil.reset();

        viewPager = findViewById(R.id.ask_viewpager);
        // The adapter must be set before setupWithViewPager, which builds one tab per adapter page
        // from the page titles.
        setupViewPager(viewPager);

        tabLayout =  findViewById(R.id.ask_tabs);
        tabLayout.setupWithViewPager(viewPager);

        setupCustomTabViews();
        // A limit of 2 keeps both other pages alive from any position, so all three fragments stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(2);

        DaktarbhaiConstants.Transaction_Account_To_Answer_details = false;

        //ViewPager Scroll Listener for Tab Layout
        viewPager.c(new ViewPager.j_2() {
            @Override
            public void a(int i, float v, int i1) {
            }
            @Override
            public void b(int i) {
            }
            // The index passed to c is matched against the tab order from setupViewPager: 0
            // latest, 1 featured, 2 my questions. Each case highlights one label, dims the other
            // two and stores the page name for onResume.
            @Override
            public void c(int i) {
                switch (i) {
                    case 2:
                        highlightTab(myQuestionsTabText);
                        unhighlightTab(latestTabText);
                        unhighlightTab(featuredTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "myQuestion";
                        break;
                    case 1:
                        highlightTab(featuredTabText);
                        unhighlightTab(latestTabText);
                        unhighlightTab(myQuestionsTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "featured";
                        break;
                    case 0:
                        highlightTab(latestTabText);
                        unhighlightTab(featuredTabText);
                        unhighlightTab(myQuestionsTabText);
                        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
                        break;
                    default:
                        // Any other index resets the toolbar title to the app name.
                        if (actionBar != null) {
                            actionBar.setTitle(R.string.app_name);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and whenever the screen returns to the front. The default branch
        // covers "latest" and any unrecognised value and sends the pager to page 0.
        switch (DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG) {
            default:
                viewPager.setCurrentItem(0);
                highlightTab(latestTabText);
                unhighlightTab(featuredTabText);
                unhighlightTab(myQuestionsTabText);
                break;
            case "featured":
                viewPager.setCurrentItem(1);
                highlightTab(featuredTabText);
                unhighlightTab(latestTabText);
                unhighlightTab(myQuestionsTabText);
                break;
            case "myQuestion":
                viewPager.setCurrentItem(2);
                highlightTab(myQuestionsTabText);
                unhighlightTab(latestTabText);
                unhighlightTab(featuredTabText);
                break;
        }
    }

    /**
     * Fragments are added in the order latest, featured, my questions; the indices in the page
     * listener, onResume and setupCustomTabViews depend on this order.
     */
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LatestQuestionsFragment(), getString(R.string.latest));
        adapter.addFragment(new FeaturedQuestionsFragment(), getString(R.string.featured));
        adapter.addFragment(new MyQuestionsFragment(), getString(R.string.my_questions));
        viewPager.setAdapter(adapter);
    }
}
