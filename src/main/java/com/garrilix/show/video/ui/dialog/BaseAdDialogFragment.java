/*
 * Shows an ad dialog whose subclasses supply the layout, the views and the ad scene. onCreateView
 * pins the window to the top at full width on a transparent background and makes it
 * non-cancelable. It then runs the hooks and initViews before loadAd, and loadAd asks AdPresenter
 * for an express ad unless the app is ad-free. Back-key handling, reward-failure reporting and
 * closing go through canDismissOnBack, callback and closeDialog. The shown field tracks visibility
 * from view creation until closeDialog or onDismiss.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.AdPreloader;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.AdEventListener;
import unnamed.AdLogger;
import unnamed.RewardCallback;

/**
 * 广告弹窗基类
 */
public abstract class BaseAdDialogFragment extends DialogFragment implements AdEventListener {
    protected Activity activity;
    protected String logTag = "BaseDialogFragment";
    protected boolean shown = false;
    /**
     * The scene label and ad slot are handed to the presenter in loadAd; because loadAd runs after
     * initViews, values a subclass sets in initViews take effect for the ad request.
     */
    protected String sceneTag;
    protected String adSlot;
    protected View contentView;
    /**
     * Read by the back-key listener: when false the back key is swallowed and the dialog stays
     * open, when true it dismisses the dialog.
     */
    protected boolean canDismissOnBack;
    protected LottieAnimationView lottieView;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    /**
     * onCreateView中调用，在inflate之后、initViews之前执行
     */
    protected void onBeforeInitViews() {
    }

    /**
     * onCreateView中调用，在设置按键监听之后执行
     */
    protected void onAfterInflate() {

    }

    private CountDownTimer timeoutTimer;

    private void cancelTimeout() {
        AdLogger.log(logTag, "cancelTimerOut");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    //广告加载相关
    private void loadAd(View view) {
        // A layout without this container gets no ad at all, and the method returns before any
        // presenter call.
        FrameLayout container = view.findViewById(R.id.tt_express_container);
        if (container == null) {
            return;
        }
        // In ad-free mode the container is made INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (AppConfig.instance.isAdFree()) {
            //隐藏广告
            container.setVisibility(View.INVISIBLE);
            return;
        } else {

            AdPresenter presenter = AdPresenter.getInstance(activity);
            presenter.setAdInfo(true, sceneTag, adSlot);
            presenter.showExpressAd(container, activity);

            // onAdShown fires right after the request is handed to the presenter, not when an ad
            // has actually rendered.
            onAdShown();
        }
    }

    //广告加载请求发出后调用
    protected void onAdShown() {

    }

    //reward信息
    private RewardCallback callback;

    //广告ECPM上报
    @Override
    public void onEcpmReport(float ecpm, String posId) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected ImageView adImageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        Window window = dialog.getWindow();
        // Window setup runs only when both the activity and the window exist; otherwise the dialog
        // keeps its default cancel behaviour and layout.
        if (activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        // Order matters: onBeforeInitViews, then initViews, where subclasses set sceneTag, adSlot
        // and canDismissOnBack and may override the cancel flags set above, then shown, then
        // loadAd, which reads sceneTag and adSlot.
        contentView = inflater.inflate(getLayoutId(), container, false);
        onBeforeInitViews();
        initViews(contentView);
        shown = true;
        loadAd(contentView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //屏蔽返回键
                    if (canDismissOnBack) {
                        dismissAllowingStateLoss();
                    }
                    // The back key is always consumed, so the system never cancels the dialog on
                    // its own; it closes only through the dismiss call above.
                    return true;
                } else {
                    return false;
                }
            }
        });
        onAfterInflate();

        AdPreloader.preload(activity);

        // adImageView is made visible only if a subclass assigned it during initViews or a hook.
        if (adImageView != null) {
            adImageView.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears shown and stops any pending timeout whenever the dialog goes away, including
        // dismissals that bypass closeDialog.
        shown = false;
        cancelTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        AdLogger.log(tag, "===上报模块===");
        try {
            // Removing this fragment first lets the same instance be shown again; any exception
            // from that transaction or from super.show falls back to showForced.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showForced(manager, tag);
        }
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true by reflection, then
     * adds the fragment with commitAllowingStateLoss so the commit also goes through after state
     * is saved; reflection failures are only printed and the add still runs.
     */
    public void showForced(FragmentManager manager, String tag) {
        //通过反射，修改 dismissed、shown 值，保证dialog 正常显示
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAdEvent(String event) {
        // This event closes the dialog and reports failure to the callback.
        if ("RewardVideoErrorFull".equals(event)) {
            closeDialog(true);
        }
    }

    public boolean isShown() {
        return shown;
    }

    protected void closeDialog(boolean callbackFail) {
        // Only a failure close reports a result, passing 0; a normal close such as a close-button
        // tap leaves the callback untouched.
        if (callback != null && callbackFail) {
            //回调看视频失败
            callback.onResult(0);
        }
        // The Lottie animation is cancelled and the view dropped before the window goes away.
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView = null;
        }
        cancelTimeout();
        shown = false;
        try {
            // The dismiss is wrapped so that if the FragmentManager rejects it, the exception is
            // only printed.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
