package com.syvetor.store.wooarefmobileshop.utils.Saied

import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result

sealed class Outcome<T> {

    class Progress<T>(val loading: Boolean) : Outcome<T>()
    class Success<T>(val data: T) : Outcome<T>()
    class Failure<T>(val e: Throwable) : Outcome<T>()

    companion object {

        fun <T> loading(isLoading: Boolean): Outcome<T> = Progress(isLoading)

        /** A successful body is Success; a network error or an HTTP error status is Failure. */
        fun <T> fromResult(result: Result<T>): Outcome<T> {
            // Without a response the call failed before any reply, and Result then holds the
            // error.
            val response = result.response() ?: return Failure(result.error()!!)
            // Any 2xx reply counts as success, and its body is taken as non-null.
            return if (response.isSuccessful) Success(response.body()!!) else Failure(HttpException(response))
        }
    }
}
