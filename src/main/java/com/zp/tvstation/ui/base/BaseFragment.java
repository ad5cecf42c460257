/*
 * Base fragment that inflates the subclass layout against the context saved at attach time,
 * injects views and registers on the app EventBus. It owns a Glide RequestManager created in a
 * final onCreate and resumed on each resume. It turns changes of the user-visible hint into single
 * onUserVisible and onUserInvisible calls. onDetach reverses the registration and binding, drops
 * the context and trims the image manager, so the context field is only usable between onAttach
 * and onDetach.
 */
package com.zp.tvstation.ui.base;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.umeng.analytics.MobclickAgent;
import com.zp.tvstation.core.EventBus;
import com.zp.tvstation.core.EventListener;
import com.zp.tvstation.mvp.model.Event;

/**
 * Fragment基类
 * <p>
 */
public abstract class BaseFragment extends Fragment implements EventListener {
    /**
     * Read by onCreateView and by the analytics calls, so those depend on onAttach having run
     * first.
     */
    protected Context context;
    protected View rootView;
    /**
     * Records whether onUserVisible was the last callback sent, so repeating the same hint fires
     * nothing.
     */
    private boolean userVisibleSent = false;
    private RequestManager requestManager;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = Glide.with(this);
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the context saved in onAttach, which the lifecycle calls before
        // onCreateView. attachToRoot is false because the fragment manager adds the returned view
        // to the container itself.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(),
                container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages are reported under the hosting activity's class name, so fragments in the same
        // activity share one page name.
        MobclickAgent.onPageStart(context.getClass().getName());
        requestManager.resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change of the flag fires a callback. For example, hints of true, true, false
        // produce one onUserVisible and then one onUserInvisible.
        if (isVisibleToUser && !userVisibleSent) {
            userVisibleSent = true;
            onUserVisible();
        } else if (!isVisibleToUser && userVisibleSent) {
            userVisibleSent = false;
            onUserInvisible();
        }
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onDetach() {
        EventBus.getInstance().unregister(this);
        ButterKnife.unbind(this);
        super.onDetach();
        context = null;
        requestManager.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

}
