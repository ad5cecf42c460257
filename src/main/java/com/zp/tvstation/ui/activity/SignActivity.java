/*
 * Daily sign-in screen: it shows whether the logged-in user has already signed today, lights as
 * many of seven day markers as the stored run of sign-in days, and sends a sign-in request when
 * the button is tapped. State lives in userInfo, the copy read from UserSession in onCreate. After
 * a successful reply the screen updates that copy, writes it back to the session, redraws the
 * markers and shows a summary dialog. A tap with no session user opens login instead, and
 * onDestroy cancels the request object.
 */
package com.zp.tvstation.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.SignBean;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.SignRequest;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.DensityUtil;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class SignActivity extends ToolbarActivity {

    /**
     * Serves as both the sign button and its status label; its clickability is toggled to block
     * repeat requests.
     */
    @Bind(R.id.tvSign)
    TextView tvSign;
    /**
     * ivDay1 to ivDay7 are the seven day markers whose backgrounds updateSignDays switches between
     * selected and unselected.
     */
    @Bind(R.id.ivDay1)
    ImageView ivDay1;
    @Bind(R.id.ivDay2)
    ImageView ivDay2;
    @Bind(R.id.ivDay3)
    ImageView ivDay3;
    @Bind(R.id.ivDay4)
    ImageView ivDay4;
    @Bind(R.id.ivDay5)
    ImageView ivDay5;
    @Bind(R.id.ivDay6)
    ImageView ivDay6;
    @Bind(R.id.ivDay7)
    ImageView ivDay7;

    /**
     * Sends the sign-in request and is cancelled in onDestroy.
     */
    private SignRequest signPresenter = new SignRequest();
    /**
     * Stays null until onCreate finds a logged-in session; onViewClicked treats null as not logged
     * in.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a logged-in session fills userInfo and sets the button and the markers; otherwise
        // the views stay as inflated.
        boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
        if (isLoggedIn) {
            userInfo = UserSession.getInstance().getUserInfo();
            // An isSignIn value of 1 means today is already signed. Any other value leaves the
            // button active.
            if (userInfo.getIsSignIn() == 1) {
                showSignedState();
            } else {
                showUnsignedState();
            }
            // The marker row follows the stored day count; for example, 3 lights days 1 to 3.
            updateSignDays(userInfo.getSignInDays());
        }
    }

    private void showSignedState() {
        // Setting clickable to false stops further taps once today is signed.
        tvSign.setClickable(false);
        tvSign.setText("今日已签");
        // The icon goes into the top drawable slot, above the text, at its intrinsic size.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_flag);
        tvSign.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void showUnsignedState() {
        tvSign.setClickable(true);
        tvSign.setText("立即签到");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_bi);
        tvSign.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @OnClick(R.id.tvSign)
    public void onViewClicked() {
        // Signing in needs an account: without one the tap goes to login.
        if (userInfo == null) {
            LoginHelper.toLogin(this);
            return;
        }
        // The request is keyed by the user's id, passed as a string.
        requestSign(String.valueOf(userInfo.getNewId()));
    }

    private void requestSign(String newId) {
        // The button is disabled before the request goes out, so a second tap cannot send another
        // one. onError enables it again, while onSuccess keeps it disabled through
        // showSignedState.
        tvSign.setClickable(false);
        signPresenter.requestSign(new ResultCallback<SignBean>() {
            @Nullable
            @Override
            public void onSuccess(List<SignBean> results) {
                // A null or empty result list changes nothing, and the button stays unclickable.
                if (results != null && results.size() > 0) {
                    SignBean signBean = results.get(0);
                    showSignedState();
                    // The session copy is updated locally, by one day and the points the reply
                    // gives, so the screen and later readers of UserSession see the new state
                    // without refetching. For example, 3 stored days becomes 4.
                    userInfo.setIsSignIn(1);
                    int signInDays = userInfo.getSignInDays() + 1;
                    userInfo.setSignInDays(signInDays);
                    // Points grow by both the point and exPoint values in the reply; for example,
                    // 100 stored, point 5 and exPoint 2 give 107.
                    userInfo.setPoint(userInfo.getPoint() + signBean.getPoint() + signBean.getExPoint());
                    UserSession.getInstance().setUserInfo(userInfo);
                    updateSignDays(userInfo.getSignInDays());

                    // The dialog gets the reply's day count and point value, and the remaining
                    // count is 7 minus the days, so days 3 shows 4. Passing false makes the dialog
                    // non-cancelable, so only its close icon dismisses it.
                    showSignDialog(SignActivity.this, String.valueOf(signBean.getDays()), String.valueOf(signBean.getPoint()), String.valueOf(signBean.getPoint()),
                            String.valueOf(7 - signBean.getDays()), false);

                }
            }

            // Paged replies are ignored on this screen.
            @Override
            public void onPage(long responseDate, List<SignBean> results) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.show(errorMsg);
                // The button is given back, so a failed sign-in can be tried again.
                tvSign.setClickable(true);
            }
        }, newId);
    }

    /**
     * Lights markers 1 to n with the selected background and the rest with the unselected one, for
     * n from 1 to 7; for example, 5 selects days 1 to 5 and leaves 6 and 7 unselected. Any other
     * count, including 0 or more than 7, falls to default and leaves the backgrounds unchanged.
     */
    private void updateSignDays(int signInDays) {
        switch (signInDays) {
            case 1:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 2:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 3:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 4:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 5:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_unselect);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 6:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_unselect);
                break;
            case 7:
                ivDay1.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay2.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay3.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay4.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay5.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay6.setBackgroundResource(R.mipmap.bg_sign_select);
                ivDay7.setBackgroundResource(R.mipmap.bg_sign_select);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the request object to cancel any pending sign-in as the screen closes.
        signPresenter.cancel();
    }

    /**
     * Builds a dialog from the dialog_sign layout, shows it and returns it. days fills the
     * signed-days text, integral is shown with a leading plus sign, and again_day fills the
     * remaining-days text.
     */
    public Dialog showSignDialog(Context context, String days, String integral, String sign_num,
                                 String again_day, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        // The dialog is created before its content so that the close icon's listener can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.dialog_sign, null);
        ((TextView) content.findViewById(R.id.tvSignYet)).setText(days);
        ((TextView) content.findViewById(R.id.tvGroupNumContent)).setText("+" + integral);
        ((TextView) content.findViewById(R.id.tvAgainDay)).setText(again_day);
        content.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());

        dialog.setView(content);

        // The size is applied after show(). The width is fixed at 277 dp converted to pixels, and
        // the height follows the content.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.dp2px(277.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
