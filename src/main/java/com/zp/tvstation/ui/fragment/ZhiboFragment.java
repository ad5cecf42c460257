/*
 * Runs a live TV page that plays a stream through PLMediaPlayer on a SurfaceView, shows a week of
 * programs as day radio buttons over a program list, and hosts a chat list (the parent
 * ScrollFragment's list) that can be posted to. onActivityCreated starts the week and comment
 * loads, reads the stream address, registers the surface callback and starts a 3 s refresh loop.
 * The player itself is only built once the surface exists. The needBofang argument decides whether
 * a prepared player starts at once, and needsReinit decides whether the play button resumes the
 * player or rebuilds it. Pause, visibility and destroy callbacks pause or release the player,
 * cancel the three presenters and remove pending runnables.
 */
package com.zp.tvstation.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zp.tvstation.R;
import com.zp.tvstation.app.MainApplication;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.CommentListPresenter;
import com.zp.tvstation.mvp.request.SubmitTypeCommentPresenter;
import com.zp.tvstation.mvp.request.WeekProgramPresenter;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ProgramBean;
import com.zp.tvstation.mvp.model.WeekProgramBean;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.service.KeyboardVisibilityListener;
import com.zp.tvstation.storage.StoragePaths;
import com.zp.tvstation.ui.activity.PLMediaPlayerActivity;
import com.zp.tvstation.ui.adapter.CommentListAdapter;
import com.zp.tvstation.ui.adapter.WeekItemAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.ScrollFragment;
import com.zp.tvstation.util.DensityUtil;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.NetworkUtil;
import com.zp.tvstation.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */

public class ZhiboFragment extends ScrollFragment implements RadioGroup.OnCheckedChangeListener, ResultCallback<CommentBean>, KeyboardVisibilityListener.KeyboardVisibilityCallback {

    /**
     * These fields are package-private because the generated binder assigns them directly, and
     * they are null outside the bind/unbind window.
     */
    @Bind(R.id.subscribe_set)
    RadioGroup radioGroup;
    @Bind(R.id.tvProgram)
    TextView tvProgram;
    @Bind(R.id.tvTalk)
    TextView tvTalk;
    @Bind(R.id.layoutProgram)
    RelativeLayout layoutProgram;
    @Bind(R.id.layoutTalk)
    RelativeLayout layoutTalk;
    @Bind(R.id.recyclerViewProgram)
    RecyclerView recyclerViewProgram;
    @Bind(R.id.ivProgramCursor)
    ImageView ivProgramCursor;
    @Bind(R.id.ivTalkCursor)
    ImageView ivTalkCursor;
    @Bind(R.id.ivPause)
    ImageView ivPause;
    @Bind(R.id.ivBofang)
    ImageView ivBofang;
    @Bind(R.id.SurfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.ivTvShare)
    ImageView ivTvShare;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;
    @Bind(R.id.relativeLayoutVideo)
    RelativeLayout relativeLayoutVideo;
    @Bind(R.id.linearCommentParent)
    LinearLayout linearCommentParent;
    @Bind(R.id.ivfullScreen)
    ImageView ivfullScreen;
    /**
     * Last loaded week; each index matches the id of the radio button made for that day, which
     * onCheckedChanged relies on.
     */
    private List<WeekProgramBean> weekList;
    /**
     * Null until surfaceCreated reaches initPlayer, and set back to null by onClickStop and
     * releasePlayer.
     */
    private PLMediaPlayer player;
    private AVOptions avOptions;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Set true only by onClickStop; onPrepared clears it when playback starts automatically.
     */
    private boolean needsReinit = false;
    private String sourceUrl = "";
    private WeekProgramPresenter weekPresenter = new WeekProgramPresenter();
    private WeekItemAdapter weekAdapter = null;
    private CommentListPresenter commentPresenter = new CommentListPresenter();
    /**
     * Paging cursor for comments: empty means the first page, onLoadMore sets it to the last
     * comment's timeSort, and onRefresh clears it.
     */
    private String startId = "";
    private SubmitTypeCommentPresenter submitPresenter = new SubmitTypeCommentPresenter();

    private Handler refreshHandler = new Handler();
    /**
     * Also reused as the delay before the play and pause buttons hide themselves again.
     */
    private int refreshInterval = 3000; //刷新的时间间隔 每隔 3s 刷新一次

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The next run is posted before the work and inside the try, so an exception in
                // refreshNow does not end the loop; only removeCallbacks in onDestroyView stops
                // it.
                refreshHandler.postDelayed(this, refreshInterval);
                // Only refreshes while the talk tab is showing. The draft text and the reply target
                // stay until they are sent.
                if (layoutTalk.getVisibility() == View.VISIBLE) {
                    System.out.println("刷新");
                    refreshNow();
                } else {
                    System.out.println("看不见不刷新");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Handler hideHandler = new Handler();

    /**
     * Hides both overlay buttons once the delay runs out. The video tap, onClickPlay and
     * onClickPause post it.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                boolean pauseShown = ivPause.getVisibility() == View.VISIBLE;
                boolean playShown = ivBofang.getVisibility() == View.VISIBLE;

                if (pauseShown || playShown) {
                    ivPause.setVisibility(View.GONE);
                    ivBofang.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set by tapping a comment, sent with submitTypeComment and reset to 0 after a successful
     * send.
     */
    private int replyId = 0; //回复哪个会员的id 默认0，为不回复任何人
    /**
     * Both set by findLiveProgram; if no program is live they keep their previous values, 0 at
     * first.
     */
    private int selectedWeekIndex = 0;
    private int liveProgramIndex = 0;
    private boolean needBofang; //是否需要直接 播放器播放

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the arguments the fragment was created with; a missing flag means the prepared
        // stream waits for the play button.
        needBofang = getArguments().getBoolean("needbofang", false);
        System.out.println("zhibofragment  onActivityCreated onActivityCreated onActivityCreated" + needBofang);

        loadWeekProgram();

        loadComments();

        // The week callback's radioGroup.check relies on this listener to fill the program list
        // for the chosen day.
        radioGroup.setOnCheckedChangeListener(this);

        // Read before initPlayerConfig registers the surface callback, because surfaceCreated
        // leads to initPlayer, which hands this address to setDataSource.
        sourceUrl = SysPropertyHolder.getInstance().getSysProperty().getTvsource();
        initPlayerConfig();
        startChatRefresh();
        // Lets the keyboard callbacks below hide the video while typing and show it again
        // afterwards.
        linearCommentParent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(linearCommentParent, this));
    }

    private void initPlayerConfig() {
        // View
        mSurfaceView.getHolder().addCallback(surfaceCallback);

        // Cached for videoSizeListener, which fits the video inside these bounds.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Player
        avOptions = new AVOptions();
        // the unit of timeout is ms
        avOptions.setInteger("timeout", 10 * 1000);
        // These options only take effect when initPlayer constructs a new player, so later changes
        // need a rebuilt player.
        avOptions.setInteger("mediacodec", 0);
        avOptions.setInteger("live-streaming", 1);
        avOptions.setString("cache-dir", StoragePaths.PLAYER_DIR);

        //设置音频播放焦点
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requested without a listener; onDestroy abandons it.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 加载周节目单列表
     */
    private void loadWeekProgram() {
        weekPresenter.loadWeekProgram(new ResultCallback<WeekProgramBean>() {
            @Override
            public void onPage(long cursor, List<WeekProgramBean> dataInPage) {
            }

            @Nullable
            @Override
            public void onSuccess(List<WeekProgramBean> dataInPage) {
                // The order matters: findLiveProgram must pick the day before check selects it,
                // and the adapter must exist first because onCheckedChanged only fills the list
                // when weekAdapter is set.
                weekList = dataInPage;
                findLiveProgram(dataInPage); //找出是哪一天是直播
                initWeekAdapter();
                addWeekButtons(dataInPage);
                radioGroup.check(selectedWeekIndex); //选中直播那一天

                showContent();
            }

            @Override
            public void onError(int code, String msg) {
                // Shares the comment list's error handling, so a failed week load shows as the
                // page's empty or error state.
                onLoadError(code);
            }

        }, false, 1);
    }

    /**
     * 初始化 节目单列表 adapter
     */
    private void initWeekAdapter() {
        // Created once for each view of the fragment, so reloads reuse the same adapter and layout
        // manager, and a rebuilt view gets its own.
        if (weekAdapter == null || recyclerViewProgram.getAdapter() == null) {
            weekAdapter = new WeekItemAdapter(getContext());
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewProgram.setAdapter(weekAdapter);
            recyclerViewProgram.setLayoutManager(llm);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Tapping a comment makes it the reply target and moves focus to the input so the user can
        // answer at once.
        CommentListAdapter commentListAdapter = new CommentListAdapter(getContext());
        commentListAdapter.setCommentClickListener(new CommentListAdapter.CommentListItemClickListener() {
            @Override
            public void onCommentClick(CommentBean commentBean) {
                replyId = commentBean.getId();
                //点击弹出键盘
                etCommentContent.setFocusable(true);
                etCommentContent.setFocusableInTouchMode(true);
                etCommentContent.requestFocus();
                showKeyboard();
            }
        });
        return commentListAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider between comment rows.
        return null;
    }

    @Override
    @Nullable
    public void onSuccess(List<CommentBean> dataInPage) {
        // When this result ends a pull-to-refresh, the old comments are cleared so the first page
        // replaces them. Otherwise the current items stay and the page goes to updateData.
        if (mRefreshLayout.isRefreshing()) {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() > 0)
                    mAdapter.clearData();
            }
            mRefreshLayout.setRefreshing(false);
        }
        getAdapter().updateData(dataInPage);
    }

    @Override
    public void onPage(long cursor, List<CommentBean> dataInPage) {
    }

    @Override
    public void onError(int code, String msg) {
        onLoadError(code);
    }

    @Override
    protected void onLoadError(int code) {
        // A null refresh layout means the view is already gone, so nothing is shown.
        if (mRefreshLayout == null) {
            return;
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        // CODE_1002 is handled as "no more data": with items present the footer gets state 1, and
        // on an empty list the empty page shows. Any other code sets footer state 3 or shows the
        // error page.
        if (code == ApiConfig.CODE_1002) {
            if (mAdapter.getItemCount() != 0) {
                if (isLoadMoreEnabled()) {
                    mAdapter.setFooterState(1);
                }
            } else {
                super.showEmpty();
            }
        } else {
            if (mAdapter.getItemCount() != 0) {
                if (isLoadMoreEnabled()) {
                    mAdapter.setFooterState(3);
                }
            } else {
                super.showError();
            }
        }

        // The no-network toast is shown on top of whatever state was chosen above, whatever the
        // code.
        if (!NetworkUtil.isNetworkAvailable(MainApplication.getInstance())) {
            ToastUtil.show(R.string.no_net);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadMore(int page) {
        // The cursor becomes the timeSort of the last item; for 20 comments that is item 19. An
        // empty list keeps the previous cursor.
        if (getAdapter() != null) {
            if (getAdapter().getDataSize() > 0) {
                int length = getAdapter().getData().size();
                startId = ((CommentBean) getAdapter().getData().get(length - 1)).getTimeSort();
            }
        }
        loadNewComments();
    }

    private void loadComments() {
        System.out.println("loadComment startId is " + startId);
        // The first page comes from loadTopComments, later pages from loadLatestComments; both
        // report back to this fragment's onSuccess and onError.
        commentPresenter.loadTopComments(this, false, 1, startId);
    }

    private void loadNewComments() {
        System.out.println("loadNewComment startId is " + startId);
        commentPresenter.loadLatestComments(this, false, 1, startId);
    }

    @Override
    public void onRefresh() {
        System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbb + 加载第一页");
        // 下拉刷新
        super.onRefresh();
        // Clearing the cursor makes loadComments fetch from the start again.
        startId = "";
        loadComments();
    }

    @Override
    public String toString() {
        return "电视台";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("zhibofragement onDestroyView onDestroyView  onDestroyView");
        // Views are unbound first; the player, the presenters' pending requests and both runnables
        // are then stopped.
        ButterKnife.unbind(this);
        releasePlayer();
        submitPresenter.cancel();
        weekPresenter.cancel();
        commentPresenter.cancel();
        hideHandler.removeCallbacks(hideRunnable);
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * 1、找出直播的是哪一天  2、这一天的具体节目
     *
     * @param dataList
     */
    private void findLiveProgram(List<WeekProgramBean> dataList) {
        // Scans every day. If several programs are marked live, the last one found wins; for
        // example, live program 5 on day 2 gives indices 2 and 5.
        for (int i = 0; i < dataList.size(); i++) {
            List<ProgramBean> programBeanList = dataList.get(i).getProgramList();
            for (int k = 0; k < programBeanList.size(); k++) {
                if (programBeanList.get(k).getIsLive() == 1) {
                    selectedWeekIndex = i;
                    liveProgramIndex = k;
                }
            }
        }
    }

    /**
     * 添加周按钮
     *
     * @param dataList
     */
    private void addWeekButtons(List<WeekProgramBean> dataList) {
        // A reload brings the week again: its buttons replace the old ones.
        radioGroup.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            // Each button's id is its index, so checkedId doubles as an index into weekList.
            RadioButton radioButton = createWeekButton(dataList.get(i), i);
            radioGroup.addView(radioButton);
        }
    }

    /**
     * 创建一个节目单周列表 日期按钮
     *
     * @param bean
     * @param position
     * @return
     */
    private RadioButton createWeekButton(WeekProgramBean bean, int position) {
        // Inflated without a parent, so the layout params are set here: full width, 38 dp high,
        // centred.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_week, null);
        RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(38.0F));
        param.gravity = Gravity.CENTER;
        radioButton.setLayoutParams(param);
        radioButton.setText(getWeekName(bean.getWeek()));
        // Ids run from 0 to size minus 1, and onCheckedChanged looks the buttons up by these
        // numbers.
        radioButton.setId(position);
        return radioButton;
    }

    /**
     * Maps 1 to 7 onto Monday to Sunday; any other value gives an empty label.
     */
    private String getWeekName(int week) {
        String weekName = "";
        switch (week) {
            case 1:
                weekName = "周一";
                break;
            case 2:
                weekName = "周二";
                break;
            case 3:
                weekName = "周三";
                break;
            case 4:
                weekName = "周四";
                break;
            case 5:
                weekName = "周五";
                break;
            case 6:
                weekName = "周六";
                break;
            case 7:
                weekName = "周日";
                break;
        }
        return weekName;
    }

    @Override
    public void onReload() {
        super.onReload();
        // Only the week schedule is fetched again; the comment list is left as it is.
        loadWeekProgram();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (weekAdapter != null) {
            weekAdapter.clearData();
            // The day's programs are copied into a new list before the adapter gets them, then the
            // list scrolls to liveProgramIndex.
            List<ProgramBean> programBeanList = new ArrayList<>();
            programBeanList.addAll(weekList.get(checkedId).getProgramList());   //更新adapter数据
            weekAdapter.updateData(programBeanList);
            recyclerViewProgram.scrollToPosition(liveProgramIndex);
            weekAdapter.setFooterState(1);
        }
        // Recolours every button: only the checked id gets the pressed text colour, and the rest
        // get the normal one.
        for (int i = 0; i < weekList.size(); i++) {  //每次点击更新TextView颜色
            RadioButton tempButton = (RadioButton) radioGroup.findViewById(i);
            tempButton.setBackgroundResource(R.drawable.selector_week);
            if (i != checkedId) {
                tempButton.setTextColor(getResources().getColor(R.color.sub_game_txt_normal));
            } else {
                tempButton.setTextColor(getResources().getColor(R.color.sub_game_txt_press));
            }
        }
    }

    @OnClick({R.id.tvTalk, R.id.tvProgram, R.id.tvSend, R.id.relativeLayoutVideo, R.id.ivBofang, R.id.ivPause, R.id.ivTvShare, R.id.ivfullScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTalk:
                // The tabs swap the two panels, their cursor marks and the two tab colours.
                // refreshRunnable checks layoutTalk, so showing the talk tab is what turns the
                // chat refresh on.
                layoutProgram.setVisibility(View.GONE);
                layoutTalk.setVisibility(View.VISIBLE);
                ivProgramCursor.setVisibility(View.GONE);
                ivTalkCursor.setVisibility(View.VISIBLE);
                tvProgram.setTextColor(Color.parseColor("#B0B0B0"));
                tvTalk.setTextColor(Color.parseColor("#00A0E9"));

                break;
            case R.id.tvProgram:
                layoutProgram.setVisibility(View.VISIBLE);
                layoutTalk.setVisibility(View.GONE);
                ivProgramCursor.setVisibility(View.VISIBLE);
                ivTalkCursor.setVisibility(View.GONE);
                tvProgram.setTextColor(Color.parseColor("#00A0E9"));
                tvTalk.setTextColor(Color.parseColor("#B0B0B0"));
                break;

            case R.id.tvSend:
                //发送聊天数据
                String content = etCommentContent.getText().toString();
                // An empty input only shows a hint; nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(R.string.new_commend_input_content);
                } else {
                    submitComment(content);
                }
                break;
            case R.id.relativeLayoutVideo:
                boolean pauseShown = ivPause.getVisibility() == View.VISIBLE;
                boolean playShown = ivBofang.getVisibility() == View.VISIBLE;

                // A tap first hides any shown button. Otherwise it shows the button that fits the
                // player state (pause while playing, play while paused) and schedules the hide
                // after 3 s. With no player, nothing is shown.
                if (pauseShown || playShown) {
                    ivPause.setVisibility(View.GONE);
                    ivBofang.setVisibility(View.GONE);
                } else {
                    if (player != null) {
                        if (player.isPlaying()) {
                            ivPause.setVisibility(View.VISIBLE);
                            ivBofang.setVisibility(View.GONE);
                        } else {
                            ivBofang.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                        }

                        hideHandler.postDelayed(hideRunnable, refreshInterval);
                    }
                }
                break;

            case R.id.ivBofang: //点击播放直播流
                onClickPlay();
                break;

            case R.id.ivPause: //隐藏暂停按钮，显示播放按钮并暂停直播流
                onClickPause();
                break;
            case R.id.ivfullScreen:
                // Pauses here before opening the separate player activity.
                this.onClickPause();
                startActivity(new Intent(this.getContext(), PLMediaPlayerActivity.class));
                break;
            case R.id.ivTvShare: //分享
                showShareBoard();
                break;
        }
    }

    public void onClickPlay() {
        this.ivBofang.setVisibility(View.GONE);
        this.ivPause.setVisibility(View.VISIBLE);
        // After onClickStop the player is null, so it is rebuilt; otherwise the existing player is
        // resumed.
        if (needsReinit) {
            this.initPlayer();
        } else {
            this.player.start();
        }
        hideHandler.postDelayed(hideRunnable, refreshInterval);
    }

    public void onClickPause() {
        this.ivBofang.setVisibility(View.VISIBLE);
        this.ivPause.setVisibility(View.GONE);
        // The buttons switch even when there is no player yet.
        if (player != null) {
            this.player.pause();
        }
        hideHandler.postDelayed(hideRunnable, refreshInterval);
    }

    public void onClickResume() {
        if (player != null) {
            // Resumes without touching the overlay buttons.
            this.player.start();
        }
    }

    public void onClickStop() {
        this.ivBofang.setVisibility(View.VISIBLE);
        this.ivPause.setVisibility(View.GONE);
        if (player != null) {
            // The player is stopped, reset and released before it is dropped.
            this.player.stop();
            this.player.reset();
            this.player.release();
        }
        // After stop and release the player is dropped. The next onClickPlay goes through initPlayer
        // instead of start().
        needsReinit = true;
        player = null;
    }

    public void clearDisplay() {
        if (player != null) {
            // Run when the surface is destroyed. The player is kept, so a new surface is
            // reattached by initPlayer.
            this.player.setDisplay(null);
        }
    }

    public void releasePlayer() {
        // Unlike onClickStop, this leaves needsReinit unchanged.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Runs for each new surface: the first one builds the player, and later ones only
            // reattach the display.
            initPlayer();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            clearDisplay();
        }
    };

    private void initPlayer() {
        // An existing player just gets the current surface holder.
        if (player != null) {
            this.player.setDisplay(this.mSurfaceView.getHolder());
        } else {
            try {
                // Player
                player = new PLMediaPlayer(getContext(), avOptions);
                // Listeners, wake lock, source and display are all set before prepareAsync;
                // playback itself starts in onPrepared or from the play button.
                player.setDebugLoggingEnabled(true);

                player.setLooping(false);
                player.setOnPreparedListener(preparedListener);
                player.setOnVideoSizeChangedListener(videoSizeListener);
                player.setOnCompletionListener(completionListener);
                player.setOnErrorListener(errorListener);
                player.setOnInfoListener(infoListener);
                player.setOnBufferingUpdateListener(bufferingListener);
                this.player.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);

                this.player.setDataSource(sourceUrl);
                this.player.setDisplay(mSurfaceView.getHolder());
                this.player.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int preparedTime) {
            // Starts playback only when needBofang is set, and then hides both buttons. Otherwise
            // the prepared player waits for onClickPlay.
            if (needBofang){  //需要立刻播放才播放，没听直播的直接返回
                if (player != null){
                    player.start();
                    needsReinit = false;
                    ivBofang.setVisibility(View.GONE);
                    ivPause.setVisibility(View.GONE);
                }
            }
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            Log.i("zhibofragment", "onVideoSizeChanged: width = " + width + ", height = " + height);
            if (width != 0 && height != 0) {
                // Scales by the larger ratio so the video fits inside the screen and keeps its
                // shape. For example, 1280×720 on a 1080×1920 screen gives a scale of about 1.185
                // and roughly 1080×608. Updates where either side is 0 are skipped, and the params
                // type expects the surface to sit in a FrameLayout.
                float scale = Math.max((float) width / screenWidth, (float) height / screenHeight);
                int w = (int) Math.ceil((float) width / scale);
                int h = (int) Math.ceil((float) height / scale);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                params.gravity = Gravity.CENTER;
                mSurfaceView.setLayoutParams(params);
            }
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.i("zhibofragment", "OnInfo, what = " + what + ", extra = " + extra);
            // The listed codes are only logged, except the last two, which go to
            // onPlaybackStalled. Every code is answered with true.
            switch (what) {
                case 200:
                    Log.i("zhibofragment", "Connected !");
                    break;
                case 340:
                    Log.i("zhibofragment", player.getMetadata().toString());
                    break;
                case 802:
                    Log.i("zhibofragment", "Hardware decoding failure, switching software decoding!");
                    break;
                case 10003:
                    Log.i("zhibofragment", "Gop Time: " + extra);
                    break;
                case 20001:
                case 20002:
                    onPlaybackStalled();
                    break;
            }
            return true;
        }
    };

    /**
     * Time of the last buffering update that was handled; 0 lets the first update through.
     */
    private long lastBufferTime = 0;

    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.d("zhibofragment", "onBufferingUpdate: " + percent + "%");
            // 每 3 秒最多处理一次
            long cur = System.currentTimeMillis();
            // The check is strictly greater than 3000 ms: after one update is handled at t,
            // another at t+1000 is ignored and one at t+3500 passes.
            if (cur - lastBufferTime > 3 * 1000) {
                lastBufferTime = cur;
                onPlaybackStalled();
            }
        }
    };

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.d("zhibofragment", "Play Completed !");
            // Completion only shows a toast; the player is neither reset nor released.
            showToast("Play Completed !");
        }
    };

    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            Log.e("zhibofragment", "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    showToast("failed to seek !");
                    break;
                case -3:
                    // Code -3 is the only one answered with false, and it gets no toast.
                    return false;
                case -2:
                    showToast("failed to open player !");
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            return true;
        }
    };

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
            // Builds a web share from the system properties' TV address and logo plus two string
            // resources, then shares it to the chosen platform, with the result reported to
            // shareListener.
            ZpAppBean zpAppBean = SysPropertyHolder.getInstance().getSysProperty();
            String url = zpAppBean.getTvurl();
            String title = getString(R.string.zhibo_share_title);
            String content = getString(R.string.zhibo_share_zhaiyao);
            String thumbUrl = zpAppBean.getLogourl();

            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(new UMImage(getActivity(), thumbUrl));
            web.setDescription(content);

            new ShareAction(getActivity())
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    };

    private void showToast(String msg) {
        ToastUtil.show(msg);
    }

    private void onPlaybackStalled() {
        // 暂不处理
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("zhibofragment onAttach onAttach onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the parent builds the view gives onActivityCreated its fields;
        // onDestroyView undoes it.
        ButterKnife.bind(this, view);
        System.out.println("zhibofragment onCreateView onCreateView onCreateView");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("zhibofragment onStart onStart onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("zhibofragment onResume onResume onResume" + this.getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("zhibofragment onPause onPause onPause");

        // Leaving the screen pauses playback, which also shows the play button and schedules its
        // hide.
        if (player != null) {
            onClickPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("zhibofragment onStop onStop onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("zhibofragment onDestroy onDestroy onDestroy");

        // Repeats the release and cancels from onDestroyView, and releasePlayer does nothing if
        // the player is already null. The audio focus requested in initPlayerConfig is given up
        // here.
        releasePlayer();
        submitPresenter.cancel();
        weekPresenter.cancel();
        commentPresenter.cancel();
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);

        weekPresenter.cancel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so the player null check guards the buttons
        // too. Becoming visible resumes playback (or rebuilds it after a stop) whatever needBofang
        // says, and in both branches the overlay is then hidden.
        if (isVisibleToUser) {
            if (player != null) {
                this.onClickPlay();
                this.ivBofang.setVisibility(View.GONE);
                this.ivPause.setVisibility(View.GONE);
            }
            System.out.println("zhibofragment isVisibleToUser isVisibleToUser isVisibleToUser");
        } else {
            if (player != null) {
                this.onClickPause();
                this.ivBofang.setVisibility(View.GONE);
                this.ivPause.setVisibility(View.GONE);
            }
            System.out.println("zhibofragment isNOVisibleToUser isNOVisibleToUser isNOVisibleToUser");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("zhibofragment onDetach onDetach onDetach");
    }

    /**
     * 显示 分享的dialog
     */
    private void showShareBoard() {
        // Offers three platforms; the choice goes to shareBoardListener.
        new ShareAction(this.getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The share callbacks only show toasts, apart from logging the error message.
            ToastUtil.show("分享成功啦");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("分享取消了");
        }
    };

    /**
     * 提交评论
     *
     * @param content
     */
    private void submitComment(String content) {
        if (UserSession.getInstance().isLoggedIn()) {
            // The send button stays disabled until one of the callbacks re-enables it, so a second
            // tap cannot send the same text twice.
            tvSend.setClickable(false);
            int newId = UserSession.getInstance().getUserInfo().getNewId();
            submitPresenter.submitTypeComment(new ResultCallback<String>() {
                @Nullable
                @Override
                public void onSuccess(List<String> dataInPage) {
                    tvSend.setClickable(true);
                    if (dataInPage != null && dataInPage.size() > 0) {
                        ToastUtil.show(dataInPage.get(0));
                    }
                    // After a successful send, the input and reply target are reset, the keyboard
                    // closes and the list refreshes at once to show the new comment.
                    etCommentContent.setText("");
                    replyId = 0;
                    hideKeyboard();

                    refreshNow();
                }

                @Override
                public void onPage(long cursor, List<String> dataInPage) {
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure the typed text and reply target are kept for another try.
                    tvSend.setClickable(true);
                    ToastUtil.show(msg);
                    hideKeyboard();
                }
            }, newId, 1, content, replyId);
        } else {
            // Without a session, nothing is sent; the login screen opens instead.
            LoginHelper.toLogin(getContext());
        }
    }


    //显示软键盘
    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) etCommentContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etCommentContent, 0);
    }


    //隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) etCommentContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void startChatRefresh() {
        // Starts the 3 s chat refresh; refreshRunnable reschedules itself.
        refreshHandler.postDelayed(refreshRunnable, refreshInterval);
    }

    @Override
    public void onKeyboardShown() {
        // The null check covers a keyboard callback that comes after unbind. Hiding the video
        // leaves the space to the input and the comment list.
        if (relativeLayoutVideo != null) {
            relativeLayoutVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (relativeLayoutVideo != null) {
            relativeLayoutVideo.setVisibility(View.VISIBLE);
        }
    }
}
