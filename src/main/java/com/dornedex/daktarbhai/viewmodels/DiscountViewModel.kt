package com.dornedex.daktarbhai.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.DiscountRepository

class DiscountViewModel(private val repository: DiscountRepository) : ViewModel() {

    private var mutableDiscounts = MutableLiveData<Result>()
    val discounts: LiveData<Result> = mutableDiscounts
    private var mutableStatus = MutableLiveData<Any>()
    private val status: LiveData<Any> = mutableStatus
    private var discountJob: Job? = null

    /**
     * Each call launches another collector and cancels the previous one, so only the latest
     * call posts to discounts.
     */
    fun fetchDiscounts(number: String, api_token: String, call_api: String) {
        discountJob?.cancel()
        // Create new coroutine in ViewModel scope to fetch data
        discountJob = viewModelScope.launch {
            // Retrieve data from repository and forward it
            repository.getDiscounts(number, api_token, call_api)
                // Set live data's value with each emitted value
                .collect { mutableDiscounts.postValue(it) }
        }
    }
}
