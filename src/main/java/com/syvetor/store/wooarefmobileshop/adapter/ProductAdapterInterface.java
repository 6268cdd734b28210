/*
 * Marker type with no members, used as the element type of DrawerActivity's adapter list.
 */
package com.syvetor.store.wooarefmobileshop.adapter;

public interface ProductAdapterInterface {
}
