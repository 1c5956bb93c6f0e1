/*
 * Checks that each of three directory menu cards starts its own screen. The menu is built once and
 * each click is followed at once by a read of the next started intent's class. The reads alternate
 * with the clicks because each read takes the oldest unread started intent. A card that started
 * nothing would leave the read null, or would leave the next check reading another card's intent.
 */
package com.dornedex.daktarbhai.directory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ElreNexActivity;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceActivity;
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctors;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The directory's menu opens the screen of the card tapped. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryMenuTest {

    @Test
    public void cardsOpenTheirScreens() {
        // An empty intent is passed, and setup takes the activity through create, start and resume
        // so that its cards exist and accept clicks.
        ElreNexActivity menu = Robolectric.buildActivity(ElreNexActivity.class, new Intent()).setup().get();

        menu.findViewById(R.id.card_hospital).performClick();
        assertEquals(PanelHospitalActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.card_ambulance).performClick();
        assertEquals(AmbulanceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.card_doctors).performClick();
        assertEquals(FindDoctors.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
