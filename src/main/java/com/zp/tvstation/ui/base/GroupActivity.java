/*
 * Hosts one embedded activity per tab inside an ActivityGroup, using an AppCompatDelegate to
 * supply the layout, view lookup, menu inflater and a support toolbar. Subclasses provide the
 * layout, add tabs whose String tag serves both as the LocalActivityManager id and as the key for
 * createTabIntent. Selecting a tab starts or reuses the activity for that tag and shows its decor
 * view in the content frame. Unselecting a tab calls onTabHidden and records the tag in a history
 * list. onCreate fixes the setup order: views, toolbar, tabs, listener, swipe-back helper, and
 * last the default selection.
 */
package com.zp.tvstation.ui.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.core.EventBus;
import com.zp.tvstation.core.EventListener;
import com.zp.tvstation.mvp.model.Event;
import com.zp.tvstation.ui.customview.swipeback.SwipeBackHelper;
import com.zp.tvstation.ui.customview.swipeback.SwipeBackLayout;

import java.util.LinkedList;

public abstract class GroupActivity extends ActivityGroup
        implements TabLayout.OnTabSelectedListener,
        AppCompatCallback, EventListener {
    protected TabLayout tabLayout;
    protected FrameLayout contentLayout;
    protected Toolbar toolbar;
    /**
     * Owns the embedded tab activities, keyed by tab tag. onDestroy removes all of them.
     */
    protected LocalActivityManager activityManager;

    private AppCompatDelegate appCompatDelegate;
    /**
     * Tags of unselected tabs, oldest first. Each tag appears at most once.
     */
    private LinkedList<String> tagHistory = new LinkedList<>();
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must exist before initViews, because findViewById is routed through it.
        appCompatDelegate = AppCompatDelegate.create(this, this);
        appCompatDelegate.onCreate(savedInstanceState);
        appCompatDelegate.setContentView(getLayoutId());
        initViews();
        appCompatDelegate.setSupportActionBar(toolbar);
        activityManager = getLocalActivityManager();
        // Called after the activity manager is set but before the listener is attached, so tabs
        // added here do not trigger showTab.
        onTabLayoutReady(tabLayout);
        tabLayout.setOnTabSelectedListener(this);
        setupTabs(tabLayout);
        EventBus.getInstance().register(this);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        // Runs last so that the listener, the activity manager and the swipe helper are all ready
        // when the selection calls showTab.
        selectDefaultTab();
    }

    /**
     * Should init all views for this host activity
     */
    protected void initViews() {
        // The layout from getLayoutId must contain the ids tab, activity_content and toolbar,
        // because onCreate uses all three views without a null check.
        tabLayout = (TabLayout) findViewById(R.id.tab);
        contentLayout = (FrameLayout) findViewById(R.id.activity_content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // Views from the delegate-managed content are only reachable through the delegate, so
        // every lookup in this class and its subclasses goes this way.
        return appCompatDelegate.findViewById(id);
    }

    @NonNull
    @Override
    public MenuInflater getMenuInflater() {
        return appCompatDelegate.getMenuInflater();
    }

    protected abstract int getLayoutId();

    /**
     * Should init all tabs in this method
     *
     * @param tabLayout The tabLayout to init tabs
     */
    protected void onTabLayoutReady(TabLayout tabLayout) {

    }

    /**
     * Only need this method to create new Tab,
     * don't need to add that to tababr
     */
    protected TabLayout.Tab createTab(String tag) {
        // The tag must be a String, because showTab and onTabUnselected cast it back to a String.
        return tabLayout.newTab().setTag(tag);
    }

    /**
     * Init all tabs in this method
     */
    protected abstract void setupTabs(TabLayout tabLayout);

    protected abstract Intent createTabIntent(String tag);

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab((String) tab.getTag());
    }

    protected void showTab(String tag) {
        // Only one tab's decor view is shown at a time. The previous one is detached here, but its
        // activity stays alive in the manager.
        contentLayout.removeAllViews();
        Activity activity = activityManager.getActivity(tag);
        // An activity is created only on the first visit to a tag. Later visits reuse the same
        // instance and its state.
        if (activityManager.getActivity(tag) == null) {
            activityManager.startActivity(tag, createTabIntent(tag));
            activity = activityManager.getActivity(tag);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(activity.getWindow().getDecorView(), layoutParams);
    }

    protected Activity getTabActivity(String tag) {
        return activityManager.getActivity(tag);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        // A tab that was never shown has no activity, so onTabHidden is skipped for it. The tag is
        // still recorded.
        Activity activity = activityManager.getActivity(tag);
        if (activity != null) {
            onTabHidden(activity);
        }
        recordTabTag(tag);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Select Default Tab
     */
    protected void selectDefaultTab() {
        // If a tab is already marked selected, select is called on that tab again. Otherwise the
        // first tab is selected. With no tabs, nothing happens.
        if (tabLayout.getTabCount() > 0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab.isSelected()) {
                    tab.select();
                    return;
                }
            }
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        activityManager.removeAllActivities();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void recordTabTag(String tag) {
        // Removing the tag first moves it to the end. For example, history [a, b] followed by
        // unselecting a gives [b, a].
        if (tagHistory.contains(tag)) {
            tagHistory.remove(tag);
        }
        tagHistory.offer(tag);
        // For this tag, the live activity is first passed to onTabActivityReady and then
        // destroyed. Because getActivity then returns null, the next showTab starts a fresh
        // instance.
        if (tag.equals("activity_zhibo")) {
            onTabActivityReady(activityManager.getActivity("activity_zhibo"));
            activityManager.destroyActivity("activity_zhibo", true);
        }
    }

    protected void onTabHidden(Activity activity) {
    }

    protected void onTabActivityReady(Activity activity) {
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onEvent(Event event) {
    }

    public void setSwipeEnabled(boolean enable) {
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

}
