package com.dornedex.daktarbhai.directory;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankDetailsActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodSearchListActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.Division;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.reminder.dao.DivisionDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Job 5: blood banks are listed, a district chosen in the search screen lists that district's banks, and a found one's details show. */
@RunWith(RobolectricTestRunner.class)
public class BloodBanksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listsBloodBanksAndSearchesByDistrict() throws Exception {
        standIn.add("blood_banks", "{\"id\":\"41\",\"name\":\"Sandhani Blood Bank\",\"address\":\"Shahbag\",\"district_name\":\"Dhaka\"}");
        standIn.add("blood_banks", "{\"id\":\"42\",\"name\":\"Chattogram Blood Centre\",\"address\":\"Agrabad\",\"district_name\":\"Chattogram\"}");
        DivisionDao places = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).divisionDao();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                places.insertDivisions(List.of(new Division(2, "Chattogram", null, "20", "22.33", "91.83")), done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                places.insertDistricts(List.of(new District(8, "Chattogram", null, 2, "Chattogram", "15", "22.33", "91.83")), done));

        BloodBankActivity list = Robolectric.buildActivity(BloodBankActivity.class).setup().get();
        RecyclerView banks = list.findViewById(R.id.blood_bank_list_recycler);
        Screens.hasRows(banks, 2);

        list.findViewById(R.id.search_edit_text).performClick();
        BloodBankSearchActivity search = Screens.next(BloodBankSearchActivity.class);
        ExpandableListView districts = search.findViewById(R.id.expandableDistrictList);
        StandInRule.waitUntil(() -> districts.getExpandableListAdapter() != null);
        int group = 0;
        while (!districts.getExpandableListAdapter().getGroup(group).toString().contains("Chattogram")) group++;
        districts.getExpandableListAdapter().getChildView(group, 0, true, null, districts).performClick();

        BloodSearchListActivity found = Screens.next(BloodSearchListActivity.class);
        RecyclerView foundList = found.findViewById(R.id.recycler_view);
        Screens.showsOnly(foundList, "Chattogram Blood Centre");

        StandInRule.row(foundList, 0).performClick();
        BloodBankDetailsActivity details = Screens.next(BloodBankDetailsActivity.class);
        StandInRule.waitUntil(() -> "Chattogram Blood Centre".equals(Screens.text(details, R.id.nameText)));
        assertEquals("Agrabad", Screens.text(details, R.id.addressText));
    }
}
