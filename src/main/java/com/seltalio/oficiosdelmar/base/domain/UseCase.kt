/*
 * A base use case that passes execute calls and submitted responses to its scheduler instead of
 * running or delivering them itself.
 */
package com.seltalio.oficiosdelmar.base.domain

abstract class UseCase<Params, Result>(private val useCaseScheduler: UseCaseScheduler)
    : UseCaseInput<Params> {

    /**
     * Because this is final, subclasses cannot bypass the scheduler.
     */
    final override fun execute(params: Params) {
        useCaseScheduler.execute(this, params)
    }

    abstract fun executeUseCase(params: Params)

    abstract fun onResponse(response: Response<Result>)

    protected fun submitResponse(response: Response<Result>) {
        useCaseScheduler.notifyResponse(this, response)
    }
}
