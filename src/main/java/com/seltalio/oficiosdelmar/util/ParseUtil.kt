/*
 * Converts color strings to ARGB ints, logging the failure and returning black whenever
 * Color.parseColor rejects the input.
 */
package com.seltalio.oficiosdelmar.util

import android.graphics.Color
import android.util.Log

object ParseUtil {

    fun parseColor(stringColor: String): Int {
        return try {
            Color.parseColor(stringColor)
        } catch ( e: Exception ) {
            Log.e("PARSE_ERROR", "Error parsing color $stringColor")
            Color.BLACK
        }
    }

}
