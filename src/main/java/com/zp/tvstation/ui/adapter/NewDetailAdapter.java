/*
 * Builds the article detail screen as one typed list. convertData reorders the raw data into
 * carousel groups, then the detail beans, the recommended news, one add entry per detail, and
 * finally the comments. getViewType assigns each item a header type by its class, and createHolder
 * and bindItem switch on that type to make and fill the matching holder. Most taps are passed to
 * the single OnDetailActionListener. The collection icon is handled here instead: it sends a
 * request for logged-in users and updates the icon and the bean when the reply arrives.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.AddBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.model.NewDetailBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.ItemActionPresenter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter.BaseHolder;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.BrokeCommentHolder;
import com.zp.tvstation.ui.adapter.holder.NewCarouseHolder;
import com.zp.tvstation.ui.adapter.holder.NewDetailAddHolder;
import com.zp.tvstation.ui.adapter.holder.NewDetailHolder;
import com.zp.tvstation.ui.adapter.holder.RecommendItemHolder;
import com.zp.tvstation.util.HtmlUtil;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewDetailAdapter extends TypeAdapter {

    /**
     * These five header codes are the view types; createHolder and bindItem must map each code to
     * the same holder class.
     */
    private static final int HEADER_CAROUSE = 1;

    private static final int HEADER_DETAIL = 2;

    public static final int HEADER_RECOMMEND = 3;

    public static final int HEADER_ADD = 4;

    public static final int HEADER_COMMENT = 5;

    public interface OnDetailActionListener {
        void onImageClick(List<ImageListBean> imagesList, int position);
        void onDetailClick(NewDetailBean newDetail);
        void onAddClick(AddBean add);
        void onCommentClick(CommentBean commentBean);
        void onNewsClick(NewsBean news);
    }

    public OnDetailActionListener listener;

    public NewDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Types are tested by runtime class in the order shown, and an object that matches none of
        // them falls to the comment type.
        Object object = getItem(position);
        int viewType;
        if (object instanceof ImageListBean.ImageListBeanTemp) {
            viewType = HEADER_CAROUSE;
        } else if (object instanceof NewDetailBean) {
            viewType = HEADER_DETAIL;
        } else if (object instanceof CommentBean) {
            viewType = HEADER_COMMENT;
        } else if (object instanceof AddBean) {
            viewType = HEADER_ADD;
        } else if (object instanceof NewsBean){
            viewType = HEADER_RECOMMEND;
        }else{
            viewType = HEADER_COMMENT;
        }
        return viewType;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        // Recomputing the type here keeps each cast in step with the holder createHolder made for
        // that type.
        switch (getViewType(position)) {
            case HEADER_CAROUSE:
                bindCarousel((NewCarouseHolder) holder, (ImageListBean.ImageListBeanTemp) object);
                break;
            case HEADER_DETAIL:
                bindDetail((NewDetailHolder) holder, (NewDetailBean) object);
                break;
            case HEADER_COMMENT:
                bindComment((BrokeCommentHolder) holder, (CommentBean) object);
                break;
            case HEADER_ADD:
                bindAdd((NewDetailAddHolder) holder, (AddBean) object);
                break;
            case HEADER_RECOMMEND:
                bindRecommend((RecommendItemHolder) holder, (NewsBean) object);
                break;
            default:
                break;
        }
    }

    private void bindCarousel(NewCarouseHolder holder, final ImageListBean.ImageListBeanTemp carousel) {
        // A new carousel adapter is built on each bind and given this row's RollPagerView,
        // replacing any earlier adapter.
        NewCarouseAdapter adapter = new NewCarouseAdapter(getContext(), holder.getRollViewPager(), carousel.getList());
        holder.getRollViewPager().setAdapter(adapter);
        // The selected and unselected dot colours come from resources and feed the pager's point
        // hint view.
        int colorSelect = getContext().getResources().getColor(R.color.carouse_select);
        int colorUnselect = getContext().getResources().getColor(R.color.carouse_unselect);
        holder.getRollViewPager().setHintView(new ColorPointHintView(getContext(), colorSelect, colorUnselect));
        adapter.setOnItemClickListener(new NewCarouseAdapter.OnCarouselClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener receives the whole image list together with the tapped index within
                // it.
                listener.onImageClick(carousel.getList(), position);
            }
        }
        );
    }

    private void bindDetail(final NewDetailHolder holder, final NewDetailBean detail) {
        // The show image is always hidden on detail rows.
        holder.getIvNewShowImg().setVisibility(View.GONE);
        holder.getTvNewDetailTitle().setText(detail.getTitle());
        // An empty subtitle hides its view. A present subtitle makes the view visible again, since
        // a recycled holder may have hidden it.
        if (TextUtils.isEmpty(detail.getSubTitle())) {
            holder.getTvNewDetailSubTitle().setVisibility(View.GONE);
        }else{
            holder.getTvNewDetailSubTitle().setVisibility(View.VISIBLE);
            holder.getTvNewDetailSubTitle().setText(detail.getSubTitle());
        }
        holder.getTvNewDetaildst().setText(detail.getShowTime());
        holder.getTvNewDetaildst().setVisibility(View.GONE);
        String html = HtmlUtil.format(detail.getContent());
        // The pattern matches an img tag with an http src. It ignores case in the tag and
        // attribute names and captures the URL after the scheme, up to its last dot-extension and
        // closing quote. The replacement writes a bare img tag with that same src and
        // width="100%". For example, an img tag with an alt attribute before an http src ending in
        // .jpg loses the alt and comes out as an img with that src, the width, and the original
        // closing bracket.
        String imgPattern = "<[iI][mM][gG](?:[^>]+)[sS][rR][cC]=[\\\"']?http://([^>]+)(\\.[^>]+)\\s*[\\\"']";
        String replace = "<img src=\"http://$1$2\"  width=\\\"100%\\\"";
        String strText = html.replaceAll(imgPattern,replace);
        // The HTML is loaded with no base URL, so relative URLs in the content have nothing to
        // resolve against.
        holder.getWebView().loadDataWithBaseURL(null, strText, "text/html", "UTF-8", null);
        holder.getTvCommentNum().setText(detail.getShowTime());
        final ImageView collection = holder.getIvCollection();
        boolean isCollection = false;
        // Any non-zero isCollect counts as collected; zero shows the uncollected icon.
        if(detail.getIsCollect() == 0){
            isCollection = false;
        }else{
            isCollection = true;
        }
        if(isCollection){
            collection.setImageResource(R.mipmap.icon_collection);
        }else{
            collection.setImageResource(R.mipmap.icon_uncollection);
        }
        holder.getIvCollection().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login instead. Otherwise the user's id and this
                // bean go to requestCollect, which updates the icon and the bean when the server
                // answers.
                if(UserSession.getInstance().isLoggedIn()){
                    int userId = UserSession.getInstance().getUserInfo().getNewId();
                    requestCollect(userId,detail,holder.getIvCollection());
                }else {
                    LoginHelper.toLogin(getContext());
                }
            }
        });
        holder.getIvShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the share icon is reported as onDetailClick with the whole detail bean.
                listener.onDetailClick(detail);
            }
        });
    }

    private void bindAdd(NewDetailAddHolder holder, final AddBean add) {
        holder.getIvOpenComment().setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add entry carries only the article id and title copied in convertData, and a
                // tap on the open-comment icon passes it on.
                listener.onAddClick(add);
            }
        });
    }

    private void bindComment(BrokeCommentHolder holder, final CommentBean comment) {

        holder.getTvCommentContent().setText(HtmlUtil.format(comment.getContent()));
        // A comment with a parent name shows the @name line and the quoted reply. Without one,
        // both are hidden, undoing any earlier bind of a recycled holder.
        if (!TextUtils.isEmpty(comment.getParentName())) {
            holder.getTvCommentParentName().setVisibility(View.VISIBLE);
            holder.getTvCommentReplyContent().setVisibility(View.VISIBLE);
            holder.getTvCommentParentName().setText("@" + comment.getParentName());
            holder.getTvCommentReplyContent().setText(comment.getReplyContent());
        } else {
            holder.getTvCommentParentName().setVisibility(View.GONE);
            holder.getTvCommentReplyContent().setVisibility(View.GONE);
        }
        holder.getTvCommentTime().setText(comment.getShowTime());
        holder.getTvUserName().setText(comment.getNickName());
        Glide.with(getContext()).load(comment.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        // Only the reply control is wired here, and it passes the comment to onCommentClick.
        holder.getTvCommentReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCommentClick(comment);
            }
        });

    }
    private void bindRecommend(RecommendItemHolder holder, final NewsBean news) {
        holder.getTvNewTitle().setText(news.getTitle());
        // Recommended news rows show only the title, and a tap anywhere on the row reports its
        // bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNewsClick(news);
            }
        });
    }



    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case HEADER_CAROUSE:
                holder = new NewCarouseHolder(LayoutInflater.from(getContext()), parent);
                break;
            case HEADER_DETAIL:
                holder = new NewDetailHolder(LayoutInflater.from(getContext()), parent);
                break;
            case HEADER_COMMENT:
                holder = new BrokeCommentHolder(LayoutInflater.from(getContext()), parent);
                break;
            case HEADER_ADD:
                holder = new NewDetailAddHolder(LayoutInflater.from(getContext()), parent);
                break;
            case HEADER_RECOMMEND:
                holder = new RecommendItemHolder(LayoutInflater.from(getContext()), parent);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected List<Object> convertData(List list) {
        // A null input gives null rather than an empty list.
        if (list == null) {
            return null;
        }
        List<Object> newList = new ArrayList<Object>();

        List<NewDetailBean> newsList = new ArrayList<NewDetailBean>();

        // Detail beans are collected first, so each later section can walk them in their original
        // order.
        for (Object item : list) {
            if (item instanceof NewDetailBean) {
                newsList.add((NewDetailBean) item);
            }

        }

        //轮播图object
        for (NewDetailBean news : newsList) {
            List<ImageListBean> carouseList = news.getImageList();
            // Each detail with at least one image adds one carousel group wrapping its image list;
            // a detail with an empty list adds none.
            if (carouseList.size() > 0) {
                ImageListBean.ImageListBeanTemp carousel = ImageListBean.getInstance().new ImageListBeanTemp();
                carousel.setList(carouseList);
                newList.add(carousel);
            }
        }

        // The details themselves come next. With one detail, two images, three related articles
        // and four comments, the result is carousel, detail, three news items, one add entry and
        // four comments: ten items.
        for (Object item : list) {
            if (item instanceof NewDetailBean) {
                newList.add(item);
            }
        }
        for (NewDetailBean detailBean:newsList) {
            // The related articles of every detail follow in order, and each becomes a recommend
            // row.
            List<NewsBean> articles = detailBean.getArticleList();
            for (int i = 0;i < articles.size();i++){
                newList.add(articles.get(i));
            }
        }
        for (NewDetailBean detail:newsList
             ) {
            // One add entry is made per detail, copying only its id and title.
            AddBean addBean = new AddBean();
            addBean.setId(detail.getId());
            addBean.setTitle(detail.getTitle());
            newList.add(addBean);
        }
        // Comments are taken from the raw list in their original order, and items of any other
        // class are left out.
        for (Object item : list) {
            if (item instanceof CommentBean) {
                newList.add(item);
            }
        }
        return newList;
    }

    public void setListener(OnDetailActionListener listener) {
        this.listener = listener;
    }
    private void requestCollect(int userId, final NewDetailBean detail, final ImageView view) {
        // A new presenter is made on each tap, and the callback closes over the bean and the icon
        // view passed in.
        ItemActionPresenter presenter = new ItemActionPresenter();
        presenter.submitAction(new ResultCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> list) {
                if (list != null && list.size() > 0) {
                    String content = list.get(0);
                    // A reply of "0" shows the uncollected icon and the collection_fail toast. A
                    // reply of "1" shows the collected icon and the collection_success toast. The
                    // bean keeps the state, so a later bind of the row shows it too.
                    if (content.equals("\"0\"")) {
                        detail.setIsCollect(0);
                        view.setImageResource(R.mipmap.icon_uncollection);
                        ToastUtil.show(R.string.collection_fail);
                    } else if (content.equals("\"1\"")) {
                        detail.setIsCollect(1);
                        view.setImageResource(R.mipmap.icon_collection);
                        ToastUtil.show(R.string.collection_success);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failure only shows the server's message; the bean and the icon keep their
                // previous state.
                ToastUtil.show(message);
            }

            @Override
            public void onPage(long cursor, List<String> list) {
            }

        }, userId, detail.getId());
    }

}
