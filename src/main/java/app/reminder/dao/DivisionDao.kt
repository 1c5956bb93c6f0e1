/*
 * Declares the data access for divisions and their districts: a Flow reports the division count as
 * it changes, and suspend calls read all divisions, read one division's districts, or insert lists
 * of either.
 */
package app.reminder.dao

import com.dornedex.daktarbhai.model.common.District
import com.dornedex.daktarbhai.model.common.Division
import kotlinx.coroutines.flow.Flow

interface DivisionDao {
    /**
     * Emits the division count again whenever the divisions table changes.
     */
    fun observeDivisionCount(): Flow<Int>

    suspend fun getDistrictsByDivisionId(divisionId: Int?): List<District>

    suspend fun getAllDivisions(): List<Division>

    suspend fun insertDivisions(divisions: List<Division>)

    suspend fun insertDistricts(districts: List<District>)
}
