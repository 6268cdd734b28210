/*
 * Shows the verify step of the SMS login. The number and the referrer flag arrive as fragment
 * arguments that newInstance sets. The change-number button sets the login view model's state back
 * to Mobile.
 */
package com.syvetor.store.wooarefmobileshop.fragment.smsLogin.VerifyFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.store.wooarefmobileshop.R
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.SMSLoginViewModel
import org.koin.android.architecture.ext.viewModel

class VerifyFragment : Fragment() {

    val parentViewModel: SMSLoginViewModel by viewModel(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_verify, container, false)
        // requireArguments throws when the fragment was created without a bundle, and a missing
        // mobileNum key shows no text.
        view.findViewById<TextView>(R.id.mobileNumTV).text = requireArguments().getString("mobileNum")
        // GONE rather than INVISIBLE, so the hidden field takes no space in the layout.
        view.findViewById<View>(R.id.refererInptET).visibility =
            if (requireArguments().getBoolean("showReferer")) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.changeMobileBtn).setOnClickListener {
            // Setting value directly must happen on the main thread, which is where click
            // listeners run.
            parentViewModel.smsLoginStateLiveData.value = SMSLoginViewModel.SMSLoginState.Mobile()
        }
        return view
    }

    companion object {
        /**
         * The arguments go in a Bundle so they survive when the fragment is recreated.
         */
        fun newInstance(mobileNum: String, showReferer: Boolean) = VerifyFragment().apply {
            arguments = Bundle().apply {
                putString("mobileNum", mobileNum)
                putBoolean("showReferer", showReferer)
            }
        }
    }
}
