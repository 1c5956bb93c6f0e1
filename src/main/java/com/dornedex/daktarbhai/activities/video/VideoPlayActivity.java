/*
 * Video player built on ExoPlayer for a URL passed in the "video_url" extra. onCreate inflates the
 * binding and calls setupViews. When the network is up, setupViews logs a content-view event and
 * calls initializePlayer. initializePlayer creates the player, attaches it to the view and starts
 * DownloadStatusListener, which resolves a stream and hands it back through createMediaSource and
 * getPlayer. A playback-state listener toggles the loading indicator, keep-screen-on and the
 * shared background-play flag. The lifecycle methods pause, resume and release the single player
 * field.
 */
package com.dornedex.daktarbhai.activities.video;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.databinding.PlayerBinding;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class VideoPlayActivity extends BaseActivity {

    /**
     * Holds the setter for the static flag and is reached as VideoPlayActivity.Companion.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static, so it is shared by every instance. The state listener sets it true only in state 3.
     * While it is true, onStop calls x(false); onPause and onResume always call x(false) and x(true).
     */
    private static boolean keepPlayingInBackground;

    /**
     * Null until initializePlayer runs, and null again after releasePlayer; each use in this class
     * checks for null.
     */
    private ExoPlayer player;

    public PlayerBinding binding;

    private AppEventsLogger appEventsLogger;

    public final ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setBinding, so any view access
     * must come after onCreate has set the binding.
     */
    public final PlayerBinding getBinding() {
        PlayerBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(PlayerBinding binding) {
        // Throws on null, so the binding can be replaced but not cleared.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Builds a progressive (single-file) source read over HTTP with default settings. The null
     * check throws if the factory returns null.
     */
    private final MediaSource buildMediaSource(Uri uri) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(dataSourceFactor\u2026e(MediaItem.fromUri(uri))");
        return mediaSource;
    }

    /**
     * Static bridge that lets DownloadStatusListener reach the private buildMediaSource.
     */
    public static final MediaSource createMediaSource(VideoPlayActivity v, Uri uri) {
        return v.buildMediaSource(uri);
    }

    private final void releasePlayer() {
        // Stops and releases the player, then clears both the field and the view's reference so
        // later calls skip it. Does nothing when no player exists.
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(true);
            currentPlayer.stop();
            currentPlayer.release();
            this.player = null;
            this.getBinding().player.setPlayer(null);
        }
    }

    private final void exitActivity() {
        this.finish();
        this.overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }

    private final void setupViews() {
        // The loading bar gets a fixed value of 50 out of 100.
        this.getBinding().loading.setMax(100);
        this.getBinding().loading.setProgress(50);
        this.getBinding().thumbnail2.setOnClickListener(view -> onExitClicked(this, view));

        String videoId;

        // Without the extra, a fixed fallback URL is used.
        if (getIntent().getStringExtra("video_url") != null) {
            videoId = getIntent().getStringExtra("video_url");
            Log.e("Test1", videoId);
        } else {
            videoId = "https://www.youtube.com/watch?v=EFrUbMs3ckE&t=3s";
        }

        // With no network, no player is created, so the field stays null and the lifecycle methods
        // find nothing to act on.
        if (NetworkUtils.isNetworkAvailable(this)) {           //internet available
            this.logContentView(videoId);
            Log.e("Test2", videoId);
            this.initializePlayer(videoId, this);
        } else {                                    //internet not available
            ToastHelper.INSTANCE.showWarningToast(this, getString(R.string.ConnectionError));
        }
    }

    private static final void onExitClicked(VideoPlayActivity activity, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.releasePlayer();
        activity.exitActivity();
    }

    private final void logContentView(String id) {
        Bundle contentViewParams = new Bundle();
        contentViewParams.putString("fb_content_type", "VideoBlogActivity");
        contentViewParams.putString("fb_content_id", id);
        AppEventsLogger logger = this.appEventsLogger;
        if (logger != null) {
            logger.logEvent("fb_mobile_content_view", contentViewParams);
        }
    }

    private final void initializePlayer(String videoId, final Context context) {
        // The loading indicator stays visible until the state listener sees the ready state.
        this.getBinding().loading.setVisibility(View.VISIBLE);
        Player previousPlayer = this.player;
        // An earlier player is released before the field is replaced; otherwise its reference
        // would be lost without a release.
        if (previousPlayer != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(previousPlayer);
            previousPlayer.release();
        }

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // Caps video track selection at standard definition.
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd());
        ExoPlayer newPlayer = (new ExoPlayer.Builder(this)).setTrackSelector(trackSelector).build();
        this.player = newPlayer;
        if (newPlayer != null) {
            // Playback starts by itself as soon as the source prepared by DownloadStatusListener
            // is ready.
            newPlayer.setPlayWhenReady(true);
        }

        this.getBinding().player.setPlayer(this.player);
        this.getBinding().player.setControllerVisibilityListener(visibility -> onControllerVisibilityChanged(this, visibility));
        // The stream URL arrives later through onExtractionComplete, which sets and prepares the
        // source.
        this.startDownload(videoId, context);
        Player listenedPlayer = this.player;
        if (listenedPlayer != null) {
            listenedPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering shows the loading indicator and ready hides it. Only the ready
                    // state sets the background-play flag to true, and every other state clears
                    // it. The screen is kept on in every state except idle and ended.
                    boolean keepScreenOn = true;
                    // 2: buffering, 3: ready
                    if (playbackState != 2) {
                        if (playbackState != 3) {
                            VideoPlayActivity.Companion.setBackgroundPlay(false);
                        } else {
                            VideoPlayActivity.Companion.setBackgroundPlay(true);
                            VideoPlayActivity.this.getBinding().loading.setVisibility(View.GONE);
                        }
                    } else {
                        VideoPlayActivity.Companion.setBackgroundPlay(false);
                        VideoPlayActivity.this.getBinding().loading.setVisibility(View.VISIBLE);
                    }
                    // 1: idle, 4: ended
                    VideoPlayActivity.this.getBinding().player.setKeepScreenOn(playbackState == 1 || playbackState == 4 ? false : keepScreenOn);
                }
            });
        }

    }

    private final void startDownload(String videoId, Context context) {
        DownloadStatusListener downloadStatusListener = new DownloadStatusListener(context, this);
        downloadStatusListener.extract(videoId, false, false);
    }

    private static final void onControllerVisibilityChanged(VideoPlayActivity activity, int visibility) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // The exit button follows the controller's visibility.
        if (visibility == View.VISIBLE) {
            activity.getBinding().thumbnail2.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().thumbnail2.setVisibility(View.GONE);
        }
    }

    /**
     * After the default back handling, releases the player and finishes with the fade transition.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.releasePlayer();
        this.exitActivity();
    }

    /**
     * The binding must be set before setupViews, which reads it through getBinding.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerBinding inflate = PlayerBinding.inflate(this.getLayoutInflater());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.setBinding(inflate);
        this.setContentView(this.getBinding().getRoot());
        this.appEventsLogger = AppEventsLogger.newLogger(this);
        this.setupViews();
    }

    /**
     * Pauses without releasing, so onResume continues from the same position.
     */
    protected void onPause() {
        super.onPause();
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
    }

    protected void onStop() {
        super.onStop();
        // The flag is static, so the last state seen by any instance's listener decides whether
        // this pause runs.
        if (keepPlayingInBackground) {
            Player currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(false);
            }
        }

    }

    protected void onDestroy() {
        // Frees the player whichever way the activity ends. releasePlayer does nothing if back or
        // exit already released it.
        this.releasePlayer();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();

        Player currentPlayer = this.player;
        // Resumes only an existing player; when setupViews found no network, there is nothing to
        // resume.
        if (currentPlayer != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.setPlayWhenReady(true);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes the static flag shared by all instances.
         */
        public final void setBackgroundPlay(boolean keepPlayLock) {
            VideoPlayActivity.keepPlayingInBackground = keepPlayLock;
        }

        /**
         * Delegates to the private constructor and ignores the marker, which is why the static
         * instance passes null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
