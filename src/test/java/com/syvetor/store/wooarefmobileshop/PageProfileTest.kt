/*
 * Robolectric tests of the profile screen's drawer and of the customer fetch it starts, run
 * against the loopback test shop. Each test opens the screen afresh, optionally after storing a
 * user_id or overlaying JSON on the app container's settings. It then checks the drawer titles,
 * the row icons, what the shop served and what got stored. served is cleared for each test
 * instance, and Koin is stopped after each test because every test's App starts it again.
 */
package com.syvetor.store.wooarefmobileshop

import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import com.syvetor.store.wooarefmobileshop.activity.PageProfileActivity
import com.syvetor.store.wooarefmobileshop.model.DrawerMenuItem
import org.junit.After
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageProfileTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startShop() {
            // Touching the lazy testShop starts it and sets shop.url before any App is created, so
            // App.onCreate picks up the loopback address.
            testShop
        }
    }

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Same file as UserSession, opened in private mode, so the test reads and writes the app's
     * session directly.
     */
    private val session = app.getSharedPreferences("user_session", 0)

    init {
        testShop.served.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openDrawer(userId: Int? = null, settings: String? = null): ListView {
        if (userId != null) session.edit().putInt("user_id", userId).commit()
        // Updates the live container in place, as AppContainer's constructor does, so only the
        // given keys change and other fields keep their shop_settings values.
        if (settings != null) app.container.objectMapper.readerForUpdating(app.container).readValue<Any>(settings)
        return Robolectric.buildActivity(PageProfileActivity::class.java).setup().get().findViewById(R.id.mDrawerRightLayout)
    }

    private fun titles(list: ListView) =
        (0 until list.adapter.count).map { (list.adapter.getItem(it) as DrawerMenuItem).title ?: "-" }

    @Test
    fun menuFollowsTheShopSettingsAndTheSession() {
        assertEquals(listOf("Home", "Categories", "Favorites", "Shop news", "-", "Order history", "Messages",
            "Lotteries", "Change language", "Invite friends", "Wallet history", "-", "About us", "Contact us"),
            titles(openDrawer()))
        // With shopOptions null there is still a blog row, titled Blog instead of the configured
        // Shop news.
        assertEquals("Blog", titles(openDrawer(settings = """{"shopOptions": null}"""))[2])

        // Expected menu for user 99 with these settings: no categories, order history, messages,
        // language, invite, wallet or static page rows. The lottery row takes its title from
        // shopOptions, and edit profile and log out are added.
        assertEquals(listOf("Home", "Favorites", "Blog", "-", "Weekly draw", "-", "Edit profile", "Log out"),
            titles(openDrawer(99, """{"catalogMode": true, "isHasNotificationsLog": false, "isHasWalletPlugin": false,
                "staticPages": [], "shopOptions": {"lotteryTitle": "Weekly draw", "languagesList": ["fa"],
                "introduceToFriends": {"status": "disable"}}}""")))
        // Waits for the customer request that user 99 starts, so it finishes within this test.
        waitFor { testShop.served.isNotEmpty() }
    }

    @Test
    fun tappedRowBecomesTheSelectedOne() {
        val list = openDrawer()
        fun icon(position: Int) =
            shadowOf(list.adapter.getView(position, null, list).findViewById<ImageView>(R.id.icon).drawable).createdFromResId

        assertEquals(R.drawable.ic_dashboard_gray, icon(1))
        // Position 4 is expected to be a divider, so clicking it leaves row 1 selected.
        list.performItemClick(null, 1, 1)
        list.performItemClick(null, 4, 4)
        // Row 0 keeps its gray icon because only one row is selected at a time.
        assertEquals(R.drawable.ic_home_gray, icon(0))
        assertEquals(R.drawable.ic_dashboard_main_color, icon(1))
    }

    @Test
    fun loggedInStoresTheShopsCustomerWithCustomersFieldsOnly() {
        openDrawer(7)
        waitFor { session.contains("customer") }

        // The app's request carries locale=en from the test device's language, and the shop
        // answers 200.
        assertEquals(listOf("GET /customers/7?locale=en 200"), testShop.served)
        // Compared as an exact string, so only Customer's five fields may appear, in this key
        // order.
        assertEquals("""{"id":7,"email":"sara@example.com","username":"sara","first_name":"Sara","last_name":"Karimi"}""",
            session.getString("customer", null))
        assertEquals("Karimi", app.container.customer.lastName)
    }

    @Test
    fun loggedOutUnknownOrUnreadableCustomerStoresNothing() {
        openDrawer()
        // With no user_id the screen must send nothing; the sleep gives any stray request time to
        // show up in served.
        Thread.sleep(500)
        assertEquals(listOf<String>(), testShop.served)

        // The shop answers 404 for 99 and 200 for 9, yet the test expects neither customer to be
        // stored.
        for (id in listOf(99, 9)) {
            openDrawer(id)
            waitFor { testShop.served.any { "/$id?" in it } }
            // The extra time and a looper pass let the response handling finish before the next id
            // starts.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("GET /customers/99?locale=en 404", "GET /customers/9?locale=en 200"), testShop.served)
        assertFalse(session.contains("customer"))
        assertNull(app.container.customer)
    }
}
