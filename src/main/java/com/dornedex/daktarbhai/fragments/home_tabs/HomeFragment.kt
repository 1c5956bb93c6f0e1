package com.dornedex.daktarbhai.fragments.home_tabs

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.model.reminder_model.CommonResponseModel
import app.dialogs.MessageBottomSheet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {

    private val dialerTrackerCallback = object : Callback<CommonResponseModel> {
        override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
            // A failed tracking call is ignored.
        }

        override fun onResponse(
            call: Call<CommonResponseModel>,
            response: Response<CommonResponseModel>
        ) {
            // A successful status with an empty body is skipped, so only a parsed body is logged.
            if (response.isSuccessful && response.body() != null) {
                val model = response.body()
                Log.d("HomeFragment", "onResponse: dialer_tacker statusCode  ${model?.statusCode}")
            }
        }
    }

    /**
     * Runs when the user accepts the sheet; opens the system screen where exact alarm scheduling
     * can be granted.
     */
    private val exactAlarmPermissionListener = MessageBottomSheet.OkCallback {
        val exactAlarmIntent =
            Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
        requireActivity().startActivity(exactAlarmIntent)

        // Must follow startActivity so the slide animations apply to that transition.
        requireActivity().overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }
}
