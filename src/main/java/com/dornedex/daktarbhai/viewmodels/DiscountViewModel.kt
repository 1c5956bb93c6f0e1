package com.dornedex.daktarbhai.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.Result
import kotlinx.coroutines.launch
import repository.DiscountRepository

class DiscountViewModel(private val repository: DiscountRepository) : ViewModel() {

    private var mutableDiscounts = MutableLiveData<Result>()
    val discounts: LiveData<Result> = mutableDiscounts
    private var mutableStatus = MutableLiveData<Any>()
    private val status: LiveData<Any> = mutableStatus

    /**
     * Each call launches another collector. Earlier ones keep posting to discounts until the
     * ViewModel is cleared.
     */
    fun fetchDiscounts(number: String, api_token: String, call_api: String) {
        // Create new coroutine in ViewModel scope to fetch data
        viewModelScope.launch {
            // Retrieve data from repository and forward it
            repository.getDiscounts(number, api_token, call_api)
                // Set live data's value with each emitted value
                .collect { mutableDiscounts.postValue(it) }
        }
    }
}
