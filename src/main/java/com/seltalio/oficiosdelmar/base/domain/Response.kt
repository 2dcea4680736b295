/*
 * The result of a use case: Success with data, or Error with an ErrorType and a bundle that
 * defaults to a new plain object.
 */
package com.seltalio.oficiosdelmar.base.domain

sealed class Response<T> {
    data class Error<T>(val error: ErrorType, val bundle: Any = Any()) : Response<T>()

    data class Success<T>(val data: T) : Response<T>()

    enum class ErrorType {
        CHECKING_ERROR, DELETING_ERROR, DOWNLOAD_ERROR, LOADING_ERROR, SAVING_ERROR,
        UPDATING_ERROR, EMPTY_FIELD, WRONG_FIELD, REGISTER_ERROR, OPEN_ERROR
    }
}
