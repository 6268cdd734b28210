/*
 * Shows the mobile number screen of SMS login. A submit click sends the number through
 * MobileViewModel. The observer set in onCreateView turns each loginOutCome value into UI:
 * progress toggles the button's loading state, failure shows a snackbar, and success writes a
 * Verify state into the shared SMSLoginViewModel so the parent fragment can change screens.
 */
package com.syvetor.store.wooarefmobileshop.fragment.smsLogin.MobileFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.syvetor.store.wooarefmobileshop.R
import com.syvetor.store.wooarefmobileshop.apiModels.LoginRes
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.SMSLoginViewModel
import com.syvetor.store.wooarefmobileshop.utils.Saied.CustomSnackbar
import com.syvetor.store.wooarefmobileshop.utils.Saied.Outcome
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.saied.home.androidloadingexts.loadX

import org.koin.android.architecture.ext.viewModel

class MobileFragment : Fragment() {

    /**
     * Scoped to this fragment, so it holds only this screen's request and its outcome.
     */
    val viewModel : MobileViewModel by viewModel()
    // Shared with the hosting activity so SMSLoginFragment sees the state changes
    val parentViewModel : SMSLoginViewModel by viewModel(true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Observes with the view's lifecycle as owner, so the observer goes with the view.
        viewModel.loginOutCome.observe(viewLifecycleOwner, object : Observer<Outcome<LoginRes>>{
            override fun onChanged(t: Outcome<LoginRes>?) {
                when (t){
                    is Outcome.Success -> {
                        // Passes the mobile number and showReferer from the response body into the
                        // parent state. No loading(false) follows, because SMSLoginFragment's
                        // observer then replaces this fragment with VerifyFragment.
                        parentViewModel.smsLoginStateLiveData.value = SMSLoginViewModel.SMSLoginState.Verify(t.data.data.mobile,t.data.data.showReferer)
                    }
                    is Outcome.Progress -> {
                        requireView().findViewById<MaterialButton>(R.id.submitBtn).loadX(t.loading,true)
                    }
                    is Outcome.Failure -> {
                        CustomSnackbar.make(requireView().findViewById<RelativeLayout>(R.id.rootView),t.e).show()

                        // Setting a loading(false) outcome runs this observer again, and the
                        // Progress branch above stops the button's loading state.
                        viewModel.loginOutCome.value = Outcome.loading(false)
                    }
                    null -> {}
                }
            }

        })

        return inflater.inflate(R.layout.fragment_mobile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.submitBtn).setOnClickListener {
            // No validation happens here; the raw field text at click time goes straight to the
            // view model.
            val mobileNum = requireView().findViewById<TextInputEditText>(R.id.mobileInptET).text.toString()

            viewModel.submitLoginRequest(mobileNum)
        }
    }


}
