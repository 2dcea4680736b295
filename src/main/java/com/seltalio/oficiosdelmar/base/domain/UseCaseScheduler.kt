/*
 * Given a use case, runs it with params or passes on a response for it.
 */
package com.seltalio.oficiosdelmar.base.domain

interface UseCaseScheduler {

    fun <Params> execute(useCase: UseCase<Params, *>,
                         params: Params)

    fun <Result> notifyResponse(useCase: UseCase<*, Result>,
                                response: Response<Result>)
}
