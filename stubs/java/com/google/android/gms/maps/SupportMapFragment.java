/*
 * Stand-in for Google Maps' SupportMapFragment (the map needs Play services, which no device here
 * has): its view holds the map's own buttons, the my-location button (id 2) and the compass
 * (id 3), and the markers; getMapAsync hands the map on once that view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(inflater.getContext());
        LinearLayout markers = new LinearLayout(inflater.getContext());
        markers.setOrientation(LinearLayout.VERTICAL);
        view.addView(markers);

        Button myLocation = new Button(inflater.getContext());
        myLocation.setId(2);
        myLocation.setText("My location");
        myLocation.setVisibility(View.GONE);
        RelativeLayout.LayoutParams topRight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.addView(myLocation, topRight);

        TextView compass = new TextView(inflater.getContext());
        compass.setId(3);
        compass.setText("N");
        RelativeLayout.LayoutParams topLeft = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.addView(compass, topLeft);

        map = new GoogleMap(markers, myLocation);
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
        return view;
    }

    /**
     * This stub accepts a call from any thread, while Google Maps throws IllegalStateException
     * when getMapAsync is not called on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}
