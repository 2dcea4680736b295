/*
 * Domain form of the presentation shown to the user. EMPTY, built from the blank defaults, stands
 * for content that could not be loaded.
 */
package com.seltalio.oficiosdelmar.presentation.domain.model

import com.seltalio.oficiosdelmar.profession.domain.model.Media

class Presentation(val id: String = "",
                   val name: String = "",
                   val description: String = "",
                   val videos: List<Media> = emptyList()) {

    companion object {
        val EMPTY = Presentation()
    }
}
