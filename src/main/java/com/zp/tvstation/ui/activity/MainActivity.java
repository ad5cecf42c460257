/*
 * Builds the main screen's tabs from the parallel arrays TAGS and LABELS, and createTabIntent maps
 * each tag to the activity its tab hosts. At creation, if "isloginagain" is set and the session
 * holds a user, that user's id is sent to the server. A successful answer replaces the session
 * copy, and errors are ignored. onDestroy cancels the request.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.UserInfoRequest;
import com.zp.tvstation.ui.base.GroupActivity;

import java.util.List;

/**
 * The main screen: one tab per top-level screen, each tagged with its layout name. With
 * "isloginagain" the stored user is refreshed from the server.
 */
public class MainActivity extends GroupActivity {
    /**
     * Index i of TAGS pairs with index i of LABELS. Adding a tab means adding to both in the same
     * position, or setupTabs indexes past the end of LABELS.
     */
    private static final String[] TAGS = {"activity_home", "activity_newslist", "activity_videolist",
            "activity_zhibo", "activity_minie"};
    private static final int[] LABELS = {R.string.tab_home, R.string.tab_news, R.string.tab_video,
            R.string.tab_zhibo, R.string.tab_mine};

    private UserInfoRequest userInfoRequest = new UserInfoRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen is the root, so swiping it away is off.
        setSwipeEnabled(false);
        // The session check comes first because the refresh needs the stored user's id; with no
        // user, nothing is requested.
        if (getIntent().getBooleanExtra("isloginagain", false) && UserSession.getInstance().isLoggedIn()) {
            refreshUserInfo(UserSession.getInstance().getUserInfo().getNewId());
        }
    }

    private void refreshUserInfo(int userId) {
        userInfoRequest.getUserInfo(new ResultCallback<UserInfoBean>() {
            @Nullable
            @Override
            public void onSuccess(List<UserInfoBean> dataList) {
                // An empty list, a null first item or an error leaves the stored user unchanged.
                if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                    UserSession.getInstance().setUserInfo(dataList.get(0));
                }
            }

            @Override
            public void onPage(long cursor, List<UserInfoBean> dataList) {
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
            }
        }, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupTabs(TabLayout tabLayout) {
        // Tabs are added in array order, so the home tag at index 0 becomes the first tab.
        for (int i = 0; i < TAGS.length; i++) {
            tabLayout.addTab(createTab(TAGS[i]).setText(LABELS[i]));
        }
    }

    @Override
    protected Intent createTabIntent(String tag) {
        // Any tag not named below, "activity_home" included, falls to the default and opens
        // HomeActivity.
        switch (tag) {
            case "activity_newslist":
                // The news channel, as the home page's "more news" opens it, without a back icon.
                return new Intent(this, NewsAllListActivity.class).putExtra("channelId", 1);
            case "activity_videolist":
                return new Intent(this, VideoAllListActivity.class);
            case "activity_zhibo":
                return new Intent(this, ZhiboActivity.class);
            case "activity_minie":
                return new Intent(this, MineActivity.class);
            default:
                return new Intent(this, HomeActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        userInfoRequest.cancel();
        super.onDestroy();
    }
}
