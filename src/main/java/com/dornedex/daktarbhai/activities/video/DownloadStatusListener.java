/*
 * Receives the result of a YouTube stream extraction started by VideoPlayActivity.startDownload
 * and feeds the chosen stream into that activity's player. Only format 18 is used. Its URL becomes
 * a progressive media source, which is set on the player with its position reset and then
 * prepared.
 */
package com.dornedex.daktarbhai.activities.video;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.google.android.exoplayer2.source.MediaSource;

public final class DownloadStatusListener extends YouTubeExtractor {
    final VideoPlayActivity activity;

    @Override
    public void onExtractionComplete(SparseArray files, VideoMeta meta) {
        // If extraction returned null or format 18 is missing, nothing is loaded and the player is
        // not prepared.
        if (files != null && files.get(18) != null) {
            // stream format 18
            String url = ((YtFile) files.get(18)).getUrl();

            try {
                Uri uri = Uri.parse(url);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(downloadUrl)");
                MediaSource mediaSource = VideoPlayActivity.createMediaSource(this.activity, uri);
                ExoPlayer player = this.activity.getPlayer();
                // The player is read through getPlayer each time, since it is null before
                // initialization and after release.
                if (player != null) {
                    player.setMediaSource(mediaSource, true);
                }
                Player currentPlayer = this.activity.getPlayer();
                if (currentPlayer != null) {
                    currentPlayer.prepare();
                }
            } catch (Exception exception) {
                // Errors from parsing the URL or building the source are only printed, and
                // playback does not start.
                exception.printStackTrace();
            }
        }
    }

    DownloadStatusListener(Context context, VideoPlayActivity activity) {
        super(context);
        this.activity = activity;
    }
}
