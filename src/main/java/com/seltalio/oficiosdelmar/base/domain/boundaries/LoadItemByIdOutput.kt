/*
 * Receives the result of a by-id load: either the item or an error text.
 */
package com.seltalio.oficiosdelmar.base.domain.boundaries

interface LoadItemByIdOutput<Item> {

    fun onItemLoaded(item : Item)

    fun onErrorLoadingItem(error : String = "")
}
