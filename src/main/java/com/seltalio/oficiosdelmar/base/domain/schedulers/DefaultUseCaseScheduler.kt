/*
 * Runs use cases and delivers their responses on the calling thread, with no thread switch.
 * execute calls executeUseCase directly and notifyResponse calls onResponse directly, so each
 * finishes before the method returns. getInstance creates the instance on the first call and
 * returns that same one afterwards.
 */
package com.seltalio.oficiosdelmar.base.domain.schedulers

import com.seltalio.oficiosdelmar.base.domain.Response
import com.seltalio.oficiosdelmar.base.domain.UseCase
import com.seltalio.oficiosdelmar.base.domain.UseCaseScheduler

class DefaultUseCaseScheduler private constructor(): UseCaseScheduler {

    override fun <Params> execute(useCase: UseCase<Params, *>, params: Params) {
        useCase.executeUseCase(params)
    }

    override fun <Result> notifyResponse(useCase: UseCase<*, Result>, response: Response<Result>) {
        useCase.onResponse(response)
    }

    companion object {
        private var instance: DefaultUseCaseScheduler ? = null

        fun getInstance() : DefaultUseCaseScheduler {
            return instance
                ?: DefaultUseCaseScheduler().also {
                    instance = it
                }
        }
    }
}
