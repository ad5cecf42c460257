/*
 * Shows one news article with its comments below it in a paged list, and from that list the user
 * can share, view images, open related news or write a comment. The first page runs a
 * ParallelRequest that loads the article detail and the first comments together. Later pages load
 * only comments, using the last comment's timeSort as the cursor. A comment is sent from the
 * bottom field with replyId as its target, and a successful send refreshes the list. The three
 * presenters are cancelled when the activity is destroyed.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.AddBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.model.NewDetailBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.CommentPresenter;
import com.zp.tvstation.mvp.request.NewDetailPresenter;
import com.zp.tvstation.mvp.request.SubmitArticleCommentPresenter;
import com.zp.tvstation.ui.adapter.NewDetailAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The item type is Object because the list holds several kinds of item, which is why loadPage
 * tests the last one with instanceof.
 */
public class NewDetailActivity extends PageActivity<Object> {

  private NewDetailPresenter newDetailPresenter = new NewDetailPresenter();
  private SubmitArticleCommentPresenter sendCommentPresenter =
      new SubmitArticleCommentPresenter();
  private CommentPresenter commentListPresenter = new CommentPresenter();

  @Bind(R.id.tvSend) TextView tvSend;
  @Bind(R.id.etCommentContent) EditText etCommentContent;

  /**
   * Comes from the "newid" extra and defaults to 0 when the extra is absent.
   */
  private int newsId;
  /**
   * 0 sends a plain comment. onCommentClick sets it to a comment's id so the next send replies to
   * that comment. onAddClick and a successful send reset it to 0.
   */
  private int replyId;
  /**
   * Paging cursor for comments. It is empty for the first page and otherwise holds the last loaded
   * comment's timeSort.
   */
  private String timeSort;
  /**
   * Set by showShareBoard and read by shareBoardListener, so a share click only works after the
   * board was opened through showShareBoard.
   */
  private NewDetailBean newDetail;

  public NewDetailActivity() {
    replyId = 0;
    timeSort = "";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_new_detail;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate so that newsId is already set while the base class runs its own
    // setup.
    newsId = getIntent().getIntExtra("newid", 0);
    super.onCreate(savedInstanceState);
  }

  /**
   * Loading more at the bottom stays on for comments, while pull-to-refresh is off. Reloads come
   * only from refreshNow.
   */
  @Override public boolean isBottomLoadEnabled() {
    return true;
  }

  @Override public boolean isRefreshEnabled() {
    return false;
  }

  @Override protected void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.mipmap.icon_back);
  }

  @Override protected BaseAdapter createAdapter() {
    NewDetailAdapter adapter = new NewDetailAdapter(this);
    adapter.setListener(new NewDetailAdapter.OnDetailActionListener() {
      @Override public void onDetailClick(NewDetailBean newDetailBean) {
        showShareBoard(newDetailBean);
      }

      @Override public void onImageClick(List<ImageListBean> list, int position) {

        // Collects every image URL in list order, so position indexes into allurl as the gallery's
        // starting image.
        ArrayList<String> allUrls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
          allUrls.add(list.get(i).getImageUrl());
        }

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("allurl", allUrls);
        mBundle.putInt("initIndex", position);
        Intent intent = new Intent(getApplicationContext(), AlbumGalleryActivity.class);
        intent.putExtras(mBundle);

        startActivity(intent);
      }

      @Override public void onAddClick(AddBean addBean) {
        replyId = 0;
        // The comment screen sends as the logged-in user, so it is opened only for one. After a
        // post it returns RESULT_OK and onActivityResult refreshes the comments.
        if (UserSession.getInstance().isLoggedIn()) {
          // Request code 1 is the one onActivityResult checks before it refreshes.
          startActivityForResult(new Intent(NewDetailActivity.this, SendCommentActivity.class)
              .putExtra("newid", addBean.getId()).putExtra("newtitle", addBean.getTitle()), 1);
        } else {
          LoginHelper.toLogin(NewDetailActivity.this);
        }
      }

      @Override public void onCommentClick(CommentBean commentBean) {
        // Only records the reply target and opens the keyboard. Nothing is sent until the send
        // button is pressed.
        replyId = commentBean.getId();
        showInputMethod();
      }

      @Override public void onNewsClick(NewsBean item) {
        // Opens a new instance of this same screen for the related article, so each one stacks on
        // top of the previous.
        Intent intent = new Intent(NewDetailActivity.this, NewDetailActivity.class);
        intent.putExtra("newid", item.getId());
        startActivity(intent);
      }
    });
    return adapter;
  }

  private void showInputMethod() {
    InputMethodManager imm =
        (InputMethodManager) etCommentContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
    // The keyboard types into the view that has focus, so the field takes it first.
    etCommentContent.requestFocus();
    imm.showSoftInput(etCommentContent, 0);
  }

  private void hideInputMethod() {
    InputMethodManager imm =
        (InputMethodManager) etCommentContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
    // Uses the decor view's window token, so the keyboard closes whichever view in the window
    // holds focus.
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }

  /**
   * The cursor is taken only when the last item is a CommentBean. Otherwise timeSort keeps its
   * previous value. For example, if the list ends with a comment whose timeSort is "t", page 2
   * asks for comments after "t". Page 1 always resets the cursor to empty.
   */
  @Override protected void loadPage(int page, ResultCallback callback, boolean showLoading) {
    if (getAdapter() != null && getAdapter().getDataSize() > 0) {
      int size = getAdapter().getData().size();
      Object object = getAdapter().getData().get(size - 1);
      if (object instanceof CommentBean) {
        timeSort = ((CommentBean) object).getTimeSort();
      }
    }
    if (page == 1) {
      timeSort = "";
    }
    if (page == 1) {
      // first page loads the article detail and the first comments together
      ((ParallelRequest) callback).execute(showLoading);
    } else {
      // No request is made while the refresh layout is refreshing, so loading more does not run
      // alongside a reload.
      if (!mRefreshLayout.isRefreshing()) {
        this.commentListPresenter.loadArticleComments(callback, showLoading, newsId, timeSort,
            false);
      }
    }
  }

  /**
   * Wraps the base class's loader so that both tasks below run for page 1 and report through the
   * one resultCallback.
   */
  @Override protected ResultCallback<Object> createDataLoader() {
    ResultCallback<Object> resultCallback = super.createDataLoader();
    ParallelRequest parallelRequest = new ParallelRequest(resultCallback);
    parallelRequest.addTask(this::loadNewDetail);
    parallelRequest.addTask(this::loadComments);
    return parallelRequest;
  }

  void loadNewDetail(ResultCallback callback, boolean showLoading) {
    // 0 is sent when no user is logged in.
    int userNewId = 0;
    if (UserSession.getInstance().isLoggedIn()) {
      userNewId = UserSession.getInstance().getUserInfo().getNewId();
    }
    newDetailPresenter.loadNewDetail(callback, showLoading, newsId, userNewId);
  }

  void loadComments(ResultCallback callback, boolean showLoading) {
    commentListPresenter.loadArticleComments(callback, showLoading, newsId, timeSort, true);
  }

  private void sendComment(String content) {
    if (UserSession.getInstance().isLoggedIn()) {
      // The button stays unclickable until the request answers. Both onSuccess and onError make it
      // clickable again, which blocks a second send in the meantime.
      tvSend.setClickable(false);
      int userNewId = UserSession.getInstance().getUserInfo().getNewId();
      sendCommentPresenter.submitArticleComment(new ResultCallback<String>() {
        @Nullable @Override public void onSuccess(List<String> status) {
          tvSend.setClickable(true);
          // The first status string, if the server returns any, is shown as the toast.
          if (status != null && status.size() > 0) {
            ToastUtil.show(status.get(0));
          }
          // After success the field is cleared, the reply target is reset and the list is reloaded
          // so the new comment appears.
          etCommentContent.setText("");
          replyId = 0;
          hideInputMethod();
          refreshNow();
        }

        // This request uses only onSuccess and onError, so a paged answer is ignored.
        @Override public void onPage(long cursor, List<String> list) {
        }

        @Override public void onError(int errorId, String errorMsg) {
          tvSend.setClickable(true);
          ToastUtil.show(errorMsg);
          hideInputMethod();
        }
      }, userNewId, newsId, content, replyId);
    } else {
      LoginHelper.toLogin(this);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from the comment screen opened with code 1 reloads. A cancelled return
    // changes nothing.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      refreshNow();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels the requests of all three presenters: comments, detail and comment sending.
    commentListPresenter.cancel();
    newDetailPresenter.cancel();
    sendCommentPresenter.cancel();
  }

  @OnClick(R.id.tvSend) public void onViewClicked() {
    String content = etCommentContent.getText().toString();
    // TextUtils.isEmpty only tests for null or zero length, so text made only of spaces is still
    // sent.
    if (TextUtils.isEmpty(content)) {
      ToastUtil.show(R.string.new_commend_input_content);
    } else {
      sendComment(content);
    }
  }

  private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
    @Override public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
      // Builds a web share from the article's URL, title, image and summary, then sends it to the
      // platform the user picked on the board.
      UMWeb web = new UMWeb(newDetail.getUrl());
      web.setTitle(newDetail.getTitle());
      web.setThumb(new UMImage(NewDetailActivity.this, newDetail.getImageUrl()));
      web.setDescription(newDetail.getZhaiYao());
      new ShareAction(NewDetailActivity.this).setPlatform(share_media)
          .withMedia(web)
          .setCallback(shareCallback)
          .share();
    }
  };

  /**
   * Gives feedback for each share outcome with a toast. On error the throwable's message is also
   * logged when one is present.
   */
  public UMShareListener shareCallback = new UMShareListener() {
    @Override public void onStart(SHARE_MEDIA platform) {
    }

    @Override public void onResult(SHARE_MEDIA platform) {
      ToastUtil.show("分享成功啦");
    }

    @Override public void onError(SHARE_MEDIA platform, Throwable t) {
      ToastUtil.show("分享失败啦");
      if (t != null) {
        Log.d("throw", "throw:" + t.getMessage());
      }
    }

    @Override public void onCancel(SHARE_MEDIA platform) {
      ToastUtil.show("分享取消了");
    }
  };

  private void showShareBoard(NewDetailBean newDetailBean) {
    this.newDetail = newDetailBean;
    // The board offers three targets: WeChat chat, WeChat Moments and QQ.
    new ShareAction(NewDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
        .setShareboardclickCallback(shareBoardListener)
        .open();
  }

  @Override public void onBackPressed() {
    // The extra key is read as "isformpush", exactly as spelled here.
    boolean isfromPush = getIntent().getBooleanExtra("isformpush", false);
    if (isfromPush) {
      // When the screen was opened from a push, back closes it and starts MainActivity as a
      // launcher entry with isloginagain set. Without this there might be no screen to return to.
      finish();
      Intent intent = new Intent(NewDetailActivity.this, MainActivity.class);
      intent.putExtra("isloginagain", true);
      intent.setAction(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
    } else {
      super.onBackPressed();
    }
  }
}
