/*
 * Generic input that loads all items or one by id, and saves an item.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface ItemInput<Item> {

    fun loadItems()

    fun loadItemById(itemId: String)

    fun saveItem(item: Item)
}
