/*
 * Source that fetches one item by its id and reports through a Callback.
 */
package com.seltalio.oficiosdelmar.base.domain.boundaries

import com.seltalio.oficiosdelmar.base.domain.Callback

interface LoadItemByIdGateway<Item> {

    fun loadItem(itemId : String, callback : Callback<Item>)
}
