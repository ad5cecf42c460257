/*
 * Shows the "mine" page: the user's name, points and avatar, plus rows that lead to account
 * screens. The views are bound by id through the matching view binder, and onResume refills them
 * from UserSession on every return to the screen, so values changed on the screens opened from
 * here show up afterwards. All row taps go to onViewClicked, which sends a logged-out user to
 * login for every row but exit, and handles exit as a full logout. The toolbar menu opens
 * SettingActivity.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.PreferenceUtil;

//我的
public class MineActivity extends ToolbarActivity {
    /**
     * These fields are set by bind and nulled by unbind, so they are usable only between the two.
     */
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserGold)
    TextView tvUserGold;
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.relativeLayoutUserInfo)
    RelativeLayout relativeLayoutUserInfo;
    @Bind(R.id.relativeLayoutUserPerson)
    RelativeLayout relativeLayoutUserPerson;
    @Bind(R.id.relativeLayoutUserPwd)
    RelativeLayout relativeLayoutUserPwd;
    @Bind(R.id.relativeLayoutUserMsg)
    RelativeLayout relativeLayoutUserMsg;
    @Bind(R.id.relativeLayoutUserBroke)
    RelativeLayout relativeLayoutUserBroke;
    @Bind(R.id.relativeLayoutUserCollection)
    RelativeLayout relativeLayoutUserCollection;
    @Bind(R.id.relativeLayoutUserComment)
    RelativeLayout relativeLayoutUserComment;
    @Bind(R.id.relativeLayoutUserExit)
    RelativeLayout relativeLayoutUserExit;

    /**
     * Snapshot of the session's user taken on each resume; it is not refreshed while the screen
     * stays in front.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minie;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Clears the title and, unlike the list screens, sets no back icon; isBackEnabled also
        // returns false.
        toolbar.setTitle("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so points or a new avatar set
        // elsewhere appear when the user comes back.
        userInfo = UserSession.getInstance().getUserInfo();
        // With no user in the session, the views keep whatever the layout or an earlier resume put
        // there.
        if (userInfo != null) {
            tvUserName.setText(userInfo.getUserName());
            System.out.println("getUserName is " + userInfo.getUserName());
            tvUserGold.setText(userInfo.getPoint() + "");
            System.out.println("getPoint is " + userInfo.getPoint());
            // If the avatar cannot be loaded, Glide shows icon_user_head instead.
            Glide.with(this).load(userInfo.getAvatar())
                    .error(R.mipmap.icon_user_head).into(ivUserHead);

        }
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    /**
     * Every row listed here is routed to this single handler. relativeLayoutUserInfo, which shows
     * the points, opens the daily sign-in.
     */
    @OnClick({R.id.relativeLayoutUserInfo, R.id.relativeLayoutUserPerson, R.id.relativeLayoutUserPwd, R.id.relativeLayoutUserMsg
            , R.id.relativeLayoutUserBroke, R.id.relativeLayoutUserCollection
            , R.id.relativeLayoutUserComment,  R.id.relativeLayoutUserExit})
    public void onViewClicked(View view) {
        // The case labels match the ids in the @OnClick list; an id with no case falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.relativeLayoutUserInfo:
                // Each account row repeats this check: logged in opens the target screen,
                // otherwise LoginHelper.toLogin is called.
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, SignActivity.class));
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserPerson:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, PersonActivity.class);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserPwd:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, ChangePwdActivity.class);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserMsg:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, MessageListActivity.class);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserBroke:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, BrokeListActivity.class);
                    // The false isall extra is read by BrokeListActivity.
                    intent.putExtra("isall",false);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserCollection:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, CollectionListActivity.class);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserComment:
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, MyCommentListActivity.class);
                    startActivity(intent);
                } else {
                    LoginHelper.toLogin(this);
                }
                break;
            case R.id.relativeLayoutUserExit:
                //别名 标记
                JPushInterface.deleteAlias(this,100);
                // Logout clears the in-memory session first, then the three stored login keys;
                // commit writes each removal at once.
                UserSession.getInstance().clearUserInfo();
                PreferenceUtil.remove("key_user_login").commit();
                PreferenceUtil.remove("key_user_third_login").commit();
                PreferenceUtil.remove("key_third_login").commit();
                // The formExit extra tells LoginActivity it was reached from a logout.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("formExit", true);
                startActivity(intent);
                // finish removes this screen, so backing out of the login screen does not return
                // to a page that shows the old user.
                finish();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Returning true makes the inflated setting menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_set:
                Intent intent = new Intent(this,SettingActivity.class);
                startActivity(intent);
                break;
        }

        // True is returned for every item, not only action_set, so any item counts as handled
        // here.
        return true;
    }
}
