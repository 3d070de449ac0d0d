/*
 * Adapts two parallel arrays to a list view: row i shows icons[i] as its image and rows[i][0] as
 * its title. getItem hands back the whole rows[i] array, so a click handler can read the row's
 * other entries.
 */
package com.zalvirex.downloduidia.adharupadat.Custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvirex.downloduidia.adharupadat.R;

/**
 * Shows each row {label, URL} as its icon and label.
 */
public class ListAdrAdp extends BaseAdapter {
    Context context;
    String rows[][];
    int icons[];

    public ListAdrAdp(Context context, String rows[][], int icons[]) {
        this.context = context;
        this.rows = rows;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from rows alone, so icons must be at least as long; with 14 rows and 13
        // icons, drawing row 13 throws ArrayIndexOutOfBoundsException.
        return rows.length;
    }

    @Override
    public Object getItem(int i) {
        return rows[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A row the list recycles is refilled in place, and list_row is inflated only when none is
        // passed in.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        ((ImageView) view.findViewById(R.id.row_icon)).setImageResource(icons[i]);
        ((TextView) view.findViewById(R.id.row_title)).setText(rows[i][0]);
        return view;
    }
}
