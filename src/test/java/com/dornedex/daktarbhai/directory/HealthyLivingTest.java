package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchList;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthyOutletActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.squareup.picasso.PicassoProvider;

/** Job 6: healthy-living outlets are listed, and a search by name lists the matching ones. */
@RunWith(RobolectricTestRunner.class)
public class HealthyLivingTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Android starts Picasso\'s provider with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void listsOutletsAndSearchesByName() throws Exception {
        standIn.add("healthy_livings", "{\"id\":\"51\",\"name\":\"Green Gym\",\"address\":\"Banani\",\"district_name\":\"Dhaka\"}");
        standIn.add("healthy_livings", "{\"id\":\"52\",\"name\":\"Yoga House\",\"address\":\"Gulshan\",\"district_name\":\"Dhaka\"}");

        HealthyOutletActivity list = Robolectric.buildActivity(HealthyOutletActivity.class).setup().get();
        RecyclerView outlets = list.findViewById(R.id.healthy_outlet_recycler);
        StandInRule.waitUntil(() -> outlets.getAdapter().getItemCount() >= 2);
        assertEquals(2, outlets.getAdapter().getItemCount());

        DaktarbhaiConstants.search_indicator_health_living = "search_by_name";
        DaktarbhaiConstants.search_keyword_health_living = "Yoga";
        HealthLivingSearchList search = Robolectric.buildActivity(HealthLivingSearchList.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        StandInRule.waitUntil(() -> found.getAdapter().getItemCount() >= 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Rows.shows(found, 0, "Yoga House"));
    }
}
