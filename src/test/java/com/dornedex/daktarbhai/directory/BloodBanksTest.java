package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodSearchListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blood banks are listed, a district chosen in the search screen lists that district's banks, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class BloodBanksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsBloodBanksAndSearchesByDistrict() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"41\",\"name\":\"Sandhani Blood Bank\",\"address\":\"Shahbag\",\"district_name\":\"Dhaka\"}");
        standIn.add("blood_banks", "{\"id\":\"42\",\"name\":\"Chattogram Blood Centre\",\"address\":\"Agrabad\",\"district_name\":\"Chattogram\"}");
        Screens.addDistrict(2, "Chattogram", 8, "Chattogram");

        BloodBankActivity list = Robolectric.buildActivity(BloodBankActivity.class).setup().get();
        RecyclerView banks = list.findViewById(R.id.blood_bank_list_recycler);
        Screens.hasRows(banks, 2);

        list.findViewById(R.id.search_edit_text).performClick();
        BloodBankSearchActivity search = Screens.next(BloodBankSearchActivity.class);
        Screens.districtRow(search, "Chattogram").performClick();

        BloodSearchListActivity found = Screens.next(BloodSearchListActivity.class);
        RecyclerView foundList = found.findViewById(R.id.recycler_view);
        Screens.showsOnly(foundList, "Chattogram Blood Centre");

        StandInRule.row(foundList, 0).performClick();
        BloodBankDetailsActivity details = Screens.next(BloodBankDetailsActivity.class);
        StandInRule.waitUntil(() -> "Chattogram Blood Centre".equals(Screens.text(details, R.id.nameText)));
        assertEquals("Agrabad", Screens.text(details, R.id.addressText));
    }

    @Test
    public void aBankWithAnEmptyImagePathShowsItsDetails() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"43\",\"name\":\"Quantum Blood Lab\",\"address\":\"Shantinagar\",\"image_path\":\"\"}");

        BloodBankDetailsActivity details = Robolectric.buildActivity(BloodBankDetailsActivity.class,
                new Intent().putExtra("blood_bank_id", "43")).setup().get();
        StandInRule.waitUntil(() -> "Quantum Blood Lab".equals(Screens.text(details, R.id.nameText)));
        assertEquals("Shantinagar", Screens.text(details, R.id.addressText));
    }

    @Test
    public void withTheCallPermissionATappedNumberOpensTheDialer() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"44\",\"name\":\"Badhan\",\"mobile\":\"01711000044\"}");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        BloodBankDetailsActivity details = Robolectric.buildActivity(BloodBankDetailsActivity.class,
                new Intent().putExtra("blood_bank_id", "44")).setup().get();
        StandInRule.waitUntil(() -> "Badhan".equals(Screens.text(details, R.id.nameText)));

        details.findViewById(R.id.mobile1Text).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01711000044", dial.getDataString());
    }
}
