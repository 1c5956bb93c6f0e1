package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalDetailsActivity;
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.HospitalDetailsDialog;

/** Job 7: a hospital chosen on the map is shown in the marker's dialog, which opens its details. */
@RunWith(RobolectricTestRunner.class)
public class NearestHospitalTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void showsTheChosenHospitalAndItsDetails() throws Exception {
        standIn.add("hospitals", "{\"id\":\"71\",\"name\":\"United Hospital\",\"address\":\"Gulshan 2\",\"district_name\":\"Dhaka\","
                + "\"mobile\":\"01714000000\",\"email\":\"info@united.test\",\"latitude\":\"23.80\",\"longitude\":\"90.41\"}");
        NearestHospitalMapActivity map = Robolectric.buildActivity(NearestHospitalMapActivity.class).setup().get();

        // What the map's marker click does for the marker of hospital 71, the user at 23.75, 90.41.
        HospitalDetailsDialog dialog = new HospitalDetailsDialog();
        dialog.show(map.getSupportFragmentManager().beginTransaction(), "Description");
        DaktarbhaiConstants.NEAREST_HOSPITAL_ID = "71";
        DaktarbhaiConstants.HOSPITAL_ID = "71";
        DaktarbhaiConstants.nearestHospitalFlag = "true";
        DaktarbhaiConstants.CURRENT_LAT = 23.75;
        DaktarbhaiConstants.CURRENT_LON = 90.41;
        StandInRule.waitUntil(() -> dialog.getView() != null && "United Hospital".contentEquals(text(dialog.getView(), R.id.hospitalTV)));
        View sheet = dialog.getView();
        assertEquals("United Hospital", text(sheet, R.id.hospitalTV));
        assertEquals("Gulshan 2", text(sheet, R.id.addressTV));
        assertEquals("01714000000", text(sheet, R.id.phoneTV));
        assertEquals("info@united.test", text(sheet, R.id.emailTV));
        assertEquals("5.5", text(sheet, R.id.hospitalDistanceTV));

        sheet.findViewById(R.id.details).performClick();
        NearestHospitalDetailsActivity details = Screens.next(NearestHospitalDetailsActivity.class);
        StandInRule.waitUntil(() -> "United Hospital".equals(Screens.text(details, R.id.details_hospital_name)));
        assertEquals("United Hospital", Screens.text(details, R.id.details_hospital_name));
        assertEquals("Gulshan 2", Screens.text(details, R.id.details_hospital_address));
        assertEquals("Dhaka", Screens.text(details, R.id.details_hospital_district));
        assertEquals("01714000000", Screens.text(details, R.id.details_hospital_mobile));
        assertEquals("info@united.test", Screens.text(details, R.id.details_hospital_email));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
