/*
 * A VideoView with nothing added; both constructors pass straight through, the second letting a
 * layout inflate it with attributes.
 */
package com.zp.tvstation.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The full-screen player's video view (R.id.iVideoView in activity_video_full).
 */
public class IVideoView extends VideoView {
    public IVideoView(Context context) {
        super(context);
    }

    public IVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
