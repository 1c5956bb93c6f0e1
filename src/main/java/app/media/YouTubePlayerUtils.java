/*
 * Starts a video at a given second, playing it when autoPlay is set and otherwise only cueing it.
 */
package app.media;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class YouTubePlayerUtils {
    public static final void loadOrCue(YouTubePlayer youTubePlayer, boolean autoPlay, String videoId, float startSeconds) {
        if (autoPlay) {
            youTubePlayer.loadVideo(videoId, startSeconds);
        } else {
            youTubePlayer.cueVideo(videoId, startSeconds);
        }
    }
}
