/*
 * Turns Android string resource ids for the sea trades into profession id strings, either one at a
 * time or as a list that keeps the input order.
 */
package com.seltalio.oficiosdelmar.profession.presentation.mapper

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.data.mapper.Mapper

class FromStringResourceToProfessionId : Mapper<Int, String> {

    override fun map(from: List<Int>): List<String> {
        val ids = mutableListOf<String>()

        // Each entry is mapped singly, so an unknown resource still adds an empty string and the
        // output size matches the input.
        from.forEach { stringResource ->
            ids.add(map(stringResource))

        }
        return ids
    }

    override fun map(from: Int): String {
        return when (from) {
            R.string.boteros -> "oficios_01"
            R.string.armadores -> "oficios_02"
            R.string.patrones -> "oficios_03"
            R.string.marineros -> "oficios_04"
            R.string.rederas -> "oficios_05"
            R.string.rapacinos -> "oficios_06"
            R.string.carpinteros -> "oficios_07"
            R.string.conserveres -> "oficios_08"
            R.string.barrileros -> "oficios_09"
            else -> ""
        }
    }
}
