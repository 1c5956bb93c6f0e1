/*
 * Holds references for a video player screen: a thumbnail, a play button, a frame container, a
 * controls layout, a progress bar, an ExoPlayer subtitle view and a YouTube player view. The
 * protected constructor stores views that a subclass has already located. There is no inflate
 * factory.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    public final ImageView thumbnail;
    public final ImageView playButton;
    public final FrameLayout playerContainer;
    public final RelativeLayout controlsLayout;
    public final ProgressBar progressBar;
    public final SubtitleView subtitleView;
    /**
     * This view comes from the imported third-party player library, not from the Android
     * framework.
     */
    public final YouTubePlayerView youTubePlayerView;

    protected PlayerLayoutBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  ImageView thumbnail,
                                  ImageView playButton,
                                  FrameLayout playerContainer,
                                  RelativeLayout controlsLayout,
                                  ProgressBar progressBar,
                                  SubtitleView subtitleView,
                                  YouTubePlayerView youTubePlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.playButton = playButton;
        this.playerContainer = playerContainer;
        this.controlsLayout = controlsLayout;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
        this.youTubePlayerView = youTubePlayerView;
    }
}
