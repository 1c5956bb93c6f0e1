/*
 * Exposes a count observed from the DAO as LiveData, plus a lazily created holder for a nullable
 * list.
 */
package com.dornedex.daktarbhai.activities.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.reminder.dao.DivisionDao as AddressDao

class UserChooseCityViewModel(var addressDao: AddressDao) : ViewModel() {
    /**
     * Collection of the DAO flow starts when this LiveData gains an active observer; each count is
     * re-emitted as is.
     */
    val cities: LiveData<Int> = liveData {
        addressDao.observeDivisionCount().collect { data ->
            emit(data)
        }
    }

    val cityState: MutableLiveData<ArrayList<Any>?> by lazy { MutableLiveData<ArrayList<Any>?>() }
}
