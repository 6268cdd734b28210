/*
 * Drawer list adapter that remembers one selected position and draws that row with its selected
 * icon. setSelection redraws the whole list, and getView inflates either a divider or a normal row
 * for each item.
 */
package com.syvetor.store.wooarefmobileshop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.store.wooarefmobileshop.R;
import com.syvetor.store.wooarefmobileshop.model.DrawerMenuItem;

import java.util.List;

public class LeftNavAdapter extends ArrayAdapter<DrawerMenuItem> {

    /**
     * -1 means nothing is selected, so every row starts with its plain icon.
     */
    private int selection = -1;

    public LeftNavAdapter(Context context, List<DrawerMenuItem> items) {
        super(context, 0, items);
    }

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerMenuItem item = getItem(position);
        boolean divider = item.type == DrawerMenuItem.Type.DIVIDER;
        // Inflates a new row on every call and ignores convertView, so a row never reuses views
        // from the other layout type.
        View row = LayoutInflater.from(getContext()).inflate(divider ? R.layout.drawer_divider : R.layout.drawer_row, parent, false);
        if (!divider) {
            ((TextView) row.findViewById(R.id.title)).setText(item.title);
            ((ImageView) row.findViewById(R.id.icon)).setImageResource(position == selection ? item.selectedIcon : item.icon);
        }
        return row;
    }
}
