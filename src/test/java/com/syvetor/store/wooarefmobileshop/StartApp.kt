/*
 * Walks through the app once under Robolectric with native graphics: the login screen, a submitted
 * number leading to the verify screen, and the profile screen. Each screen is saved to a PNG under
 * target and its visible texts are printed. Unlike the other tests it does not touch testShop, so
 * requests go to whatever shop.url or the default shop address names.
 */
package com.syvetor.store.wooarefmobileshop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvetor.store.wooarefmobileshop.activity.PageProfileActivity
import com.syvetor.store.wooarefmobileshop.activity.SMSLoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** Starts the app as the README says: each screen saved as target/screen-NAME.png, its texts printed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val login = Robolectric.buildActivity(SMSLoginActivity::class.java).setup().get()
        waitFor { login.findViewById<View>(R.id.submitBtn) != null }
        show(login, "login")
        login.findViewById<TextView>(R.id.mobileInptET).text = "09120000000"
        login.findViewById<View>(R.id.submitBtn).performClick()
        // The verify screen has replaced the login form once mobileNumTV exists and submitBtn is
        // gone.
        waitFor { login.findViewById<View>(R.id.mobileNumTV) != null && login.findViewById<View>(R.id.submitBtn) == null }
        show(login, "verify")
        show(Robolectric.buildActivity(PageProfileActivity::class.java).setup().get(), "profile")
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must already exist, or opening the file throws.
        FileOutputStream("target/screen-$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // Empty TextViews print their hint instead, and views that are not shown, including those
        // under hidden parents, are skipped.
        if (view is TextView && view.isShown) println(view.text.ifEmpty { view.hint ?: "" })
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
