/*
 * Holds what the whole app shares: the JSON mapper, the session store, the customer and the shop's
 * settings. The constructor fills the public fields from the raw resource shop_settings by
 * updating this object in place. Each JSON key sets the field of the same name, and absent keys
 * keep their defaults.
 */
package com.syvetor.store.wooarefmobileshop;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvetor.store.wooarefmobileshop.model.Customer;
import com.syvetor.store.wooarefmobileshop.model.DrawerMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The session, the customer and the shop's settings. */
public class AppContainer {

    /**
     * Ignored, so reads that update this object in place never try to set the mapper or the
     * session from JSON.
     */
    @JsonIgnore
    public final ObjectMapper objectMapper =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    @JsonIgnore
    public final UserSession userSession;
    /**
     * Null unless setCustomer, or a settings key named customer read through the setter, sets it.
     */
    private Customer customer;

    public ShopOptions shopOptions;
    public boolean catalogMode, isHasBlogPlugin, isHasNotificationsLog, isHasLotteryPlugin,
            isHasMultiLanguagePlugin, isHasIntroduceToFriendsPlugin, isHasWalletPlugin;
    public List<String> staticPages = new ArrayList<>();

    public AppContainer(Context context) throws IOException {
        userSession = new UserSession(context);
        // Unknown keys are skipped because of the mapper's setting. An unreadable resource throws
        // IOException out of the constructor, and so out of App.onCreate.
        objectMapper.readerForUpdating(this).readValue(context.getResources().openRawResource(R.raw.shop_settings));
    }

    public boolean appIsInCatalogMode() {
        return catalogMode;
    }

    /**
     * Makes one STATIC_PAGE row per title, in staticPages order, all with the same page icons; an
     * empty list gives no rows.
     */
    public List<DrawerMenuItem> getStaticPagesInMenu() {
        List<DrawerMenuItem> items = new ArrayList<>();
        for (String title : staticPages) {
            items.add(new DrawerMenuItem(DrawerMenuItem.Type.STATIC_PAGE, title, R.drawable.ic_page_gray, R.drawable.ic_page_main_color));
        }
        return items;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
