/*
 * Receives a use case error type with an optional extra bundle.
 */
package com.seltalio.oficiosdelmar.base.domain

interface UseCaseOutput {

    fun onError(error: Response.ErrorType,
                bundle: Any = Any())
}
