/*
 * Holds the views of one video detail row. These are a title, a second text line, a comment count,
 * collection and share icons, a PLVideoView with a cover image and play icon, btnBofang4g with
 * linearLayoutVideo4g, and a full-screen icon. The layout constructor inflates video_detail and
 * delegates to the view constructor. That constructor passes the row to BaseHolder and then has
 * ButterKnife fill the @Bind fields. The getters then hand those views to the code that fills the
 * row.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

/**
 * 视频详情界面
 */
public class VideoDetailHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvNewDetailTitle)
    TextView tvNewDetailTitle;
    @Bind(R.id.tvNewDetaildst)
    TextView tvNewDetaildst;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;
    @Bind(R.id.ivCollection)
    ImageView ivCollection;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.videoView)
    PLVideoView videoView;
    @Bind(R.id.ivVideoShowImg)
    ImageView ivVideoShowImg;
    @Bind(R.id.ivVideoPlay)
    ImageView ivVideoPlay;
    @Bind(R.id.btnBofang4g)
    Button btnBofang4g;
    @Bind(R.id.linearLayoutVideo4g)
    LinearLayout linearLayoutVideo4g;
    @Bind(R.id.ivVideoFullScreen)
    ImageView ivVideoFullScreen;

    public VideoDetailHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflates with parent so the root's layout parameters match the parent's type, but with
        // attachToRoot false so the view is not added to parent here.
        this(layoutInflater.inflate(R.layout.video_detail, parent, false));

    }

    public VideoDetailHolder(View itemView) {
        super(itemView);
        // Runs after super; until this line every @Bind field is null.
        ButterKnife.bind(this, itemView);
    }

    public TextView getTvNewDetailTitle() {
        return tvNewDetailTitle;
    }

    public TextView getTvNewDetaildst() {
        return tvNewDetaildst;
    }

    public TextView getTvCommentNum() {
        return tvCommentNum;
    }

    public ImageView getIvCollection() {
        return ivCollection;
    }

    public ImageView getIvShare() {
        return ivShare;
    }

    public ImageView getIvVideoShowImg() {
        return ivVideoShowImg;
    }

    public ImageView getIvVideoPlay() {
        return ivVideoPlay;
    }

    public Button getBtnBofang4g() {
        return btnBofang4g;
    }

    public LinearLayout getLinearLayoutVideo4g() {
        return linearLayoutVideo4g;
    }

    public ImageView getIvVideoFullScreen() {
        return ivVideoFullScreen;
    }

    public PLVideoView getVideoView() {
        return videoView;
    }
}
