package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalDetailsActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the details of a hospital chosen on the map are loaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class NearestHospitalTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheChosenHospital() throws Exception {
        standIn.add("hospitals", "{\"id\":\"71\",\"name\":\"United Hospital\",\"address\":\"Gulshan 2\",\"latitude\":\"23.80\",\"longitude\":\"90.41\"}");
        DaktarbhaiConstants.NEAREST_HOSPITAL_ID = "71";
        DaktarbhaiConstants.HOSPITAL_ID = "71";

        NearestHospitalDetailsActivity screen = Robolectric.buildActivity(NearestHospitalDetailsActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.details_hospital_name);
        StandInRule.waitUntil(() -> "United Hospital".contentEquals(name.getText()));
        assertEquals("United Hospital", name.getText().toString());
    }
}
