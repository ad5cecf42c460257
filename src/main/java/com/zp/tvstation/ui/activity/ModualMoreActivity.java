/*
 * Lists the modules of one type, taken from the "typeid" extra, and opens a tapped module through
 * LoginHelper.openModual. createDataLoader stores typeId and wraps the base callback in a
 * ParallelRequest whose task is loadPageData. loadPage runs that request for page 1 and calls
 * loadPageData directly for later pages, so both paths end in ModulePresenter.loadModules.
 * onDestroy cancels the presenter after the base teardown.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.mvp.request.ModulePresenter;
import com.zp.tvstation.ui.adapter.ModualMoreAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class ModualMoreActivity extends PageActivity<Object> {
    private ModulePresenter presenter = new ModulePresenter();
    /**
     * Set in createDataLoader, defaulting to 0 when the extra is absent; loadPageData reads it, so
     * createDataLoader has to run before any load.
     */
    private int typeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modual_more;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBottomLoadEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected BaseAdapter createAdapter() {
        ModualMoreAdapter adapter = new ModualMoreAdapter(this);
        adapter.setListener(new ModualMoreAdapter.OnModuleClickListener() {
            @Override
            public void onModuleClick(ModualBean module) {
                LoginHelper.openModual(ModualMoreActivity.this, module);
            }
        });
        return adapter;
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isRefresh) {
        if (page == 1) {
            ((ParallelRequest) callback).execute(isRefresh);
        } else {
            loadPageData(callback, isRefresh);
        }
    }

    @Override
    protected ResultCallback<Object> createDataLoader() {
        typeId = getIntent().getIntExtra("typeid", 0);
        // The base class's callback still receives the results, wrapped by the ParallelRequest.
        ResultCallback<Object> baseCallback = super.createDataLoader();
        ParallelRequest request = new ParallelRequest(baseCallback);
        // loadPageData's (callback, isRefresh) parameters match the task shape, so the method
        // reference serves as the task.
        request.addTask(this::loadPageData);
        return request;
    }

    void loadPageData(ResultCallback callback, boolean isRefresh) {
        presenter.loadModules(callback, isRefresh, typeId);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
