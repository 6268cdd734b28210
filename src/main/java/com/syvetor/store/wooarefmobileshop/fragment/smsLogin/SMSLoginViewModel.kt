/*
 * Holds the current SMS login step, shared by the parent fragment and its child screens.
 */
package com.syvetor.store.wooarefmobileshop.fragment.smsLogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SMSLoginViewModel : ViewModel() {

    sealed class SMSLoginState{
        class Mobile : SMSLoginState()
        class Verify(val mobileNum : String,val showReferer:Boolean) : SMSLoginState()
    }

    /**
     * Starts with no value, so observers do nothing until a step is set.
     */
    val smsLoginStateLiveData = MutableLiveData<SMSLoginState>()
}
