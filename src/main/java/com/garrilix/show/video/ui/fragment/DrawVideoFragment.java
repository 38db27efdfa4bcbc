/*
 * Drives a swipeable short-video screen, showing a gold count, a withdraw tip and a timed
 * red-packet widget, and inserting interstitial and reward ads between videos. The view model
 * supplies page data through LiveData observers, and each new bean flows through updateDrawVideoUi
 * into the red-packet widget and the one-time red dialog. The pager reports page changes, swipes
 * and play/pause back through the DrawVideoCallback methods, which drive ad frequency and the
 * widget's status. A reward ad sets isRewardAdPending until a matching EventBus event arrives, so
 * onResume does not refresh data while that ad is covering the screen.
 */
package com.garrilix.show.video.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garrilix.ad.msdk.presenter.AdPreloader;
import com.garrilix.ad.msdk.presenter.CpAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.bean.DvCircleRedBean;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.SetType;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentDrawVideoBinding;
import com.garrilix.show.video.ui.dialog.DwVideoRedDialog;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;
import com.lxj.xpopup.XPopup;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.DelayedTask;
import unnamed.DpRewardView;
import unnamed.DrawVideoPager;
import unnamed.FloatAnimHelper;
import unnamed.InterstitialAdListener;
import unnamed.DrawVideoCallback;
import unnamed.EventTracker;
import unnamed.TaskScheduler;
import unnamed.UserInfoManager;
import unnamed.VideoManager;

public class DrawVideoFragment extends BaseDbFragment<DrawVideoViewModel, FragmentDrawVideoBinding> implements DrawVideoCallback {

    /**
     * Child pager that hosts the videos. It is created in initView, so every lifecycle hook
     * null-checks it before pausing or resuming playback.
     */
    private DrawVideoPager drawVideoContainer;
    /**
     * Built once and reused by startScaleAnimation for every pulse of the count text.
     */
    private ScaleAnimation scaleAnimation;
    private String tag = getClass().getSimpleName();
    private CpAdPresenter interstitialAdLoader;
    /**
     * Keeps the red dialog to at most once per fragment instance, even when later beans still
     * report a tap count of 1.
     */
    private boolean hasShownRedDialog;
    /**
     * Set by the pager's pause and resume callbacks, and read by showRedPacket so a paused video
     * never starts the red-packet timer.
     */
    private boolean isVideoPaused;
    /**
     * Counts calls to onSspPageAd. It starts at 0, so the very first swipe can already trigger an
     * interstitial.
     */
    private int swipeCount;
    /**
     * Read once when the fragment is constructed. A value of 0 turns off the swipe-based
     * interstitial instead of dividing by zero.
     */
    private final int sspCpRate = UserInfoManager.appConfig.getSsp_cp_rate();
    private DrawVideoBean drawVideoBean;
    /**
     * Highest page index seen so far. Only moves forward past it load more data or count toward
     * ads.
     */
    private int lastPageIndex = -1;
    /**
     * True between starting a reward ad and receiving its DpRewardEvent. While it is set, onResume
     * skips the page refresh.
     */
    private boolean isRewardAdPending;
    /**
     * Page-index interval for interstitials, read once at construction. As with sspCpRate, 0
     * disables it.
     */
    private final int wzCpRate = UserInfoManager.appConfig.getWz_cp_rate();
    /**
     * Created lazily in showRedPacket. onDestroy stops it but keeps the reference, so
     * showRedPacket can call it again later.
     */
    private DpRewardView redPacketHelper;

    private void updateDrawVideoUi() {
        // A bean can arrive after the view is torn down, or before any data exists, so both cases
        // are ignored.
        if (isPageDestroyed() || drawVideoBean == null) {
            return;
        }

        mViewModel.goldText().setValue("" + drawVideoBean.getGold());


        // An empty or null value disables withdrawal and shows an empty tip, so the tip text is
        // never null.
        mViewModel.withdrawEnabled().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()));
        mViewModel.withdrawTip().setValue(!TextUtils.isEmpty(drawVideoBean.getGl_tixian()) ? drawVideoBean.getGl_tixian() : "");

        // A Zj_time of 0 or more keeps the red packet active. A negative value stops the helper,
        // if one exists.
        if (drawVideoBean.getZj_time() >= 0) {
            showRedPacket();
        } else if (redPacketHelper != null) {
            redPacketHelper.onDestroy();
        }

        // Shows the dialog only when Zq_tap_num is exactly 1 and it has not been shown yet. The
        // flag is set first, so a second bean arriving quickly cannot open it twice.
        if (drawVideoBean.getZq_tap_num() == 1 && !hasShownRedDialog) {
            hasShownRedDialog = true;
            showRedDialog();
        }
    }

    private void playRedEnvelopeAnimation() {
        mDatabind.txClickLayout.setVisibility(View.VISIBLE);
        mDatabind.addAnimLayout.setVisibility(View.VISIBLE);
        mDatabind.titleText.setVisibility(View.VISIBLE);
        // Eight launches at 0, 200, …, 1400 ms leave delay at 1600 when the loop ends. The hide
        // and refresh tasks below are timed from that value.
        int delay = 0;

        // launch 8 flying animations, 200 ms apart
        for (int i = 0; i < 8; i++) {
            // These view-posted runnables do not check isPageDestroyed.
            mDatabind.txClickLayout.postDelayed(() -> startFloatAnimations(), delay);
            delay += 200;
        }

        // Each delayed task checks isPageDestroyed first, because the fragment may be gone by the
        // time it runs.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isPageDestroyed()) return;
                mDatabind.addAnimLayout.setVisibility(View.GONE);
            }
        }, delay);

        // Fires at 900 ms, in the middle of the coin animation, whatever the total delay is.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isPageDestroyed()) {
                    return;
                }
                VideoManager.getInstance().onRewardStart();
            }
        }, 900);

        // Runs at 2600 ms, after all animations have finished. It hides the layer again, asks for
        // fresh page data with "0" so the new gold total shows, and then pulses the count.
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isPageDestroyed()) return;
                mDatabind.addAnimLayout.setVisibility(View.GONE);
                requestPageData("0");

                startScaleAnimation(mDatabind.countText);
            }
        }, delay + 1000);
    }

    private void startScaleAnimation(View view) {
        if (isPageDestroyed() || view == null) return;

        if (scaleAnimation == null) {
            // Grows the view to 110% around its own center. Without fill-after the view snaps back
            // once the 200 ms have passed.
            scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200);
        view.startAnimation(scaleAnimation);
    }

    private void startFloatAnimations() {
        FloatAnimHelper.start(mDatabind.addImageView, mDatabind.countText, mActivity, mDatabind.txClickLayout, 1f);
    }

    /**
     * Returns a Kotlin Unit-typed null so it can serve as a Kotlin lambda in DwVideoRedDialog. It
     * also asks the view model for gold coins and logs the click.
     */
    private Unit onGetGoldCoins() {
        mViewModel.requestGoldCoins();
        EventTracker.getInstance().reportEvent(mActivity, "hhld_click_GetthegoldCOINS");
        return null;
    }

    private void showInterstitialAd(int adId) {
        if (interstitialAdLoader == null) {
            interstitialAdLoader = CpAdPresenter.getInstance(mActivity);
        }
        // The listener is set on the cached CpAdPresenter, while the ad itself is shown through
        // InterFullSinglePresenter with the same id. If the presenter calls back, the pager stops
        // playback while the ad is visible and resumes when it closes.
        interstitialAdLoader.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClose() {
                if (drawVideoContainer != null) {
                    drawVideoContainer.setPlaying(true);
                }
            }

            @Override
            public void onAdShow() {
                if (drawVideoContainer != null) {
                    drawVideoContainer.setPlaying(false);
                }
            }

            @Override
            public void onAdError() {
            }
        });
        InterFullSinglePresenter.Companion.getPresenter(mActivity).show(adId, mActivity);
    }

    private void showRewardTips(int type) {
        View view = View.inflate(mActivity, R.layout.dialog_reward_tips_dv, null);
        TextView tvTips = view.findViewById(R.id.tipsTextTv);
        // Type 0 shows HTML-formatted text from resources, and type 1 shows a fixed two-line text.
        // Any other type shows the layout's default text.
        if (type == 0) {
            tvTips.setText(Html.fromHtml(this.getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (type == 1) {
            tvTips.setText("看视频得元宝\n立即提现");
        }
        ToastUtils.show(mActivity, view);
    }

    private void requestPageData(String isCache) {
        if (isPageDestroyed()) return;
        // Can run from onResume or delayed tasks before the view model is bound, so a null check
        // guards the call.
        if (mViewModel != null) {
            mViewModel.requestPage(isCache);
        }
    }

    private void showRedDialog() {
        // Without the permission, no dialog is shown, but the caller's hasShownRedDialog flag
        // stays set.
        if (!PermissionUtils.isGranted()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        // Touching outside and pressing back are both disabled, so the user must pick one of the
        // two dialog actions, each of which is tracked.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);

        DwVideoRedDialog redDialog = new DwVideoRedDialog(mActivity, () -> onGetGoldCoins(), () -> {
            EventTracker.getInstance().reportEvent(mActivity, "hhld_click_waive");
            return null;
        });
        builder.asCustom(redDialog);
        redDialog.show();
    }

    private void loadRewardVideoAd(int adPosition) {
        if (isPageDestroyed()) return;
        // Set before loading so that the ad screen's resume and pause cycle does not refresh data.
        isRewardAdPending = true;
        AdRequest adRequest = AdPreloader.getInstance(mActivity);
        adRequest.load(adPosition, "", "");
        adRequest.setListener(null);
        // The 16000 passed here is the same type that onDpRewardEvent checks to recognise this
        // ad's result.
        adRequest.show(16000, mActivity);
    }

    private void showRedPacket() {
        if (drawVideoBean == null) return;
        if (redPacketHelper == null) {
            redPacketHelper = new DpRewardView(mActivity, this);
        }

        // Status -1 means either a new helper or one reset by the circleRed observer, so it is
        // re-initialised with the current bean. Status 3 or 4 is restarted only while the video
        // plays, and any other status is left as it is.
        if (redPacketHelper.getStatus() == -1) {
            redPacketHelper.initData(drawVideoBean);
            if (!isVideoPaused) {
                redPacketHelper.setDpStatus(1);
            }
        } else if (!isVideoPaused && (redPacketHelper.getStatus() == 3 || redPacketHelper.getStatus() == 4)) {
            redPacketHelper.setDpStatus(1);
        }
    }

    @Override
    public void createObserver() {
        // The LiveData observers are bound to getViewLifecycleOwner, so they stop when the view is
        // destroyed.
        if (mViewModel == null || isPageDestroyed()) return;

        mViewModel.failedType().observe(getViewLifecycleOwner(), new Observer<FailedTypeBean>() {
            @Override
            public void onChanged(FailedTypeBean failedType) {
                if (TextUtils.equals("requestHomeXiaoERed", failedType.getCallType())) {

                } else if (TextUtils.equals("requestHomeCircleRed", failedType.getCallType())) {

                } else if (TextUtils.equals("requestCircleYuanBao", failedType.getCallType())) {

                } else if (TextUtils.equals("requestPageData", failedType.getCallType())) {

                }
            }
        });

        // Stores the bean before updating the UI, because showRedPacket and updateDrawVideoUi read
        // the field, not the argument.
        mViewModel.drawVideo().observe(getViewLifecycleOwner(), new Observer<DrawVideoBean>() {
            @Override
            public void onChanged(DrawVideoBean drawVideoBean) {
                DrawVideoFragment.this.drawVideoBean = drawVideoBean;
                updateDrawVideoUi();
            }
        });

        mViewModel.circleRed().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean circleRedBean) {
                if (isPageDestroyed()) return;
                if (circleRedBean == null || mViewModel == null) {
                    return;
                }
                if (redPacketHelper != null) {
                    // Resetting to -1 makes the next showRedPacket call re-initialise the helper
                    // with the next bean.
                    redPacketHelper.setDpStatus(-1);
                }
                // For example, a bean with gold 50 shows "+50" on the floating coins.
                mViewModel.rewardGold().setValue("+" + circleRedBean.getGold());

                playRedEnvelopeAnimation();
            }
        });

        mViewModel.yuanBao().observe(getViewLifecycleOwner(), new Observer<DvCircleRedBean>() {
            @Override
            public void onChanged(DvCircleRedBean yuanBaoBean) {
                mViewModel.rewardGold().setValue("+" + yuanBaoBean.getGold());
                playRedEnvelopeAnimation();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);

        // The pager calls back into this fragment for page changes, swipes, pause and resume, and
        // rewards.
        drawVideoContainer = new DrawVideoPager();
        drawVideoContainer.setCallback(this);
        drawVideoContainer.attach(getChildFragmentManager(), R.id.drawVideoLay);
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so reward events are received for the whole life of
        // the fragment.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The red-packet helper is stopped before the base class tears down. The child video
        // fragment, EventBus and VideoManager are released afterwards.
        if (redPacketHelper != null) {
            redPacketHelper.onDestroy();
        }
        super.onDestroy();
        if (drawVideoContainer != null && drawVideoContainer.getVideoFragment() != null) {
            drawVideoContainer.getVideoFragment().onDestroy();
        }
        EventBus.getDefault().unregister(this);
        VideoManager.getInstance().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        if (isPageDestroyed() || mViewModel == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only events from the reward ad started with 16000 are handled. The pending flag is
        // cleared whatever the result, but the reward is reported only for SetType.REWARD.
        if (event.getType() == 16000) {
            if (event.getSetType() == SetType.REWARD) {
                int value = event.getValue();
                mViewModel.reportReward(value);
            }
            isRewardAdPending = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child video fragment does not receive hidden changes on its own, so they are
        // forwarded here.
        if (drawVideoContainer != null && drawVideoContainer.getVideoFragment() != null) {
            drawVideoContainer.getVideoFragment().onHiddenChanged(hidden);
        }

    }

    @Override
    public void onPause() {
        if (redPacketHelper != null) {
            redPacketHelper.hideView();
        }
        super.onPause();
        if (drawVideoContainer != null) {
            drawVideoContainer.setPlaying(false);
        }
    }

    @Override
    public void onResume() {
        // Skips the refresh while a reward ad is pending. Otherwise, returning to the screen
        // always asks for fresh page data.
        if (!isRewardAdPending) {
            requestPageData("0");
        }
        if (redPacketHelper != null) {
            redPacketHelper.attachActivity(mActivity);
        }
        super.onResume();
        if (drawVideoContainer != null) {
            drawVideoContainer.setPlaying(true);
        }
    }

    @Override
    public void onPauseVideo() {
        // Pausing the video also stops the red-packet timer through status 0, and showRedPacket
        // reads the flag so it will not restart the timer.
        isVideoPaused = true;
        if (redPacketHelper != null) {
            redPacketHelper.setDpStatus(0);
        }
    }

    @Override
    public void onResumeVideo() {
        isVideoPaused = false;
        if (redPacketHelper != null) {
            redPacketHelper.setDpStatus(1);
        }
    }

    @Override
    public void onReward() {
        // Shows the tip toast first, then starts the reward ad at the SetType.REWARD position.
        showRewardTips(0);
        loadRewardVideoAd(SetType.REWARD);
    }

    @Override
    public void onSspPageAd() {
        if (isPageDestroyed() || !UserInfoManager.appConfig.isSsp_cp_switch()) {
            return;
        }
        // The check runs before the increment. With a rate of 3, swipes 1, 4 and 7 (swipeCount 0,
        // 3 and 6) show an interstitial.
        if (sspCpRate != 0 && swipeCount % sspCpRate == 0) {
            showInterstitialAd(1006);
        }
        swipeCount++;
    }

    public void openWithdraw() {
        BaseReplaceFragmentActivity.start(new WithdrawDepositFragment(),mActivity);
    }

    @Override
    public void onPageChanged(int position) {
        // Going back to a page already seen, or seeing the same index again, does nothing, so data
        // loads and ads happen at most once per new index.
        if (position > lastPageIndex) {
            AdLogger.log(tag, "UP onDPPageChange: " + position);
            lastPageIndex = position;
            if (PermissionUtils.isGranted()) {
                mViewModel.loadNextPage();
            }
            if (UserInfoManager.appConfig.isWz_cp_switch()) {
                // Index 0 is excluded. With a rate of 5, interstitials appear when pages 5, 10 and
                // 15 are first reached.
                if (lastPageIndex > 0 && wzCpRate != 0 && lastPageIndex % wzCpRate == 0) {
                    showInterstitialAd(1006);
                }
            }
        }
    }
}
