/*
 * Hosts the two SMS login steps in a child container and swaps between them as the shared
 * SMSLoginViewModel state changes. onViewCreated puts MobileFragment in place first. After that,
 * each Mobile or Verify value posted to smsLoginStateLiveData replaces the container's content
 * with the matching fragment, such as the Verify that MobileFragment sets on success.
 */
package com.syvetor.store.wooarefmobileshop.fragment.smsLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.syvetor.store.wooarefmobileshop.R
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.MobileFragment.MobileFragment
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.VerifyFragment.VerifyFragment

import org.koin.android.architecture.ext.viewModel

class SMSLoginFragment : Fragment() {
    val viewModel: SMSLoginViewModel by viewModel(true)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewModel.smsLoginStateLiveData.observe(viewLifecycleOwner, object : Observer<SMSLoginViewModel.SMSLoginState>{
            override fun onChanged(t: SMSLoginViewModel.SMSLoginState?) {
                // Mobile slides in from the right and Verify from the left. Each state change
                // creates a new fragment instance.
                when (t){
                    is SMSLoginViewModel.SMSLoginState.Mobile -> {
                        childFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left)
                            .replace(R.id.fragContainer, MobileFragment())
                            .commit()
                    }
                    is SMSLoginViewModel.SMSLoginState.Verify -> {
                        // VerifyFragment receives the number and showReferer through its
                        // newInstance factory.
                        childFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                            .replace(R.id.fragContainer, VerifyFragment.newInstance(t.mobileNum,t.showReferer))
                            .commit()
                    }
                    null -> {}
                }
            }

        })

        return inflater.inflate(R.layout.fragment_smslogin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first screen is shown directly, with no animation and without waiting for any state
        // value.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragContainer, MobileFragment())
            .commit()
    }

}
