/*
 * Serves single items and item lists from one data source. A null result becomes an error callback
 * with a fixed message, and any other result becomes a success callback.
 */
package com.seltalio.oficiosdelmar.base.data.repository

import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.base.domain.Callback
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdGateway
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsGateway

class ItemRepository<Item>(private val localItemDataSource: ItemDataSource<Item>)
    : LoadItemByIdGateway<Item>, LoadItemsGateway<Item> {

    override fun loadItem(itemId: String, callback: Callback<Item>) {

        // The source is called directly, so the callback fires before loadItem returns.
        val item = localItemDataSource.loadItemById(itemId)

        if (item != null) callback.onSuccess(item)
        else callback.onError("Error loading Item")
    }

    override fun loadItems(callback: Callback<List<Item>>) {

        val loadedItems = localItemDataSource.loadItems()

        if (loadedItems != null) callback.onSuccess(loadedItems)
        else callback.onError("Error loading Items")
    }
}
