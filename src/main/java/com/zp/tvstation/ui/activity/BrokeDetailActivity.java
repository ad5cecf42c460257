/*
 * Shows one broke item followed by its comments in a paged list, and lets the user post a comment
 * or a reply to a comment. The first page runs two requests together through the ParallelRequest
 * built in createDataLoader: one for the broke by brokeId and one for its first comments. Later
 * pages fetch only more comments, using the timeSort of the last loaded comment as the cursor.
 * Tapping a comment stores its id in replyToId, which sendComment passes along and resets after a
 * successful send.
 */
package com.zp.tvstation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.request.BrokeDetailPresenter;
import com.zp.tvstation.mvp.request.CommentPresenter;
import com.zp.tvstation.mvp.request.SubmitCommentReplyPresenter;
import com.zp.tvstation.ui.adapter.BrokeDetailAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BrokeDetailActivity extends PageActivity<Object> {
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;
    /**
     * Id from the "brokeid" extra, the same key BrokeListActivity writes; 0 when the extra is
     * missing.
     */
    private int brokeId;
    private BrokeDetailPresenter brokeLoader = new BrokeDetailPresenter();
    private CommentPresenter commentLoader = new CommentPresenter();
    private SubmitCommentReplyPresenter commentSender = new SubmitCommentReplyPresenter();
    /**
     * Id of the comment being replied to; 0 means the next comment is posted to the broke itself.
     */
    private int replyToId = 0;
    /**
     * Paging cursor: the timeSort of the last loaded comment, or empty to start from the first
     * comment.
     */
    private String lastTimeSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so brokeId is already set when the base class runs its
        // creation code.
        brokeId = getIntent().getIntExtra("brokeid", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected BaseAdapter createAdapter() {
        BrokeDetailAdapter adapter = new BrokeDetailAdapter(this);
        adapter.setDetailListener(new BrokeDetailAdapter.BrokeDetailListener() {
            @Override
            public void onImageClick(List<ImageListBean> images, int initPosition) {
                // Gathers every image URL so the gallery can page through all of them, starting at
                // initPosition.
                ArrayList<String> allUrls = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    allUrls.add(images.get(i).getImageUrl());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("allurl", allUrls);
                bundle.putInt("initIndex", initPosition);
                Intent intent = new Intent(getApplicationContext(), AlbumGalleryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(CommentBean comment) {
                // Remembering the tapped comment turns the next send into a reply to it.
                replyToId = comment.getId();
                showKeyboard();
            }
        });
        return adapter;
    }

    private void showKeyboard() {
        InputMethodManager imm =(InputMethodManager)etCommentContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard types into the view that has focus, so the field takes it first.
        etCommentContent.requestFocus();
        imm.showSoftInput(etCommentContent, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm =(InputMethodManager)etCommentContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void loadPage(int pageNumber, ResultCallback callback, boolean refresh) {
        // Derives the cursor from the last item in the list. A BrokeBean there means no comments
        // are loaded yet, so the cursor is empty. A CommentBean gives its timeSort, which
        // loadArticleComments then receives as the cursor.
        if (getAdapter() != null && getAdapter().getDataSize() > 0) {
            int count = getAdapter().getData().size();
            Object last = getAdapter().getData().get(count - 1);
            if (last instanceof BrokeBean) {
                lastTimeSort = "";
            } else if (last instanceof CommentBean) {
                lastTimeSort = ((CommentBean)last).getTimeSort();
            }
        }
        // Page 1 always starts from an empty cursor, whatever the list held before.
        if (pageNumber == 1) {
            lastTimeSort = "";
        }
        // The cast holds only because callback is the ParallelRequest returned by
        // createDataLoader, which runs both loadBroke and loadComments. Later pages request only
        // comments, and nothing is requested while the refresh layout is refreshing.
        if (pageNumber == 1) {
            ((ParallelRequest) callback).execute(refresh);
        } else if (!mRefreshLayout.isRefreshing()) {
            commentLoader.loadArticleComments(callback, refresh, brokeId, lastTimeSort, true);
        }
    }

    @Override
    protected ResultCallback<Object> createDataLoader() {
        ResultCallback<Object> loader = super.createDataLoader();
        // the first page runs both requests through one combined callback
        ParallelRequest request = new ParallelRequest(loader);
        request.addTask(this::loadBroke);
        request.addTask(this::loadComments);
        return request;
    }

    void loadBroke(ResultCallback callback, boolean refresh) {
        brokeLoader.loadBrokeById(callback, refresh, brokeId);
    }

    void loadComments(ResultCallback callback, boolean refresh) {
        commentLoader.loadArticleComments(callback, refresh, brokeId, lastTimeSort, true);
    }

    @Override
    protected void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        brokeLoader.cancel();
        commentLoader.cancel();
        commentSender.cancel();
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked() {
        // Empty text stops here with a hint. A logged-out user is sent to login and the typed text
        // stays in the field. Only a logged-in user's id reaches sendComment.
        String comment = etCommentContent.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(R.string.broke_input_content);
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginHelper.toLogin(this);
        } else {
            int loginId = UserSession.getInstance().getUserInfo().getNewId();
            sendComment(brokeId, loginId, comment);
        }
    }

    private void sendComment(int brokeId, int loginId, String comment) {
        commentSender.submitCommentReply(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable List<String> data) {
                // Only a non-empty result counts as done: the first string is shown, the input is
                // cleared, replyToId goes back to 0 and refreshNow reloads the list. A null or
                // empty result leaves everything as it was.
                if (data != null && data.size() > 0) {
                    ToastUtil.show(data.get(0));
                    etCommentContent.setText("");
                    etCommentContent.clearFocus();
                    etCommentContent.setText("");
                    replyToId = 0;
                    hideKeyboard();
                    refreshNow();
                }
            }

            @Override
            public void onPage(long totalPages, List<String> data) {}

            @Override
            public void onError(int errCode, String msg) {
                // On failure the typed text and reply target are kept, so the user can send again.
                ToastUtil.show(msg);
                hideKeyboard();
            }
        }, brokeId, loginId, comment, replyToId);
    }
}
