/*
 * Plays a YouTube video in an embedded player view, using the id taken from the "video_url" extra
 * or a fixed default id. onCreate wires the close button, ties the player view to the activity
 * lifecycle, picks the id and registers YoutubeReadyListener, which loads the video when the
 * player is ready.
 */
package com.dornedex.daktarbhai.activities.video;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornedex.daktarbhai.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YoutubeVideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_play);
        final YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        ImageView closeButton = findViewById(R.id.exit_from_video_play);
        closeButton.setOnClickListener(this::onCloseClicked);
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        // The reference is shared with YoutubeReadyListener, which reads its element only when the
        // player is ready.
        Ref.ObjectRef videoId = new Ref.ObjectRef();
        videoId.element = "EFrUbMs3ckE";
        if(getIntent().getStringExtra("video_url") != null) {
            String url = getIntent().getStringExtra("video_url");
            Intrinsics.checkNotNull(url);
            // Returns null when the URL contains no recognisable id, in which case the default is
            // kept.
            String compVideoId = extractVideoId(url);
            if (compVideoId != null) {
                videoId.element = compVideoId;
            }
        }
        youTubePlayerView.addYouTubePlayerListener(new YoutubeReadyListener(videoId));
    }

    private void onCloseClicked(View v) {
        closeActivity();
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }


    public final String extractVideoId(String videoUrl) {
        Intrinsics.checkNotNullParameter(videoUrl, "url");
        MatchResult match = new Regex("(?<=v=|v/|vi=|vi/|youtu\\.be/|embed/)[^#&?\\n]+").find(videoUrl, 0);
        return match != null ? match.getValue() : null;
    }
}
