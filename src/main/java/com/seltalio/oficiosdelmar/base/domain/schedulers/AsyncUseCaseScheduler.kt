/*
 * Runs use cases off the calling thread and delivers their responses on the main thread, using
 * coroutines in GlobalScope. execute starts executeUseCase in a new coroutine on the default
 * dispatcher, so it returns at once. notifyResponse posts onResponse to Dispatchers.Main, so
 * output callbacks run on the main thread. One instance is shared through getInstance.
 */
package com.seltalio.oficiosdelmar.base.domain.schedulers

import com.seltalio.oficiosdelmar.base.domain.Response
import com.seltalio.oficiosdelmar.base.domain.UseCase
import com.seltalio.oficiosdelmar.base.domain.UseCaseScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AsyncUseCaseScheduler private constructor(): UseCaseScheduler {

    override fun <Params> execute(useCase: UseCase<Params, *>, params: Params) {
        GlobalScope.launch {
            useCase.executeUseCase(params)
        }
    }

    override fun <Result> notifyResponse(useCase: UseCase<*, Result>, response: Response<Result>) {
        GlobalScope.launch(Dispatchers.Main) {
            useCase.onResponse(response)
        }
    }

    companion object {
        private var instance : AsyncUseCaseScheduler? = null

        fun getInstance() : AsyncUseCaseScheduler {
            return instance
                ?: AsyncUseCaseScheduler().also {
                    instance = it
                }
        }
    }
}
