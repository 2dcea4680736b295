/*
 * Immutable value pairing a media name with its caption, listed in Profession.
 */
package com.seltalio.oficiosdelmar.profession.domain.model

data class Media(val name: String, val caption: String)
