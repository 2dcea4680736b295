/*
 * Source that fetches the whole item list and reports through a Callback.
 */
package com.seltalio.oficiosdelmar.base.domain.boundaries

import com.seltalio.oficiosdelmar.base.domain.Callback

interface LoadItemsGateway<Item> {

    fun loadItems(callback : Callback<List<Item>>)
}
