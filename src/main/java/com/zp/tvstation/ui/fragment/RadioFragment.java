/*
 * Plays a live audio stream and shows a week of programme listings as one pager tab.
 * onActivityCreated requests the week from WeekProgramPresenter, reads the stream URL from the
 * system properties and sets up the player options. The player itself is built only when the
 * surface is created, and it starts once prepared if needAutoPlay is set. When the week arrives,
 * one radio button is added per day, with its list index as its view id, and checking a button
 * fills the adapter with that day's programmes. Pager visibility, onPause and the icons pause or
 * start the shared PLMediaPlayer, while onClickStop and onDestroy release it.
 */
package com.zp.tvstation.ui.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ProgramBean;
import com.zp.tvstation.mvp.model.WeekProgramBean;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request.WeekProgramPresenter;
import com.zp.tvstation.storage.StoragePaths;
import com.zp.tvstation.ui.adapter.WeekItemAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.ScrollFragment;
import com.zp.tvstation.util.DensityUtil;
import com.zp.tvstation.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends ScrollFragment
        implements RadioGroup.OnCheckedChangeListener, ResultCallback<WeekProgramBean> {
    @Bind(R.id.ivBofang)
    ImageView ivBofang;
    @Bind(R.id.subscribe_set)
    RadioGroup radioGroup;
    @Bind(R.id.SurfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.ivPause)
    ImageView ivPause;
    @Bind(R.id.ivRadioShare)
    ImageView ivRadioShare;

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Set by onClickStop and cleared when a prepared player auto-starts; it tells onClickPlay to
     * build a new player instead of resuming.
     */
    private boolean stopped = false;
    private String streamUrl = "";

    private AVOptions playerOptions;
    private PLMediaPlayer mediaPlayer;
    /**
     * Read from the "needbofang" argument. onPrepared starts playback only when it is true, and
     * onClickPlay sets it so that a rebuilt player starts as soon as it is ready.
     */
    private boolean needAutoPlay;

    private WeekProgramPresenter radioPresenter = new WeekProgramPresenter();
    //直播的时间块
    private int liveWeekIndex = 0;
    /**
     * Position, within its day's list, of the last programme flagged live; onCheckedChanged
     * scrolls to it for whichever day is checked.
     */
    private int liveProgramIndex = 0;
    /**
     * Kept from onSuccess; onCheckedChanged indexes it by the checked button id, so button ids
     * must equal list positions.
     */
    private List<WeekProgramBean> weekPrograms;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        needAutoPlay = getArguments().getBoolean("needbofang", false);
        System.out.println("广播  onActivityCreated onActivityCreated onActivityCreated" + needAutoPlay);
        // The presenter answers through onSuccess or onError on this fragment.
        radioPresenter.loadWeekProgram(RadioFragment.this, false, 2);
        // The listener is registered before the week loads; the check call in onSuccess is what
        // first triggers onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        ZpAppBean zpAppBean = SysPropertyHolder.getInstance().getSysProperty();
        streamUrl = zpAppBean.getRadiosource();
        // Only configures the options and the surface callback; no player exists until
        // surfaceCreated calls startPlayback.
        initPlayer();

    }

    private void initPlayer() {
        // The surface callback is what creates the player, and it detaches the player's display
        // when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(surfaceCallback);
        // The screen size is kept for fitting the surface in onVideoSizeChanged.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        playerOptions = new AVOptions();
        // the unit of timeout is ms
        playerOptions.setInteger("timeout", 10 * 1000);
        playerOptions.setInteger("mediacodec", 0);
        playerOptions.setInteger("live-streaming", 1);
        playerOptions.setString("cache-dir", StoragePaths.PLAYER_DIR);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with a null listener, so focus changes are not reported here;
        // onDestroy abandons focus with the same null.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new WeekItemAdapter(getContext());
    }

    @Nullable
    @Override
    public void onSuccess(List<WeekProgramBean> weeks) {
        weekPrograms = weeks;
        // The live slot is found before the buttons are added and checked, so liveWeekIndex and
        // liveProgramIndex are ready when onCheckedChanged runs.
        findLiveProgram(weeks);
        addWeekButtons(weeks);
        // Works because ids equal list positions. Example: if index 2 in the list holds a
        // programme with isLive 1, the button with id 2 is checked, and that day's list fills the
        // adapter.
        radioGroup.check(liveWeekIndex);
        showContent();
    }

    @Override
    public void onPage(long cursor, List<WeekProgramBean> list) {

    }

    @Override
    public void onError(int code, String msg) {
        // Passes the error code on to the base class's error handling.
        onLoadError(code);
    }

    /**
     * The whole week arrives in a single onSuccess, and onPage does nothing, so loading more pages
     * is turned off.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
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
        ButterKnife.unbind(this);
        radioPresenter.cancel();
    }

    /**
     * Scans every programme of every day and keeps the last one whose isLive is 1. If none is
     * flagged, both indexes keep their previous values, which are 0 at first.
     */
    private void findLiveProgram(List<WeekProgramBean> weeks) {
        for (int i = 0; i < weeks.size(); i++) {
            List<ProgramBean> programs = weeks.get(i).getProgramList();
            for (int j = 0; j < programs.size(); j++) {
                ProgramBean programBean = programs.get(j);
                if (programBean.getIsLive() == 1) {
                    liveWeekIndex = i;
                    liveProgramIndex = j;
                }
            }
        }
    }

    /**
     * Buttons are added in list order, so each button's position in the group matches the id it
     * gets.
     */
    private void addWeekButtons(List<WeekProgramBean> weeks) {
        // A reload brings the week again: its buttons replace the old ones.
        radioGroup.removeAllViews();
        for (int i = 0; i < weeks.size(); i++) {
            RadioButton weekButton = createWeekButton(weeks.get(i), i);
            radioGroup.addView(weekButton);
        }
    }

    private RadioButton createWeekButton(WeekProgramBean weekProgramBean, int position) {
        // Inflated with a null parent, so the root layout params in the item XML are not applied;
        // the params below set full width and 38 dp height instead.
        RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_week,null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(38.0F));
        params.gravity = Gravity.CENTER;
        rb.setLayoutParams(params);
        rb.setText(getWeekdayName(weekProgramBean.getWeek()));
        // The list index becomes the view id, which onCheckedChanged uses both as a list index and
        // for findViewById; ids start at 0 and so differ from RadioGroup's no-selection value of
        // -1.
        rb.setId(position);
        return rb;
    }

    /**
     * Maps week numbers 1 to 7 to day labels, starting at Monday; any other value yields an empty
     * label.
     */
    private String getWeekdayName(int week) {
        String name = "";
        switch (week) {
            case 1:
                name = "周一";
                break;
            case 2:
                name = "周二";
                break;
            case 3:
                name = "周三";
                break;
            case 4:
                name = "周四";
                break;
            case 5:
                name = "周五";
                break;
            case 6:
                name = "周六";
                break;
            case 7:
                name = "周日";
                break;
        }
        return name;
    }

    @Override
    public void onRefreshLoad() {
        super.onRefreshLoad();
    }

    @Override
    public void onCheckedChanged(RadioGroup group,
                                 @IdRes int checkedId) {
        // The adapter is handed a new list holding the day's programmes, not the bean's own list.
        if (getAdapter() != null) {
            getAdapter().clearData();
            List<ProgramBean> programs = new ArrayList<>();
            programs.addAll(weekPrograms.get(checkedId).getProgramList());
            getAdapter().updateData(programs);
            mRecyclerView.scrollToPosition(liveProgramIndex);
        }
        // Recolours every day button: the checked one gets the pressed text colour and the rest
        // the normal one. The lookup by id i relies on addWeekButtons having assigned ids 0 to
        // n-1.
        for (int i = 0; i < weekPrograms.size(); i++) {
            RadioButton dayButton = (RadioButton) radioGroup.findViewById(i);
            dayButton.setBackgroundResource(R.drawable.selector_week);
            if (i == checkedId) {
                dayButton.setTextColor(getResources().getColor(R.color.sub_game_txt_press));
            } else {
                dayButton.setTextColor(getResources().getColor(R.color.sub_game_txt_normal));
            }
        }
    }


    /**
     * 点击播放按钮
     */
    public void onClickPlay() {
        // The icons swap first, so the pause icon shows even while a rebuilt player is still
        // preparing.
        ivBofang.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);
        // After onClickStop the player reference is null, so a fresh one is built and prepared,
        // and it starts once prepared. Otherwise the existing player resumes.
        if (stopped) {
            needAutoPlay = true;
            startPlayback();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * 点击暂停按钮
     */
    public void onClickPause() {
        // The icons change even when there is no player to pause.
        ivBofang.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * 点击继续播放按钮
     */
    public void onClickResume() {
        // Unlike onClickPlay, this resumes without swapping the icons.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 点击停止播放
     */
    public void onClickStop() {
        ivBofang.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
        // The player is released before the reference is dropped, and stopped is set, so the next
        // play rebuilds the player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        stopped = true;
        mediaPlayer = null;
    }

    /**
     * Called when the surface is destroyed so the player stops drawing to it; the player object
     * itself is kept.
     */
    public void detachDisplay() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * 释放资源
     */
    public void releasePlayer() {
        // Unlike onClickStop, this neither resets the player nor sets stopped.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 开始播放
     * 设置参数并开始异步准备
     */
    private void startPlayback() {
        // An existing player only gets the current surface, as happens when the surface is
        // recreated after detachDisplay; otherwise a new player is built, configured and prepared.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(mSurfaceView.getHolder());
        } else {
            try {
                mediaPlayer = new PLMediaPlayer(getContext(), playerOptions);
                mediaPlayer.setDebugLoggingEnabled(true);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnInfoListener(infoListener);
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                mediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setDataSource(streamUrl);
                mediaPlayer.setDisplay(mSurfaceView.getHolder());
                // Preparation runs in the background, and preparedListener decides whether to
                // start.
                mediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void showToast(String toast) {
        ToastUtil.show(toast);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            System.out.println("RadioFragment  surfaceCreated surfaceCreated surfaceCreated");
            startPlayback();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder,
                                   int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            detachDisplay();
        }
    };
    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int preparedTime) {
            System.out.println("广播 is need bofang" + needAutoPlay);
            // The null check covers a prepare callback that arrives after the player was stopped
            // or released.
            if (needAutoPlay && mediaPlayer!=null) {
                mediaPlayer.start();
                stopped = false;
                ivBofang.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
            }
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            Log.i("RadioFragment", "onVideoSizeChanged: width = " + width + ", height = " + height);

            // A zero dimension returns early, so the scale below is never zero.
            if (width == 0 || height == 0) {
                return;
            }

            // Fits the video inside the screen while keeping its aspect ratio. Example: 640x480 on
            // a 1080x1920 screen gives scale max(0.593, 0.25) = 0.593, so the surface becomes
            // about 1080 by 810, with ceil possibly adding a pixel.
            float scale = Math.max(
                    (float) width / screenWidth,
                    (float) height / screenHeight
            );

            width = (int) Math.ceil((float) width / scale);
            height = (int) Math.ceil((float) height / scale);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;

            mSurfaceView.setLayoutParams(lp);
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.i("RadioFragment", "OnInfo, what = " + what + ", extra = " + extra);

            switch (what) {
                case 200:
                    Log.i("RadioFragment", "Connected !");
                    break;

                case 340:
                    Log.i("RadioFragment", mediaPlayer.getMetadata().toString());
                    break;

                case 802:
                    Log.i("RadioFragment", "Hardware decoding failure, switching software decoding!");
                    break;

                case 10003:
                    Log.i("RadioFragment", "Gop Time: " + extra);
                    break;

                // These two codes go to onBufferStalled, the same hook the buffering listener
                // calls.
                case 20001:
                case 20002:
                    onBufferStalled();
                    break;

                default:
                    break;
            }

            // Every info code returns true, whether or not it was handled above.
            return true;
        }
    };

    private long lastBufferingTime = 0;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.d("RadioFragment", "onBufferingUpdate: " + percent + "%");
            long currentTimeMillis = System.currentTimeMillis();
            // Limits onBufferStalled to once per 3000 ms; updates inside that window are only
            // logged. Example: the first update always passes because lastBufferingTime starts at
            // 0, an update 2500 ms later is only logged, and one 3100 ms later passes again.
            if (currentTimeMillis - lastBufferingTime > 3000) {
                lastBufferingTime = currentTimeMillis;
                onBufferStalled();
            }
        }
    };

    private void onBufferStalled() {
    }

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.d("RadioFragment", "Play Completed !");
            showToast("Play Completed !");
        }
    };

    /**
     * 播放错误
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            Log.e("RadioFragment", "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -4:
                    showToast("failed to seek !");
                    break;
                case -3:
                    showToast("IO Error !");
                    // Code -3 returns false after its toast, while every other code returns true.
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


    @OnClick({R.id.ivBofang, R.id.ivPause, R.id.ivRadioShare})
    public void onViewClicked(View view) {
        // The view id picks the action for the three views that the binder routes here.
        switch (view.getId()) {
            case R.id.ivBofang:
                onClickPlay();
                break;
            case R.id.ivPause:
                onClickPause();
                break;
            case R.id.ivRadioShare:
                showShareBoard();
                break;
        }
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The share link, thumbnail and texts are read when a platform is picked, so they
            // follow the current system properties.
            ZpAppBean zpAppBean = SysPropertyHolder.getInstance().getSysProperty();
            String shareUrl =  zpAppBean.getRadiourl();
            String shareTitle = getString(R.string.zhibo_share_title);
            String shareDesc = getString(R.string.zhibo_share_zhaiyao);
            String shareImage =  zpAppBean.getLogourl();

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(new UMImage(getActivity(), shareImage));
            web.setDescription(shareDesc);
            new ShareAction(getActivity()).setPlatform(share_media)
                    .withMedia(web).setCallback(shareListener).share();
        }
    };
    /**
     * Receives the outcome of a share started from the board and reports it with a toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败啦");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享取消了");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("广播 onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the view, so the annotated fields are usable
        // from onActivityCreated on; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("广播 onStart");
    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println("广播 onResume" + getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("广播 onPause");
        // Pauses when leaving the foreground; onResume does not restart playback, which only pager
        // visibility or the play icon does.
        if (mediaPlayer != null) {
            onClickPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before audio focus is abandoned.
        releasePlayer();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }

    //控制fragment的可见与不可见的
    // isVisibleToUser这个boolean值表示:该fragment的ui用户是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resumes or pauses only when a player and the page's views exist. Before the first
        // surfaceCreated, or while the view is destroyed, a visibility change does not affect playback.
        if (isVisibleToUser) {
            if (mediaPlayer != null && ivBofang != null) {
                onClickPlay();
            }
            hideKeyboard();
            System.out.println("广播 isVisibleToUser isVisibleToUser isVisibleToUser");
        } else {
            if (mediaPlayer != null && ivBofang != null) {
                onClickPause();
            }
            System.out.println("广播 isNOVisibleToUser isNOVisibleToUser isNOVisibleToUser");
        }
    }

    private void hideKeyboard() {
        // The pager may mark the page visible before the fragment is added.
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showShareBoard() {
        // Offers WeChat, WeChat Moments and QQ; picking one calls shareBoardListener, which builds
        // and sends the web share.
        new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.QQ)
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }
}
