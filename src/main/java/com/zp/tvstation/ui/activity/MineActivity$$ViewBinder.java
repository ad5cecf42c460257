/*
 * Connects MineActivity's layout to its fields and its click handler. bind first lets the
 * ToolbarActivity binder bind the inherited views, then looks up each view by id, casts it to the
 * field's type and stores it on the target. Each of the eight rows also gets a debouncing listener
 * that forwards to target.onViewClicked, where MineActivity branches on the view id. unbind
 * reverses this: the parent clears its fields, then every field set here is nulled.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

/**
 * The type bound T keeps the target a MineActivity, so the package-visible fields and
 * onViewClicked can be reached directly.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> extends ToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so the toolbar views from ToolbarActivity are bound before
        // this screen's own views.
        super.bind(finder, target, source);
        // findRequiredView raises an error that names the quoted field when the id is missing from
        // the layout; castView then checks the view really is a TextView.
        target.tvUserName = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"),
                R.id.tvUserName, "field 'tvUserName'"));
        target.tvUserGold = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvUserGold, "field 'tvUserGold'"),
                R.id.tvUserGold, "field 'tvUserGold'"));
        // The avatar view must be a CircleImageView; MineActivity's onResume loads the user's head
        // image into it with Glide.
        target.ivUserHead = ((CircleImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'"),
                R.id.ivUserHead, "field 'ivUserHead'"));
        // One lookup serves two purposes, the field and the click handler, which is why the
        // description string names both.
        View view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserInfo, "field 'relativeLayoutUserInfo' and method 'onViewClicked'");
        target.relativeLayoutUserInfo = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserInfo, "field 'relativeLayoutUserInfo'"));
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap on a row does not start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same local view variable is reused for each row; the personal row leads to
        // PersonActivity for a logged-in user.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserPerson, "field 'relativeLayoutUserPerson' and method 'onViewClicked'");
        target.relativeLayoutUserPerson = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserPerson, "field 'relativeLayoutUserPerson'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The password row leads to ChangePwdActivity once onViewClicked has checked the login.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserPwd, "field 'relativeLayoutUserPwd' and method 'onViewClicked'");
        target.relativeLayoutUserPwd = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserPwd, "field 'relativeLayoutUserPwd'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The message row leads to MessageListActivity, whose loading reads the session's user id.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserMsg, "field 'relativeLayoutUserMsg' and method 'onViewClicked'");
        target.relativeLayoutUserMsg = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserMsg, "field 'relativeLayoutUserMsg'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The broke row opens BrokeListActivity with the isall extra set to false.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserBroke, "field 'relativeLayoutUserBroke' and method 'onViewClicked'");
        target.relativeLayoutUserBroke = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserBroke, "field 'relativeLayoutUserBroke'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The collection row opens CollectionListActivity for a logged-in user.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserCollection, "field 'relativeLayoutUserCollection' and method 'onViewClicked'");
        target.relativeLayoutUserCollection = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserCollection, "field 'relativeLayoutUserCollection'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The comment row opens MyCommentListActivity for a logged-in user.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserComment, "field 'relativeLayoutUserComment' and method 'onViewClicked'");
        target.relativeLayoutUserComment = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserComment, "field 'relativeLayoutUserComment'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The exit row's handler logs the user out and needs no login check.
        view = (View) finder.findRequiredView(source, R.id.relativeLayoutUserExit, "field 'relativeLayoutUserExit' and method 'onViewClicked'");
        target.relativeLayoutUserExit = ((RelativeLayout) finder.castView(view, R.id.relativeLayoutUserExit, "field 'relativeLayoutUserExit'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears the references to the views so the activity stops holding them once its views are
     * released.
     */
    @Override
    public void unbind(T target) {
        // The parent's unbind clears the inherited toolbar fields before this screen's fields are
        // nulled.
        super.unbind(target);
        target.tvUserName = null;
        target.tvUserGold = null;
        target.ivUserHead = null;
        target.relativeLayoutUserInfo = null;
        target.relativeLayoutUserPerson = null;
        target.relativeLayoutUserPwd = null;
        target.relativeLayoutUserMsg = null;
        target.relativeLayoutUserBroke = null;
        target.relativeLayoutUserCollection = null;
        target.relativeLayoutUserComment = null;
        target.relativeLayoutUserExit = null;
    }
}
