/*
 * Flattens the list passed to convertData into rows. Each HomeBean becomes up to seven Section
 * rows, one per non-empty part in a fixed order, while every other item stays its own row.
 * getViewType reads the type back from a Section and treats any other row as a news item;
 * createHolder and bindItem switch on the same constants. Each bind method builds a fresh inner
 * adapter or pager from the Section's HomeBean, and every click lambda calls the single
 * OnHomeItemClickListener directly.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ActivityBean;
import com.zp.tvstation.mvp.model.CarouseBean;
import com.zp.tvstation.mvp.model.HomeBean;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.ActivityHolder;
import com.zp.tvstation.ui.adapter.holder.HomeHolder;
import com.zp.tvstation.ui.adapter.holder.ModualHolder2;
import com.zp.tvstation.ui.adapter.holder.NewHolder;
import com.zp.tvstation.ui.adapter.holder.NewItemHolder;
import com.zp.tvstation.ui.adapter.holder.NewTopHolder;
import com.zp.tvstation.ui.adapter.holder.VideoHolder;
import com.zp.tvstation.ui.adapter.holder.VideoTopHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: one HomeBean is split into section rows (carousel, modules, topics, top news, news,
 * top video, videos); later pages append NewsBean rows.
 */
public class HomeAdapter extends TypeAdapter {

    /**
     * The values serve only as distinct keys shared by getViewType, createHolder and bindItem.
     * TYPE_NEW_ITEM is never stored in a Section; it marks plain news rows.
     */
    private static final int TYPE_CAROUSE = 1;
    private static final int TYPE_MODUAL = 2;
    private static final int TYPE_ACTIVITY = 3;
    private static final int TYPE_NEW_TOP = 4;
    private static final int TYPE_NEW = 5;
    private static final int TYPE_VIDEO_TOP = 6;
    private static final int TYPE_VIDEO = 7;
    private static final int TYPE_NEW_ITEM = 8;
    /**
     * Modules per grid page: 8 in 4 columns makes two grid rows per page.
     */
    private static final int MODUAL_PAGE_SIZE = 8;

    public interface OnHomeItemClickListener {
        void onCarouselClick(CarouseBean bean);
        void onModualClick(ModualBean bean);
        void onActivityClick(ActivityBean bean);
        void onNewsClick(NewsBean bean);
        void onVideoClick(VideoBean bean);
        void onNewsItemClick(NewsBean bean);
        void onVideoItemClick(VideoBean bean);
        /**
         * bindNews passes the home bean's isVideo1 flag here.
         */
        void onMoreClick(boolean isVideo);
    }

    /**
     * One section of the home bean, with the bean it came from.
     */
    private static class Section {
        final int type;
        /**
         * Each Section keeps the whole bean and picks its own part at bind time, so all sections
         * of one bean share it.
         */
        final HomeBean home;

        Section(int type, HomeBean home) {
            this.type = type;
            this.home = home;
        }
    }

    /**
     * Called from every click lambda below without a null test.
     */
    private OnHomeItemClickListener listener;

    public HomeAdapter(Context context) {
        super(context);
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Object> convertData(List data) {
        // For example, a home with a carousel, empty modules, null top news, three news, a top
        // video and no videos, followed by two NewsBean, gives rows: carousel, news, video top,
        // NewsBean, NewsBean.
        List<Object> rows = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof HomeBean) {
                HomeBean home = (HomeBean) item;
                addSection(rows, home.getCarouselList(), TYPE_CAROUSE, home);
                addSection(rows, home.getModualList(), TYPE_MODUAL, home);
                addSection(rows, home.getActivityList(), TYPE_ACTIVITY, home);
                // Top news and top video are single objects, so only null skips them; the list
                // parts are also skipped when empty.
                if (home.getTopNews() != null) {
                    rows.add(new Section(TYPE_NEW_TOP, home));
                }
                addSection(rows, home.getNewsList(), TYPE_NEW, home);
                if (home.getTopVideo() != null) {
                    rows.add(new Section(TYPE_VIDEO_TOP, home));
                }
                addSection(rows, home.getVideoList(), TYPE_VIDEO, home);
            } else {
                // Kept unwrapped. bindItem casts every such row to NewsBean, so only NewsBean
                // items should arrive here.
                rows.add(item);
            }
        }
        return rows;
    }

    private void addSection(List<Object> rows, List list, int type, HomeBean home) {
        if (list != null && list.size() > 0) {
            rows.add(new Section(type, home));
        }
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        // Any row that is not a Section maps to TYPE_NEW_ITEM, which reaches the default branch of
        // createHolder.
        return object instanceof Section ? ((Section) object).type : TYPE_NEW_ITEM;
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (viewType) {
            case TYPE_CAROUSE:
                // CarouseHolder is an inner class of HomeHolder, so it is created through the
                // HomeHolder instance.
                return HomeHolder.getInstance().new CarouseHolder(inflater, parent);
            case TYPE_MODUAL:
                return new ModualHolder2(inflater, parent);
            case TYPE_ACTIVITY:
                return new ActivityHolder(inflater, parent);
            case TYPE_NEW_TOP:
                return new NewTopHolder(inflater, parent);
            case TYPE_NEW:
                return new NewHolder(inflater, parent);
            case TYPE_VIDEO_TOP:
                return new VideoTopHolder(inflater, parent);
            case TYPE_VIDEO:
                return new VideoHolder(inflater, parent);
            default:
                return new NewItemHolder(inflater, parent);
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        // The casts rely on createHolder having built this holder from the same row's view type,
        // so a new type must be added to all three switches together.
        if (!(object instanceof Section)) {
            bindNewItem((NewItemHolder) holder, (NewsBean) object);
            return;
        }
        HomeBean home = ((Section) object).home;
        switch (((Section) object).type) {
            case TYPE_CAROUSE:
                bindCarousel((HomeHolder.CarouseHolder) holder, home.getCarouselList());
                break;
            case TYPE_MODUAL:
                bindModules((ModualHolder2) holder, home.getModualList());
                break;
            case TYPE_ACTIVITY:
                bindActivities((ActivityHolder) holder, home);
                break;
            case TYPE_NEW_TOP:
                bindNewTop((NewTopHolder) holder, home);
                break;
            case TYPE_NEW:
                bindNews((NewHolder) holder, home);
                break;
            case TYPE_VIDEO_TOP:
                bindVideoTop((VideoTopHolder) holder, home);
                break;
            case TYPE_VIDEO:
                bindVideos((VideoHolder) holder, home.getVideoList());
                break;
        }
    }

    private void bindCarousel(HomeHolder.CarouseHolder holder, final List<CarouseBean> beans) {
        CarouseAdapter adapter = new CarouseAdapter(getContext(), holder.getRollViewPager());
        adapter.setBeans(beans);
        // The lambda captures beans, so the clicked position indexes the same list the adapter was
        // given.
        adapter.setOnItemClickListener((view, position) -> listener.onCarouselClick(beans.get(position)));
        holder.getRollViewPager().setAdapter(adapter);
        holder.getRollViewPager().setHintView(new ColorPointHintView(getContext(),
                getContext().getResources().getColor(R.color.carouse_select),
                getContext().getResources().getColor(R.color.carouse_unselect)));
    }

    /**
     * One 4-column grid page per MODUAL_PAGE_SIZE modules, with a dot per page under the pager.
     */
    private void bindModules(ModualHolder2 holder, List<ModualBean> modules) {
        List<View> pages = new ArrayList<>();
        final LinearLayout points = holder.getGroup();
        // Dots from an earlier bind of a recycled holder are removed first, so the dot count
        // matches this bind's pages.
        points.removeAllViews();
        // 6 dp in pixels; for example, density 3 gives an 18 px dot with 9 px margins on each
        // side.
        int dotSize = (int) (6 * getContext().getResources().getDisplayMetrics().density);
        // Pages come to ceil(size / 8): 17 modules give pages 0, 1 and 2 (0, 8 and 16 are below
        // 17), with one module on the last page.
        for (int page = 0; page * MODUAL_PAGE_SIZE < modules.size(); page++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            // The click resolves the module through this page's adapter, so a grid position is
            // read relative to its page.
            final ModualGridAdapter gridAdapter = new ModualGridAdapter(getContext(), modules, page, MODUAL_PAGE_SIZE);
            grid.setAdapter(gridAdapter);
            grid.setOnItemClickListener((parent, view, position, id) -> listener.onModualClick(gridAdapter.getModual(position)));
            pages.add(grid);
            // One dot per page, added in page order, so dot i matches page i.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            View dot = new View(getContext());
            points.addView(dot, params);
        }
        ViewPager.SimpleOnPageChangeListener dots = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setBackgroundColor(getContext().getResources().getColor(
                            i == selected ? R.color.carouse_select : R.color.carouse_unselect));
                }
            }
        };
        // Listeners from earlier binds are removed so that only this bind's dots listener recolors
        // the dots.
        holder.getViewpager().clearOnPageChangeListeners();
        holder.getViewpager().addOnPageChangeListener(dots);
        holder.getViewpager().setAdapter(new GuideViewPagerAdapter(pages));
        // Colors the dots for page 0 directly, since the listener above runs only on page
        // selections.
        dots.onPageSelected(0);
    }

    private void bindActivities(ActivityHolder holder, HomeBean home) {
        // The same list feeds the adapter and the click lambda, so positions line up.
        final List<ActivityBean> beans = home.getActivityList();
        holder.getTvActivityName().setText(home.getActivityName());
        ActivityAdapter adapter = new ActivityAdapter(getContext());
        adapter.setBeans(beans);
        adapter.setOnItemClickListener((view, position) -> listener.onActivityClick(beans.get(position)));
        holder.getActivityRecyclerview().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.getActivityRecyclerview().setAdapter(adapter);
    }

    private void bindNewTop(NewTopHolder holder, HomeBean home) {
        final NewsBean news = home.getTopNews();
        holder.getTvTopNewTitle().setText(news.getTitle());
        holder.getTvTopNewName().setText(home.getNewName());
        ImageLoader.load(getContext(), holder.getIvTopNewImg(), news.getImageUrl(), R.mipmap.def_courous);
        holder.getIvTopNewImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // isVideo1 shows the center icon over the top news; the same flag goes to onMoreClick in
        // bindNews.
        holder.getIvCenter().setVisibility(home.isVideo1() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onNewsClick(news));
    }

    private void bindNews(NewHolder holder, final HomeBean home) {
        final List<NewsBean> newsList = home.getNewsList();
        NewAdapter adapter = new NewAdapter(getContext());
        adapter.setNewsList(newsList);
        adapter.setOnItemClickListener((view, position) -> listener.onNewsItemClick(newsList.get(position)));
        holder.getNewRecyclerview().setLayoutManager(new LinearLayoutManager(getContext()));
        holder.getNewRecyclerview().setAdapter(adapter);
        // The more link reports the news section's isVideo1, not isVideo2.
        holder.getRelativeMore().setOnClickListener(v -> listener.onMoreClick(home.isVideo1()));
    }

    private void bindVideoTop(VideoTopHolder holder, HomeBean home) {
        final VideoBean video = home.getTopVideo();
        holder.getTvTopVideoTitle().setText(video.getTitle());
        holder.getTvTopVideoName().setText(home.getVideoName());
        ImageLoader.load(getContext(), holder.getIvTopVideoImg(), video.getImageUrl(), R.mipmap.def_courous);
        holder.getIvTopVideoImg().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // isVideo2 controls the center icon on the top video.
        holder.getIvCenter().setVisibility(home.isVideo2() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(video));
    }

    private void bindVideos(VideoHolder holder, final List<VideoBean> videos) {
        VideoAdapter adapter = new VideoAdapter(getContext());
        adapter.setVideos(videos);
        // Positions index the captured videos list, the same one given to the adapter.
        adapter.setOnItemClickListener((view, position) -> listener.onVideoItemClick(videos.get(position)));
        holder.getVideoRecyclerview().setLayoutManager(new LinearLayoutManager(getContext()));
        holder.getVideoRecyclerview().setAdapter(adapter);
    }

    private void bindNewItem(NewItemHolder holder, final NewsBean news) {
        ImageLoader.load(getContext(), holder.getIvNewIcon(), news.getImageUrl(), R.mipmap.def_item);
        holder.getIvNewIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvNewTitle().setText(news.getTitle());
        // The read count is always blanked, so a recycled holder never keeps an old value.
        holder.getTvReadNum().setText("");
        holder.getTvNewTime().setText(news.getShowTime());
        // The play icon shows only when the channel id is exactly 2.
        holder.getIvBofang().setVisibility(news.getChannelId() == 2 ? View.VISIBLE : View.GONE);
        // Plain rows use onNewsItemClick, the same callback as the items in the news section's
        // list.
        holder.itemView.setOnClickListener(v -> listener.onNewsItemClick(news));
    }
}
