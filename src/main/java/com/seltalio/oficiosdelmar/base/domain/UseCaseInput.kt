/*
 * An entry point that starts work with the given parameters.
 */
package com.seltalio.oficiosdelmar.base.domain

interface UseCaseInput<Params> {

    fun execute(params: Params)
}
