/*
 * Brings the device's medicine reminders and the server into line in one pass started by
 * syncPendingReminders. It sends a delete for each medicine ID in the session's deletion cache, an
 * add for every row with sync status 0 and an update for every row with status 3. It then fetches
 * the server list, inserts the reminders the device lacks, and asks ReminderScheduler to
 * reschedule and cancel alarms. Each request is enqueued with Retrofit, so its reply arrives later
 * in a callback, and database writes from those callbacks run in new coroutines on Dispatchers.IO.
 * The delete callbacks share deletedIds and deleteReplies, and the last delete to reply rewrites
 * the deletion cache.
 */
package app.fcm

import android.content.Context
import android.util.Log
import api.MainApiClient
import app.common.ReminderScheduler
import app.reminder.dao.ReminderDao
import com.dornedex.daktarbhai.model.reminder_model.AddMedicineReminderResponse
import com.dornedex.daktarbhai.model.reminder_model.CommonResponseModel
import com.dornedex.daktarbhai.model.reminder_model.MedicineListResponse
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import com.dornedex.daktarbhai.session.UserSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pushes locally pending reminder deletes, adds and updates to the server, pulls server reminders
 * that are missing locally and not pending delete, and then reschedules the alarms.
 */
class ReminderSyncManager(private val mContext: Context, private val reminderDao: ReminderDao) {
    /**
     * Source of the user token and of the deletion cache that the delete step reads and rewrites.
     */
    private val userSession = UserSessionManager(mContext)
    /**
     * Filled from the network callbacks and read in refreshFailedDeleteCache. It is never cleared,
     * so it grows across calls on the same instance.
     */
    private var deletedIds: MutableList<String> = mutableListOf()
    /**
     * Counts every delete reply, success or failure, and is compared with the total passed to each
     * delete so that the cache is rewritten once.
     */
    private var deleteReplies = 0

    /**
     * Each step only enqueues its requests and moves on, so the steps' replies can come back in
     * any order and after this method returns.
     */
    suspend fun syncPendingReminders() {
        // 1. Sync deletion dirty list
        val medicineIdArray = userSession.medicineIdArray
        // Each request is given the array length; the cache is rewritten once that many replies arrive.
        medicineIdArray.forEach { medicineId ->
            if (medicineId != null) {
                // Each request is given the full array size, null entries included, as the number
                // of replies to wait for.
                deleteReminderOnServer(medicineId, medicineIdArray.size)
            }
        }

        // 2. Sync pending add list to server
        val pendingAdds = reminderDao.getRemindersBySyncStatus(0)
        for (reminder in pendingAdds) {
            // A row stays at status 0 until its add succeeds, so a failed add is picked up again
            // by the next sync.
            addReminderOnServer(reminder)
        }

        // 3. Sync pending update list to server
        val pendingUpdates = reminderDao.getRemindersBySyncStatus(3)
        for (reminder in pendingUpdates) {
            // Rows at status 3 are sent as updates; a failed update leaves the row at 3 for the
            // next sync.
            updateReminderOnServer(reminder)
        }

        // 4. Fetch all data from server
        val savedUserToken = userSession.savedUserToken
        // The deletion IDs read at the start are passed on, so a reminder deleted here is not
        // pulled back from the server even if its delete has not replied or has failed.
        fetchServerReminders(savedUserToken, medicineIdArray)

        // 5. Reschedule all alarms
        val reminderScheduler = ReminderScheduler.create(mContext, reminderDao)
        // Reads the reminders as they are in the DAO now; rows written later by the callbacks
        // above are not seen by this call.
        reminderScheduler.rescheduleReminders()

        val cleanupScheduler = ReminderScheduler.create(mContext, reminderDao)
        // Runs after the reschedule, on a separate scheduler built from the same context and DAO.
        cleanupScheduler.cancelInvalidReminders()
    }

    /**
     * Drops the IDs deleted on the server in this run from the deletion cache. The IDs that failed,
     * and any delete saved while this run was going, stay for the next sync.
     */
    private fun refreshFailedDeleteCache() {
        // Reads the cache again instead of using the array from the start of the sync. Example:
        // the cache holds a, b and c, and a and c were deleted, so stillPending is [b].
        val stillPending = userSession.medicineIdArray.filter { it !in deletedIds }
        // The cache is emptied first and then refilled with only the pending IDs, so in the
        // example only b remains.
        userSession.clearMedicineReminderDeletionCache()
        // If every delete succeeded, the cache is left empty.
        if (!stillPending.isEmpty()) {
            for (medicineID in stillPending) {
                userSession.addMedicineIdIntoFailedDeleteList(medicineID)
            }
        }
    }

    private suspend fun deleteReminderOnServer(medicineId: String, totalToBeDeletedFromServer: Int) {
        val api = MainApiClient.createApi()
        // The ID is trimmed before it is sent; the success list keeps the untrimmed ID, which is
        // what the cache filter compares against.
        api.deleteMedicineReminder(medicineId.trim(), userSession.savedUserToken)
            .enqueue(object : Callback<CommonResponseModel> {
                override fun onResponse(call: Call<CommonResponseModel>, response: Response<CommonResponseModel>) {
                    val res = response.body()

                    // A delete counts as done only when the HTTP call succeeded, the body is
                    // present and its statusCode is 200; any other reply keeps the ID in the
                    // cache.
                    if (response.isSuccessful && res != null && res.statusCode == "200".toInt()) {
                        deletedIds.add(medicineId)
                        // Deletes are keyed only by medicine ID, so the log shows a fixed
                        // placeholder for the row ID.
                        val reminderId = "N/A"
                        val msg = "ID:" + reminderId + ", MedicineID:" + medicineId + ", DELETE: SUCCESSFUL"
                        Log.d("REMINDER_SYNC", msg)
                    } else {
                        val reminderId = "N/A"
                        val msg = "ID:" + reminderId + ", MedicineID:" + medicineId + ", DELETE: FAILED"
                        Log.d("REMINDER_SYNC", msg)
                    }
                    // The deletion cache is rewritten once every delete has replied, in whatever
                    // order the callbacks come back.
                    if (++deleteReplies == totalToBeDeletedFromServer) {
                        refreshFailedDeleteCache()
                    }
                }

                override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
                    val reminderId = "N/A"
                    val msg = "ID:" + reminderId + ", MedicineID:" + medicineId + ", DELETE: FAILED"
                    Log.d("REMINDER_SYNC", msg)
                    // A network failure also counts as a reply, so the cache is still rewritten
                    // and the ID stays in it for the next sync.
                    if (++deleteReplies == totalToBeDeletedFromServer) {
                        refreshFailedDeleteCache()
                    }
                }
            })
    }

    /**
     * Inserts only reminders that are on the server but neither in the local table nor in
     * pendingDeleteIds; local rows are never changed or removed here.
     */
    private suspend fun fetchServerReminders(userToken: String?, pendingDeleteIds: Array<String?>) {
        val api = MainApiClient.createApi()

        api.getMedicineReminderList(userToken).enqueue(object : Callback<MedicineListResponse> {
            override fun onResponse(call: Call<MedicineListResponse>, response: Response<MedicineListResponse>) {
                val medicineListResponse = response.body()

                // A failed call, a non-200 status, or a null or empty list leaves the local table
                // unchanged.
                if (response.isSuccessful && medicineListResponse != null &&
                    medicineListResponse.statusCode == "200".toInt() && medicineListResponse.medicine != null &&
                    !medicineListResponse.medicine.isEmpty()
                ) {
                    val medicineList = medicineListResponse.medicine
                    // The map is keyed by medicineID; if the server sends the same medicineID
                    // twice, the later entry wins.
                    val serverMap: MutableMap<String?, MedicineReminder> =
                        LinkedHashMap<String?, MedicineReminder>()
                    for (reminder in medicineList) {
                        serverMap[reminder.medicineID] = reminder
                    }

                    // The DAO is read and written in a coroutine on Dispatchers.IO, not in the
                    // callback itself.
                    CoroutineScope(Dispatchers.IO).launch {
                        val localReminders = reminderDao.getAllReminders()
                        val localMap: MutableMap<String?, MedicineReminder> =
                            LinkedHashMap<String?, MedicineReminder>()
                        for (reminder in localReminders) {
                            localMap[reminder.medicineID] = reminder
                        }

                        // Drop server reminders that already exist locally or were deleted here
                        for (key in localMap.keys) {
                            serverMap.remove(key)
                        }
                        for (key in pendingDeleteIds) {
                            serverMap.remove(key)
                        }

                        // Insert new reminders from server
                        for (newReminder in serverMap.values) {
                            // Status 1 keeps the inserted row out of the status 0 and status 3
                            // queries that build the add and update lists.
                            newReminder.syncStatus = 1
                            // Called on each new reminder before it is inserted.
                            newReminder.scheduleReminderForFullDay(
                                mContext
                            )
                            reminderDao.insertReminder(newReminder)
                        }
                    }
                }
            }

            // A failed fetch is ignored; nothing is inserted and the next sync tries again.
            override fun onFailure(call: Call<MedicineListResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Sends every field of a locally created reminder; only a 200 reply moves the row off status
     * 0.
     */
    private suspend fun addReminderOnServer(reminder: MedicineReminder) {
        val api = MainApiClient.createApi()
        val userToken = userSession.savedUserToken

        api.addMedicineReminder(
            userToken,
            reminder.medicineID,
            reminder.medicineCode,
            reminder.medicineName,
            reminder.jointTimeFrequency,
            reminder.startDate,
            reminder.endDate,
            reminder.duration.toString(),
            reminder.weekFrequency,
            reminder.timeFrequency,
            reminder.dayQuantity,
            reminder.dosageType,
            reminder.pillInstruction,
            reminder.quantityFrequency
        ).enqueue(object : Callback<AddMedicineReminderResponse> {
            override fun onResponse(
                call: Call<AddMedicineReminderResponse>,
                response: Response<AddMedicineReminderResponse>
            ) {
                val addResponse = response.body()

                if (response.isSuccessful && addResponse != null && addResponse.statusCode == "200".toInt()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The reminder passed in is changed in place and written back, so every
                        // other field keeps its local value.
                        reminder.syncStatus = 1
                        reminderDao.updateReminder(reminder)
                    }
                    val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", SYNC: SUCCESSFUL"
                    Log.d("REMINDER_SYNC", msg)
                } else {
                    val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", SYNC: FAILED"
                    Log.d("REMINDER_SYNC", msg)
                }
            }

            override fun onFailure(call: Call<AddMedicineReminderResponse>, t: Throwable) {
                val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", SYNC: FAILED"
                Log.d("REMINDER_SYNC", msg)
            }
        })
    }

    /**
     * Mirrors addReminderOnServer but uses the update endpoint and, on success, marks the row with
     * status 2.
     */
    private suspend fun updateReminderOnServer(reminder: MedicineReminder) {
        val api = MainApiClient.createApi()
        val userToken = userSession.savedUserToken

        api.updateMedicineReminder(
            reminder.medicineID,
            userToken,
            reminder.id,
            reminder.medicineID,
            reminder.medicineCode,
            reminder.medicineName,
            reminder.jointTimeFrequency,
            reminder.startDate,
            reminder.endDate,
            reminder.duration.toString(),
            reminder.weekFrequency,
            reminder.timeFrequency,
            reminder.dayQuantity,
            reminder.dosageType,
            reminder.pillInstruction,
            reminder.quantityFrequency
        ).enqueue(object : Callback<AddMedicineReminderResponse> {
            override fun onResponse(
                call: Call<AddMedicineReminderResponse>,
                response: Response<AddMedicineReminderResponse>
            ) {
                val addResponse = response.body()

                if (response.isSuccessful && addResponse != null && addResponse.statusCode == "200".toInt()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Moving the row off status 3 keeps it from being sent again by the next
                        // sync's update step.
                        reminder.syncStatus = 2
                        reminderDao.updateReminder(reminder)
                    }
                    val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", UPDATE: SUCCESSFUL"
                    Log.d("REMINDER_SYNC", msg)
                } else {
                    val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", UPDATE: FAILED"
                    Log.d("REMINDER_SYNC", msg)
                }
            }

            override fun onFailure(call: Call<AddMedicineReminderResponse>, t: Throwable) {
                val msg = "ID:" + reminder.id + ", MedicineID:" + reminder.medicineID + ", UPDATE: FAILED"
                Log.d("REMINDER_SYNC", msg)
            }
        })
    }

    companion object
}
