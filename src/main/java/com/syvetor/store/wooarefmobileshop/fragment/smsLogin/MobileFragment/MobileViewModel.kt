/*
 * Sends the login request for a mobile number and publishes its progress and result as LiveData
 * for MobileFragment to observe.
 */
package com.syvetor.store.wooarefmobileshop.fragment.smsLogin.MobileFragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvetor.store.wooarefmobileshop.api.SMSLoginAPI
import com.syvetor.store.wooarefmobileshop.apiModels.LoginReq
import com.syvetor.store.wooarefmobileshop.apiModels.LoginRes
import com.syvetor.store.wooarefmobileshop.utils.Saied.Outcome

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class MobileViewModel(private val smsLoginAPI: SMSLoginAPI) : ViewModel() {

    /**
     * Gets loading(true) before each request, then the wrapped response on the main thread.
     */
    val loginOutCome =
        MutableLiveData<Outcome<LoginRes>>()
    private var loginRequest: Disposable? = null

    fun submitLoginRequest(mobileNum: String) {
        loginOutCome.value = Outcome.loading(true)

        // Runs the call on the io scheduler and delivers the result on the main thread, where
        // setting a LiveData value directly is allowed.
        loginRequest = smsLoginAPI.login(LoginReq(mobileNum))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The result is wrapped as Success or Failure; onCleared disposes the subscription.
                loginOutCome.value = Outcome.fromResult(it)
            }

    }

    /**
     * Disposing stops a pending request from writing to loginOutCome after the view model is
     * cleared.
     */
    override fun onCleared() {
        loginRequest?.dispose()
    }
}
