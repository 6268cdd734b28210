/*
 * POSTs a LoginReq as JSON to login under the shop URL. The Result wrapper carries HTTP error
 * statuses and network errors as values instead of stream errors.
 */
package com.syvetor.store.wooarefmobileshop.api

import com.syvetor.store.wooarefmobileshop.apiModels.LoginReq
import com.syvetor.store.wooarefmobileshop.apiModels.LoginRes
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

interface SMSLoginAPI {

    @POST("login")
    fun login(@Body loginReq: LoginReq): Observable<Result<LoginRes>>
}
