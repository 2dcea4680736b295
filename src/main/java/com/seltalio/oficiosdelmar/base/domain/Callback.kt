/*
 * Receives either a success value or an error message string.
 */
package com.seltalio.oficiosdelmar.base.domain

interface Callback<T> {

    fun onSuccess(value: T)

    fun onError(error: String)
}
