/*
 * Shows one comment with its replies in a paged list and posts replies to it. onCreate reads the
 * "isbroke" flag and the comment id from the intent. createDataLoader wraps the base callback in a
 * ParallelRequest with two tasks: the comment itself and the first page of replies. loadPage runs
 * that request for page 1; for later pages it passes the time-sort cursor of the last loaded item.
 * Tapping a comment in the list sets replyToId and opens the keyboard. Send checks the text and
 * the login, then posts through one of two presenters chosen by isBroke, and on success clears the
 * input and refreshes.
 */
package com.zp.tvstation.ui.activity;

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
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.request.CommentPresenter;
import com.zp.tvstation.mvp.request.CommentTempListPresenter;
import com.zp.tvstation.mvp.request.SubmitArticleCommentPresenter;
import com.zp.tvstation.mvp.request.SubmitCommentReplyPresenter;
import com.zp.tvstation.ui.adapter.CommentDetailAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

/**
 * 评论详情，可以回复评论
 */

public class CommentDetailActivity extends PageActivity<Object> {

    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;

    /**
     * Chooses both the load variant and the presenter a reply goes through: brokeReplyModel when
     * true, articleReplyModel when false.
     */
    private boolean isBroke;
    /**
     * Id of the comment shown here; 0 when the intent has no "commentid" extra.
     */
    private int commentId;
    private CommentTempListPresenter commentModel = new CommentTempListPresenter();
    private CommentPresenter commentListModel = new CommentPresenter();
    private SubmitCommentReplyPresenter brokeReplyModel = new SubmitCommentReplyPresenter();
    private SubmitArticleCommentPresenter articleReplyModel = new SubmitArticleCommentPresenter();
    /**
     * Id of the list comment being answered; 0 until one is tapped, and reset to 0 after each
     * successful post.
     */
    private int replyToId = 0;
    /**
     * Paging cursor holding the time-sort key of the last loaded CommentBean; it is cleared for
     * page 1 and when the last item is a CommentBean.CommentBeanTemp.
     */
    private String lastTimeSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields already hold their values
        // during the base setup.
        isBroke = getIntent().getBooleanExtra("isbroke", false);
        commentId = getIntent().getIntExtra("commentid", 0);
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
        CommentDetailAdapter adapter = new CommentDetailAdapter(this);
        // A tap on a comment makes it the reply target; the next send passes its id as replyToId.
        adapter.setCommentClickListener(new CommentDetailAdapter.CommentDetailClickListener() {
            @Override
            public void onCommentClick(CommentBean bean) {
                replyToId = bean.getId();
                showInputMethod();
            }
        });
        return adapter;
    }

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) etCommentContent.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard types into the view that has focus, so the field takes it first.
        etCommentContent.requestFocus();
        imm.showSoftInput(etCommentContent, 0);
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) etCommentContent.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isPullToRefresh) {
        if (page == 1) {
            // Page 1 starts from the newest comments, not from the cursor of a page loaded before.
            lastTimeSort = "";
            // The cast expects the callback to be the ParallelRequest built in createDataLoader;
            // any other ResultCallback here throws ClassCastException.
            ParallelRequest request = (ParallelRequest) callback;
            request.execute(isPullToRefresh);
        } else {
            // Example: if the list holds [header temp, c1, c2] and c2's time sort is "X", the next
            // request uses "X". If the last item is a CommentBeanTemp, the cursor is cleared. If
            // the list is empty, the cursor keeps its previous value.
            if (getAdapter() != null && getAdapter().getDataSize() > 0) {
                int size = getAdapter().getData().size();
                Object last = getAdapter().getData().get(size - 1);
                if (last instanceof CommentBean.CommentBeanTemp)
                    lastTimeSort = "";
                else if (last instanceof CommentBean)
                    lastTimeSort = ((CommentBean) (getAdapter().getData().get(size - 1))).getTimeSort();
            }
            if (page == 1) {
                lastTimeSort = "";
            }
            // Later pages are loaded into the same callback with the cursor worked out above.
            commentListModel.loadArticleComments(callback, isPullToRefresh, commentId, lastTimeSort, isBroke);
        }
    }

    @Override
    protected ResultCallback<Object> createDataLoader() {
        // The base callback goes to ParallelRequest, which holds the comment task and the
        // comment-list task for page 1.
        ResultCallback<Object> combinedCallback = super.createDataLoader();
        ParallelRequest request = new ParallelRequest(combinedCallback);
        request.addTask(this::loadComment);
        request.addTask(this::loadCommentList);
        return request;
    }

    /**
     * Matches the task signature that ParallelRequest.addTask accepts, as does loadCommentList.
     */
    void loadComment(ResultCallback callback, boolean isPullToRefresh) {
        commentModel.loadCommentTemps(callback, isPullToRefresh, commentId, isBroke);
    }

    void loadCommentList(ResultCallback callback, boolean isPullToRefresh) {
        // Reads lastTimeSort when the task runs; on page 1 loadPage has just cleared it.
        commentListModel.loadArticleComments(callback, isPullToRefresh, commentId, lastTimeSort, isBroke);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");

        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All four presenters are cancelled, including the two reply presenters that may still
        // have a post in flight.
        commentModel.cancel();
        commentListModel.cancel();
        brokeReplyModel.cancel();
        articleReplyModel.cancel();
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked() {
        // An empty field stops with a hint. Text made only of spaces passes TextUtils.isEmpty and
        // is sent.
        String content = etCommentContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.broke_input_content);
            return;
        }

        UserSession userSession = UserSession.getInstance();
        if (userSession.isLoggedIn()) {
            int uid = userSession.getUserInfo().getNewId();
            submitComment(commentId, uid, content, isBroke);
        } else {
            // When logged out the text stays in the field, so the user can send it after logging
            // in.
            LoginHelper.toLogin(this);
        }
    }

    private void submitComment(int commentId, int uId, String content, boolean isBroke) {
        if (isBroke) {
            postBrokeReply(commentId, uId, content);
        } else {
            postArticleReply(commentId, uId, content);
        }

    }

    private void postBrokeReply(int commentId, int uId, String content) {
        // Arguments go in the order commentId, uId, content, replyToId; the article call below
        // puts uId before commentId.
        brokeReplyModel.submitCommentReply(new ResultCallback<String>() {

            @Override
            public void onPage(long total, @Nullable List<String> entity) {

            }

            @Nullable
            @Override
            public void onSuccess(List<String> entity) {
                // The reset runs only when the reply returns at least one message, and the first
                // message is shown. An empty or null list leaves the input and replyToId as they
                // were.
                if (entity != null && entity.size() > 0) {
                    ToastUtil.show(entity.get(0));
                    etCommentContent.setText("");
                    etCommentContent.clearFocus();
                    replyToId = 0;
                    hideInputMethod();
                    // The refresh reloads the list, so the new reply appears.
                    refreshNow();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error the typed text and replyToId are kept, so sending again retries the
                // same reply.
                ToastUtil.show(errorMessage);
                hideInputMethod();
            }
        }, commentId, uId, content, replyToId);
    }

    private void postArticleReply(int commentId, int uId, String content) {
        articleReplyModel.submitArticleComment(new ResultCallback<String>() {
            @Override
            public void onPage(long total, @Nullable List<String> entity) {

            }

            @Nullable
            @Override
            public void onSuccess(List<String> entity) {
                // Same success steps as the broke reply: show the first message, clear the input,
                // reset the target, hide the keyboard and reload.
                if (entity != null && entity.size() > 0) {
                    ToastUtil.show(entity.get(0));
                    etCommentContent.setText("");
                    etCommentContent.clearFocus();
                    replyToId = 0;
                    hideInputMethod();
                    refreshNow();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
                hideInputMethod();
            }
        }, uId, commentId, content, replyToId);
    }
}
