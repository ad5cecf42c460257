/*
 * Plays one stream on a SurfaceView with PLMediaPlayer. onCreate fixes the path and the AVOptions,
 * but the player is built only when the surface first exists, in surfaceCreated, and starts from
 * onPrepared after prepareAsync. Later surface losses only detach the display. onPause pauses, and
 * onDestroy stops, releases and nulls the player, which is why the tap handler and the surface
 * callbacks test for null.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.zp.tvstation.R;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.storage.StoragePaths;

import java.io.IOException;

/**
 * Full-screen live player: plays the "videoPath" extra, or the TV source of the app config when it
 * is absent. A tap pauses or resumes the stream.
 */
public class PLMediaPlayerActivity extends VideoPlayerBaseActivity implements SurfaceHolder.Callback
{
    private SurfaceView surfaceView;
    private PLMediaPlayer player;
    private AVOptions avOptions;
    private String videoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_media_player);
        videoPath = getIntent().getStringExtra("videoPath");
        // Only a missing extra falls back to the config's TV source; an empty string is kept as
        // the path.
        if(videoPath == null)
            videoPath = SysPropertyHolder.getInstance().getSysProperty().getTvsource();

        // These options are read when the player is built in surfaceCreated, so they must be
        // complete by the end of onCreate.
        avOptions = new AVOptions();
        avOptions.setInteger("timeout", 10 * 1000);
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("live-streaming", 1);
        avOptions.setString("cache-dir", StoragePaths.PLAYER_DIR);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.layoutPlayer).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap before the surface exists, or after onDestroy, does nothing.
                if(player == null)
                    return;
                if(player.isPlaying())
                    player.pause();
                else
                    player.start();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // A surface that comes back only gets the existing player attached again.
        if(player != null)
        {
            player.setDisplay(holder);
            return;
        }
        try
        {
            player = new PLMediaPlayer(this, avOptions);
            player.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener()
            {
                @Override
                public void onPrepared(PLMediaPlayer plMediaPlayer, int ret)
                {
                    player.start();
                }
            });
            player.setOnVideoSizeChangedListener(new PLMediaPlayer.OnVideoSizeChangedListener()
            {
                @Override
                public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height)
                {
                    // Fit the video inside the screen keeping its aspect ratio, as the live tab does.
                    if(width != 0 && height != 0)
                    {
                        // Zero sizes are skipped, since both zero would make scale zero and the
                        // divisions meaningless.
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        // The larger ratio decides. For example, a 1920x1080 video on a 1080x1920
                        // screen gives max(1.78, 0.5625) = 1.78, so the view is 1080 wide and
                        // ceil(607.5) = 608 high. A video smaller than the screen gets a scale
                        // below 1 and is enlarged.
                        float scale = Math.max((float) width / dm.widthPixels, (float) height / dm.heightPixels);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                (int) Math.ceil(width / scale), (int) Math.ceil(height / scale));
                        params.gravity = Gravity.CENTER;
                        surfaceView.setLayoutParams(params);
                    }
                }
            });
            // If this throws, prepareAsync is never reached and player stays set, so a later
            // surfaceCreated only reattaches that unprepared player.
            player.setDataSource(videoPath);
            player.setDisplay(holder);
            player.prepareAsync();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Only the display is detached; the player keeps its state so the next surfaceCreated can
        // attach the new surface.
        if(player != null)
            player.setDisplay(null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Nothing restarts the player on resume, so after this the stream stays paused until the
        // user taps.
        if(player != null)
            player.pause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(player != null)
        {
            // Stopped, then released, then nulled, so the tap handler and the surface callbacks
            // ignore the player afterwards.
            player.stop();
            player.release();
            player = null;
        }
    }
}
