/*
 * Feeds a grid from two parallel inputs. The cell count and each item come from titles, and cell n
 * shows icons[n] with titles[n]. Recycled views are reused through convertView, so only new cells
 * are inflated.
 */
package com.dornedex.daktarbhai.adapters.phr.medical.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;

import java.util.ArrayList;

/**
 * Grid of the record kinds on the medical records screen: one icon and one title per cell, the
 * icons in the same order as the titles.
 */
public class MedicalRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A raw list; each element is cast to CharSequence when shown, so it must hold text.
     */
    private final ArrayList titles;
    /**
     * Must have at least as many entries as titles, since getView reads icons at every title
     * position.
     */
    private final int[] icons;

    public MedicalRecordAdapter(Context context, ArrayList titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell already has the layout; both views are set again below, so no old icon
        // or title stays.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_medical_record_grid, parent, false);
        }
        ((ImageView) view.findViewById(R.id.record_icon)).setImageResource(icons[position]);
        ((TextView) view.findViewById(R.id.record_title)).setText((CharSequence) titles.get(position));
        return view;
    }
}
