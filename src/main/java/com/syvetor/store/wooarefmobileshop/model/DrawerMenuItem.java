/*
 * One drawer row: its kind, its title, and its icons for the plain and selected states;
 * LeftNavAdapter draws DIVIDER rows without using the rest.
 */
package com.syvetor.store.wooarefmobileshop.model;

public class DrawerMenuItem {

    public enum Type {
        HOME, CATEGORIES, FAVORITES, BLOG, ORDERS_HISTORY, NOTIFICATION_LOG, LOTTERY, CHANGE_LANGUAGE,
        SHARE_APP, WALLET_LOG, STATIC_PAGE, EDIT_PROFILE, LOGOUT, DIVIDER
    }

    public final Type type;
    public final String title;
    /**
     * LeftNavAdapter unboxes these for non-divider rows, so a null there throws.
     */
    public final Integer icon, selectedIcon;

    public DrawerMenuItem(Type type, String title, Integer icon, Integer selectedIcon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}
