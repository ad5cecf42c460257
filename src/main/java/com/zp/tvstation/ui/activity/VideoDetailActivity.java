/*
 * Shows a news item with video, its related items and a paged comment list in one adapter, and
 * lets the user comment, reply, share and play the video full screen. The first page is fetched
 * through a ParallelRequest built in createDataLoader that runs two tasks together, while later
 * pages fetch only comments, keyed by the time sort of the last comment shown. The replyId and
 * newDetail fields carry state from adapter clicks to the later comment submission and share
 * callback. Full-screen playback goes to PLVideoViewActivity, and the returned position is applied
 * through the saved MediaController in onActivityResult.
 */
package com.zp.tvstation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.CommentPresenter;
import com.zp.tvstation.mvp.request.NewDetailPresenter;
import com.zp.tvstation.mvp.request.SubmitArticleCommentPresenter;
import com.zp.tvstation.mvp.model.AddBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.model.NewDetailBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.ui.adapter.VideoDetailAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.ui.customview.MediaController;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class VideoDetailActivity extends PageActivity<Object>
{

    /**
     * Kept as a field because the video view it holds is paused, stopped and restarted from
     * lifecycle and result methods.
     */
    private VideoDetailAdapter detailAdapter;
    private NewDetailPresenter newDetailPresenter = new NewDetailPresenter();
    private SubmitArticleCommentPresenter commentModel = new SubmitArticleCommentPresenter();
    private CommentPresenter commentListModel = new CommentPresenter();

    /**
     * This id is sent with a submitted comment. It is set to a comment's id when that comment is
     * tapped, and goes back to 0 on the add item and after a successful submit.
     */
    private int replyId = 0;

    /**
     * This is the id of the item shown, taken from the newid intent extra; it is 0 when the extra
     * is absent.
     */
    private int newsId;
    /**
     * Holds the time sort of the last loaded comment, used as the paging cursor; it is empty for
     * the first page.
     */
    private String lastTimeSort = "";

    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Read before super.onCreate so newsId is already set if the base class begins loading
        // during its own onCreate.
        newsId = getIntent().getIntExtra("newid", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBottomLoadEnabled()
    {
        return true;
    }

    /**
     * Pull-to-refresh is off; a reload still happens through refreshNow after a comment is posted.
     */
    @Override
    public boolean isRefreshEnabled()
    {
        return false;
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        detailAdapter = new VideoDetailAdapter(this);
        detailAdapter.setListener(new VideoDetailAdapter.Listener()
        {
            @Override
            public void onImageClick(ImageListBean imageListBean)
            {
                ToastUtil.show(imageListBean.getThumbUrl());
            }

            @Override
            public void onDetailClick(NewDetailBean detailBean)
            {
                showShareBoard(detailBean);
            }

            @Override
            public void onAddClick(AddBean addBean)
            {
                // Any reply target left over from an earlier comment tap is dropped before the
                // keyboard opens.
                replyId = 0;
                showCommentKeyboard();
            }

            @Override
            public void onCommentClick(CommentBean commentBean)
            {
                // The tapped comment's id becomes the replyId sent by the next submit.
                replyId = commentBean.getId();
                showCommentKeyboard();
            }

            @Override
            public void onNewsClick(NewsBean newsBean)
            {
                // Opens another detail screen on top of this one for the tapped related item.
                Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                intent.putExtra("newid", newsBean.getId());
                startActivity(intent);
            }

            @Override
            public void onPlayClick(MediaController mediaController, String videoUrl)
            {
                // The position is read before the pause so the full-screen player resumes from the
                // same point; e.g. 12000 ms here is sent as videoseekto and comes back in
                // onActivityResult.
                long cur = detailAdapter.getVideoView().getCurrentPosition();
                // Saved so onActivityResult can seek this controller to the position returned by
                // the player.
                setMediaController(mediaController);
                detailAdapter.getVideoView().pause();

                Intent intent = new Intent(VideoDetailActivity.this, PLVideoViewActivity.class);
                intent.putExtra("videoseekto", cur);
                System.out.println("cur is " + cur);
                intent.putExtra("videourl", videoUrl);
                // Request code 1111 is the one onActivityResult checks for.
                startActivityForResult(intent, 1111);
            }
        });

        return detailAdapter;
    }

    private void showCommentKeyboard()
    {
        InputMethodManager manager = (InputMethodManager) etCommentContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard types into the view that has focus, so the field takes it first.
        etCommentContent.requestFocus();
        manager.showSoftInput(etCommentContent, 0);
    }

    private void hideCommentKeyboard()
    {
        InputMethodManager manager = (InputMethodManager) etCommentContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used so the keyboard hides whichever view in this
        // window holds focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager
                .RESULT_UNCHANGED_SHOWN);
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isRefresh)
    {
        if(getAdapter() != null && getAdapter().getDataSize() > 0)
        {
            //拿到get列表数据，不为空就在最后一个list元素里面拿到lasttimesort
            int dataSize = getAdapter().getData().size();
            Object object = getAdapter().getData().get(dataSize - 1);
            // Only a CommentBean carries a time sort; if the list ends in another item type, the
            // cursor keeps the value from the previous call.
            if(object instanceof CommentBean)
            {
                lastTimeSort = ((CommentBean) object).getTimeSort();
            }
        }
        //如果是刷新，就把lastsort置为""
        if(page == 1)
        {
            lastTimeSort = "";
        }

        // Page 1 runs both tasks of the ParallelRequest. The cast holds only when callback is the
        // loader returned by createDataLoader; any other callback throws ClassCastException.
        if(page == 1)
        {
            ((ParallelRequest) callback).execute(isRefresh);
        }
        else if(!mRefreshLayout.isRefreshing())
        {
            // Later pages load only comments after lastTimeSort. They are skipped while a refresh
            // is running, and in that case this call makes no request and leaves callback
            // untouched.
            commentListModel.loadArticleComments(callback, isRefresh, newsId, lastTimeSort, false);
        }
    }

    @Override
    protected ResultCallback<Object> createDataLoader()
    {
        // The base loader is wrapped rather than replaced, and the ParallelRequest is returned as
        // this activity's loader, which is what lets loadPage cast it back on page 1.
        ResultCallback<Object> primary = super.createDataLoader();
        ParallelRequest loader = new ParallelRequest(primary);
        loader.addTask(VideoDetailPrimaryCallback.create(this));
        loader.addTask(VideoDetailSecondaryCallback.create(this));
        return loader;
    }

    /**
     * Package-private so other classes in this package can call it. It sends the logged-in user's
     * NewId, or 0 when no one is logged in, together with the news id.
     */
    void loadNews(ResultCallback callback, boolean isRefresh)
    {
        int newId = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserInfo().getNewId() : 0;
        newDetailPresenter.loadNewDetail(callback, isRefresh, newsId, newId);
    }

    void loadCommentList(ResultCallback callback, boolean isRefresh)
    {
        // Loads comments from the current lastTimeSort; it differs from the comment call in
        // loadPage only in the final flag.
        commentListModel.loadArticleComments(callback, isRefresh, newsId, lastTimeSort, true);
    }


    @Override
    protected void setupToolbar(Toolbar toolbar)
    {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked()
    {
        String comment = etCommentContent.getText().toString();
        // Empty text is refused with a toast before any login check or request.
        if(TextUtils.isEmpty(comment))
        {
            ToastUtil.show(R.string.new_commend_input_content);
        }
        else
        {
            submitComment(comment);
        }
    }

    private void submitComment(String comment)
    {
        if(UserSession.getInstance().isLoggedIn())
        {
            // Sending is blocked while the request is in flight; both onSuccess and onError turn
            // it back on.
            tvSend.setClickable(false);
            int userId = UserSession.getInstance().getUserInfo().getNewId();
            commentModel.submitArticleComment(new ResultCallback<String>()
            {
                @Nullable
                @Override
                public void onSuccess(List<String> list)
                {
                    tvSend.setClickable(true);
                    // Only the first message of the returned list is shown; an empty or null list
                    // shows nothing.
                    if(list != null && list.size() > 0)
                    {
                        ToastUtil.show(list.get(0));
                    }

                    // Clears the field and the reply target, then reloads through refreshNow.
                    etCommentContent.setText("");
                    replyId = 0;
                    hideCommentKeyboard();
                    refreshNow();
                }

                @Override
                public void onPage(long totalPages, List<String> list)
                {

                }

                @Override
                public void onError(int code, String msg)
                {
                    tvSend.setClickable(true);
                    ToastUtil.show(msg);
                    hideCommentKeyboard();
                }
            }, userId, newsId, comment, replyId);
        }
        else
        {
            // When no one is logged in, nothing is sent and the typed text stays in the field
            // while login is opened.
            LoginHelper.toLogin(this);
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The video view may be null, so it is checked before stopping playback; the three
        // presenters are cancelled afterwards.
        if(detailAdapter.getVideoView() != null)
            detailAdapter.getVideoView().stopPlayback();
        commentListModel.cancel();
        newDetailPresenter.cancel();
        commentModel.cancel();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener()
    {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media)
        {
            // Reads newDetail, which showShareBoard sets before opening the board, so the shared
            // link matches the item whose detail was tapped last.
            UMWeb web = new UMWeb(newDetail.getUrl());
            web.setTitle(newDetail.getTitle());
            web.setThumb(new UMImage(VideoDetailActivity.this, newDetail.getImageUrl()));
            web.setDescription(newDetail.getZhaiYao());

            new ShareAction(VideoDetailActivity.this).setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        }
    };

    public UMShareListener shareListener = new UMShareListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA platform)
        {
            ToastUtil.show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t)
        {
            ToastUtil.show("分享失败啦");
            // The throwable may be null; its message is logged only when present.
            if(t != null)
            {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform)
        {
            ToastUtil.show("分享取消了");
        }
    };

    private NewDetailBean newDetail;

    private void showShareBoard(NewDetailBean detailBean)
    {
        // Stored before the board opens because the board's click callback runs later and reads
        // this field.
        newDetail = detailBean;
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(shareBoardListener).open();
    }

    @Override
    public void onBackPressed()
    {
        // When the screen was opened from a push (isformpush extra), back closes it and launches
        // MainActivity as a new task with isloginagain set, instead of returning to the screen
        // below.
        if(getIntent().getBooleanExtra("isformpush", false))
        {
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isloginagain", true);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
        else
        {
            super.onBackPressed();
        }
    }

    private MediaController mediaController;

    public void setMediaController(MediaController mediaController)
    {
        this.mediaController = mediaController;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the full-screen player's result is handled: request 1111 from onPlayClick with
        // result code 4, which PLVideoViewActivity sets on back. The returned position, e.g. 15000
        // ms, is sought and inline playback restarts.
        if(requestCode == 1111 && resultCode == 4)
        {
            long resultPos = data.getLongExtra("videoseekto", 0);
            System.out.println("resultPos is " + resultPos);

            mediaController.seekTo(resultPos);
            detailAdapter.getVideoView().start();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses inline playback whenever the screen leaves the foreground, including while the
        // full-screen player is on top.
        if(detailAdapter.getVideoView() != null)
            detailAdapter.getVideoView().pause();
    }
}
