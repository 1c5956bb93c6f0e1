package com.dornedex.daktarbhai.activities.video;

import A9.m_2;
import A9.u_2;

import I9.h_2;
import I9.j_2;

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
        getLifecycle().a(youTubePlayerView);
        // A mutable holder shared with YoutubeReadyListener. The fixed default is used when the
        // intent has no "video_url".
        u_2 videoId = new u_2();
        videoId.n = "EFrUbMs3ckE&t";
        if(getIntent().getStringExtra("video_url") != null) {
            String url = getIntent().getStringExtra("video_url");
            m_2.c(url);
            // Returns null when the URL contains no recognisable id, and that null is stored in
            // the holder.
            String compVideoId = extractVideoId(url);
            videoId.n = compVideoId;
        }
        youTubePlayerView.g(new YoutubeReadyListener(videoId));
    }

    private void onCloseClicked(View v) {
        closeActivity();
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }


    public final String extractVideoId(String videoUrl) {
        m_2.f(videoUrl, "url");
        h_2 match = j_2.b(new j_2("(?<=v=|v/|vi=|vi/|youtu\\.be/|embed/)[^#&?\\n]+"), videoUrl, 0, 2, null);
        return match != null ? match.getValue() : null;
    }
}
