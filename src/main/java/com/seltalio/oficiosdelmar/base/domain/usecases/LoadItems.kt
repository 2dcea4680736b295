/*
 * Loads the full item list and routes the outcome to a LoadItemsOutput. executeUseCase asks the
 * gateway for all items with a Callback. That Callback wraps the list as Response.Success and a
 * failure as a LOADING_ERROR Response.Error, passing each to submitResponse. onResponse maps that
 * Response to onItemsLoaded or onErrorLoadingItems.
 */
package com.seltalio.oficiosdelmar.base.domain.usecases

import com.seltalio.oficiosdelmar.base.domain.Callback
import com.seltalio.oficiosdelmar.base.domain.Response
import com.seltalio.oficiosdelmar.base.domain.UseCase
import com.seltalio.oficiosdelmar.base.domain.UseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsGateway
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsOutput

class LoadItems<Item>(
    useCaseScheduler : UseCaseScheduler,
    private val gateway : LoadItemsGateway<Item>,
    private val output: LoadItemsOutput<Item>
) : UseCase<Unit, List<Item>>(useCaseScheduler) {
    /**
     * params is Unit because the load takes no input, so the gateway call passes only the
     * Callback.
     */
    override fun executeUseCase(params: Unit) {
        gateway.loadItems(object :
            Callback<List<Item>> {
            override fun onSuccess(value: List<Item>) {
                submitResponse(Response.Success(value))
            }

            override fun onError(error: String) {
                submitResponse(Response.Error(Response.ErrorType.LOADING_ERROR, error))
            }
        })
    }

    override fun onResponse(response: Response<List<Item>>) {
        when(response) {
            is Response.Success -> output.onItemsLoaded(response.data)
            is Response.Error -> output.onErrorLoadingItems(response.bundle.toString())
        }
    }
}
