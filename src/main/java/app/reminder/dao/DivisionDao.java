package app.reminder.dao;

import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.Division;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each suspending method takes a Continuation and returns either its result or the coroutine
 * suspension marker.
 */
public interface DivisionDao {
    /**
     * Emits the division count again whenever the divisions table changes.
     */
    Flow<Integer> observeDivisionCount();

    Object getDistrictsByDivisionId(Integer divisionId, Continuation<? super List<District>> continuation);

    Object getAllDivisions(Continuation<? super List<Division>> continuation);

    Object insertDivisions(List<Division> divisions, Continuation<? super Unit> continuation);

    Object insertDistricts(List<District> districts, Continuation<? super Unit> continuation);
}
