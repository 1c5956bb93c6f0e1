package com.dornedex.daktarbhai.activities.video;

import S1.k1_2;
import S1.z_2;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import u0.b_2;
import u0.c_2;
import u0.d_2;

import u2.s_2;

/**
 * Receives the stream files for a video, takes the entry under key 18 and loads it into the
 * activity's player.
 */
public final class DownloadStatusListener extends c_2 {
    final VideoPlayActivity activity;

    @Override
    public void i(SparseArray files, b_2 meta) {
        if (files != null) {
            // stream format 18
            String url = ((d_2) files.get(18)).a();

            // Parse or load errors are printed and swallowed, so playback simply does not start.
            try {
                Uri uri = Uri.parse(url);
                A9.m_2.e(uri, "parse(downloadUrl)");
                s_2 mediaSource = VideoPlayActivity.createMediaSource(this.activity, uri);
                z_2 player = this.activity.getPlayer();
                // The player may already be released when this arrives; the source is then
                // dropped.
                if (player != null) {
                    player.d(mediaSource, true);
                }
                k1_2 currentPlayer = this.activity.getPlayer();
                if (currentPlayer != null) {
                    currentPlayer.c();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    DownloadStatusListener(Context context, VideoPlayActivity activity) {
        super(context);
        this.activity = activity;
    }
}
