/*
 * Shows the signed-in user's messages as a paged list and opens a tapped message's link.
 * createAdapter builds the list adapter and wires taps to LoginHelper.openLink with the message's
 * type, channel, link id, url and title. loadPage asks MessagePresenter for the next batch,
 * passing the timeSort of the last message already shown as a cursor, which lastTimeSort carries
 * between calls. onDestroy cancels the presenter before the activity is torn down.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.MessageBean;
import com.zp.tvstation.mvp.request.MessagePresenter;
import com.zp.tvstation.ui.adapter.MessageListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class MessageListActivity extends PageActivity<MessageBean> {
    private MessagePresenter presenter = new MessagePresenter();

    /**
     * Paging cursor: loadPage recomputes it from the adapter's last item on each call and resets
     * it for page 1.
     */
    private String lastTimeSort = "";

    @Override
    protected BaseAdapter createAdapter() {
        MessageListAdapter adapter = new MessageListAdapter(this);
        adapter.setListener(new MessageListAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(MessageBean msg) {
                // Integer.valueOf parses getLinkId as a decimal integer, so a link id holding
                // anything else makes the tap throw NumberFormatException.
                int linkId = Integer.valueOf(msg.getLinkId());
                LoginHelper.openLink(MessageListActivity.this,msg.getType(),msg.getChannelId(),linkId,msg.getUrl(),msg.getTitle());

            }
        });
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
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
        // Reads the id from the current session, so a logged-in user must exist here; MineActivity
        // opens this screen after its isLoggedIn check.
        int userId = UserSession.getInstance().getUserInfo().getNewId();
        // With 20 messages loaded, pos is 19 and the cursor becomes the 20th message's timeSort.
        // With none loaded, the earlier value is kept.
        if(getAdapter() != null&&getAdapter().getDataSize() > 0){
            int pos = getAdapter().getData().size() - 1;
            lastTimeSort = ((MessageBean) getAdapter().getData().get(pos)).getTimeSort();
        }
        // Page 1 overrides the cursor, so a refresh does not continue after the previously loaded
        // last item.
        if(page == 1){
            lastTimeSort = "";
        }
        presenter.loadMessages(callback,userId,lastTimeSort,isRefresh);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's requests before the base class tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }
}
