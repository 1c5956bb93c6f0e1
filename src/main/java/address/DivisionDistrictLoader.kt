/*
 * Pairs each division from the DAO with its districts, fetched by a separate query per division,
 * and posts all containers at once in the DAO's division order.
 */
package address

import androidx.lifecycle.MutableLiveData
import app.reminder.dao.DivisionDao
import com.dornedex.daktarbhai.model.common.Division
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer

class DivisionDistrictLoader(private val addressDao: DivisionDao) {

    suspend fun loadDivisionDistricts(liveData: MutableLiveData<ArrayList<Any>?>) {
        val containers: MutableList<DivisionDistrictContainer> = ArrayList()
        val allDivisions: List<Division> = addressDao.getAllDivisions()
        // With no divisions nothing is posted, so the LiveData keeps whatever value it held
        // before.
        if(allDivisions.isEmpty()) return
        for(division in allDivisions) {
            val name: String? = division.divisionName
            val districts = addressDao.getDistrictsByDivisionId(division.divisionId)
            containers.add(DivisionDistrictContainer(name, ArrayList(districts)))
        }
        liveData.postValue(ArrayList<Any>(containers))
    }


}
