/*
 * Declares reads and writes of medicine reminders. Suspend calls insert a reminder (resuming with
 * a Long), update one (resuming with an Int), delete by medicine id, or query by an int value for
 * the enabled or sync status. Two Flows stream the whole list and its count.
 */
package app.reminder.dao

import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import kotlinx.coroutines.flow.Flow

/**
 * Medicine reminders stored on the device; MedicineReminderDaoImpl is Room's implementation.
 */
interface ReminderDao {
    suspend fun insertReminder(medicine: MedicineReminder): Long

    suspend fun updateReminder(reminder: MedicineReminder): Int

    suspend fun deleteByMedicineId(medicineId: String)

    suspend fun getEnabledReminders(value: Int): List<MedicineReminder>

    suspend fun fetchEnabledReminders(value: Int): List<MedicineReminder>

    fun observeAllReminders(): Flow<List<MedicineReminder>>

    fun observeReminderCount(): Flow<Int>

    suspend fun getRemindersBySyncStatus(value: Int): List<MedicineReminder>

    suspend fun fetchRemindersBySyncStatus(value: Int): List<MedicineReminder>

    suspend fun getAllReminders(): List<MedicineReminder>

    /**
     * The result type is nullable, so callers must handle a medicine id that matches no reminder.
     */
    suspend fun getReminderByMedicineId(medicineId: String): MedicineReminder?

    suspend fun searchByTimeFrequency(searchTerm: String): List<MedicineReminder>
}
