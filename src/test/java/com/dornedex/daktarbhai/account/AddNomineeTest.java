/*
 * Submits the nominee form through fill, which sets the name, contact and relation spinner
 * position and then presses submit. A valid form should store user_nominee_info on the signed-in
 * user's JSON object and close the screen; a form without a relation should leave both unchanged.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;


import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.nominee.AddNomineeActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a nominee to the account. */
@RunWith(RobolectricTestRunner.class)
public class AddNomineeTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private AddNomineeActivity fill(String name, String contact, int relation) {
        AddNomineeActivity screen = Robolectric.buildActivity(AddNomineeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextNomineeName)).setText(name);
        ((EditText) screen.findViewById(R.id.editTextNomineeContact)).setText(contact);
        ((Spinner) screen.findViewById(R.id.spinnerNomineeRelation)).setSelection(relation);
        screen.findViewById(R.id.btnSubmitNominee).performClick();
        return screen;
    }

    @Test
    public void theNomineeIsStored() throws Exception {
        AddNomineeActivity screen = fill("Karima Begum", "01712000000", 1);
        // Waits until the screen closes, which follows the backend's reply, for at most about 5 s.
        StandInRule.waitUntil(screen::isFinishing);

        JsonObject nominee = standIn.user.getAsJsonObject("user_nominee_info");
        assertEquals("Karima Begum", nominee.get("nominee_name").getAsString());
        assertEquals("01712000000", nominee.get("contact_number").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutARelationNothingIsSent() throws Exception {
        AddNomineeActivity screen = fill("Karima Begum", "01712000000", 0);
        // The condition never holds, so the whole period passes and any late request reaches the
        // backend before the checks.
        StandInRule.waitUntil(() -> false);

        // Nothing is stored and the screen stays open, waiting for a relation.
        assertFalse(standIn.user.has("user_nominee_info"));
        assertFalse(screen.isFinishing());
    }
}
