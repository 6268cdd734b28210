/*
 * Base for screens with a navigation drawer. onCreate copies the app's container, its shop
 * options, its mapper and the device language into fields for subclasses, so these fields are null
 * before super.onCreate runs. Subclasses supply the loading view, the active drawer position and
 * the product adapters, and call setupLeftNavDrawer on their list to get row selection.
 */
package com.syvetor.store.wooarefmobileshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvetor.store.wooarefmobileshop.App;
import com.syvetor.store.wooarefmobileshop.AppContainer;
import com.syvetor.store.wooarefmobileshop.ShopOptions;
import com.syvetor.store.wooarefmobileshop.adapter.ProductAdapterInterface;
import com.syvetor.store.wooarefmobileshop.model.DrawerMenuItem;
import com.syvetor.store.wooarefmobileshop.ui.LeftNavAdapter;

import java.util.List;
import java.util.Locale;

public abstract class DrawerActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected AppContainer mAppContainer;
    protected String mDefaultLang;
    protected ObjectMapper mObjectMapper;
    protected ShopOptions mShopOptionsV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mAppContainer = ((App) getApplication()).container;
        mShopOptionsV2 = mAppContainer.shopOptions;
        mObjectMapper = mAppContainer.objectMapper;
        // Only the language code, such as en, with no country part.
        mDefaultLang = Locale.getDefault().getLanguage();
    }

    public abstract View getLoadingView();

    public abstract int getActiveDrawerPosition();

    public abstract List<ProductAdapterInterface> getAdapterList();

    protected void setupLeftNavDrawer(ListView listView) {
        // The cast expects the list's adapter to be a LeftNavAdapter. Taps on DIVIDER rows leave
        // the selection where it was, so only real entries get the selected icon.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LeftNavAdapter adapter = (LeftNavAdapter) parent.getAdapter();
            if (adapter.getItem(position).type != DrawerMenuItem.Type.DIVIDER) {
                adapter.setSelection(position);
            }
        });
    }
}
