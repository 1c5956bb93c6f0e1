/*
 * Follows the same pattern as the ambulance tests, here for blood banks. Rows are seeded into the
 * StandInRule backend's "blood_banks" store, screens are followed from list to search to results
 * to details, and details screens are also opened directly with a "blood_bank_id" extra.
 * BloodSearchListActivity reads its search mode and keyword from static DaktarbhaiConstants
 * fields, which are set before the screen is built. The paging case puts an HttpServer that
 * answers 400 on the backend's own port for a while. Both a refused first page and a refused next
 * page can be seen before the real backend listens on that port again.
 */
package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/** Blood banks are listed, a district chosen in the search screen lists that district's banks, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class BloodBanksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsBloodBanksAndSearchesByDistrict() throws Exception {
        // The Dhaka bank only has to be counted in the list and left out of the Chattogram search.
        standIn.add("blood_banks", "{\"id\":\"41\",\"name\":\"Sandhani Blood Bank\",\"address\":\"Shahbag\",\"district_name\":\"Dhaka\"}");
        standIn.add("blood_banks", "{\"id\":\"42\",\"name\":\"Chattogram Blood Centre\",\"address\":\"Agrabad\",\"district_name\":\"Chattogram\"}");
        // Gives the search screen a Chattogram district row to tap.
        Screens.addDistrict(2, "Chattogram", 8, "Chattogram");

        BloodBankActivity list = Robolectric.buildActivity(BloodBankActivity.class).setup().get();
        RecyclerView banks = list.findViewById(R.id.blood_bank_list_recycler);
        Screens.hasRows(banks, 2);

        list.findViewById(R.id.search_edit_text).performClick();
        BloodBankSearchActivity search = Screens.next(BloodBankSearchActivity.class);
        // Here the district row itself takes the click, unlike the ambulance search, where an
        // inner card view does.
        Screens.districtRow(search, "Chattogram").performClick();

        BloodSearchListActivity found = Screens.next(BloodSearchListActivity.class);
        RecyclerView foundList = found.findViewById(R.id.recycler_view);
        // Only the Chattogram bank is listed, so the results are filtered by district.
        Screens.showsOnly(foundList, "Chattogram Blood Centre");

        StandInRule.row(foundList, 0).performClick();
        BloodBankDetailsActivity details = Screens.next(BloodBankDetailsActivity.class);
        StandInRule.waitUntil(() -> "Chattogram Blood Centre".equals(Screens.text(details, R.id.nameText)));
        assertEquals("Agrabad", Screens.text(details, R.id.addressText));
    }

    @Test
    public void aPageTheServerRefusesSaysSoOrLoadsOnTheNextScroll() throws Exception {
        // Sixteen name matches, one more than the fifteen the list keeps while its next page is
        // refused.
        for (int i = 1; i <= 16; i++) {
            standIn.add("blood_banks", "{\"id\":\"" + (100 + i) + "\",\"name\":\"Blood Bank " + i + "\"}");
        }
        DaktarbhaiConstants.search_indicator_blood_bank = "search_by_name";
        // The keyword "Blood Bank" matches every seeded name, from "Blood Bank 1" to "Blood Bank
        // 16".
        DaktarbhaiConstants.search_keyword_blood_bank = "Blood Bank";
        BloodSearchListActivity found = Robolectric.buildActivity(BloodSearchListActivity.class).setup().get();
        RecyclerView banks = found.findViewById(R.id.recycler_view);
        Screens.hasRows(banks, 16);
        // The greedy ".*:" keeps only the digits after the last colon, so the same port can be
        // bound again below.
        int port = Integer.parseInt(standIn.backend.url().replaceAll(".*:", ""));

        standIn.backend.stop();
        // Bound to the port the backend just freed, so requests still aimed there get a 400 with
        // no body instead of a refused connection.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        refusing.createContext("/", ex -> { ex.sendResponseHeaders(400, -1); ex.close(); });
        refusing.start();
        // A second screen, built while the port answers 400, shows the failure message for its
        // first page.
        BloodSearchListActivity refused = Robolectric.buildActivity(BloodSearchListActivity.class).setup().get();
        String failed = refused.getString(R.string.failed_message);
        StandInRule.waitUntil(() -> failed.equals(Screens.text(refused, R.id.empty_text_view)));
        assertEquals(failed, Screens.text(refused, R.id.empty_text_view));
        // Scrolls the first screen's list, which loaded before the stop; its next page is refused
        // as well, so it keeps fifteen rows.
        StandInRule.scrollToEnd(banks);
        assertEquals(15, StandInRule.count(banks));

        // The refusing server is stopped before the backend listens on the same port, since both
        // cannot hold it at once.
        refusing.stop(0);
        standIn.backend.listen(port);
        // The page that was refused is asked for again and now brings the sixteenth row.
        StandInRule.scrollToEnd(banks);
        assertEquals(16, StandInRule.count(banks));
        // Position 15 is scrolled into view so its row is bound and its text can be read.
        banks.scrollToPosition(15);
        assertTrue(Rows.shows(banks, 15, "Blood Bank 16"));
    }

    @Test
    public void aBankWithAnEmptyImagePathShowsItsDetails() throws Exception {
        // An empty image_path must not stop the name and address from showing.
        standIn.add("blood_banks", "{\"id\":\"43\",\"name\":\"Quantum Blood Lab\",\"address\":\"Shantinagar\",\"image_path\":\"\"}");

        BloodBankDetailsActivity details = Robolectric.buildActivity(BloodBankDetailsActivity.class,
                new Intent().putExtra("blood_bank_id", "43")).setup().get();
        StandInRule.waitUntil(() -> "Quantum Blood Lab".equals(Screens.text(details, R.id.nameText)));
        assertEquals("Shantinagar", Screens.text(details, R.id.addressText));
    }

    @Test
    public void withTheCallPermissionATappedNumberOpensTheDialer() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"44\",\"name\":\"Badhan\",\"mobile\":\"01711000044\"}");
        // CALL_PHONE is granted on the application's shadow before the screen starts, so the tap
        // below leads to the dialer.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        BloodBankDetailsActivity details = Robolectric.buildActivity(BloodBankDetailsActivity.class,
                new Intent().putExtra("blood_bank_id", "44")).setup().get();
        StandInRule.waitUntil(() -> "Badhan".equals(Screens.text(details, R.id.nameText)));

        // Tapping the first mobile number starts an ACTION_DIAL intent, which Robolectric records
        // instead of running.
        details.findViewById(R.id.mobile1Text).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes unchanged into a tel: URI.
        assertEquals("tel:01711000044", dial.getDataString());
    }
}
