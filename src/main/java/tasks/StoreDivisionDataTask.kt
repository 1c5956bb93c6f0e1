package tasks

import android.content.Context
import api.MainApiClient
import app.reminder.dao.DivisionDao
import com.dornedex.daktarbhai.model.common.District
import com.dornedex.daktarbhai.model.common.Division
import java.io.IOException
import kotlinx.coroutines.runBlocking

/**
 * Fetches the divisions and districts from the API and stores them in the app database; run on
 * a background thread when the local division table is empty.
 */
class StoreDivisionDataTask(
    private val context: Context,
    private val divisionDao: DivisionDao
) : Runnable {

    override fun run() {
        val api = MainApiClient.createApi()
        // Without an answer nothing is stored; the next start tries again while the table is empty.
        val divisions: List<Division>
        val districts: List<District>?
        try {
            divisions = api.getDivision().execute().body()?.division ?: return
            districts = api.getAllDistricts().execute().body()?.districts ?: return
        } catch (e: IOException) {
            return
        }
        runBlocking {
            divisionDao.insertDivisions(divisions)
            if (districts != null) {
                divisionDao.insertDistricts(districts)
            }
        }
    }
}
