/*
 * Loads one item by id and routes the outcome to a LoadItemByIdOutput. executeUseCase passes the
 * id to the gateway with a Callback. That Callback wraps success as Response.Success and failure
 * as a LOADING_ERROR Response.Error, handing each to submitResponse. onResponse then unpacks that
 * Response into onItemLoaded or onErrorLoadingItem.
 */
package com.seltalio.oficiosdelmar.base.domain.usecases

import com.seltalio.oficiosdelmar.base.domain.Callback
import com.seltalio.oficiosdelmar.base.domain.Response
import com.seltalio.oficiosdelmar.base.domain.UseCase
import com.seltalio.oficiosdelmar.base.domain.UseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdGateway
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdOutput

class LoadItemById<Item>(
    useCaseScheduler : UseCaseScheduler,
    private val gateway : LoadItemByIdGateway<Item>,
    private val output : LoadItemByIdOutput<Item>
): UseCase<String, Item>(useCaseScheduler) {
    /**
     * params is the item id, passed to the gateway unchanged.
     */
    override fun executeUseCase(params: String) {
        gateway.loadItem(params, object : Callback<Item> {
            override fun onSuccess(value: Item) {
                submitResponse(Response.Success(value))
            }

            override fun onError(error: String) {
                submitResponse(Response.Error(Response.ErrorType.LOADING_ERROR, error))
            }
        })
    }

    override fun onResponse(response: Response<Item>) {
        when(response) {
            is Response.Success -> output.onItemLoaded(response.data)
            is Response.Error -> output.onErrorLoadingItem(response.bundle.toString())
        }
    }
}
