/*
 * Robolectric tests of the SMS login flow against the loopback test shop. Submitting a number
 * shows the loading button, then the verify screen with that number, and the change-number button
 * leads back. An empty number brings the shop's 400 up as a snackbar and restores the button.
 * screen() waits until the login fragment holds exactly one child with a view, then returns that
 * child.
 */
package com.syvetor.store.wooarefmobileshop

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.store.wooarefmobileshop.activity.SMSLoginActivity
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.MobileFragment.MobileFragment
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.SMSLoginFragment
import com.syvetor.store.wooarefmobileshop.fragment.smsLogin.VerifyFragment.VerifyFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startShop() {
            testShop
        }
    }

    /**
     * A new activity is built for each test as the test instance is made, so the Koin started by
     * this test's App is already running.
     */
    private val activity = Robolectric.buildActivity(SMSLoginActivity::class.java).setup().get()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The screen in fragContainer once it is shown. */
    private fun screen(): Fragment {
        waitFor { activity.supportFragmentManager.fragments.isNotEmpty() }
        val login = activity.supportFragmentManager.fragments.single() as SMSLoginFragment
        // Waiting for a view skips the moment when a child is added but not yet created, so
        // callers can call requireView.
        waitFor { login.childFragmentManager.fragments.size == 1 && login.childFragmentManager.fragments[0].view != null }
        return login.childFragmentManager.fragments[0]
    }

    private fun submit(mobile: String): Button {
        val view = (screen() as MobileFragment).requireView()
        view.findViewById<TextView>(R.id.mobileInptET).text = mobile
        // The click starts the request, and the button is returned so the caller can check its
        // loading state.
        return view.findViewById<Button>(R.id.submitBtn).apply { performClick() }
    }

    @Test
    fun submittedNumberLeadsToVerifyAndBack() {
        val button = submit("09121234567")
        // Right after the click, before any reply runs on the looper, the button shows the loading
        // word and is disabled.
        assertFalse(button.isEnabled)
        assertEquals("Loading…", button.text)

        waitFor { screen() is VerifyFragment }
        val verify = screen().requireView()
        assertEquals("09121234567", verify.findViewById<TextView>(R.id.mobileNumTV).text.toString())
        // The reply's showReferer is expected to be false for this number, so the field is GONE.
        assertEquals(View.GONE, verify.findViewById<View>(R.id.refererInptET).visibility)

        verify.findViewById<View>(R.id.changeMobileBtn).performClick()
        waitFor { screen() is MobileFragment }
    }

    @Test
    fun refusedNumberShowsTheErrorAndEnablesTheButton() {
        val button = submit("")
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        // Shows the status in the form HTTP, code and reason, not the shop's JSON message.
        assertEquals("HTTP 400 Bad Request", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text)
        assertTrue(button.isEnabled)
        // The button is back to its original label once loading ends.
        assertEquals(activity.getString(R.string.submit), button.text)
    }
}
