/*
 * Base for the app's activities. onCreate drops the title bar, sets the subclass layout, injects
 * views and registers the activity on the app EventBus, and onDestroy undoes the binding and the
 * registration. Each activity keeps its own Glide RequestManager, which is resumed in onResume and
 * trimmed after destruction. getRequestManager hands out the manager of the visible BaseFragment
 * when there is one, so image loads follow the fragment on screen. Analytics session calls are
 * paired in onResume and onPause.
 */
package com.zp.tvstation.ui.base;

import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Window;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.analytics.MobclickAgent;
import com.zp.tvstation.core.EventBus;
import com.zp.tvstation.core.EventListener;
import com.zp.tvstation.mvp.model.Event;
import com.zp.tvstation.ui.customview.swipeback.SwipeBackActivity;

import java.util.List;

public abstract class BaseActivity extends SwipeBackActivity implements EventListener {

    private RequestManager requestManager; // manager for activity

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
        // A layout id of 0 skips setContentView, which leaves the subclass to set its own content.
        if (this.getLayoutId()!= 0){
            this.setContentView(this.getLayoutId());
        }
        // Runs after setContentView so the views to inject already exist.
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        requestManager.resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
        requestManager.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
    }

    @Override
    public void onEvent(Event event) {
    }

    public RequestManager getRequestManager() {
        Fragment fragment = getVisibleFragment();
        // Fragments that are not a BaseFragment have no manager of their own, so the activity's
        // manager is used for them.
        if (fragment != null && fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getRequestManager();
        }
        return requestManager;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // isVisible requires the fragment to be added, shown and not hidden, and the
                // user-visible hint also excludes pager pages that are laid out but not current.
                // The list can hold null slots, which are skipped, and the first fragment that
                // passes wins.
                if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                    return fragment;
            }
        }
        return null;
    }
}
