/*
 * Shows SMSLoginFragment as the whole content view.
 */
package com.syvetor.store.wooarefmobileshop.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.SMSLoginFragment

class SMSLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and replacing it again would swap the restored one for a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SMSLoginFragment()).commit()
        }
    }
}
