// Stand-in for PLDroidPlayer's PLVideoView: android.widget.VideoView with PLDroidPlayer's options,
// completion listener and IMediaController (shown and hidden by a tap on the video).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends VideoView implements IMediaController.MediaPlayerControl {
    private AVOptions options;
    private IMediaController controller;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept for the player; android's VideoView has no use for them. */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    /** VideoView's MediaPlayer is not a PLMediaPlayer: the listener gets none. */
    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(mp -> l.onCompletion(null));
    }

    @Override
    public void seekTo(long position) {
        seekTo((int) position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
