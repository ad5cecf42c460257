/*
 * Binds PersonActivity's profile views to its fields by resource id and routes clicks from four of
 * them to its onViewClicked handler. bind first lets StateActivity's binder attach the shared
 * views, then looks up each required view in the source and casts it into the matching field.
 * unbind reverses this by clearing every field bound here after the parent has cleared its own, so
 * bind must run before the fields are read.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.StateActivity$$ViewBinder;

public class PersonActivity$$ViewBinder<T extends PersonActivity> extends StateActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling the parent binder first keeps the base screen's views bound before the
        // person-specific ones are added.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming this description when the id is absent from
        // the layout, so a layout change that drops the view fails at bind time rather than later
        // with a null field.
        view = finder.findRequiredView(source, R.id.tvChangeHead, "field 'tvChangeHead' and method 'onViewClicked'");
        target.tvChangeHead = finder.castView(view, R.id.tvChangeHead, "field 'tvChangeHead'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, which guards against double taps starting two dialogs.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                  android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_header_finish, "field 'tvHeaderFinish' and method 'onViewClicked'");
        target.tvHeaderFinish = finder.castView(view, R.id.tv_header_finish, "field 'tvHeaderFinish'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                  android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'onViewClicked'");
        target.ivUserHead = finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                  android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // The views from here on are bound as fields only and get no click handling.
        view = finder.findRequiredView(source, R.id.tvUserAcountContent, "field 'tvUserAcountContent'");
        target.tvUserAcountContent = finder.castView(view, R.id.tvUserAcountContent, "field 'tvUserAcountContent'");
        view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.etNickname, "field 'etNickname'");
        view = finder.findRequiredView(source, R.id.manGroupID, "field 'manGroupID'");
        target.manGroupID = finder.castView(view, R.id.manGroupID, "field 'manGroupID'");
        view = finder.findRequiredView(source, R.id.womanGroupID, "field 'womanGroupID'");
        target.womanGroupID = finder.castView(view, R.id.womanGroupID, "field 'womanGroupID'");
        view = finder.findRequiredView(source, R.id.radioGroupSex, "field 'radioGroupSex'");
        target.radioGroupSex = finder.castView(view, R.id.radioGroupSex, "field 'radioGroupSex'");
        // The birthday row is itself clickable; the date text inside it is bound separately below.
        view = finder.findRequiredView(source, R.id.relativeUserBirth, "field 'relativeUserBirth' and method 'onViewClicked'");
        target.relativeUserBirth = finder.castView(view, R.id.relativeUserBirth, "field 'relativeUserBirth'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                  android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserBirthday, "field 'tvUserBirthday'");
        target.tvUserBirthday = finder.castView(view, R.id.tvUserBirthday, "field 'tvUserBirthday'");
        view = finder.findRequiredView(source, R.id.etUserSignText, "field 'etUserSignText'");
        target.etUserSignText = finder.castView(view, R.id.etUserSignText, "field 'etUserSignText'");
    }

    @Override public void unbind(T target) {
        // The parent's fields are released first, then each field bound above is set to null so
        // the activity holds no views after unbinding.
        super.unbind(target);

        target.tvChangeHead = null;
        target.tvHeaderFinish = null;
        target.ivUserHead = null;
        target.tvUserAcountContent = null;
        target.etNickname = null;
        target.manGroupID = null;
        target.womanGroupID = null;
        target.radioGroupSex = null;
        target.relativeUserBirth = null;
        target.tvUserBirthday = null;
        target.etUserSignText = null;
    }
}
