package com.dornedex.daktarbhai.activities.video;

import A9.m_2;
import A9.u_2;

import m8.e_2;

import n8.a_2;

/**
 * Reads the id from the shared holder only when the player is ready, then starts it at 0 seconds.
 */
public final class YoutubeReadyListener extends a_2 {
    final u_2 videoId;

    public void d(e_2 youTubePlayer) {
        m_2.f(youTubePlayer, "youTubePlayer");
        String id = (String) this.videoId.n;
        m_2.c(id);
        float startSeconds = 0.0F;
        youTubePlayer.c(id, startSeconds);
    }

    YoutubeReadyListener(u_2 videoId) {
        super();
        this.videoId = videoId;
    }
}
