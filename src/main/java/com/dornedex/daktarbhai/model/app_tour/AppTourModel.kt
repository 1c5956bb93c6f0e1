/*
 * Holds a tour page's title, description and integer icon value.
 */
package com.dornedex.daktarbhai.model.app_tour

import androidx.annotation.Keep

@Keep
data class AppTourModel(val title: String, val description: String, val icon: Int)
