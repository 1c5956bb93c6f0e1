/*
 * Checks two account screens with a signed-in user from StandInRule. The first test toggles the
 * tips switch, then checks both that it is written to the settings preferences and that a new
 * UserSettingActivity shows it again. The second taps an entry on the about-us screen and checks
 * that OpenLinksActivity is started with the shared sliderTitle set.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userAccount.AboutUsActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserSettingActivity;
import com.dornedex.daktarbhai.activities.web.OpenLinksActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings and about-us screens that the profile tab opens (its log-out is tested with the home tabs). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aSwitchedSettingIsKeptForTheNextVisit() {
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        screen.findViewById(R.id.switch_tips).performClick();

        // The switch stores the string "tipsOn" under TIPS; the default "" makes a missing entry
        // fail the check.
        assertEquals("tipsOn", context.getSharedPreferences(DaktarbhaiConstants.SETTINGS_PREFERENCE, Context.MODE_PRIVATE)
                .getString(DaktarbhaiConstants.TIPS, ""));
        // A second, fresh activity must read the preference back, so the test covers restoring the
        // setting as well as writing it.
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_tips)).isChecked());
    }

    @Test
    public void aboutUsOpensTheTermsPage() {
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        screen.findViewById(R.id.linear1).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenLinksActivity.class.getName(), next.getComponent().getClassName());
        // The page choice is read from the static DaktarbhaiConstants.sliderTitle, which the
        // screen sets before starting the next activity, not from the intent.
        assertEquals("terms", DaktarbhaiConstants.sliderTitle);
    }
}
