package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacyListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;

/** Job 8: the discount pharmacies list shows only the pharmacies that give a discount. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyDiscountTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso\'s provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void listsOnlyDiscountPharmacies() throws Exception {
        standIn.add("pharmacies", "{\"id\":\"81\",\"name\":\"Lazz Pharma\",\"address\":\"Kalabagan\",\"display\":\"discount\"}");
        standIn.add("pharmacies", "{\"id\":\"82\",\"name\":\"Corner Drug Store\",\"address\":\"Mohammadpur\"}");

        DiscountPharmacyListActivity list = Robolectric.buildActivity(DiscountPharmacyListActivity.class).setup().get();
        RecyclerView pharmacies = list.findViewById(R.id.pharmacy_list_recycler_view);
        StandInRule.waitUntil(() -> pharmacies.getAdapter().getItemCount() >= 1);
        assertEquals(1, pharmacies.getAdapter().getItemCount());
        assertTrue(Rows.shows(pharmacies, 0, "Lazz Pharma"));
    }
}
