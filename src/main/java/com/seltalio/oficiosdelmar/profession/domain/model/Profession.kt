/*
 * Immutable profession record with every field defaulting to empty; EMPTY is that shared
 * all-default instance.
 */
package com.seltalio.oficiosdelmar.profession.domain.model

data class Profession(val id: String = "", val name: String = "", val description: String = "", val images: List<Media> = emptyList()) {

    companion object {
        val EMPTY = Profession()
    }

}
