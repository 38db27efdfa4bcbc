/*
 * Shows a tip dialog at the top of the screen with a looping Lottie animation and a title chosen
 * by the setting type, then closes it by itself 1.5 seconds after its view is created.
 * showWithType stores the type in tipType and shows; onCreateView sets up the window, calls
 * initViews to load the matching asset, blocks the back key and starts the dismiss timer. When the
 * timer finishes, dismissTip reports 0 to the registered RewardCallback and dismisses. tipShowing
 * and isTimerRunning track the visible and counting states, and onDismiss stops both the timer and
 * the animation.
 */
package com.garrilix.show.video.ui.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.event.SetType;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.RewardCallback;

public class RewardTipsDialogFragment extends DialogFragment implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * True from initViews until dismissTip or onDismiss sets it back to false.
     */
    private boolean tipShowing;
    private View contentView;
    private RewardCallback callback;
    private LottieDrawable lottieDrawable;
    private CountDownTimer dismissTimer;
    /**
     * Guards startDismissTimer, so a second call while counting does not restart the countdown.
     */
    private boolean isTimerRunning;
    private TextView titleView;
    /**
     * Set only by showWithType; initViews uses it to pick the animation asset and the title.
     */
    private int tipType;

    private void initViews(View view) {
        tipShowing = true;
        titleView = view.findViewById(R.id.title);
        ImageView loadingLav = view.findViewById(R.id.loadingLav);
        // The drawable outlives view recreation, so any running animation and old composition are
        // cleared before a new asset loads.
        if (lottieDrawable == null) {
            lottieDrawable = new LottieDrawable();
        }
        if (lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }
        lottieDrawable.clearComposition();
        // Assets load asynchronously: the listener sets the composition and starts playback later,
        // while the title is set right away. A type matching none of the three leaves the drawable
        // empty and the title as laid out.
        if (tipType == SetType.CALL_SHOW) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_callshow.json")
                    .addListener(result -> {
                        playCallAnim(result);
                    });

            titleView.setText("来电秀设置中…");

        } else if (tipType == SetType.WALLPAPER) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_wallpaper.json")
                    .addListener(result -> {
                        playWallpaperAnim(result);
                    });

            titleView.setText("壁纸设置中…");

        } else if (tipType == SetType.RING) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_ring.json")
                    .addListener(composition -> {
                        playRingAnim(composition);
                    });

            titleView.setText("铃声设置中…");
        }

        // The drawable is attached now and shows the animation once the load finishes and calls
        // one of the play methods.
        loadingLav.setImageDrawable(lottieDrawable);
    }

    private void playCallAnim(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // A repeat count of -1 loops the animation until onDismiss or the next initViews cancels
        // it.
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }
    private void playWallpaperAnim(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }
    private void playRingAnim(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    /**
     * Gives the fragment an empty arguments bundle; the type is kept in tipType, not in the
     * arguments.
     */
    public static RewardTipsDialogFragment newInstance() {
        RewardTipsDialogFragment fragment = new RewardTipsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //定时消失==================================================================================

    private void cancelTimer() {
        isTimerRunning = false;
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }

    private void startDismissTimer() {
        if (isTimerRunning) {
            return;
        }
        // Clears any stale timer object before creating a new one.
        cancelTimer();

        isTimerRunning = true;
        // Runs 1500 ms in total; the 1000 ms interval only drives onTick, which does nothing, so
        // the tip closes once, 1.5 s after the start.
        dismissTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // dismissTip already clears the timer, so the following cancelTimer only repeats
                // that reset.
                dismissTip();
                cancelTimer();
            }
        };
        dismissTimer.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置背景：黑色半透明；
        Dialog dialog = getDialog();
        activity = getActivity();
        Window window = dialog.getWindow();
        if (activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP;
            window.setAttributes(attributes);
            // Dims what lies behind the window by 0.8, while the dialog's own background stays
            // transparent.
            window.setDimAmount(0.8f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = inflater.inflate(R.layout.dialog_reward_tips, container, false);

        initViews(contentView);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is always consumed and never closes the tip; only the timer or a
                // call to dismissTip ends it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //屏蔽返回键
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The countdown starts with each created view, so the tip closes itself even if nobody
        // calls dismissTip.
        startDismissTimer();

        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        tipShowing = false;
        // Also when the screen under it goes away: the timer and the looping animation end with
        // the tip (a view created again starts both anew).
        cancelTimer();
        if (lottieDrawable != null) {
            lottieDrawable.cancelAnimation();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing the fragment first lets the same instance be shown again; any exception
            // falls back to showForced.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showForced(manager, tag);
        }
    }

    public void showWithType(FragmentManager manager, String tag, int type) {
        // tipType has to be set before show, because initViews reads it when the view is created.
        tipType = type;
        show(manager, tag);
    }

    /**
     * Forces DialogFragment's private shown state through reflection, printing any failures, then
     * adds the fragment with a commit that tolerates saved state.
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
    public void onClick(View v) {

    }

    public boolean isTipShowing() {
        return tipShowing;
    }

    public void dismissTip() {
        tipShowing = false;
        // The callback receives 0 whether the timer or another caller ended the tip; with no
        // callback set, the tip just closes.
        if (callback != null) {
            callback.onResult(0);
        }
        cancelTimer();
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

}
