package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodSearchListActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;

/** Job 5: blood banks are listed, and a search by name lists the matching ones. */
@RunWith(RobolectricTestRunner.class)
public class BloodBanksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso\'s provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void listsBloodBanksAndSearchesByName() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"41\",\"name\":\"Sandhani Blood Bank\",\"address\":\"Shahbag\",\"district_name\":\"Dhaka\"}");
        standIn.add("blood_banks", "{\"id\":\"42\",\"name\":\"Quantum Blood Lab\",\"address\":\"Shantinagar\",\"district_name\":\"Dhaka\"}");

        BloodBankActivity list = Robolectric.buildActivity(BloodBankActivity.class).setup().get();
        RecyclerView banks = list.findViewById(R.id.blood_bank_list_recycler);
        StandInRule.waitUntil(() -> banks.getAdapter().getItemCount() >= 2);
        assertEquals(2, banks.getAdapter().getItemCount());

        DaktarbhaiConstants.search_indicator_blood_bank = "search_by_name";
        DaktarbhaiConstants.search_keyword_blood_bank = "Quantum";
        BloodSearchListActivity search = Robolectric.buildActivity(BloodSearchListActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        StandInRule.waitUntil(() -> found.getAdapter().getItemCount() >= 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Rows.shows(found, 0, "Quantum Blood Lab"));
    }
}
