/*
 * Receives a loaded item list or an error text, which defaults to empty.
 */
package com.seltalio.oficiosdelmar.base.domain.boundaries

interface LoadItemsOutput<Item> {

    fun onItemsLoaded(items : List<Item>)

    fun onErrorLoadingItems(error : String = "")
}
