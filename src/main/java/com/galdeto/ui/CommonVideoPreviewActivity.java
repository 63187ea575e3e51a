/*
 * Sets up a StandardGSYVideoPlayer on the injected url, with the title hidden and the back button
 * shown. Playback follows the activity lifecycle: it pauses in onPause, resumes in onResume and is
 * released in onDestroy.
 */
package com.galdeto.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video at the "url" extra full screen; the player's back button closes the screen.
 */
@Route(path = "/base/CommonVideoPreviewActivity")
public class CommonVideoPreviewActivity extends BaseActivity {
    @Autowired
    String url;

    private StandardGSYVideoPlayer mVideoPlayer;

    @Override
    protected int initLayout() {
        return R.layout.activity_common_video_preview;
    }

    @Override
    protected void init() {
        mVideoPlayer = findViewById(R.id.video_player);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The true argument has GSYVideoPlayer cache the video while it plays. The empty string is
        // the title, which is hidden anyway.
        mVideoPlayer.setUp(url, true, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Releasing all videos frees the shared GSYVideoManager player before the activity goes
        // away, so playback does not continue after the screen closes.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
