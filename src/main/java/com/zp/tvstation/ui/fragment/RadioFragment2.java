/*
 * Plays a radio stream through a player drawn on a SurfaceView, shows the week's programme
 * schedule as day tabs, and hosts a comment feed with a send box. onActivityCreated starts the
 * schedule and top-comment loads, reads the stream URL and sets up player options. The surface
 * callback then builds and prepares the player, which starts on its own only when the "needbofang"
 * argument was true. Schedule results mark the live programme and build one RadioButton per day
 * whose id equals its list index. Checking a tab then fills the programme list from
 * weekProgramList at that index. Comment paging shares startCommentId as a cursor between refresh
 * and load-more, and the lifecycle and visibility callbacks pause or release the player.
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
 * Serves as its own listener for the day tabs, as the ResultCallback for comment loads and as the
 * keyboard visibility callback that hides the video area.
 */
public class RadioFragment2 extends ScrollFragment implements RadioGroup.OnCheckedChangeListener, ResultCallback<CommentBean>, KeyboardVisibilityListener.KeyboardVisibilityCallback {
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
    @Bind(R.id.ivfullScreen)
    ImageView ivfullScreen;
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

    /**
     * Null until startPlayback builds it, and set back to null by both onClickStop and
     * releasePlayer, so most player calls below check it first.
     */
    private PLMediaPlayer mediaPlayer;
    private AVOptions playerOptions;

    private int screenWidth = 0;// 屏幕的宽度
    private int screenHeight = 0;
    /**
     * Set to true only by onClickStop; onClickPlay reads it to choose between building a new
     * player and resuming the current one.
     */
    private boolean playerReleased = false; // player release flag

    /**
     * Replaced from the system properties in onActivityCreated before initPlayer runs, so
     * startPlayback and the fullscreen intent both use the server-provided stream.
     */
    private String radioUrl = "";

    private WeekProgramPresenter weekProgramPresenter = new WeekProgramPresenter();
    /**
     * Indexed by the day tab id, because createWeekTab gives each tab its list position as its id.
     */
    private List<WeekProgramBean> weekProgramList;
    private WeekItemAdapter weekItemAdapter = null;

    private CommentListPresenter commentPresenter = new CommentListPresenter();
    /**
     * Paging cursor for comments: empty asks for the first page, and onLoadMore sets it to the
     * last loaded comment's time sort value.
     */
    private String startCommentId = "";

    private SubmitTypeCommentPresenter sendCommentPresenter = new SubmitTypeCommentPresenter();

    /**
     * When false, the prepared player stays idle until the user taps play.
     */
    private boolean autoPlay;




    private Handler handler = new Handler();
    private int hideDelayMillis = 3000;
    /**
     * Posted after each play, pause or overlay reveal to hide both control buttons; onDestroyView
     * removes any pending copy.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // The catch keeps a late run from crashing, since the bound image views are null once
            // the view has been unbound.
            try {

                boolean pause = ivPause.getVisibility() == View.VISIBLE;
                boolean play = ivBofang.getVisibility() == View.VISIBLE;

                if (pause || play) {
                    // 隐藏暂停和播放按钮
                    ivPause.setVisibility(View.GONE);
                    ivBofang.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();


            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio2_page;
    }


    /**
     * Filled by markLiveProgram. They stay 0 when no programme is marked live, so the first tab
     * and first row are then used.
     */
    private int liveWeekIndex = 0;// 当前直播节目所在的星期索引
    private int liveProgramIndex = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The flag is read before the player exists, so onPrepared already sees the final value.
        autoPlay = getArguments().getBoolean("needbofang", false);
        System.out.println("RadioFragment2onActivityCreated onActivityCreated onActivityCreated" + autoPlay);

        loadWeekPrograms();

        // 加载评论

        loadComments();

        radioGroup.setOnCheckedChangeListener(this);

        radioUrl = SysPropertyHolder.getInstance().getSysProperty().getRadiosource();
        initPlayer();

        initComments();

        // Watches layout passes of the comment container to report keyboard show and hide, which
        // drive onKeyboardShown and onKeyboardHidden.
        linearCommentParent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardVisibilityListener(
                        linearCommentParent, this));


    }

    /**
     * Only registers the surface callback and prepares options; the player itself is created once
     * the surface exists.
     */
    private void initPlayer() {
        mSurfaceView.getHolder().addCallback(surfaceCallback);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 设置播放器参数
        playerOptions = new AVOptions();

        // Passed to the player as 10 * 1000 = 10000. The other two integer options are handed
        // through unchanged.
        playerOptions.setInteger("timeout", 10 * 1000);

        playerOptions.setInteger("mediacodec", 0);
        playerOptions.setInteger("live-streaming", 1);
        playerOptions.setString("cache-dir", StoragePaths.PLAYER_DIR);


        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requested with a null listener; onDestroy abandons focus with the same null listener, so
        // the pair matches.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 加载节目单
     */
    private void loadWeekPrograms() {
        // Also called from onReload, so a retry after an error rebuilds the tabs and the list from
        // fresh results.
        weekProgramPresenter.loadWeekProgram(new ResultCallback<WeekProgramBean>() {
            @Nullable
            @Override
            public void onSuccess(List<WeekProgramBean> items) {
                weekProgramList = items;
                markLiveProgram(items);
                initWeekAdapter();
                addWeekTabs(items);

                // Checking a tab fires onCheckedChanged, which fills the programme list for the
                // live day. This needs initWeekAdapter to run first, or the list is skipped.
                radioGroup.check(liveWeekIndex);

                showContent();

            }

            @Override
            public void onPage(long cursor, List<WeekProgramBean> items) {

            }

            @Override
            public void onError(int code, String errorMsg) {
                onLoadError(code);
            }
        }, false, 2);
    }


    private void initWeekAdapter() {
        // Created once for each view of the fragment; later results reuse the same adapter and
        // layout manager.
        if (weekItemAdapter == null || recyclerViewProgram.getAdapter() == null) {

            weekItemAdapter = new WeekItemAdapter(getContext());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewProgram.setAdapter(weekItemAdapter);
            recyclerViewProgram.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        CommentListAdapter adapter = new CommentListAdapter(getContext());
        // Tapping a comment makes the next send a reply to it. replyCommentId is reset to 0 only
        // after a successful send.
        adapter.setCommentClickListener(new CommentListAdapter.CommentListItemClickListener() {
            @Override
            public void onCommentClick(CommentBean comment) {
                // 显示键盘
                etCommentContent.setFocusable(true);
                etCommentContent.setFocusableInTouchMode(true);
                etCommentContent.requestFocus();

                replyCommentId = comment.getId();

                showKeyboard();

            }
        });
        return adapter;
    }

    @Nullable
    @Override
    public void onSuccess(List<CommentBean> items) {
        // A pull-to-refresh result clears the old rows before the new page is passed to
        // updateData; a load-more result goes straight to updateData.
        if (mRefreshLayout.isRefreshing()) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mAdapter.clearData();
            }
            mRefreshLayout.setRefreshing(false);
        }

        getAdapter().updateData(items);

    }

    @Override
    public void onPage(long cursor, List<CommentBean> items) {

    }

    @Override
    public void onError(int code, String errorMsg) {
        onLoadError(code);
    }

    @Override
    protected void onLoadError(int code) {
        // Guarded because the refresh layout may already be gone when a late error arrives. Code
        // CODE_1002 ends the list quietly, with footer state 1 if rows exist and plain content if
        // none. Any other code gives footer state 3 or the error screen.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            if (code == ApiConfig.CODE_1002) {
                if (mAdapter.getItemCount() != 0) {
                    if (isLoadMoreEnabled()) {
                        mAdapter.setFooterState(1);
                    }
                } else {
                    super.showContent();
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
            // Added on top of the branch above: every error shows the no-network toast whenever
            // the device has no connection.
            if (!NetworkUtil.isNetworkAvailable(MainApplication.getInstance())) {
                ToastUtil.show(R.string.no_net);
            }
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
    public void onLoadMore(int curPageIndex) {
        // The cursor moves to the last row's time sort value. With an empty list it keeps its
        // previous value, which is empty after a refresh.
        if ((getAdapter() != null)) {
            if (getAdapter().getDataSize() > 0) {
                int itemCount = getAdapter().getData().size();
                CommentBean adapterModel = (CommentBean) getAdapter().getData().get(itemCount - 1);
                startCommentId = adapterModel.getTimeSort();
            }
        }
        loadNewComments();
    }

    private void loadComments() {
        System.out.println("loadComment startId is " + startCommentId);
        // Top comments serve the first page, and loadNewComments serves the following pages from
        // the cursor.
        commentPresenter.loadTopComments(this, false, 2, startCommentId);
    }

    private void loadNewComments() {
        System.out.println("loadNewComment startId is " + startCommentId);
        commentPresenter.loadLatestComments(this, false, 2, startCommentId);
    }

    @Override
    public void onRefresh() {
        System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbb + 加载第一页");
        super.onRefresh();
        // Cleared so loadComments asks for the first page again instead of continuing after the
        // last loaded row.
        startCommentId = "";
        loadComments();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    @Override
    public String toString() {
        return "广播";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field. After this, only the null-checked paths and the
        // guarded runnable may touch views.
        ButterKnife.unbind(this);

        releasePlayer();

        sendCommentPresenter.cancel();
        weekProgramPresenter.cancel();
        commentPresenter.cancel();


        // Removing the pending hide keeps the runnable from running against an unbound view.
        handler.removeCallbacks(hideControlsRunnable);

    }


    /**
     * 从本周所有的节目单中找出当前正在播放的电台
     */
    private void markLiveProgram(List<WeekProgramBean> items) {
        // Scans every day and programme, and the last entry with isLive == 1 wins. For example, a
        // live programme at row 5 of the third day gives liveWeekIndex 2 and liveProgramIndex 5.
        for (int i = 0; i < items.size(); i++) {
            WeekProgramBean weekProgramBean = items.get(i);
            List<ProgramBean> programList = weekProgramBean.getProgramList();
            for (int j = 0; j < programList.size(); j++) {
                ProgramBean programBean = programList.get(j);
                int isLive = programBean.getIsLive();
                if (isLive == 1) {
                    liveWeekIndex = i;
                    liveProgramIndex = j;
                }
            }
        }
    }

    // Tab
    private void addWeekTabs(List<WeekProgramBean> weekProgramBeans) {
        // A reload brings the week again: its tabs replace the old ones.
        radioGroup.removeAllViews();

        // Position i becomes the tab id, and onCheckedChanged and radioGroup.findViewById depend
        // on that match.
        for (int i = 0; i < weekProgramBeans.size(); i++) {
            WeekProgramBean bean = weekProgramBeans.get(i);

            RadioButton tab = createWeekTab(bean, i);
            radioGroup.addView(tab);
        }


    }

    private RadioButton createWeekTab(WeekProgramBean bean, int position) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_week, null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(38.0F));
        params.gravity = Gravity.CENTER;
        radioButton.setLayoutParams(params);
        radioButton.setText(weekdayName(bean.getWeek()));
        // Ids start at 0 and follow list order. They index weekProgramList directly, so they must
        // stay aligned with that list.
        radioButton.setId(position);
        return radioButton;
    }

    private String weekdayName(int weekDay) {
        String weekstr = "";
        // Maps 1 through 7 to Monday through Sunday labels; any other value gives an empty label.
        switch (weekDay) {
            case 1:
                weekstr = "周一";
                break;
            case 2:
                weekstr = "周二";
                break;
            case 3:
                weekstr = "周三";
                break;
            case 4:
                weekstr = "周四";
                break;
            case 5:
                weekstr = "周五";
                break;
            case 6:
                weekstr = "周六";
                break;
            case 7:
                weekstr = "周日";
                break;
        }
        return weekstr;
    }

    @Override
    public void onReload() {
        super.onReload();
        loadWeekPrograms();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The adapter is refilled from a copy of the chosen day's programmes. Every day scrolls to
        // liveProgramIndex, the row found for the live day.
        if (weekItemAdapter != null) {
            weekItemAdapter.clearData();

            List<ProgramBean> programs = new ArrayList<>();
            programs.addAll(weekProgramList.get(checkedId).getProgramList());

            weekItemAdapter.updateData(programs);
            recyclerViewProgram.scrollToPosition(liveProgramIndex);
            weekItemAdapter.setFooterState(1);
        }

        // Restyles every tab, not just the checked one, so exactly one tab shows the pressed text
        // color.
        for (int i = 0; i < weekProgramList.size(); i++) {
            RadioButton tab = (RadioButton) radioGroup.findViewById(i);
            tab.setBackgroundResource(R.drawable.selector_week);
            if (i == checkedId) {
                tab.setTextColor(getResources().getColor(R.color.sub_game_txt_press));
            } else {
                tab.setTextColor(getResources().getColor(R.color.sub_game_txt_normal));
            }
        }
    }

    @OnClick({R.id.tvSend, R.id.relativeLayoutVideo, R.id.ivPause, R.id.ivBofang, R.id.ivfullScreen, R.id.tvProgram, R.id.ivTvShare, R.id.tvTalk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tvTalk and tvProgram are mirror cases: each shows its own pane and cursor, hides the
            // other's, and swaps the two text colors.
            case R.id.tvTalk:
                layoutProgram.setVisibility(View.GONE);
                layoutTalk.setVisibility(View.VISIBLE);
                ivProgramCursor.setVisibility(View.GONE);
                ivTalkCursor.setVisibility(View.VISIBLE);
                tvProgram.setTextColor(Color.parseColor("#B0B0B0"));
                tvTalk.setTextColor(Color.parseColor("#00A0E9"));
                break;
            case R.id.ivTvShare:
                openShareBoard();
                break;
            case R.id.tvProgram:
                layoutProgram.setVisibility(View.VISIBLE);
                layoutTalk.setVisibility(View.GONE);
                ivProgramCursor.setVisibility(View.VISIBLE);
                ivTalkCursor.setVisibility(View.GONE);
                tvProgram.setTextColor(Color.parseColor("#00A0E9"));
                tvTalk.setTextColor(Color.parseColor("#B0B0B0"));
                break;
            // Pauses the local player first so the two players don't play at once; the fullscreen
            // activity receives the same stream URL.
            case R.id.ivfullScreen:
                onClickPause();
                Intent intent = new Intent(getContext(), PLMediaPlayerActivity.class);
                intent.putExtra("videoPath", radioUrl);
                startActivity(intent);
                break;
            case R.id.ivBofang:
                onClickPlay();
                break;
            case R.id.ivPause:
                onClickPause();
                break;
            case R.id.tvSend:
                String content = etCommentContent.getText().toString();

                // TextUtils.isEmpty is true for null or zero length only, so text made only of
                // spaces is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(R.string.new_commend_input_content);
                    return;
                }

                sendComment(content);

                break;
            case R.id.relativeLayoutVideo:

                // If either button is showing, the click hides both. Otherwise it reveals the
                // button that fits the player state and schedules the hide; with no player nothing
                // is revealed, but the hide is still posted.
                boolean pause = ivPause.getVisibility() == View.VISIBLE;
                boolean play = ivBofang.getVisibility() == View.VISIBLE;

                if (pause || play) {
                    ivPause.setVisibility(View.GONE);
                    ivBofang.setVisibility(View.GONE);
                } else {
                    // 显示暂停和播放按钮
                    if (mediaPlayer != null) {

                        if (mediaPlayer.isPlaying()) {
                            ivPause.setVisibility(View.VISIBLE);
                            ivBofang.setVisibility(View.GONE);
                        } else {
                            ivBofang.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                        }


                    }

                    // 三秒钟后隐藏
                    handler.postDelayed(hideControlsRunnable, hideDelayMillis);
                }


                break;

        }
    }

    /**
     * Rebuilds through startPlayback after onClickStop has dropped the player. Otherwise it
     * resumes the existing one and shows the pause button.
     */
    public void onClickPlay() {
        ivBofang.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);
        if (playerReleased) {
            startPlayback();
        } else {
            mediaPlayer.start();
        }

        // Each call posts another hide without removing earlier ones, so the buttons vanish 3000
        // ms after the oldest pending post.
        handler.postDelayed(hideControlsRunnable, hideDelayMillis);
    }

    public void onClickPause() {
        ivBofang.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);

        if (null != mediaPlayer) {
            mediaPlayer.pause();
        }

        handler.postDelayed(hideControlsRunnable, hideDelayMillis);
    }


    public void onClickResume() {
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }

    /**
     * Unlike releasePlayer, this also resets the player, shows the play button and raises
     * playerReleased.
     */
    public void onClickStop() {
        ivBofang.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);

        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // The player is released, then dropped; the flag makes the next play build a fresh one.
        playerReleased = true;
        mediaPlayer = null;

    }

    public void detachSurface() {
        if (null != mediaPlayer) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Leaves playerReleased untouched; onDestroyView and onDestroy both call it, and the second
     * call finds the player already null and does nothing.
     */
    public void releasePlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * An existing player only gets the new surface, which is the path taken when the surface is
     * recreated. Otherwise it builds, configures and prepares a new player for radioUrl.
     */
    private void startPlayback() {
        if (null != mediaPlayer) {
            mediaPlayer.setDisplay(mSurfaceView.getHolder());
        } else {
            try {
                mediaPlayer = new PLMediaPlayer(getContext(), playerOptions);
                // Set debug-log-switch
                mediaPlayer.setDebugLoggingEnabled(true);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(preparedListener); // Set OnPreparedListener
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener); // Set OnVideoSizeChangedListener
                mediaPlayer.setOnCompletionListener(completionListener); // Set OnCompletionListener
                mediaPlayer.setOnErrorListener(errorListener); // Set OnErrorListener
                mediaPlayer.setOnInfoListener(infoListener); // Set OnInfoListener
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener); // Set OnBufferingUpdateListener
                mediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setDataSource(radioUrl);
                mediaPlayer.setDisplay(mSurfaceView.getHolder());
                // Preparation finishes later in preparedListener. A failure in the try block is
                // only printed, and mediaPlayer keeps whatever was assigned before it.
                mediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The player outlives its surface: creation attaches or builds it, and destruction only
     * detaches the display.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            startPlayback();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            detachSurface();
        }
    };

    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int preparedTime) {
            // Without autoPlay the prepared player waits for onClickPlay; with it, playback starts
            // and both overlay buttons stay hidden.
            if (!autoPlay) {
                return;
            }

            if (mediaPlayer != null) {
                mediaPlayer.start();
                playerReleased = false;
                ivBofang.setVisibility(View.GONE);
                ivPause.setVisibility(View.GONE);
            }
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int videoWidth, int videoHeight) {
            Log.i("zhibofragment", "onVideoSizeChanged: width = " + videoWidth + ", height = " + videoHeight);

            // A zero dimension would divide by zero in the scale below, so such reports are
            // ignored.
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            // The larger ratio decides, so the video fits inside the screen with its aspect ratio
            // kept. A 1280x720 video on a 1080x1920 screen gives scale 1280/1080 ≈ 1.185, a width
            // of 1080 and a height of about 608.
            float scale = Math.max((float) videoWidth / screenWidth, (float) videoHeight / screenHeight);
            int width = (int) Math.ceil((float) videoWidth / scale); // scale to fit
            int height = (int) Math.ceil((float) videoHeight / scale); // scale to fit

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;

            mSurfaceView.setLayoutParams(layoutParams);
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.i("zhibofragment", "OnInfo, what = " + what + ", extra = " + extra);
            // Two codes call onBufferStall, some others are only logged, and the rest fall to the
            // default; every code returns true.
            switch (what) {
                case 20001:
                    onBufferStall();
                    break;
                case 20002:
                    onBufferStall();
                    break;
                case 200:
                    Log.i("zhibofragment", "Connected !");
                    break;
                case 10003:
                    Log.i("zhibofragment", "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i("zhibofragment", "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i("zhibofragment", mediaPlayer.getMetadata().toString());
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    private long lastBufferingTime = 0L;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.d("zhibofragment", "onBufferingUpdate: " + percent + "%");

            // lastBufferingTime starts at 0, so the first update always fires. After that, updates
            // at 0, 1000 and 3500 ms past it fire only at 3500, since each firing needs more than
            // 3000 ms since the last one.
            long nowBufferingTime = System.currentTimeMillis();
            long duration = nowBufferingTime - lastBufferingTime;

            if (duration > 3000L) {
                lastBufferingTime = nowBufferingTime;
                onBufferStall();
            }
        }
    };


    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.d("zhibofragment", "Play Completed !");
            showToast("Play Completed !");

        }
    };


    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            Log.e("zhibofragment", "Error happened, errorCode = " + errorCode);
            // Three codes show a toast and return true, -3 returns false, and any other code shows
            // the generic toast.
            switch (errorCode) {
                case -4:
                    showToast("failed to seek !");
                    break;
                case -3:
                    // 不作处理，交给播放器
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

    private void showToast(String s) {
        ToastUtil.show(s);
    }

    private void onBufferStall() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停播放
        if (mediaPlayer != null) {
            // Goes through onClickPause, so leaving the screen also shows the play button and
            // schedules its hide.
            onClickPause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the release and cancels from onDestroyView, then gives back the audio focus
        // taken in initPlayer.
        releasePlayer();


        sendCommentPresenter.cancel();
        weekProgramPresenter.cancel();
        commentPresenter.cancel();

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        weekProgramPresenter.cancel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before the view exists, when mediaPlayer is still null. The null checks skip the
        // player then, and both branches hide the buttons their calls just showed.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            //播放
            if (mediaPlayer != null) {
                onClickPlay();
                ivBofang.setVisibility(View.GONE);
                ivPause.setVisibility(View.GONE);
            }
            System.out.println("RadioFragment2isVisibleToUser isVisibleToUser isVisibleToUser");
        } else {
            //相当于Fragment的onPause
            //暂停播放
            if (mediaPlayer != null) {
                onClickPause();
                ivBofang.setVisibility(View.GONE);
                ivPause.setVisibility(View.GONE);
            }
            System.out.println("RadioFragment2isNOVisibleToUser isNOVisibleToUser isNOVisibleToUser");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("RadioFragment2onDetach onDetach onDetach");
    }



    /**
     * 分享
     */
    private void openShareBoard() {
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            ZpAppBean sysProperty = SysPropertyHolder.getInstance().getSysProperty();
            // Shares the radio page link from the system properties, not the stream URL, with the
            // logo as thumbnail and the title and summary from string resources.
            String shareUrl = sysProperty.getRadiourl();

            String title = getString(R.string.zhibo_share_title);
            String content = getString(R.string.zhibo_share_zhaiyao);
            String iconUrl = sysProperty.getLogourl();

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setThumb(new UMImage(getActivity(), iconUrl));
            web.setDescription(content);

            // The board opens with three platforms; the one tapped is shared to directly, and
            // shareListener reports the outcome.
            new ShareAction(getActivity()).setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();

        }
    };


    /**
     * Only shows toasts for success, failure and cancel, and logs the failure's message when one
     * is given.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("分享取消了");
        }
    };

    /**
     * 评论
     */

    private int replyCommentId = 0;

    /**
     * Sends the text as a new comment, or as a reply when replyCommentId is nonzero. Users who are
     * not logged in are sent to the login screen instead.
     */
    private void sendComment(String content) {
        if (UserSession.getInstance().isLoggedIn()) {
            // Disabled while the request is in flight so a second tap cannot post twice. Both
            // callbacks turn it back on.
            tvSend.setClickable(false);

            int userId = UserSession.getInstance().getUserInfo().getNewId();
            sendCommentPresenter.submitTypeComment(new ResultCallback<String>() {
                @Nullable
                @Override
                public void onSuccess(List<String> items) {

                    tvSend.setClickable(true);
                    // The server's first message is shown only when one came back.
                    if (items != null && items.size() > 0) {
                        ToastUtil.show(items.get(0));
                    }

                    etCommentContent.setText("");
                    // Clearing the reply target and refreshing shows the new comment. After an
                    // error the text and reply target are kept, so a resend can be tried.
                    replyCommentId = 0;
                    hideKeyboard();

                    refreshNow();

                }

                @Override
                public void onPage(long cursor, List<String> items) {

                }

                @Override
                public void onError(int code, String errorMsg) {

                    tvSend.setClickable(true);
                    ToastUtil.show(errorMsg);

                    hideKeyboard();

                }
            }, userId, 2, content, replyCommentId);
        } else {
            LoginHelper.toLogin(getContext());
        }


    }


    private void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) etCommentContent.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard types into the view that has focus, so the field takes it first.
        etCommentContent.requestFocus();
        imm.showSoftInput(etCommentContent, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) etCommentContent.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view holds focus.
        imm.hideSoftInputFromWindow(this.getActivity().getWindow().getDecorView().getWindowToken(), 0); //软件盘的隐藏
    }

    /**
     * 评论 ui
     */
    private void initComments() {

    }


    /**
     * Hides the video so the comment box has room while typing. The null check covers callbacks
     * that arrive after unbinding.
     */
    @Override
    public void onKeyboardShown() {

        // 隐藏视频播放器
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
