/*
 * Builds a video detail page as one mixed list: an image carousel, the video player row,
 * recommended articles, an add-comment row and the comments. convertData flattens the loaded
 * detail and comment objects into that row order. getViewType maps each object's class to a number
 * from 1 to 5, createHolder builds the matching holder, and bindItem casts and fills it. User
 * actions go out through the Listener interface, except the collect toggle, which this adapter
 * submits itself with ItemActionPresenter. The videoView field keeps the player of the most
 * recently bound detail row.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.AddBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.model.NewDetailBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.ItemActionPresenter;
import com.zp.tvstation.storage.StoragePaths;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.BrokeCommentHolder;
import com.zp.tvstation.ui.adapter.holder.NewCarouseHolder;
import com.zp.tvstation.ui.adapter.holder.NewDetailAddHolder;
import com.zp.tvstation.ui.adapter.holder.RecommendItemHolder;
import com.zp.tvstation.ui.adapter.holder.VideoDetailHolder;
import com.zp.tvstation.ui.customview.MediaController;
import com.zp.tvstation.util.HtmlUtil;
import com.zp.tvstation.util.ImageLoader;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.NetworkUtil;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends TypeAdapter {

    public VideoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Starts at 5, so an item whose class is not listed falls through to the comment type. The
        // checks run in order and the first matching class wins.
        int type = 5;
        Object item = getItem(position);
        if(item instanceof ImageListBean.ImageListBeanTemp){
            type = 1;
        } else if (item instanceof NewDetailBean){
            type = 2;
        } else if (item instanceof CommentBean){
            type = 5;
        } else if (item instanceof AddBean){
            type = 4;
        } else if (item instanceof NewsBean){
            type = 3;
        }
        return type;
    }

    @Override
    protected void bindItem(BaseHolder holder, final Object item, int position) {
        // Recomputes the type from the position. The casts below succeed only when the item and
        // the holder both belong to that type.
        switch (getViewType(position)){
            case 1:
            {
                ImageListBean.ImageListBeanTemp bean = (ImageListBean.ImageListBeanTemp)item;
                NewCarouseHolder carouseHolder = (NewCarouseHolder)holder;
                bindCarouse(carouseHolder, bean);
                break;
            }
            case 2:
            {
                NewDetailBean bean = (NewDetailBean)item;
                VideoDetailHolder videoDetailHolder = (VideoDetailHolder)holder;
                bindVideoDetail(videoDetailHolder, bean);
                break;
            }
            case 3:
            {
                NewsBean bean = (NewsBean) item;
                RecommendItemHolder recommendHolder = (RecommendItemHolder) holder;
                bindRecommend(recommendHolder, bean);
                break;
            }
            case 4:
            {
                AddBean bean = (AddBean) item;
                NewDetailAddHolder addHolder = (NewDetailAddHolder) holder;
                bindAdd(addHolder, bean);
                break;
            }
            case 5:
            {
                CommentBean bean = (CommentBean) item;
                BrokeCommentHolder commentHolder = (BrokeCommentHolder) holder;
                bindComment(commentHolder, bean);
                break;
            }
        }
    }

    private void bindCarouse(NewCarouseHolder holder, final ImageListBean.ImageListBeanTemp tempBean){
        // A fresh carousel adapter is made on each bind, over the same list that the click handler
        // later indexes.
        NewCarouseAdapter adapter = new NewCarouseAdapter(getContext(), holder.getRollViewPager(), tempBean.getList());
        holder.getRollViewPager().setAdapter(adapter);
        // carouse_select and carouse_unselect become the two dot colours of the hint view.
        int colorSelect = getContext().getResources().getColor(R.color.carouse_select);
        int colorUnselect = getContext().getResources().getColor(R.color.carouse_unselect);
        holder.getRollViewPager().setHintView(new ColorPointHintView(getContext(), colorSelect, colorUnselect));

        adapter.setOnItemClickListener(new NewCarouseAdapter.OnCarouselClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // The carousel index maps straight into tempBean's list, so index 0 reports the
                // first ImageListBean.
                listener.onImageClick(tempBean.getList().get(index));
            }
        });
    }

    /**
     * Reassigned on every bind of a detail row, so it points at the player of the last detail
     * holder bound. getVideoView returns it.
     */
    public PLVideoView videoView;

    private void bindVideoDetail(final VideoDetailHolder holder, final NewDetailBean bean){
        final ImageView imgCover = holder.getIvVideoShowImg();
        final ImageView imgPlay = holder.getIvVideoPlay();
        final LinearLayout layout4g = holder.getLinearLayoutVideo4g();
        final Button btnBofang4g = holder.getBtnBofang4g();
        // When isWifi is false, the plain play icon is hidden and layout4g is shown instead. Both
        // branches run so that a reused holder never keeps the other state.
        if(NetworkUtil.isWifi(getContext())) {
            layout4g.setVisibility(View.GONE);
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            layout4g.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.GONE);
        }

        ImageLoader.load(getContext(), imgCover,
                bean.getImageUrl(), R.mipmap.def_courous);
        imgCover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each bind builds new AVOptions and a new MediaController for this view.
        videoView = holder.getVideoView();
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 0);

        options.setString("cache-dir", StoragePaths.PLAYER_DIR);
        videoView.setAVOptions(options);

        final MediaController controller = new MediaController(getContext(), true, false);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // On completion the row returns to its pre-play look. The network is checked again at that
        // moment, so a change of network during playback decides which play control comes back.
        // The cover returns, the player hides and the controller is reset.
        videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                if(NetworkUtil.isWifi(getContext())){
                    imgPlay.setVisibility(View.VISIBLE);
                    layout4g.setVisibility(View.GONE);
                } else {
                    imgPlay.setVisibility(View.GONE);
                    layout4g.setVisibility(View.VISIBLE);
                }
                imgCover.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                controller.reset();
            }
        });
        final String videoUrl = bean.getVideoUrl();
        System.out.println("videoUrl is "  + videoUrl);
        // The path is set at bind time, but playback starts only after a play tap.
        videoView.setVideoPath(videoUrl);

        holder.getIvVideoFullScreen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen hands the controller and the same URL to the listener. This adapter
                // does not start or stop playback here.
                listener.onPlayClick(controller, videoUrl);
            }
        });

        holder.getTvNewDetailTitle().setText(bean.getTitle());
        holder.getTvNewDetaildst().setText(bean.getShowTime());
        holder.getTvNewDetaildst().setVisibility(View.GONE);
        holder.getTvCommentNum().setText(bean.getShowTime());

        ImageView coll = holder.getIvCollection();
        // Any non-zero isCollect counts as collected, so both 1 and 2 show icon_collection.
        boolean hasCollect =  bean.getIsCollect()==0?false:true;
        if(hasCollect){
            coll.setImageResource(R.mipmap.icon_collection);
        } else {
            coll.setImageResource(R.mipmap.icon_uncollection);
        }

        holder.getIvCollection().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead, and the icon stays as it was.
                if(UserSession.getInstance().isLoggedIn()){
                    int userId = UserSession.getInstance().getUserInfo().getNewId();
                    // The icon view is passed along so the reply can update it without a rebind.
                    requestCollect(userId, bean, holder.getIvCollection());
                } else {
                    LoginHelper.toLogin(getContext());
                }
            }
        });

        holder.getIvShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(bean);
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both play controls run the same steps: hide the cover and overlays, show the
                // player and start it. At bind time the plain play icon is hidden whenever isWifi
                // is false, so btnBofang4g is then the only way to start playback.
                imgPlay.setVisibility(View.GONE);
                layout4g.setVisibility(View.GONE);
                imgCover.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });
        btnBofang4g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPlay.setVisibility(View.GONE);
                layout4g.setVisibility(View.GONE);
                imgCover.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });
    }

    private void bindAdd(NewDetailAddHolder holder, final AddBean add){
        holder.getIvOpenComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick(add);
            }
        });
    }

    private void bindComment(BrokeCommentHolder holder, final CommentBean bean){
        holder.getTvCommentContent().setText(HtmlUtil.fromHtml(bean.getContent()));
        // A reply shows the parent name with "@" in front, followed by the reply content: for
        // parent name "abc" the line reads "@abc". Both views are hidden otherwise, because
        // holders are reused.
        if(!TextUtils.isEmpty(bean.getParentName())){
            holder.getTvCommentParentName().setVisibility(View.VISIBLE);
            holder.getTvCommentReplyContent().setVisibility(View.VISIBLE);
            holder.getTvCommentParentName().setText("@" + bean.getParentName());
            holder.getTvCommentReplyContent().setText(bean.getReplyContent());
        } else {
            holder.getTvCommentParentName().setVisibility(View.GONE);
            holder.getTvCommentReplyContent().setVisibility(View.GONE);
        }
        holder.getTvCommentTime().setText(bean.getShowTime());
        holder.getTvUserName().setText(bean.getNickName());
        // icon_face is shown when the head image fails to load.
        Glide.with(getContext()).load(bean.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        holder.getIvUserHead().setScaleType(ImageView.ScaleType.CENTER_CROP);

        holder.getTvCommentReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(bean);
            }
        });

    }

    private void bindRecommend(RecommendItemHolder holder, final NewsBean news){
        // Recommended rows show only a title, and a tap passes the article to onNewsClick.
        holder.getTvNewTitle().setText(news.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsClick(news);
            }
        });
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        // getViewType yields only 1 to 5, and each of those has a case here. Any other number
        // would return null.
        BaseHolder holder = null;
        switch(viewType){
            case 1:
                holder =  new NewCarouseHolder(LayoutInflater.from(getContext()), parent);
                break;
            case 2:
                holder =  new VideoDetailHolder(LayoutInflater.from(getContext()), parent);
                break;
            case 3:
                holder =  new RecommendItemHolder(LayoutInflater.from(getContext()), parent);
                break;
            case 4:
                holder =  new NewDetailAddHolder(LayoutInflater.from(getContext()), parent);
                break;
            case 5:
                holder =  new BrokeCommentHolder(LayoutInflater.from(getContext()), parent);
                break;
        }
        return holder;
    }

    @Override
    protected List<Object> convertData(List data) {
        // A null list passes through as null rather than as an empty list.
        if(data == null){
            return null;
        } else {
            // Items that are neither NewDetailBean nor CommentBean are dropped by this conversion.
            List<Object> list = new ArrayList<>();
            // Details are gathered first because the carousel, article and add rows are all built
            // from them.
            List<NewDetailBean> details = new ArrayList<>();
            for(Object item : data){
                if(item instanceof NewDetailBean){
                    details.add((NewDetailBean) item);
                }
            }
            //add carouse
            for(NewDetailBean item : details){
                List<ImageListBean> images = item.getImageList();
                // A detail with no images gets no carousel row, so the list may start directly at
                // the player row.
                if(images.size() > 0){
                    // ImageListBeanTemp is an inner class, so an ImageListBean instance is needed
                    // to create it.
                    ImageListBean.ImageListBeanTemp temp = ImageListBean.getInstance().new ImageListBeanTemp();
                    temp.setList(images);
                    list.add(temp);
                }
            }
            //add video detail
            for(Object item : data){
                if(item instanceof NewDetailBean){
                    list.add(item);
                }
            }
            //add recommended articles
            for(NewDetailBean newBean : details){
                List<NewsBean> articles = newBean.getArticleList();
                for(int index=0; index<articles.size(); index++){
                    list.add(articles.get(index));
                }

            }

            //add AddBean entries
            for(NewDetailBean item : details){
                // Each detail gets one AddBean that carries its id and title.
                AddBean addBean = new AddBean();
                addBean.setId(item.getId());
                addBean.setTitle(item.getTitle());
                list.add(addBean);
            }

            //add comment
            for(Object item : data){
                if(item instanceof CommentBean){
                    list.add(item);
                }
            }

            return list;
        }
    }

    /**
     * Read inside the click handlers at tap time, so it must be set before rows can be tapped.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onImageClick(ImageListBean item);
        void onNewsClick(NewsBean item);
        void onCommentClick(CommentBean item);
        void onAddClick(AddBean item);
        /**
         * Raised by the share icon of the detail row.
         */
        void onDetailClick(NewDetailBean item);
        void onPlayClick(MediaController controller, String url);
    }

    private void requestCollect(int userId, final NewDetailBean bean, final ImageView iv){
        // A new presenter is made for each tap. The call passes the callback, the user id and the
        // detail id.
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.submitAction(new ResultCallback<String>() {
            @Override
            public void onPage(long total, List<String> data) {

            }

            @Nullable
            @Override
            public void onSuccess(List<String> data) {
                // A null or empty reply, or any other value, leaves the icon unchanged. The bean
                // keeps the state, so a later bind of the row shows it too.
                if(data != null && data.size() > 0){
                    String value = data.get(0);
                    // The reply is compared with the digit wrapped in double quotes. The three
                    // characters quote, 0, quote mean not collected, and quote, 1, quote mean
                    // collected. A bare 0 matches neither.
                    if(value.equals("\"0\"")){
                        bean.setIsCollect(0);
                        iv.setImageResource(R.mipmap.icon_uncollection);
                        ToastUtil.show(R.string.collection_fail);
                    } else if(value.equals("\"1\"")){
                        bean.setIsCollect(1);
                        iv.setImageResource(R.mipmap.icon_collection);
                        ToastUtil.show(R.string.collection_success);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failures only show the message; the icon and the bean stay as they were.
                ToastUtil.show(errorMsg);
            }
        }, userId, bean.getId());
    }

    /**
     * Returns the player of the last detail row bound, or null before any such bind.
     */
    public PLVideoView getVideoView() {
        return videoView;
    }
}
