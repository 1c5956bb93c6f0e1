/*
 * Player listener that loads the video id held in a shared reference from 0 seconds once the
 * embedded YouTube player is ready.
 */
package com.dornedex.daktarbhai.activities.video;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class YoutubeReadyListener extends AbstractYouTubePlayerListener {
    final Ref.ObjectRef videoId;

    public void onReady(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // The id is read at ready time, so a value written into the shared reference before then
        // is the one loaded; a null id throws here.
        String id = (String) this.videoId.element;
        Intrinsics.checkNotNull(id);
        float startSeconds = 0.0F;
        youTubePlayer.loadVideo(id, startSeconds);
    }

    YoutubeReadyListener(Ref.ObjectRef videoId) {
        super();
        this.videoId = videoId;
    }
}
