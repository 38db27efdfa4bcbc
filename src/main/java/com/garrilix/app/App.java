/*
 * Keeps track of which activities are alive and whether the app is in the foreground, and adds
 * overlay views on top of a fixed set of ad SDK screens. onCreate registers lifecycle callbacks
 * that count started activities. When the count moves from 0 to 1 the app has come back to the
 * foreground, and HomeSplashActivity may be relaunched if the app was away long enough. When the
 * count drops back to 0 the app has gone to the background, and AdManager is told. Resuming one of
 * the listed ad activities calls showVideoTips, which posts tagged overlays into that activity's
 * content frame. initSdk sets up the ad module once and, when isDebug is set, a crash screen.
 */
package com.garrilix.app;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.google.gson.Gson;
import com.garrilix.ad.msdk.AdSdkContext;
import com.garrilix.app.activity.HomeSplashActivity;
import com.garrilix.base.R;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.ActivityStack;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.DisplayUtils;
import com.garrilix.common.utils.PermissionUtils;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;

import unnamed.AdLogger;
import unnamed.AdManager;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

/**
 * mActivityCount, mForegroundTime, mBackgroundTime, skipSplash, isDebug and tipType are not
 * declared in this class, so they come from AppKT; the callbacks below are what update the first
 * three.
 */
public class App extends AppKT
{

    private void initActivityCallbacks()
    {
        // The registration is timed, and the elapsed milliseconds are logged at error level once
        // the callbacks are attached.
        long start = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
            {
                String json = PolicyUrlProvider.getString("KEY_APP_CONFIG_INFO", "");
                // A non-null savedInstanceState means the activity is being recreated, so the app
                // config is rebuilt from the JSON saved under KEY_APP_CONFIG_INFO; a parse failure
                // is printed and the old config is kept.
                if (savedInstanceState != null && !TextUtils.isEmpty(json))
                {
                    try
                    {
                        Gson gson = new Gson();
                        UserInfoManager.setAppConfig(gson.fromJson(json, AppConfigBean.class));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Every created activity is pushed here and popped in onActivityDestroyed, so
                // ActivityStack mirrors the live activities.
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity)
            {
                mActivityCount++;
                // Only the first started activity counts as a move to the foreground; a switch
                // between activities inside the app starts the new one before the old one stops,
                // so the count stays above 1.
                if (mActivityCount == 1)
                {
                    // This time is recorded before shouldShowSplash runs, because that method
                    // measures the gap from mBackgroundTime to this value.
                    mForegroundTime = System.currentTimeMillis();
                    if (shouldShowSplash())
                    {
                        Log.d(logTag, " 从后台到前台  HomeSplashActivity ");
                        setFromBackground(true);
                        // The splash is started from whichever activity just came forward, so it
                        // lands on top of that activity's task.
                        Intent intent = new Intent(activity, HomeSplashActivity.class);
                        activity.startActivity(intent);
                    }
                    Log.d(logTag, " 从后台到前台  ");
                }
                Log.d(logTag, " onActivityStarted  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity)
            {
                // Only these five ad activity classes get the overlays; any other resumed activity
                // is only logged.
                if (activity instanceof Stub_Standard_Portrait_Activity || activity instanceof PortraitADActivity || activity instanceof KsRewardVideoActivity || activity instanceof RewardvideoPortraitADActivity || activity instanceof FeedDownloadActivity)
                {
                    showVideoTips(activity);
                }
                Log.d(logTag, " onActivityResumed  activity = " + activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity)
            {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity)
            {
                mActivityCount--;
                // A count of 0 means no activity of the app is visible; the time is stored for the
                // next shouldShowSplash check.
                if (mActivityCount == 0)
                {
                    mBackgroundTime = System.currentTimeMillis();
                    Log.d(logTag, " 前台回到了后台 ");
                    AdManager.getInstance().onBackground();
                }
                Log.d(logTag, " onActivityStopped  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
            {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity)
            {
                ActivityStack.getInstance().pop(activity);
            }
        });
        long end = System.currentTimeMillis();
        Log.e(logTag, "registerActivity init time  = " + (end - start));
    }

    private void setNightMode()
    {
        try
        {
            // The app is forced to the light theme whatever the system setting; any exception from
            // the call is printed and ignored.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initBugReport()
    {
        Log.i(logTag, "initBugReport" + " isDebug = " + isDebug);
        // The crash handler is only configured when isDebug is set; otherwise this method only
        // logs.
        if (isDebug)
        {
            // Crashes show DefaultErrorActivity with details and a restart button that reopens
            // HomeSplashActivity. A crash within 3000 ms of the previous one is not handled by
            // this screen, and crashes while the app is in the background stay silent.
            CaocConfig.Builder.create()
                    .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }
    }

    // Splash is shown again only after more than 10 seconds in the background
    private boolean shouldShowSplash()
    {
        // Example: away at 100000 ms and back at 115000 ms gives 15000 ms, which is over 10000, so
        // the splash shows. On the first start mBackgroundTime is still 0, so the gap is forced to
        // 0 and no splash shows.
        long backgroundDuration = mForegroundTime - mBackgroundTime;
        if (mBackgroundTime == 0)
        {
            backgroundDuration = 0L;
        }
        // skipSplash cancels exactly one splash and is then cleared, so the next return is judged
        // by time again.
        if (skipSplash)
        {
            skipSplash = false;
            backgroundDuration = 0L;
        }
        // Both times are made equal, so a second call before the next background gives a gap of 0
        // and returns false.
        mBackgroundTime = mForegroundTime;
        long showDelay = 10 * 1000L;
        Log.d(logTag, "showSplash time = " + (backgroundDuration));
        return backgroundDuration > showDelay;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        initActivityCallbacks();
        setNightMode();
    }

    @Override
    public void initMSdkModule()
    {
        AdLogger.log("App", "App initMSdkModule");
        // The debug flag is passed through, so the ad SDK context runs in debug mode whenever the
        // app does.
        AdSdkContext.init(this, isDebug);
    }

    /**
     * This string is both the log tag and the view tag that marks the overlays, so findViewWithTag
     * in showVideoTips finds them by this value.
     */
    private String logTag = "JlAppApplication";


    public void showVideoTips(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        // AdManager is given the same background notice as when the app leaves the foreground, on
        // every resume of a listed ad screen.
        AdManager.getInstance().onBackground();
        Window window = activity.getWindow();
        if (window == null)
        {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null)
        {
            return;
        }
        // Posting to the decor view delays the overlay work until that view's message queue runs
        // it, after the resume has finished.
        decorView.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (activity == null)
                    {
                        return;
                    }
                    // android.R.id.content is the frame that holds the activity's own layout, so
                    // overlays added here sit on top of the ad screen.
                    FrameLayout mContentContainer = activity.findViewById(android.R.id.content);
                    // The overlays go in once per screen; a later resume finds them there.
                    if (mContentContainer == null || mContentContainer.findViewWithTag(logTag) != null)
                    {
                        return;
                    }
                    // The text tip is added only when the config's video text tips switch equals
                    // 1.
                    if (UserInfoManager.appConfig.getVideoTextTipsSwitch() == 1)
                    {
                        View tipView = View.inflate(activity, com.wangbang.huhldx.R.layout.video_tips_view, null);
                        if (tipView == null || mContentContainer == null || activity == null)
                        {
                            return;
                        }
                        // The tip is 282 by 114 dp, centred horizontally and 170 dp below the top
                        // of the content frame.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(activity, 282), DisplayUtils.dp2px(activity, 114));
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        layoutParams.topMargin = DisplayUtils.dp2px(activity, 170);
                        tipView.setLayoutParams(layoutParams);
                        tipView.setTag(logTag);
                        mContentContainer.addView(tipView);

                        // A repeat count of 2 with REVERSE plays three passes of 3000 ms each:
                        // fade in, fade out, fade in. That is 9 seconds in all, and then the
                        // listener hides the tip.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(3000);
                        alphaAnimation.setRepeatCount(2);
                        alphaAnimation.setRepeatMode(Animation.REVERSE);
                        TextView titleTv = tipView.findViewById(com.wangbang.huhldx.R.id.titleTv);
                        String tip = "来电秀设置中\n倒计时结束前请勿退出";
                        // tipType 2, 3 and 4 each pick their own text; 1 and any other value keep
                        // the default text set just above.
                        if (tipType == 1)
                        {

                        }
                        else if (tipType == 2)
                        {
                            tip = "壁纸设置中\n倒计时结束前请勿退出";
                        }
                        else if (tipType == 3)
                        {
                            tip = "铃声设置中\n倒计时结束前请勿退出";
                        }
                        else if (tipType == 4)
                        {
                            tip = "大额奖励领取中\n倒计时结束前请勿退出";
                        }
                        titleTv.setText(tip);

                        tipView.setAnimation(alphaAnimation);
                        alphaAnimation.start();
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public void onAnimationStart(Animation animation)
                            {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                if (tipView != null)
                                {
                                    tipView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {

                            }
                        });
                    }
                    // The second overlay needs both the config's video switch equal to 1 and
                    // PermissionUtils.isGranted(); it does not depend on the text tip being shown.
                    if (UserInfoManager.appConfig.getVideoSwitch() == 1 && PermissionUtils.isGranted())
                    {
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        RelativeLayout mVideoTipsView = (RelativeLayout) inflater.inflate(com.wangbang.huhldx.R.layout.video_download_tips, null);
                        LottieAnimationView guideFinger = mVideoTipsView.findViewById(com.wangbang.huhldx.R.id.guide_finger);
                        ImageView titleImage = mVideoTipsView.findViewById(com.kwad.sdk.R.id.title);
                        guideFinger.addAnimatorListener(new Animator.AnimatorListener()
                        {
                            @Override
                            public void onAnimationStart(Animator animation)
                            {

                            }

                            // When the Lottie finger animation ends, only the finger and the title
                            // image are hidden; the rest of the overlay stays on screen.
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                if (guideFinger != null)
                                {
                                    guideFinger.setVisibility(View.GONE);
                                }
                                if (titleImage != null)
                                {
                                    titleImage.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation)
                            {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation)
                            {

                            }
                        });
                        // Width and height here are 615 by 450 raw pixels, not dp, so the size on
                        // screen changes with density; the margins are converted from dp.
                        FrameLayout.LayoutParams oLp = new FrameLayout.LayoutParams(615, 450);
                        oLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        oLp.rightMargin = DisplayUtils.dp2px(activity, 10f);
                        oLp.bottomMargin = DisplayUtils.dp2px(activity, 80f);
                        mVideoTipsView.setLayoutParams(oLp);
                        // This overlay carries the same tag, so either overlay alone is enough to
                        // stop both from being added again.
                        mVideoTipsView.setTag(logTag);
                        mContentContainer.addView(mVideoTipsView);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while the overlays are built is printed and swallowed, so the
                    // ad screen carries on without them.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initSdk()
    {
        super.initSdk();
        // The ad module is set up here only if AppConfig does not already report the SDK as
        // initialized.
        if (!AppConfig.instance.isSdkInitialized())
        {
            AdLogger.log("App", "initMSdkModule App initSDK ");
            initMSdkModule();
        }
        afterInit();
        // The crash handler is configured only after the SDK setup above has run.
        initBugReport();
    }

    private void afterInit()
    {
    }
}
