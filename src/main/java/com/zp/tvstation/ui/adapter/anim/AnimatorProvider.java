package com.zp.tvstation.ui.adapter.anim;

import android.animation.Animator;
import android.view.View;

/**
 *  Provides the animators played on a list item when it is bound.
 */
public interface AnimatorProvider {
    /**
     * Called on each bind; the caller gives each returned animator a 500 ms duration.
     */
    Animator[] createAnimators(View view);
}
