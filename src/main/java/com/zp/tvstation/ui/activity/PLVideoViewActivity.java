/*
 * Plays a video full screen with the standard media controller, starting at the position passed in
 * and reporting the position reached back to the caller. It reads videourl and videoseekto from
 * the starting intent and, on back, returns videoseekto with result code 4, which is the code
 * VideoDetailActivity checks for.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.customview.IVideoView;

public class PLVideoViewActivity extends VideoPlayerBaseActivity
{
    private IVideoView videoView;

    private String videoUrl;
    private long seekPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full);


        videoView = (IVideoView) findViewById(R.id.iVideoView);
        // A missing videoseekto starts from 0; videourl must be present, since Uri.parse throws on
        // null.
        seekPosition = getIntent().getLongExtra("videoseekto", 0);
        videoUrl = getIntent().getStringExtra("videourl");

        Uri uri = Uri.parse(videoUrl);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        // The long position from the extra is narrowed to int for seekTo.
        videoView.seekTo((int) seekPosition);
        videoView.start();

    }

    @Override
    public void onBackPressed()
    {
        // The result must be set before super.onBackPressed finishes the activity; e.g. stopping
        // at 30500 ms returns 30500 as a long under videoseekto.
        Intent data = new Intent();
        data.putExtra("videoseekto", (long) videoView.getCurrentPosition());
        setResult(4, data);
        super.onBackPressed();
    }
}
