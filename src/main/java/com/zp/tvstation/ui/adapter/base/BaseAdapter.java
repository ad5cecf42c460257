/*
 * Backs a RecyclerView with a list of items followed by one load-more footer, and leaves item
 * holders and item binding to subclasses. onCreateViewHolder sends the footer type to a single
 * shared FooterViewHolder and every other type to createHolder. Binding runs through bindHolder,
 * which either refreshes the footer or binds an item, attaches its listeners and animates it. The
 * adapter and the inner footer holder share the paging state in footerState, currentPage and
 * loadedPage. Binding the footer in the loading state asks the LoadMoreListener for the next page,
 * and callers report the outcome through updateData and setFooterState.
 */
package com.zp.tvstation.ui.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.anim.AnimatorProvider;
import com.zp.tvstation.ui.adapter.event.ItemChildClickListener;
import com.zp.tvstation.ui.adapter.event.ItemClickListener;
import com.zp.tvstation.ui.adapter.event.ItemLongClickListener;
import com.zp.tvstation.ui.adapter.event.LoadMoreListener;
import com.zp.tvstation.util.ListUtil;

import java.util.List;

public abstract class BaseAdapter<Holder extends BaseAdapter.BaseHolder, DataType> extends RecyclerView.Adapter {
    protected Context context;
    protected List<DataType> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Keyed by child view id. setItemListeners attaches a listener to each child whose id is
     * registered here.
     */
    protected SparseArray<ItemChildClickListener<DataType>> childClickListeners = new SparseArray<>();
    protected SparseArray<ItemLongClickListener<DataType>> childLongClickListeners = new SparseArray<>();
    /**
     * One footer holder shared by every footer bind, created lazily on the first request for view
     * type -1.
     */
    private BaseAdapter<Holder, DataType>.FooterViewHolder footerHolder;
    private LoadMoreListener bottomListener;
    /**
     * Holds one of the states listed at updateFooter. It starts at 0, so the first footer bind
     * triggers a load.
     */
    private int footerState;
    /**
     * Page most recently requested. The first automatic request asks for page 2, because this
     * starts at 1 and is incremented before the call.
     */
    private int currentPage = 1;
    /**
     * Page to fall back to when a load fails; state 3 copies it back into currentPage.
     */
    private int loadedPage = currentPage;
    private AnimatorProvider animatorProvider;
    private boolean animateEnabled;            //是否开启动画
    /**
     * Highest layout position animated so far; only positions beyond it get animated.
     */
    private int lastAnimatedPosition;

    /**
     * datas is adopted as given and may be null. With null, getItemCount is 0, so not even the
     * footer shows until updateData supplies a list.
     */
    public BaseAdapter(Context context, List<DataType> datas) {
        this.footerState = 0;
        this.context = context;
        this.dataList = datas;
    }

    public BaseAdapter(Context context) {
        this(context, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView.Adapter's payload version delegates to the two-argument onBindViewHolder,
        // so payloads are ignored and a full bind happens.
        bindWithPayloads((Holder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected abstract void bindItem(Holder holder, DataType data, int position);

    protected abstract Holder createHolder(ViewGroup parent, int viewType);

    protected Context getContext() {
        return this.context;
    }

    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // view type -1 is the load-more footer, created once and reused
        if (-1 == viewType) {
            if (this.footerHolder == null) {
                this.footerHolder = new FooterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_footer_load_more, parent, false));
            }
            holder = this.footerHolder;
        } else {
            // Every non-footer type is built by the subclass.
            holder = this.createHolder(parent, viewType);
        }
        return (Holder) holder;
    }

    // the last position is always the footer
    public int getItemViewType(int position) {
        // With 10 items getItemCount is 11, so position 10 gets -1 and positions 0 to 9 get 0.
        return position == this.getItemCount() - 1 ? -1 : 0;
    }

    public final void bindHolder(Holder holder, int position) {
        if (position == this.getItemCount() - 1) {
            // updateFooter may start a page load, so each bind of the footer while footerState is
            // 0 requests another page.
            this.footerHolder.updateFooter();
        } else {
            DataType data = this.getItem(position);
            this.bindItem(holder, data, position);
            this.setItemListeners(holder, data, position);
            // Runs after binding, so the animation plays on a view that already holds its data.
            animateItem(holder);
        }
    }

    private void animateItem(Holder holder) {
        // animatorProvider must be set whenever animateEnabled is true. lastAnimatedPosition only
        // grows, so each position animates at most once while scrolling down, and items scrolled
        // back into view stay still. It starts at 0, so position 0 never passes this test.
        if (animateEnabled && holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator animator : animatorProvider.createAnimators(holder.itemView)) {
                animator.setDuration(500).start();
                animator.setInterpolator(new LinearInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    public void bindWithPayloads(Holder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private void setItemListeners(Holder holder, final DataType data, final int position) {
        int i;
        if (this.itemClickListener != null) {
            // Registered only when a listener exists. The lambda captures position and data at
            // bind time, so a click reports the values from this holder's most recent bind.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, data, v));
        }
        // Each registered id is looked up in this item's view, and items whose layout lacks that
        // id are skipped.
        for (i = 0; i < childClickListeners.size(); i++) {
            final int childViewId = childClickListeners.keyAt(i);
            View childView = holder.findView(childViewId);
            if (childView != null) {
                childView.setOnClickListener(v -> dispatchChildClick(childViewId, position, data, v));
            }
        }

        for (i = 0; i < childLongClickListeners.size(); i++) {
            final int childViewId = childLongClickListeners.keyAt(i);
            View childView = holder.findView(childViewId);
            if (childView != null) {
                childView.setOnLongClickListener(v -> dispatchChildLongClick(childViewId, position, data, v));
            }
        }
    }

    void dispatchItemClick(int position, Object data, View v) {
        // Reorders the arguments to the listener's position, view, data order.
        itemClickListener.onItemClick(position, v, data);
    }

    void dispatchChildClick(int childViewId, int position, Object data, View v) {
        childClickListeners.get(childViewId).onItemChildClick(position, v, (DataType) data);
    }

    boolean dispatchChildLongClick(int childViewId, int position, Object data, View v) {
        childLongClickListeners.get(childViewId).onItemLongClick(position, v, (DataType) data);
        // Returning true consumes the long press, so the view does not also fire a click.
        return true;
    }

    public int getItemCount() {
        // Adds one for the footer. A null list gives 0, and an empty list gives 1, which shows
        // only the footer.
        return this.dataList == null ? 0 : this.dataList.size() + 1;
    }

    public DataType getItem(int position) {
        // Valid only for item positions; the footer's position equals the list size and has no
        // entry.
        return this.dataList.get(position);
    }

    public void resetPaging() {
        // Restores the initial paging state, so the next footer bind asks for page 2 again. The
        // footer view itself is refreshed only on its next bind.
        this.footerState = 0;
        this.currentPage = 1;
        this.loadedPage = this.currentPage;
    }

    /**
     * The first call adopts the given list itself. Later calls append into the existing list.
     * Either way everything is refreshed.
     */
    public void updateData(List<DataType> newList) {
        if (dataList == null) {
            dataList = newList;
        } else {
            ListUtil.appendAll(dataList, newList);
        }
        // The refresh can rebind the footer, and if footerState is still 0 that bind requests the
        // following page.
        notifyDataSetChanged();
    }

    public List<DataType> getData() {
        return this.dataList;
    }

    public void clearData() {
        // A null list stays null. Otherwise the same list object is kept, so a later updateData
        // appends into it rather than adopting a new list.
        if (this.dataList != null) {
            this.dataList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empty hook that this class never calls; subclasses may override it.
     */
    public void onLoadRequested() {
    }

    public void setOnItemClickListener(ItemClickListener<DataType> listener) {
        this.itemClickListener = listener;
    }

    public void setOnBottomListener(LoadMoreListener loadMoreListener) {
        // Without this listener, state 0 still shows the loading footer but requests nothing.
        this.bottomListener = loadMoreListener;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Setting 0 on an existing footer requests another page at once, and setting 3 rolls
        // currentPage back to loadedPage.
        if (this.footerHolder != null) {
            this.footerHolder.updateFooter();
        }
    }

    public int getDataSize() {
        // Counts data items only, unlike getItemCount, which adds the footer.
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * Inner rather than static so that it can read and change the adapter's paging fields and
     * listener.
     */
    public class FooterViewHolder extends BaseHolder {
        Animation loadingAnimation;
        @Bind(R.id.footerText)
        TextView footerText;
        @Bind(R.id.footerProgressBar)
        ImageView footerProgressBar;
        @Bind(R.id.errorIcon)
        ImageView errorIcon;

        public FooterViewHolder(View view) {
            super(view);
            // Fills the three bound views from the footer layout before the lines below use them.
            ButterKnife.bind(this, view);
            // The whole footer is the retry target; onRetryClick ignores clicks outside the error
            // state.
            view.setOnClickListener(v -> onRetryClick(v));
            this.loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_foot);
            this.loadingAnimation.setInterpolator(new LinearInterpolator());
            this.footerProgressBar.setImageResource(R.mipmap.loading_green);
            this.footerProgressBar.setAnimation(this.loadingAnimation);
        }

        void onRetryClick(View v) {
            // Example: a request for page 2 fails, and state 3 resets currentPage to loadedPage 1.
            // The retry raises it back to 2 and requests page 2 again.
            if (footerState == 3) {
                footerState = 0;
                currentPage++;
                bottomListener.onLoadMore(currentPage);
                // Only shows the loading state: updateFooter would ask for one more page.
                this.showLoading();
            }

        }

        // footer states: 0 loading, 1 end of list, 2 hidden, 3 error
        public void updateFooter() {
            // Example on a fresh adapter with state 0: loadedPage stays 1, currentPage becomes 2
            // and page 2 is requested. If state 3 follows, the increment is undone.
            switch (footerState) {
                case 0:
                    this.showLoading();
                    if (bottomListener != null) {
                        // Keeps the page from before the increment so that an error can return to
                        // it.
                        loadedPage = currentPage;
                        currentPage++;
                        bottomListener.onLoadMore(currentPage);
                    }
                    break;
                case 1:
                    this.showEnd();
                    break;
                case 2:
                    this.hideItemView();
                    break;
                case 3:
                    // Undoes state 0's increment so that a retry asks for the same page.
                    currentPage= loadedPage;
                    this.showError();
                    break;
            }
        }

        private void showLoading() {
            this.showItemView();
            if (this.footerProgressBar.getVisibility() != View.VISIBLE) {
                this.footerProgressBar.setVisibility(View.VISIBLE);
            }
            if (this.footerProgressBar.getVisibility() == View.VISIBLE) {
                // The animation is set again because showEnd and showError clear it.
                this.footerProgressBar.setAnimation(this.loadingAnimation);
            }
            if (this.errorIcon.getVisibility() != View.GONE) {
                this.errorIcon.setVisibility(View.GONE);
            }
            this.footerText.setText(R.string.list_loading);
        }

        private void showEnd() {
            this.showItemView();
            if (this.footerProgressBar.getVisibility() != View.GONE) {
                this.footerProgressBar.clearAnimation();
                this.footerProgressBar.setVisibility(View.GONE);
            }
            if (this.errorIcon.getVisibility() != View.GONE) {
                this.errorIcon.setVisibility(View.GONE);
            }
            this.footerText.setText(R.string.list_end);
        }

        private void showError() {
            this.showItemView();
            if (this.footerProgressBar.getVisibility() != View.GONE) {
                this.footerProgressBar.clearAnimation();
                this.footerProgressBar.setVisibility(View.GONE);
            }
            if (this.errorIcon.getVisibility() != View.VISIBLE) {
                this.errorIcon.setVisibility(View.VISIBLE);
            }
            this.footerText.setText(R.string.list_error);
        }

        private void hideItemView() {
            // The guard makes repeated calls no-ops, so layout params change only on a real
            // visibility change.
            if (this.itemView.getVisibility() != View.GONE) {
                this.itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
                // Zero width and height keep the hidden footer from taking space in the list.
                layoutParams.width = 0;
                layoutParams.height = 0;
                this.itemView.setLayoutParams(layoutParams);
            }
        }

        private void showItemView() {
            if (this.itemView.getVisibility() != View.VISIBLE) {
                this.itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
                // Restores the sizes that hideItemView set to zero.
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                this.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findView(@IdRes int id) {
            // Unchecked cast to the type the caller expects. Returns null when the id is absent,
            // and a mismatched type fails with ClassCastException at the caller's assignment.
            return (T) this.itemView.findViewById(id);
        }
    }
}
