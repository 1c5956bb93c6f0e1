/*
 * Stand-in for Google Maps' Marker (the map needs Play services): a pin on the stand-in map, shown
 * as a view of its hue that carries its title; a click on it goes to the map's click listener.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final TextView view;
    private Object tag;

    public Marker(MarkerOptions options, ViewGroup map, Consumer<Marker> onClick) {
        this.options = options;
        view = new TextView(map.getContext());
        view.setText(options.title);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.HSVToColor(new float[] {options.icon.hue, 0.5f, 1.0f}));
        view.setAlpha(options.alpha);
        view.setOnClickListener(clicked -> onClick.accept(this));
        map.addView(view);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
