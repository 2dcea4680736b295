/*
 * Returns one item by id, or all items; either result may be null.
 */
package com.seltalio.oficiosdelmar.base.data.boundaries

interface ItemDataSource<Item> {

    fun loadItemById(itemId: String): Item?

    fun loadItems(): List<Item>?
}
