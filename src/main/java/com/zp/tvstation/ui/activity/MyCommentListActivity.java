/*
 * Shows the comments the signed-in user has written as a paged list. createAdapter wires two taps:
 * the comment itself opens its detail, and the article part opens the article it belongs to.
 * loadPage asks CommentPresenter for the next batch, passing the timeSort of the last comment
 * shown as a cursor held in lastTimeSort. The header title is bound through the matching view
 * binder, and onDestroy cancels the presenter before the base teardown.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.request.CommentPresenter;
import com.zp.tvstation.ui.adapter.MyCommentListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class MyCommentListActivity extends PageActivity<CommentBean>{
    /**
     * Bound by the view binder; nothing else in this class writes it.
     */
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    private CommentPresenter presenter = new CommentPresenter();

    /**
     * Paging cursor, refreshed from the adapter's last item on each loadPage and reset for page 1.
     */
    private String lastTimeSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected BaseAdapter createAdapter() {
        MyCommentListAdapter adapter = new MyCommentListAdapter(this);
        // The adapter calls one of these two methods depending on which part of a row was tapped.
        adapter.setListener(new MyCommentListAdapter.OnCommentActionListener() {
            @Override
            public void onCommentClick(CommentBean comment) {
                // Opens the detail by the comment's own id, with false as the flag.
                LoginHelper.openCommentDetail(MyCommentListActivity.this, comment.getId(),false);
            }

            @Override
            public void onActionClick(CommentBean comment) {
                // A tap on the article part opens the article the comment belongs to.
                LoginHelper.openDetail(MyCommentListActivity.this, comment.getChannelId(), comment.getArticleId(),false);
            }
        });
        return adapter;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isRefresh) {
        // Reads the id from the current session, so a logged-in user must exist; MineActivity
        // opens this screen after its isLoggedIn check.
        int userId = UserSession.getInstance().getUserInfo().getNewId();
        // With 15 comments loaded, pos is 14 and the cursor becomes the 15th comment's timeSort.
        if (getAdapter() != null && getAdapter().getData() != null) {
            int pos = getAdapter().getData().size() - 1;
            lastTimeSort = ((CommentBean) getAdapter().getData().get(pos)).getTimeSort();
        }
        // Page 1 overrides the cursor, so a refresh does not continue after the previously loaded
        // last item.
        if (page == 1){
            lastTimeSort = "";
        }
        // The argument order here is callback, isRefresh, userId, cursor, which differs from
        // MessagePresenter.loadMessages.
        presenter.loadComments(callback, isRefresh, userId, lastTimeSort);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's requests before the base class tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }
}
