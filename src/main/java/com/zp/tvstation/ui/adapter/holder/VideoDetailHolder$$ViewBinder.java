/*
 * Fills the view fields of a VideoDetailHolder from a row view and clears them again.
 * ButterKnife's bind looks this class up by the holder's name plus $$ViewBinder, then calls bind
 * with the row as the source. Each field is found by its id and cast to the field's type. unbind
 * undoes this by setting the same eleven fields to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class VideoDetailHolder$$ViewBinder<T extends VideoDetailHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The type parameter T lets the same code bind subclasses of VideoDetailHolder. Each pair of
     * lines is a lookup followed by a cast. findRequiredView fails with an error naming the quoted
     * field if the id is absent from source. castView fails with an error naming it if the view is
     * not of the field's type. So a row without one of these ids, or with a view of another type,
     * cannot be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNewDetailTitle, "field 'tvNewDetailTitle'");
        target.tvNewDetailTitle = finder.castView(view, R.id.tvNewDetailTitle, "field 'tvNewDetailTitle'");
        view = finder.findRequiredView(source, R.id.tvNewDetaildst, "field 'tvNewDetaildst'");
        target.tvNewDetaildst = finder.castView(view, R.id.tvNewDetaildst, "field 'tvNewDetaildst'");
        view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tvCommentNum, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.ivCollection, "field 'ivCollection'");
        target.ivCollection = finder.castView(view, R.id.ivCollection, "field 'ivCollection'");
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.ivVideoShowImg, "field 'ivVideoShowImg'");
        target.ivVideoShowImg = finder.castView(view, R.id.ivVideoShowImg, "field 'ivVideoShowImg'");
        view = finder.findRequiredView(source, R.id.ivVideoPlay, "field 'ivVideoPlay'");
        target.ivVideoPlay = finder.castView(view, R.id.ivVideoPlay, "field 'ivVideoPlay'");
        view = finder.findRequiredView(source, R.id.btnBofang4g, "field 'btnBofang4g'");
        target.btnBofang4g = finder.castView(view, R.id.btnBofang4g, "field 'btnBofang4g'");
        view = finder.findRequiredView(source, R.id.linearLayoutVideo4g, "field 'linearLayoutVideo4g'");
        target.linearLayoutVideo4g = finder.castView(view, R.id.linearLayoutVideo4g, "field 'linearLayoutVideo4g'");
        view = finder.findRequiredView(source, R.id.ivVideoFullScreen, "field 'ivVideoFullScreen'");
        target.ivVideoFullScreen = finder.castView(view, R.id.ivVideoFullScreen, "field 'ivVideoFullScreen'");
        // videoView is bound last although it is declared sixth in the holder. The order only
        // matters on failure: an exception here leaves the ten fields above already set.
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    }

    /**
     * Sets every field that bind filled back to null, so the holder stops referring to the row's
     * views. Its getters return null from then on.
     */
    @Override public void unbind(T target) {
        target.tvNewDetailTitle = null;
        target.tvNewDetaildst = null;
        target.tvCommentNum = null;
        target.ivCollection = null;
        target.ivShare = null;
        target.ivVideoShowImg = null;
        target.ivVideoPlay = null;
        target.btnBofang4g = null;
        target.linearLayoutVideo4g = null;
        target.ivVideoFullScreen = null;
        target.videoView = null;
    }
}
