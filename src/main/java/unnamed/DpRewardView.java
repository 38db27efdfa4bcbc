/*
 * Shows a draggable floating circle over an activity that fills a progress ring during a countdown
 * of rewardTime seconds and then offers a reward. Callers drive it through setDpStatus: 1 starts
 * or resumes a CountDownTimer, 0 pauses it and keeps remainMillis, and 2 or 3 show the completed
 * state. When rewardSwitch is nonzero, the completed state also starts a five-second timer that
 * calls callback.onReward unless a click at status 2 claims the reward first. initData loads the
 * time and the switch and then resets. initWindow adds the window; dragging moves it, and
 * releasing starts a background thread that slides it to the nearer side edge. Timer and animation
 * callbacks check isActivityGone before they touch any view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.DeviceUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.CustomCircleProgressBar;

/**
 * Description: 悬浮奖励进度视图
 */
public class DpRewardView implements View.OnClickListener {
    //状态
    private int dpStatus;
    private int rewardTime;//奖励时间
    private int rewardSwitch;//奖励开关
    //进度条对象
    private CustomCircleProgressBar progressBar;
    private ImageView redPacketImg;
    private ImageView animationView;
    private ImageView endProgressView;
    private LottieDrawable lottieView;
    private int animationStatus;//动画类型，1：完成的动画

    //自动领取倒计时是否在运行
    private boolean timerRunning;

    private Activity activity;
    private View rootView, contentView;
    private DrawVideoCallback callback;

    /**
     * Shared by initWindow, the touch handler and the snap thread; each writes x and y here and
     * then pushes the whole object with updateViewLayout.
     */
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;
    private float lastRawX;//最近一次触摸点x坐标
    private float lastRawY;//最近一次触摸点y坐标
    private float downRawX;//按下时的x坐标
    private float downRawY;//按下时的y坐标
    /**
     * Screen width in pixels, read once in initWindow; it decides which edge snapToEdge heads for
     * and is the right-hand limit of the slide.
     */
    private int screenWidth;
    /**
     * Pixels added to windowParams.x on each snap step: -80 toward the left edge, +80 toward the
     * right.
     */
    private int moveStep;
    /**
     * Written on the UI thread and read by the snap thread's loop, hence volatile; clearing it
     * stops the slide at the next loop check.
     */
    private volatile boolean moving;
    /**
     * Last position the snap thread reached, reused by initWindow when the window is added again.
     * A saved 0 counts as unset, so a window snapped fully left comes back at screenWidth / 30.
     */
    private int savedX;
    private int savedY;
    private Runnable moveRunnable;
    private Thread moveThread;//贴边动画线程
    private OrientationEventListener orientationListener;
    private ObjectAnimator rotateAnimator;
    private CountDownTimer autoRewardTimer;//任务完成后自动领取奖励的倒计时

    private TextView tipsText;//任务结束后显示的提示文字

    private CountDownTimer progressTimer;//进度条倒计时的计时器
    /**
     * Keeps startProgressTimer from starting a second countdown while one is running.
     */
    private boolean progressRunning;
    private long remainMillis;//进度条倒计时剩下的毫秒数

    /**
     * Inflation and window creation both happen here, through initView and initWindow, before any
     * data or status is set.
     */
    public DpRewardView(Activity activity, DrawVideoCallback callback) {
        this.activity = activity;
        this.callback = callback;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWindow() {
        // A non-null windowManager means the view is already added; hideView and removeView clear
        // it so that a later call can add the view again.
        if (windowManager != null || rootView == null) {
            return;
        }
        screenWidth = DeviceUtils.getScreenSize(activity).getWidth();
        windowParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
        }
        windowParams.format = PixelFormat.RGBA_8888;

        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不和系统抢夺焦点
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Default position is x = screenWidth / 30 and y at half the screen height, for example 36
        // and 1200 on a 1080 x 2400 screen.
        windowParams.x = savedX > 0 ? savedX : screenWidth / 30;
        windowParams.y = savedY > 0 ? savedY : DeviceUtils.getScreenSize(activity).getHeight() / 2;

        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measuring with unspecified specs gives the measured width and height that the touch
        // handler uses to center the window on the finger before any layout pass.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //addView
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
            // A failure is only logged; the touch handler and the snap thread both call addView
            // again when the view is not attached.
            windowManager.addView(rootView, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float x = event.getRawX();
                float y = event.getRawY();
                // Centers the window under the finger and 25 pixels above it; for example, rawX
                // 500 with a measured width of 120 gives x = 440.
                windowParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                windowParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        lastRawX = x;
                        lastRawY = y;
                        downRawX = x;
                        downRawY = y;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        lastRawX = x;
                        lastRawY = y;
                        // Moves that stay within 20 pixels of the down point count as a tap and
                        // leave the window where it is.
                        if (Math.abs(lastRawX - downRawX) > 20
                                || Math.abs(lastRawY - downRawY) > 20) {
                            if (rootView != null) {
                                if (!isRootViewAttached()) {
                                    windowManager.addView(rootView, windowParams);
                                }
                                windowManager.updateViewLayout(rootView, windowParams);
                            }

                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (Math.abs(lastRawX - downRawX) < 20 && Math.abs(lastRawY - downRawY) < 20) {

                        } else {
                            // A drag ends with a slide to the nearer side edge, judged by the x of
                            // the release.
                            snapToEdge((int) x);
                        }
                        break;
                    }
                }
                // Returning false lets the view's own touch handling run, and that handling
                // delivers the click to onClick.
                return false;
            }
        });
        contentView.setOnClickListener(this);

    }

    private void snapToEdge(int x) {
        // For example, on a 1080-pixel screen a release at x = 700 picks +80, so an x of 600 goes
        // to 680, 760 and so on until it is clamped at 1080.
        if (x < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }
        moving = true;
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread with about 10 ms between steps. Layout updates are
                    // posted to the view and skipped once hideView or removeView has taken the
                    // window away; both clear moving to stop the loop.
                    while (moving) {
                        windowParams.x = windowParams.x + moveStep;
                        if (windowParams.x <= 0) {
                            windowParams.x = 0;
                            moving = false;
                        } else if (windowParams.x >= screenWidth) {
                            windowParams.x = screenWidth;
                            moving = false;
                        }

                        if (rootView != null && windowManager != null) {
                            if (!isRootViewAttached()) {
                                windowManager.addView(rootView, windowParams);
                            }
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (rootView != null && windowManager != null) {
                                        windowManager.updateViewLayout(rootView, windowParams);
                                    }
                                }
                            });
                            savedX = windowParams.x;
                            savedY = windowParams.y;
                        } else {
                            break;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        // A snap still running takes the new direction instead of a second thread.
        if (moveThread == null || !moveThread.isAlive()) {
            moveThread = new Thread(moveRunnable);
            moveThread.start();
        }
    }

    /**
     * 点击悬浮窗：进度完成后领取奖励，否则弹出提示
     */
    @Override
    public void onClick(View v) {
        if (!PermissionUtils.isGranted()) {
            return;
        }
        // Status 3 shows the same completed state as 2, but a click there only shows the toast;
        // only status 2 leads to onReward.
        if (dpStatus != 2) {
            ToastUtils.show("转满1圈即可领取高额奖励哦～");
            return;
        }
        if (callback != null) {
            // Cancelling first keeps the five-second auto timer from calling onReward a second
            // time.
            cancelAutoRewardTimer();
            callback.onReward();
        }
    }

    private void initView() {
        // Without an activity nothing is inflated and rootView stays null, so initWindow, hideView
        // and removeView then do nothing.
        if (activity == null) {
            return;
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_circle, null);

        contentView = rootView.findViewById(R.id.contentLay);

        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        tipsText = rootView.findViewById(R.id.tipsTextTv);
        endProgressView = rootView.findViewById(R.id.endProgressIv);

        //设置提示文字的Html样式
        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));

        // Set directly rather than through setDpStatus, so no reset runs until initData or a
        // status call.
        dpStatus = -1;
        initWindow();
    }

    /**
     * 设置状态
     *
     * @param status -1=初始化；0=暂停；1=启动；2、3=完成；4=重置
     */
    public void setDpStatus(int status) {
        // A repeated status is ignored; for example, a second setDpStatus(1) does not restart the
        // timer, and a second 4 does not reset the view.
        if (dpStatus == status) {
            return;
        }
        // Only 0 and 1 are blocked after completion; -1, 3 and 4 still apply.
        if (dpStatus == 2 && (status == 0 || status == 1)) {
            return;//完成后不再回到暂停或启动状态
        }
        AdLogger.log("DpRewardView", "---setDpStatus---status==" + status);
        dpStatus = status;
        // Any other value is stored in dpStatus but changes nothing on screen.
        switch (status) {
            case -1:
                resetView();
                break;
            case 0:
                pauseCircleProgress();
                break;
            case 1:
                startCircleProgress();
                break;
            case 2:
            case 3:
                showCompletedState();
                break;
            case 4:
                resetView();
                break;
        }
    }

    public int getStatus() {
        return dpStatus;
    }

    //隐藏悬浮窗
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            moving = false;
            // Unlike removeView, this keeps rootView, so attachActivity can add the same view
            // again at the saved position.
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * 根据任务开关和时间初始化视图
     *
     * @param bean DrawVideoBean
     */
    public void initData(DrawVideoBean bean) {
        AdLogger.log("DpRewardView", "---initData---");
        // rewardTime is in seconds, because resetView multiplies it by 1000 for the countdown.
        rewardTime = bean.getZj_time();
        rewardSwitch = bean.getZj_kai_guan();
        // If the status is already 4, this call returns early, and the new rewardTime reaches
        // remainMillis only at the next reset.
        setDpStatus(4);
    }

    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        try {
            // removeView also drops rootView, so initWindow cannot show this instance again.
            removeView();
            AdLogger.log("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************内部Api********************************/
    private void startCircleProgress() {
        AdLogger.log("DpRewardView", "---startCircleProgress---");
        // remainMillis is 0 when, for example, rewardTime was 0, so the view goes straight to the
        // completed state.
        if (remainMillis <= 0) {
            setDpStatus(2);
        } else {
            startProgressTimer();
        }
    }

    private void pauseCircleProgress() {
        AdLogger.log("DpRewardView", "---pauseCircleProgress---");
        // remainMillis keeps the value from the last tick, so a later status 1 resumes the
        // countdown from that point.
        cancelProgressTimer();
        cancelAutoRewardTimer();
    }

    /**
     * 设置进度条进度
     *
     * @param progress int
     */
    private void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgressNormal(progress);
        }
    }

    /**
     * 重置视图，隐藏已显示的控件
     */
    private void resetView() {
        AdLogger.log("DpRewardView", "---resetView---");
        // The previous task's countdown and auto reward end here, so the new one starts afresh.
        cancelProgressTimer();
        cancelAutoRewardTimer();
        setProgress(0);
        // For example, a rewardTime of 15 gives 15000 ms for the next countdown.
        remainMillis = rewardTime * 1000;
        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }
        if (lottieView != null) {
            lottieView.stop();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (endProgressView != null) {
            endProgressView.setVisibility(View.INVISIBLE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.INVISIBLE);
        }
    }

    private void showCompletedState() {
        setProgress(100);
        if (endProgressView != null) {//显示结束状态的进度条
            endProgressView.setVisibility(View.VISIBLE);
        }

        if (tipsText != null) {
            tipsText.setVisibility(View.VISIBLE);
            // Hides the tip after three seconds unless the activity has gone by then.
            TaskScheduler.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    if (tipsText != null) {
                        tipsText.setVisibility(View.INVISIBLE);
                    }
                }
            }, 3000L);
        }

        // Type 1 leaves the animation showing when it ends; only type 0 brings the red packet
        // image back.
        showRewardAnimation(1);
        startAutoRewardTimer();
    }

    private void cancelProgressTimer() {
        progressRunning = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void startProgressTimer() {
        if (progressRunning) {
            return;
        }
        cancelProgressTimer();
        progressRunning = true;
        // Ticks every 100 ms starting from remainMillis, so a resumed countdown covers only the
        // time that is left.
        progressTimer = new CountDownTimer(remainMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) {
                    return;
                }
                remainMillis = millisUntilFinished;
                // Progress is measured against the full rewardTime, not against remainMillis; for
                // example, rewardTime 10 with 2500 ms left gives (10000 - 2500) / 10000 * 100 =
                // 75.
                int progress = (int) ((rewardTime * 1000f - millisUntilFinished) / (rewardTime * 1000f) * 100);
                setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                remainMillis = 0;
                cancelProgressTimer();
                // Setting -1 first means the call below gets past both the same-status guard and
                // the completed guard in setDpStatus.
                dpStatus = -1;
                setDpStatus(2);
            }
        };
        progressTimer.start();
    }

    /**
     * 5s后自动回调领取奖励
     */
    private void startAutoRewardTimer() {
        // A zero rewardSwitch turns automatic claiming off, and the reward then needs a click.
        if (timerRunning || rewardSwitch == 0) {
            return;
        }
        //防止多次调用
        cancelAutoRewardTimer();
        timerRunning = true;
        // Counts 5000 ms; the ticks are ignored and only onFinish acts.
        autoRewardTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                // Clears timerRunning before the callback so that a later completed state can
                // start a new timer.
                cancelAutoRewardTimer();
                if (callback != null) {
                    callback.onReward();
                }
            }
        };
        autoRewardTimer.start();
    }

    private void cancelAutoRewardTimer() {
        timerRunning = false;
        if (autoRewardTimer != null) {
            autoRewardTimer.cancel();
            autoRewardTimer = null;
        }
    }

    private void setAnimationListener() {
        if (lottieView == null) {
            return;
        }
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the animation starts, the red packet image is hidden.
                if (isActivityGone()) {
                    return;
                }
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (animationStatus == 0) { //隐藏动画控件，恢复红包图片
                    if (animationView != null) {
                        if (lottieView != null) {
                            lottieView.stop();
                            animationView.setVisibility(View.GONE);
                        }
                    }
                    if (redPacketImg != null) {
                        redPacketImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    private void setLottieComposition(LottieComposition composition) {
        lottieView.setComposition(composition);
        // Repeats without end, so the animation keeps playing until stop or cancelAnimation is
        // called, as resetView does.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }
    private void removeView() {
        // Stops any running snap loop before the window goes away.
        moving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }
    private void showRewardAnimation(int type) {
        animationStatus = type;
        if (animationView == null || activity == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        if (lottieView == null) {
            lottieView = new LottieDrawable();
        }
        // A running animation is cancelled and its composition cleared before the new asset loads.
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        lottieView.clearComposition();
        // The asset loads asynchronously, and setLottieComposition sets and starts it once it is
        // ready; the drawable is already attached to animationView on the next line.
        LottieCompositionFactory.fromAsset(activity, "dp_reward_end.json").addListener(this::setLottieComposition);

        animationView.setImageDrawable(lottieView);
        setAnimationListener();
    }

    /**
     * 是否处于销毁状态
     */
    private boolean isActivityGone() {
        // Timers, the delayed tip task and the animation listener call this so that no view is
        // touched after the activity finishes or is destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * isAttachedToWindow needs API 19, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isRootViewAttached() {
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    /**
     * Points the view at a new activity and adds the window again. This takes effect only when
     * windowManager is null, for example after hideView, because initWindow returns early
     * otherwise. The existing rootView is reused and not inflated again.
     */
    public void attachActivity(FragmentActivity activity) {
        try {
            this.activity = activity;
            initWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
