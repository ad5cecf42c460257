/*
 * Builds a horizontal control bar in code and drives the player given to setMediaPlayer. show
 * makes the bar visible, starts a once-a-second progress refresh and schedules hideRunnable; hide
 * cancels both runnables. Buttons and the seek bar act on the player and then call show, which
 * restarts the hide timer. setAnchorView places the bar in the anchor's parent.
 */
package com.zp.tvstation.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The player's control bar: play/pause, optional rewind/fast-forward, position, seek bar and
 * duration. It sits over the bottom of its anchor and hides itself after 3 s.
 */
public class MediaController extends LinearLayout implements IMediaController
{
    /**
     * Both in milliseconds: the bar hides 3000 ms after the last show, and the side buttons move
     * the position by 15000 ms.
     */
    private static final int SHOW_TIME = 3000;
    private static final int SKIP_TIME = 15000;

    /**
     * Null until setMediaPlayer; clicks, drags and updateProgress do nothing while it is null, but
     * the public seekTo expects it set.
     */
    private MediaPlayerControl player;
    private ImageButton btnPause;
    private SeekBar seekBar;
    private TextView tvCurrent;
    private TextView tvDuration;

    private final Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            hide();
        }
    };

    /**
     * Refreshes, then reschedules itself a second later only while the bar is visible, so hiding
     * ends the loop.
     */
    private final Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            updateProgress();
            if(isShowing())
                postDelayed(this, 1000);
        }
    };

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
        // Rewind goes before play/pause and fast-forward after, giving the order rew, play, ff,
        // time, seek bar, time.
        if(useFastForward)
            addButton(android.R.drawable.ic_media_rew, -SKIP_TIME);
        btnPause = addButton(android.R.drawable.ic_media_play, 0);
        if(useFastForward)
            addButton(android.R.drawable.ic_media_ff, SKIP_TIME);
        tvCurrent = addTime();
        seekBar = new SeekBar(context);
        // Progress runs 0 to 1000 as thousandths of the duration; onProgressChanged and
        // updateProgress both scale by 1000.
        seekBar.setMax(1000);
        seekBar.setVisibility(disableProgressBar ? GONE : VISIBLE);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDuration = addTime();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
            {
                // Only user drags seek, since updateProgress's setProgress also lands here with
                // fromUser false. Example: duration 120000 ms, progress 250 gives 30000 ms; the
                // long cast keeps the product from overflowing int.
                if(fromUser && player != null)
                    seekTo((long) player.getDuration() * progress / 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar)
            {
                // Auto-hide is cancelled while the thumb is held; onStopTrackingTouch's show
                // restarts the 3 s timer.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar)
            {
                show();
            }
        });
    }

    /** A button that toggles play/pause (skip 0) or moves the position by skip ms. */
    private ImageButton addButton(int icon, final int skip)
    {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(player == null)
                    return;
                // Rewind is clamped at 0: at 10000 ms, -15000 gives 0 rather than -5000.
                if(skip != 0)
                    seekTo(Math.max(0, player.getCurrentPosition() + skip));
                else if(player.isPlaying())
                    player.pause();
                else
                    player.start();
                show();
            }
        });
        addView(button);
        return button;
    }

    private TextView addTime()
    {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(8, 0, 8, 0);
        text.setText(format(0));
        addView(text);
        return text;
    }

    private static String format(long ms)
    {
        long s = ms / 1000;
        // Minutes are not wrapped into hours: 3725000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void updateProgress()
    {
        if(player == null)
            return;
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // A duration of 0 or less shows progress 0 and avoids dividing by zero; position 30000 of
        // 120000 gives 250.
        seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
        tvCurrent.setText(format(position));
        tvDuration.setText(format(Math.max(duration, 0)));
        btnPause.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player)
    {
        this.player = player;
    }

    @Override
    public void show()
    {
        setVisibility(VISIBLE);
        // Removing first keeps a single progress loop when show is called again while visible.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    @Override
    public void hide()
    {
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
    }

    @Override
    public boolean isShowing()
    {
        return getVisibility() == VISIBLE;
    }

    /** Puts the bar over the bottom of the anchor, in the anchor's parent, just above the anchor. */
    @Override
    public void setAnchorView(View view)
    {
        // Detaching first lets the bar move to a new anchor, since addView rejects a view that
        // already has a parent.
        if(getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) view.getParent();
        // Index after the anchor draws the bar above it; the BOTTOM gravity takes effect when the
        // parent is a FrameLayout.
        parent.addView(this, parent.indexOfChild(view) + 1,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Back to the start state after playback ends: hidden, position 0. */
    public void reset()
    {
        // Hiding first stops progressRunnable, so it cannot overwrite the reset values below.
        hide();
        seekBar.setProgress(0);
        tvCurrent.setText(format(0));
        btnPause.setImageResource(android.R.drawable.ic_media_play);
    }

    public void seekTo(long position)
    {
        // Updates at once so the seek bar and time show the new position without waiting for the
        // next tick.
        player.seekTo(position);
        updateProgress();
    }
}
