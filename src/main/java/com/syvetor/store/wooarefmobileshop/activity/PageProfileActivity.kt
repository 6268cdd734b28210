/*
 * Builds the navigation drawer for the profile page and, when a user is logged in and the device
 * is online, refreshes that user's customer record from the shop API. The request runs
 * asynchronously. Its callback parses the reply, then stores the customer in both the user session
 * and the app container. Meanwhile onCreate assembles the menu in a fixed order: core entries
 * first, then an optional plugin group, then static pages, and finally the account entries. Each
 * later group is preceded by a divider. The finished list is bound to the drawer ListView before
 * getActiveDrawerPosition reads the selection and setupLeftNavDrawer is called.
 */
package com.syvetor.store.wooarefmobileshop.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ListView
import com.android.volley.VolleyError
import com.syvetor.store.wooarefmobileshop.R
import com.syvetor.store.wooarefmobileshop.UserSession
import com.syvetor.store.wooarefmobileshop.adapter.ProductAdapterInterface
import com.syvetor.store.wooarefmobileshop.interfaces.NetworkListeners
import com.syvetor.store.wooarefmobileshop.model.Customer
import com.syvetor.store.wooarefmobileshop.model.DrawerMenuItem
import com.syvetor.store.wooarefmobileshop.ui.LeftNavAdapter
import com.syvetor.store.wooarefmobileshop.utils.ConnectionDetector
import com.syvetor.store.wooarefmobileshop.utils.HttpUrlBuilder
import com.syvetor.store.wooarefmobileshop.utils.NetworkRequests
import org.json.JSONObject

/**
 * Drawer-hosting page that builds its own menu list instead of reusing one supplied elsewhere.
 */
class PageProfileActivity : DrawerActivity(){

    /**
     * Final ordered menu handed to LeftNavAdapter. mDrawerMenuItems_temporary only gathers the
     * optional plugin entries so they can be added as one group behind a single divider.
     */
    lateinit var mDrawerMenuItems: ArrayList<DrawerMenuItem>
    lateinit var mDrawerMenuItems_temporary: ArrayList<DrawerMenuItem>
    var mLeftNavAdapter: LeftNavAdapter? = null
    var mUserSession: UserSession? = null

    override fun getLoadingView(): View {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_page_profile)

        // The session is read once here and reused both for the customer request and for deciding
        // whether the account entries appear at the end.
        mUserSession = mAppContainer.userSession

        if (mUserSession != null) {
            if (mUserSession!!.userIsLoggedIn() && ConnectionDetector.isConnected(this)) {
                // Produces the base URL with the path segments customers/<userId> and a locale
                // query parameter taken from mDefaultLang, so a user with id 42 is requested at
                // .../customers/42?locale=<lang>.
                val builder = HttpUrlBuilder.getSyvetorUrlBuilder().appendPath("customers")
                    .appendPath(mUserSession!!.userId.toString())
                    .appendQueryParameter("locale", mDefaultLang)

                NetworkRequests.getRequest(mActivity, builder.build().toString(), true,
                    object : NetworkListeners {
                        override fun onResponse(response: String, tag: String) {
                            try {
                                // Keeps only the text from the first "{" to the last "}"
                                // inclusive, so a reply like xx{"customer":{...}}yy becomes
                                // {"customer":{...}}. If there is no "{", indexOf gives -1 and
                                // substring throws, which the catch below logs.
                                val data = response.substring(
                                    response.indexOf("{"),
                                    response.lastIndexOf("}") + 1
                                )

                                val customerObject = JSONObject(data)

                                val customerJsonObject = customerObject.getJSONObject("customer")

                                // Maps the nested "customer" object onto the Customer model, then
                                // serialises it back through the same mapper. The session
                                // therefore stores the model's field set rather than the raw
                                // server JSON.
                                val customer: Customer? =
                                    mObjectMapper.readValue(
                                        customerJsonObject.toString(),
                                        Customer::class.java
                                    )

                                mUserSession!!.setCustomerJson(
                                    JSONObject(
                                        mObjectMapper.writeValueAsString(customer)
                                    )
                                )
                                // The session and the container are both updated from the same
                                // parsed object, so they hold matching customer data once this
                                // succeeds.
                                mAppContainer.setCustomer(customer)

                            } catch (e: Exception) {
                                Log.d("Customer", e.toString(), e)
                            }
                        }

                        override fun onError(error: VolleyError, tag: String) {

                        }

                        override fun onOffline(tag: String) {

                        }

                    }, "DrawerActivity.TAG")
            }
        }

        // Both lists are recreated on every onCreate, so menu entries from an earlier build are
        // never carried over.
        mDrawerMenuItems = ArrayList()
        mDrawerMenuItems_temporary = ArrayList()


        // HOME
        mDrawerMenuItems.add(DrawerMenuItem(DrawerMenuItem.Type.HOME, getString(R.string.home), R.drawable.ic_home_gray, R.drawable.ic_home_main_color))

        // CATEGORIES
        if (mShopOptionsV2 != null) {
            // Categories appear only when mShopOptionsV2 is present and its visibility flag is
            // set. Home and Favorites are always added.
            if (mShopOptionsV2.isSyvetorCategoryIsVisible) {
                mDrawerMenuItems.add(
                    DrawerMenuItem(DrawerMenuItem.Type.CATEGORIES,
                        getString(R.string.categories),
                        R.drawable.ic_dashboard_gray,
                        R.drawable.ic_dashboard_main_color)
                )
            }
        }

        // FAVORITES
        mDrawerMenuItems.add(DrawerMenuItem(DrawerMenuItem.Type.FAVORITES, getString(R.string.favorites), R.drawable.ic_favorite_gray, R.drawable.ic_favorite_main_color))

        // BLOG
        if (mAppContainer.isHasBlogPlugin) {

            // Uses the shop's configured blog title when shopOptions and its blogTitle are
            // non-null; otherwise it falls back to the localized "blog" string.
            val blogTitle = if (this.mAppContainer.shopOptions?.blogTitle != null) {
                this.mAppContainer.shopOptions.blogTitle
            } else {
                getString(R.string.blog)
            }

            this.mDrawerMenuItems.add(
                DrawerMenuItem(
                    DrawerMenuItem.Type.BLOG,
                    blogTitle,
                    R.drawable.ic_rss_feed_gray,
                    R.drawable.ic_rss_feed_main_color
                )
            )

        }


        if (mAppContainer != null) {
            if (!mAppContainer.appIsInCatalogMode()) {
                // Order history is left out while the app is in catalog mode.
                mDrawerMenuItems_temporary.add(
                    DrawerMenuItem(
                        DrawerMenuItem.Type.ORDERS_HISTORY,
                        getString(R.string.order_history),
                        R.drawable.ic_receipt_gray, R.drawable.ic_receipt_main_color
                    )
                )
            }
        }



        if (mAppContainer != null) {
            if (mAppContainer.isHasNotificationsLog) {
                mDrawerMenuItems_temporary.add(
                    DrawerMenuItem(
                        DrawerMenuItem.Type.NOTIFICATION_LOG,
                        getString(R.string.messages), R.drawable.ic_notifications_gray,
                        R.drawable.ic_notifications_main_color
                    )
                )
            }
        }



        if (mAppContainer != null) {
            if (mAppContainer.isHasLotteryPlugin) {
                // Starts from the localized default and replaces it only when mShopOptionsV2
                // supplies a non-null lotteryTitle.
                var lotteryTitle = getString(R.string.lotteries)
                if (mShopOptionsV2?.lotteryTitle != null){
                    lotteryTitle = mShopOptionsV2.lotteryTitle
                }
                mDrawerMenuItems_temporary.add(DrawerMenuItem(DrawerMenuItem.Type.LOTTERY, lotteryTitle,
                    R.drawable.ic_casino_gray, R.drawable.ic_casino_main_color))
            }
        }


        if (mAppContainer != null) {
            if (mAppContainer.isHasMultiLanguagePlugin && mShopOptionsV2 != null) {

                if (mShopOptionsV2.languagesList != null) {
                    // A language switcher is offered only when there is something to switch to. A
                    // list of one language adds no entry, while two or more add CHANGE_LANGUAGE.
                    if (mShopOptionsV2.languagesList.size > 1) {
                        mDrawerMenuItems_temporary.add(
                            DrawerMenuItem(
                                DrawerMenuItem.Type.CHANGE_LANGUAGE,
                                getString(R.string.change_language),
                                R.drawable.ic_language_gray,
                                R.drawable.ic_language_main_color
                            )
                        )
                    }
                }

            }
        }

        if (mShopOptionsV2 != null) {
            if (mAppContainer != null) {
                if (mAppContainer.isHasIntroduceToFriendsPlugin) {

                    if (mShopOptionsV2.introduceToFriends != null) {
                        val introduceToFriends = mShopOptionsV2.introduceToFriends
                        // The status must equal the exact string "enable". The entry's label is
                        // the sidebarTitle from the shop options, not a local string resource.
                        if (introduceToFriends.status == "enable") {

                            mDrawerMenuItems_temporary.add(DrawerMenuItem(DrawerMenuItem.Type.SHARE_APP, mShopOptionsV2.introduceToFriends.sidebarTitle,
                                R.drawable.ic_share_gray, R.drawable.ic_share_main_color))
                        }
                    }

                }
            }
        }


        if (mAppContainer != null) {
            if (mAppContainer.isHasWalletPlugin) {

                mDrawerMenuItems_temporary.add(
                    DrawerMenuItem(
                        DrawerMenuItem.Type.WALLET_LOG, getString(R.string.wallet_log_history),
                        R.drawable.ic_wallet_gray, R.drawable.ic_wallet_white
                    )
                )

            }
        }


        // The divider and the plugin group are added only together. If just the wallet plugin is
        // enabled, the menu gains DIVIDER followed by WALLET_LOG; if none of the plugin conditions
        // hold, nothing is added.
        if (!mDrawerMenuItems_temporary.isEmpty()) {
            mDrawerMenuItems.add(DrawerMenuItem(DrawerMenuItem.Type.DIVIDER, null, null, null))
            mDrawerMenuItems.addAll(mDrawerMenuItems_temporary)
        }


        if (mAppContainer != null) {
            // Static pages come ready-made as DrawerMenuItem objects from the container and go in
            // as-is after their own divider.
            if (!mAppContainer.staticPagesInMenu.isEmpty()) {
                mDrawerMenuItems.add(DrawerMenuItem(DrawerMenuItem.Type.DIVIDER, null, null, null))
                mDrawerMenuItems.addAll(mAppContainer.staticPagesInMenu)
            }
        }


        if (mAppContainer != null && mUserSession != null) {
            // Edit profile and logout are added last, behind a divider, and only for a logged-in
            // user.
            if (mUserSession!!.userIsLoggedIn()) {
                mDrawerMenuItems.add(DrawerMenuItem(DrawerMenuItem.Type.DIVIDER, null, null, null))

                mDrawerMenuItems.add(
                    DrawerMenuItem(
                        DrawerMenuItem.Type.EDIT_PROFILE, getString(R.string.edit_profile),
                        R.drawable.ic_person_gray, R.drawable.ic_person_main_color
                    )
                )
                mDrawerMenuItems.add(
                    DrawerMenuItem(
                        DrawerMenuItem.Type.LOGOUT, getString(R.string.logout),
                        R.drawable.ic_exit_to_app_gray, R.drawable.ic_exit_to_app_main_color
                    )
                )
            }
        }


        //init drawer adapter
        mLeftNavAdapter = LeftNavAdapter(this, mDrawerMenuItems)


        // The adapter must be attached here, before getActiveDrawerPosition runs below, because
        // that method reads the selection straight from this ListView.
        findViewById<ListView>(R.id.mDrawerRightLayout)!!.adapter = mLeftNavAdapter


        // ListView reports -1 when nothing is selected, so this check skips both -1 and 0. A
        // selected position of 3 is passed to the adapter as 4.
        if (getActiveDrawerPosition() > 0) {
            mLeftNavAdapter?.setSelection(getActiveDrawerPosition() + 1)
        }

        // Drawer wiring runs last, once the list already has its adapter and any selection
        // applied.
        setupLeftNavDrawer(findViewById<ListView>(R.id.mDrawerRightLayout))

    }

    /**
     * Logs and returns the ListView's current selected position. The view is looked up on each
     * call, so onCreate's two calls each read it afresh.
     */
    override fun getActiveDrawerPosition(): Int {
        Log.e("PageProfileActivity", findViewById<ListView>(R.id.mDrawerRightLayout).selectedItemPosition.toString())
        return findViewById<ListView>(R.id.mDrawerRightLayout).selectedItemPosition
    }




    override fun getAdapterList(): MutableList<ProductAdapterInterface> {
        TODO("Not yet implemented")
    }
}
