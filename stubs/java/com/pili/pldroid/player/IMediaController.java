// Stand-in for PLDroidPlayer's media controller interface: the playback controls that PLVideoView
// shows and hides, and the player they act on. The app's ui.customview.MediaController implements it.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    /** What a controller drives; PLVideoView is one. */
    interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setAnchorView(View view);
}
