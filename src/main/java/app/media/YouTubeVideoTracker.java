/*
 * Listens to a YouTube player and records the current second, the video id, whether it is playing
 * and any HTML5 player error. After such an error, loadPendingVideo restarts the same video at the
 * recorded second. If it was playing, it is loaded or cued according to the auto-play flag;
 * otherwise it is only cued. The error is then cleared. Nothing happens until a video id has been
 * reported.
 */
package app.media;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class YouTubeVideoTracker extends AbstractYouTubePlayerListener {
    private float currentSecond;
    private String videoId;
    private boolean playing;
    private PlayerError pendingError;
    private boolean autoPlay;

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        currentSecond = second;
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        this.videoId = videoId;
    }

    /**
     * States other than ended, paused and playing, such as buffering, keep the previous playing
     * flag.
     */
    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        switch (state) {
            case ENDED:
            case PAUSED:
                playing = false;
                break;
            case PLAYING:
                playing = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
        // Only the HTML5 player error is kept; other errors leave the pending error as it was.
        if (error == PlayerError.HTML_5_PLAYER) {
            pendingError = error;
        }
    }

    public final void enableAutoPlay() {
        autoPlay = true;
    }

    public final void disableAutoPlay() {
        autoPlay = false;
    }

    public final void loadPendingVideo(YouTubePlayer youTubePlayer) {
        String videoId = this.videoId;
        if (videoId == null) return;

        if (playing && pendingError == PlayerError.HTML_5_PLAYER) {
            YouTubePlayerUtils.loadOrCue(youTubePlayer, autoPlay, videoId, currentSecond);
        } else if (!playing && pendingError == PlayerError.HTML_5_PLAYER) {
            youTubePlayer.cueVideo(videoId, currentSecond);
        }

        // Cleared even when there was no video to restart, so each error triggers at most one
        // reload.
        pendingError = null;
    }
}
