/*
 * Shows a vertically paged list of videos, plays the one on the selected page, and lets the user
 * set the tapped video as call show, live wallpaper or ringtone. The list comes either as JSON in
 * the arguments or page by page from the view model, and native ad entries are inserted into it
 * every adRate positions. One VideoView is moved into whichever page holder startPlay finds.
 * Setting runs as a chain: tips dialog, reward ad, then an EventBus event that passes only while
 * lastActionTime is nonzero, then permission checks, download and apply. Guide steps 1 to 3 are
 * tracked by stored flags.
 */
package com.garrilix.show.video.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.AdPreloader;
import com.garrilix.ad.msdk.presenter.CpAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.NativeAdPresenter;
import com.garrilix.ad.msdk.presenter.RewardAdPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.event.GuideNextEvent;
import com.garrilix.common.event.ResultEvent;
import com.garrilix.common.event.SetType;
import com.garrilix.common.event.ViewGuideEvent;
import com.garrilix.common.event.WallpaperPermissionEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.FileUtils;
import com.garrilix.common.utils.OkGoDownloadUtil;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common_call_show.controller.XVideoController;
import com.garrilix.common_call_show.service.LiveWallpaperService;
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common_call_show.ui.activity.SetPermissActivity;
import com.garrilix.common_call_show.ui.dialog.OpenPermissDialog;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentVideoPlayBinding;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.InterstitialAdListener;
import unnamed.GuideOverlay;
import unnamed.ListUiState;
import unnamed.PermissionDialog;
import unnamed.PermissionChecker;
import unnamed.PermissionDialogListener;
import unnamed.PolicyUrlProvider;
import unnamed.ResourceCleaner;
import unnamed.RingtoneHelper;
import unnamed.EventTracker;
import unnamed.UserInfoManager;
import unnamed.VideoActionListener;
import unnamed.VideoPlayerUtils;
import unnamed.VideoPreloader;
import unnamed.VideoRenderViewFactory;

import xyz.doikki.videoplayer.player.VideoView;

//视频详情页，支持上下滑动播放
public class VideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, FragmentVideoPlayBinding> implements VideoActionListener, NativeAdPresenter.NativeAdListener {

    /**
     * Serves as the log tag and also as the fragment-manager tag for the reward and result
     * dialogs.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Created in initView after the pager exists; startPlay asks it for a proxy URL for each
     * video, and onDestroy releases it.
     */
    private VideoPreloader videoCacheManager;
    /**
     * Result of SetPermissActivity; it is handled by onSetResultActivity, which looks at
     * permission state rather than the result code.
     */
    private ActivityResultLauncher<Intent> setResultLauncher;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private ViewPager2 viewPager;
    /**
     * The RecyclerView inside the ViewPager2; startPlay scans its attached children to find the
     * holder for a position.
     */
    private RecyclerView recyclerView;
    /**
     * The single player instance; startPlay detaches it by releasing it and then adds it to the
     * chosen page's container.
     */
    private VideoView videoView;
    private VideoDetailsAdapter videoAdapter;
    private RewardTipsDialogFragment rewardTipsDialog;
    private SetResultsDialogFragment setResultsDialog;
    private OpenPermissDialog openPermissDialog;
    private PermissionDialog permissionDialog;
    /**
     * One of the SetType values, chosen in onSetClick. The permission, download and result
     * handlers branch on it after they return asynchronously, so it has to stay unchanged until a
     * flow ends.
     */
    private int setType;
    /**
     * Copied from the app config guide switch. Value 0 sets the call show first and asks for the
     * overlay permission afterwards; value 1 asks before setting. It also picks the A or B event
     * names.
     */
    private int guideType;
    /**
     * Recomputed by each set flow just before a possible download; downloadVideo writes into this
     * folder.
     */
    private String downloadDir;
    private String videoType;
    /**
     * Page to open first, read from the "index" argument. It is -1 when there are no arguments,
     * which skips initPlayPosition so that the first refresh in handleVideoList starts playback.
     */
    private int startIndex = 0;
    /**
     * Shared with the adapter by reference, so adds, clears and ad insertions here change what the
     * pager shows once the adapter is notified.
     */
    private List<VideoTypeListBean.Result.Data.Data_2> videoList = new ArrayList<>();
    private XVideoController videoController;
    /**
     * Page whose video should play; onPageSelected sets it before playback, and startPlay sets it
     * again once a holder matches.
     */
    private int currentPlayPosition;
    /**
     * Index sent to the view model: 0 on refresh, incremented on each load-more. It comes from the
     * arguments when present.
     */
    private int currentPage = 0;
    /**
     * Item the user last tapped to set; every later asynchronous step reads its URL and name from
     * here.
     */
    private VideoTypeListBean.Result.Data.Data_2 currentBean;
    /**
     * Lets the play-state listener pause a video that only reaches the playing state after
     * onPause.
     */
    private boolean isResumed;//标记生命周期状态
    private Activity activity;
    private NativeAdPresenter nativeAdPresenter;
    /**
     * Keeps guides 2 and 3 from being built while another guide overlay is on screen.
     */
    private boolean guideShowing;
    private ActivityResultLauncher<Intent> writeSettingsLauncher;
    private String filePath;
    private boolean muted;
    /**
     * True from the download's onBefore until onError or onResponse; while it is set,
     * downloadVideo ignores new requests.
     */
    private boolean downloading;
    /**
     * Set when an ad is shown and reset to 0 by the event handler that uses it, so one ad result
     * continues the set flow at most once.
     */
    private long lastActionTime;//单位毫秒ms
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    /**
     * Set before the live wallpaper chooser is launched and cleared in its result or on launch
     * failure; this blocks a second launch.
     */
    private boolean wallpaperJumping;
    /**
     * Highest page that has triggered an interstitial. A page must be above it to trigger another,
     * so scrolling back does not repeat ads.
     */
    private int lastCpAdPosition;
    /**
     * Makes onPageSelected wait 100 ms before the first playback; onPageSettled clears it.
     */
    private boolean firstLoad;//是否是第一次加载

    // 配置参数
    //Ad为信息流广告，Cp强制广告，Reward激励广告
    private final int adRate = UserInfoManager.appConfig.getSsp_ad_rate();  // 每隔adRate个位置插入广告
    /**
     * A value of 0 turns off the interstitial check in onPageSelected.
     */
    private final int cpRate = UserInfoManager.appConfig.getSsp_cp_rate();  // 每隔cpRate个位置播放CP广告
    private OkGoDownloadUtil downloadUtil;
    /**
     * List index for the next native ad. It starts at startIndex + adRate and moves on by adRate
     * after each insertion.
     */
    private int adIndex;
    private Gson gson;
    private CpAdPresenter cpAdPresenter;

    /**
     * Ties the view model results to the view lifecycle. Favourite and unfavourite only show a
     * toast, and list results go to handleVideoList.
     */
    @Override
    public void createObserver() {
        //收藏视频
        mViewModel.getStoreVideoLiveData().observe(getViewLifecycleOwner(), (baseResponse) -> {
            ToastUtils.show("收藏成功");
        });
        //取消视频收藏
        mViewModel.getCancelStoreVideoLiveData().observe(getViewLifecycleOwner(), (baseResponse) -> {
            ToastUtils.show("取消收藏成功");
        });
        //视频列表接口返回
        mViewModel.getVideoTypeListLiveData().observe(getViewLifecycleOwner(), (videoTypeListBean) -> {
            handleVideoList(videoTypeListBean);
        });
    }

    /**
     * Counts the request as granted only if every returned value is true; an empty map also counts
     * as granted. Example: {WRITE: true, READ: false} takes the denied branch and shows the toast
     * for the current setType.
     */
    private void handlePermissionResult(Map<String, Boolean> result) {
        // 检查是否所有权限都被授予
        boolean allGranted = true;
        for (Boolean granted : result.values()) {
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        // On success each set type resumes its flow. The ringtone type also needs the system
        // write-settings permission, so it is checked here before setRing.
        if (allGranted) {
            //权限申请成功
            if (setType == SetType.CALL_SHOW) {
                //设置来电秀
                setCallShow();
            } else if (setType == SetType.WALLPAPER) {
                //下载锁屏壁纸
                setWallpaperFlow();
            } else if (setType == SetType.RING && Settings.System.canWrite(activity)) {
                setRing();
            } else if (setType == SetType.RING && !Settings.System.canWrite(activity)) {
                //下载铃声前需要系统写入权限
                AppConfig.instance.setJumping(true);
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                writeSettingsLauncher.launch(intent);
            }
        } else {
            //权限申请失败
            if (setType == SetType.CALL_SHOW) {
                ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
            } else if (setType == SetType.WALLPAPER) {
                ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
            } else if (setType == SetType.RING) {
                ToastUtils.show("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }

    /**
     * Applies a page of results. The refresh or load-more indicator is closed on every response,
     * while the list only changes on a non-empty success, so a failed or empty page leaves the
     * current items in place.
     */
    private void handleVideoList(ListUiState<VideoTypeListBean.Result.Data.Data_2> listResult) {
        if (isPageDestroyed()) {
            return;
        }
        if (listResult.isRefresh()) {
            // Closes the indicator before the 8000 ms fallback set in requestVideoList would close
            // it.
            mDatabind.srlRefresh.finishRefresh();
        } else {
            mDatabind.srlRefresh.finishLoadMore();
        }
        if (listResult.isSuccess() && !listResult.isEmpty()) {
            if (listResult.isRefresh()) {//刷新
                videoList.clear();
            }

            // Where the new items begin, for the ranged notify. Example: 12 items held and 12
            // arrive gives notifyItemRangeInserted(12, 12).
            int start = videoList.size();
            videoList.addAll(listResult.getListData());
            // The first list arrives after the first resume, so its first item is marked for guide 1 here too.
            if (!PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false)) {
                videoList.get(0).setGuide(true);
            }
            if (videoAdapter != null) {
                // A load-more only adds pages after the bound ones, so the playing page keeps its
                // holder and its video.
                if (listResult.isRefresh()) videoAdapter.notifyDataSetChanged();
                else videoAdapter.notifyItemRangeInserted(start, videoList.size() - start);
            }
            // Asks for more native ads; onAdLoaded places them starting at the current adIndex
            // within the longer list.
            loadNativeAd();
            // Only a refresh replaces the playing video. The short delay lets the adapter lay out
            // the new pages before startPlay looks for the holder.
            if (listResult.isRefresh()) {
                viewPager.postDelayed(() -> {
                    startCurrentPlay();
                }, 100);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void initData() {
        // Reads the stored video type, falling back to a fixed id, and routes pull-to-refresh and
        // load-more to requestVideoList.
        videoType = PolicyUrlProvider.getString("VIDEO_TYPE", "315873");
        mDatabind.srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestVideoList(true);
            }
        });
        mDatabind.srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestVideoList(false);
            }
        });
    }

    //请求视频列表，刷新时重置页码
    private void requestVideoList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
            // Arms the indicator to close after 8000 ms in case no response arrives;
            // handleVideoList closes it sooner.
            mDatabind.srlRefresh.finishRefresh(8000);
        } else {
            currentPage++;
            mDatabind.srlRefresh.finishLoadMore(8000);
        }
        mViewModel.setPageIndex(currentPage);
        mViewModel.getVideoTypeList(isRefresh, videoType, "12");
    }

    /**
     * Continues the set flow after the reward ad from showRewardAd. It acts only on type 5000, the
     * value showRewardAd passes to show, and only while lastActionTime is nonzero, which it then
     * clears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ResultEvent event) {
        if (event != null && event.getType() == 5000 && !isPageDestroyed() && lastActionTime != 0) {
            lastActionTime = 0;
            if (event.getSetType() == SetType.CALL_SHOW) {
                // Guide value 1 needs the overlay permission before setting, so without it the
                // permission dialog comes first.
                if (guideType == 1 && !PermissionChecker.getInstance().isPermissionGranted(activity)) {
                    showOpenPermissDialog();
                } else {
                    checkPermissionAndSetCallShow();
                }
            } else if (event.getSetType() == SetType.WALLPAPER) {
                //是否激励
                if (UserInfoManager.appConfig.isSsp_is_view()) {
                    showAd(WallpaperPermissionEvent.WALLPAPER);
                } else {
                    //检查存储权限
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        setWallpaperFlow();
                    } else {
                        requestStoragePermission();
                    }
                }
            } else if (event.getSetType() == SetType.RING) {
                //是否激励
                if (UserInfoManager.appConfig.isSsp_is_view()) {
                    showAd(WallpaperPermissionEvent.RING);
                } else {
                    //检查系统写入权限及存储权限
                    if (Settings.System.canWrite(activity)
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        setRing();
                    } else {
                        requestStoragePermission();
                    }
                }
            }
        }
    }

    /**
     * Records the time so that the coming ResultEvent is accepted, loads a reward ad for the
     * current setType and shows it with type 5000.
     */
    private void showRewardAd() {
        if (isPageDestroyed()) {
            return;
        }
        lastActionTime = System.currentTimeMillis();
        AdRequest request = AdPreloader.getInstance(activity);
        request.load(setType, "", "");
        request.setListener(null);
        request.show(5000, activity);// 展示广告
    }

    /**
     * Starts the call handler only when the overlay permission is granted, then sets the call show
     * or asks for storage access first.
     */
    private void checkPermissionAndSetCallShow() {
        //有悬浮窗权限时初始化来电监听
        if (PermissionChecker.getInstance().isPermissionGranted(activity)) {
            PhoneListenerService.initSystemCallHandler();
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            setCallShow();
        } else {
            requestStoragePermission();
        }
    }


    /**
     * Runs when SetPermissActivity returns, whatever its result code. Without the overlay
     * permission it shows result type 3; with it, guide 1 goes on to set and guide 0, which set
     * earlier, shows the success dialog.
     */
    private void onSetResultActivity(ActivityResult result) {
        //判断是否有悬窗有弹窗权限
        if (!PermissionChecker.getInstance().isPermissionGranted(activity)) {
            showSetResultsDialog(3);
        } else {
            if (guideType == 1) {
                checkPermissionAndSetCallShow();
            } else if (guideType == 0) {
                showSetResultsDialog(0);
            }
        }
    }

    // 设置成功弹窗类型：0-设置来电秀，1-设置壁纸，2-设置铃声，3-开启弹窗
    private void showSetResultsDialog(int type) {
        if (!PermissionUtils.isGranted()) {
            return;
        }
        if (isPageDestroyed()) return;
        if (setResultsDialog == null) {
            setResultsDialog = SetResultsDialogFragment.newInstance();
        }
        if (!setResultsDialog.isShown()) {
            if (type == 0) {
                if (currentBean != null && currentBean.isGuide()) {
                    AdLogger.log("HomeGuide", "showSetResultsDialog 设置成功提示 Guide_switch==" + guideType);
                    if (guideType == 0) {
                        EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_A_get_pop-upwindows");
                    } else if (guideType == 1) {
                        EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_B_get_pop-upwindows");
                    }
                }
            }
            setResultsDialog.showWithType(getChildFragmentManager(), tag, type);
        }
    }

    //显示跳转应用权限对话框
    private void showOpenPermissDialog() {
        if (PermissionUtils.isGranted()) {
            if (openPermissDialog == null) {
                openPermissDialog = OpenPermissDialog.newInstance();
                openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
            } else {
                if (!openPermissDialog.isShown()) {
                    openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
                }
            }
            openPermissDialog.setListener(new PermissionDialogListener() {
                @Override
                public void onCancel() {
                    Log.e("", "");
                    showGuide2();
                    if (currentBean != null && currentBean.isGuide()) {
                        AdLogger.log("HomeGuide", "点击权限弹窗NO Guide_switch==" + UserInfoManager.appConfig.getGuide_switch());
                        if (guideType == 0) {
                            EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_A_click_shut");
                        } else if (guideType == 1) {
                            EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_B_click_shut");
                        }
                    }
                }

                @Override
                public void onConfirm() {
                    jumpPermissActivity();
                    if (currentBean != null && currentBean.isGuide()) {
                        AdLogger.log("HomeGuide", "点击权限弹窗OK Guide_switch==" + UserInfoManager.appConfig.getGuide_switch());
                        if (guideType == 0) {
                            EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_A_click_Openbutton");
                        } else if (guideType == 1) {
                            EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_B_click_Openbutton");
                        }
                    }
                }
            });
        }
    }

    // 初始化播放位置
    private void initPlayPosition() {
        if (startIndex == 0) {
            setVideoLoading(true);
            startPlay(0);
        } else {
            viewPager.setCurrentItem(startIndex, false);
        }
        // 初始化广告索引
        adIndex = startIndex + adRate;
        //加载首个广告
        loadNativeAd();
    }

    /**
     * Does nothing when the native ad switch is off. The presenter is created once, and results
     * arrive in onAdLoaded through this fragment as listener.
     */
    private void loadNativeAd() {
        if (!UserInfoManager.appConfig.isSsp_ad_switch()) {
            return;
        }
        if (nativeAdPresenter == null) {
            nativeAdPresenter = new NativeAdPresenter(activity, this);
        }
        nativeAdPresenter.load(activity, "来电秀详情界面");
    }

    //动作回调监听
    @Override
    public void onSetClick(int position, VideoTypeListBean.Result.Data.Data_2 data) {
        currentBean = data;
        if (position == 0) {
            setType = SetType.CALL_SHOW;
            // The step guide 1 asks for is taken, so it ends.
            PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
            // For guide 1, only the first call-show tap ever marks the item as guided and reports
            // the first-click event; the stored flag stops repeats.
            if (guideType == 1) {
                if (!PolicyUrlProvider.getBoolean("IS_FIRST_SET_CALL_SHOW_B", false)) {
                    AdLogger.log("HomeGuide", "点击设置来电秀 Guide_switch==" + UserInfoManager.appConfig.getGuide_switch());
                    //保存到本地，标记首次点击设置来电秀
                    PolicyUrlProvider.putBoolean("IS_FIRST_SET_CALL_SHOW_B", true);
                    if (currentBean != null) {
                        currentBean.setGuide(true);
                    }
                    //B组首次点击设置来电秀
                    EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_B_Firstclick_button");
                }
            }
        } else if (position == 1) {
            setType = SetType.WALLPAPER;
        } else if (position == 2) {
            setType = SetType.RING;
        }
        showRewardDialog();
    }

    //激励广告弹窗
    public void showRewardDialog() {
        if (!PermissionUtils.isGranted()) {
            return;
        }
        if (isPageDestroyed()) return;
        if (rewardTipsDialog == null) {
            rewardTipsDialog = RewardTipsDialogFragment.newInstance();
            rewardTipsDialog.setCallback((type) -> {
                onRewardClose(type);
            });
        }
        if (!rewardTipsDialog.isTipShowing()) {
            rewardTipsDialog.showWithType(getChildFragmentManager(), tag, setType);
        }
    }

    /**
     * Ignores the dialog's type and relies on the setType field.
     */
    private void onRewardClose(int type) {
        showRewardAd();
    }

    /**
     * Explains the request in an app dialog before the system prompt. The listener is set again on
     * each call so its texts match the current setType; wallpaper asks for read and write storage,
     * and the other types ask for write only.
     */
    private void requestStoragePermission() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(activity);
        }
        permissionDialog.setListener(new PermissionDialogListener() {
            @Override
            public void onCancel() {
                if (setType == SetType.CALL_SHOW) {
                    ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
                } else if (setType == SetType.WALLPAPER) {
                    ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
                } else if (setType == SetType.RING) {
                    ToastUtils.show("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }

            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    if (setType == SetType.WALLPAPER) {
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });
                    } else {
                        permissionLauncher.launch(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        });
                    }
                }
            }
        });
        permissionDialog.setTitle("是否确认开启权限？");
        if (setType == SetType.CALL_SHOW) {
            permissionDialog.setContent("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (setType == SetType.WALLPAPER) {
            permissionDialog.setContent("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (setType == SetType.RING) {
            permissionDialog.setContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }


    /**
     * Shows a rewarded ad whose result comes back as a WallpaperPermissionEvent; the timestamp
     * lets that event pass its gate.
     */
    private void showAd(int type) {
        lastActionTime = System.currentTimeMillis();
        // 重新显示激励视频广告
        RewardAdPresenter.getInstance(activity).show(activity, type);
    }

    /**
     * Shows and runs the loading animation, or hides and stops it.
     */
    private void setVideoLoading(boolean isLoading) {
        mDatabind.animLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) mDatabind.animLoading.playAnimation();
        else mDatabind.animLoading.cancelAnimation();
    }

    //下载文件后设置壁纸
    private void setWallpaperFlow() {
        if (currentBean == null) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        String url = currentBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "jlCallShow" + File.separator;
        // The file name is the text between the last "/" and the first "?", or the URL's end when
        // it has no "?". Example: ".../v/abc.mp4?t=1" and ".../v/abc.mp4" both give "abc.mp4".
        String substring = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));//文件名称
        // Kept in the field so the path can be reused after the asynchronous steps.
        filePath = downloadDir + substring;
        //判断文件是否存在
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(tag, "fileAbsolutePath==" + filePath);
            setWallpaper(filePath);
        } else {
            AdLogger.log(tag, "initData pvUrl==" + url);
            downloadVideo(url, substring);
        }
    }

    /**
     * Sets white status and navigation bars with dark status-bar icons.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarDarkFont(true).statusBarColor("#ffffff").navigationBarColor("#ffffff").init();
    }

    /**
     * Wires data binding, reads the guide switch, registers all result launchers, loads the list
     * source, then builds the pager and player. The launchers are registered during view setup
     * because registration has to happen before the fragment is started.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setLifecycleOwner(this);
        mDatabind.setViewModel(mViewModel);
        mDatabind.setFragment(this);
        guideType = UserInfoManager.appConfig.getGuide_switch();
        activity = getActivity();
        initImmersionBar();
        setResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onSetResultActivity(result)
        );
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> handlePermissionResult(result)
        );
        writeSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Clears the leaving mark set before the write-settings page opened, then
                        // sets the ringtone only if the write permission was granted.
                        AppConfig.instance.setJumping(false);
                        if (!Settings.System.canWrite(activity)) {
                            ToastUtils.show("需要授权系统设置权限，才能设置铃声哦");
                        } else {
                            setRing();
                        }
                    }
                }
        );
        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        AppConfig.instance.setJumping(false);
                        wallpaperJumping = false;
                        // Counts as success only if this app's live wallpaper service is now the
                        // current wallpaper and the chooser returned RESULT_OK; the pending path
                        // then becomes the current one.
                        if (LiveWallpaperService.isCurrentWallpaper(activity, activity.getPackageName())
                                && result.getResultCode() == Activity.RESULT_OK) {
                            PolicyUrlProvider.putString(
                                    "KEY_WALLPAPER_SAVE_PATH_CURRENT",
                                    PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH", "")
                            );
                            showSetResultsDialog(1);
                        } else {
                            ToastUtils.show("壁纸还没有设置成功哦！");
                        }
                    }
                }
        );
        //获取传入的参数
        if (getArguments() != null) {
            // With arguments, the list and start page come from the caller; the list is replaced
            // before initViewPager so the adapter gets the parsed list.
            firstLoad = true;
            currentPage = getArguments().getInt("currentPage", 0);
            startIndex = getArguments().getInt("index", 0);
            if (gson == null) {
                gson = new Gson();
            }
            //获取传入的对象
            String json = getArguments().getString("bean");
            if (!TextUtils.isEmpty(json)) {
                videoList = gson.fromJson(
                        json,
                        new TypeToken<List<VideoTypeListBean.Result.Data.Data_2>>() {
                        }.getType()
                );
            }
            // An incoming page index of -2 turns off pull-to-refresh and load-more for this
            // screen.
            if (currentPage == -2) {
                mDatabind.srlRefresh.setEnabled(false);
            }
        } else {//默认列表为正常列表

            // Without arguments, a fixed type is stored and a first refresh is requested.
            // startIndex -1 leaves playback to that refresh's result.
            firstLoad = true;
            startIndex = -1;
            videoType = "314701";
            PolicyUrlProvider.putString("VIDEO_TYPE", videoType);
            requestVideoList(true);
            mDatabind.ivPlay.setVisibility(View.GONE);
        }


        // The pager must exist before the player, and the player before any play; posting
        // initPlayPosition lets the pager bind its holders first.
        initViewPager();
        initVideoView();
        videoCacheManager = VideoPreloader.create(activity);
        if (startIndex >= 0) {
            viewPager.post(() -> initPlayPosition());
        }

    }

    //初始化
    private void initVideoView() {
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(VideoRenderViewFactory.getDefault());
        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);
    }

    //设置当前视频位置，并播放
    private void startCurrentPlay() {
        setVideoLoading(true);
        startPlay(currentPlayPosition);
    }

    //播放第n个视频
    private void startPlay(int position) {
        if (isPageDestroyed() || videoView == null || recyclerView == null) {
            setVideoLoading(false);
            return;
        }
        // 遍历所有可见项
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            Object tag = childView.getTag();
            if (tag != null && tag instanceof VideoDetailsAdapter.ViewHolder) {
                VideoDetailsAdapter.ViewHolder viewHolder = (VideoDetailsAdapter.ViewHolder) childView.getTag();
                if (viewHolder.position == position) {
                    // Example: position 2 on a video holder plays videoList.get(2) through the
                    // cache proxy inside that holder's container.
                    String videoUrl = videoList.get(position).getUrl();
                    // 释放上一次的视频，并动态设置视频资源，最后开始播放
                    videoView.release();
                    mViewModel.getLoadingLiveData().setValue(true);
                    mDatabind.ivMore.setImageResource(muted ?
                            R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open
                    );
                    VideoPlayerUtils.releaseOthers(videoView);
                    String proxyUrl = videoCacheManager.getProxyUrl(videoUrl);
                    AdLogger.log(this.tag, "startPlay: position: " + position + "  url: " + proxyUrl);
                    videoView.setUrl(proxyUrl);
                    videoController.addControlComponent(viewHolder.coverView, true);
                    // Index 0 puts the player under the container's other children, such as the
                    // cover.
                    viewHolder.container.addView(videoView, 0);
                    videoView.start();
                    videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayStateChanged(int playState) {
                            // Playing and error both end the loading state. A video that starts
                            // after onPause is paused at once, using isResumed.
                            if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_ERROR) {
                                setVideoLoading(false);
                                if (!isResumed && videoView != null) {
                                    videoView.pause();
                                }
                            }
                        }

                        @Override
                        public void onPlayerStateChanged(int playerState) {

                        }
                    });
                    // 记录当前播放的位置
                    currentPlayPosition = position;
                    return;
                }

            } else if (tag != null && tag instanceof VideoDetailsAdapter.AdViewHolder) {
                VideoDetailsAdapter.AdViewHolder viewHolder = (VideoDetailsAdapter.AdViewHolder) childView.getTag();
                if (viewHolder.position == position) {
                    if (videoView != null) {
                        videoView.release();
                    }
                    mViewModel.getLoadingLiveData().setValue(false);
                    setVideoLoading(false);
                }

            }
        }
    }

    //视频静音
    public void toggleMute() {
        muted = !muted;
        mDatabind.ivMore.setImageResource(muted ?
                R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open
        );
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    //下载文件后设置来电秀
    private void setCallShow() {
        if (currentBean == null) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        String url = currentBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "jlCallShow" + File.separator;
        String substring = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));//文件名称
        filePath = downloadDir + substring;
        //记录设置来电秀的路径，以便查询是否设置成功
        PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", url);
        //判断文件是否存在
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(tag, "fileAbsolutePath==" + filePath);
            //保存当前地址为设置来电秀的地址
            if (!TextUtils.equals(PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""), filePath)) {
                PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                //保存来电秀名称
                PolicyUrlProvider.putString("SET_CALL_SHOW_NAME", currentBean.getNm());
            }
            // Guide 0 without the overlay permission reports success, then asks for that
            // permission; in all other cases the result dialog is shown.
            if (!PermissionChecker.getInstance().isPermissionGranted(activity) && guideType == 0) {
                ToastUtils.show("设置成功");
                showOpenPermissDialog();
            } else {
                showSetResultsDialog(0);
            }
        } else {
            AdLogger.log(tag, "initData videoUrl==" + url);
            downloadVideo(url, substring);
        }

    }

    //下载文件后设置铃声
    private void setRing() {
        if (currentBean == null) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        String url = currentBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "jlCallShow" + File.separator;
        String substring = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));//文件名称
        filePath = downloadDir + substring;
        //判断文件是否存在
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(tag, "fileAbsolutePath==" + filePath);
            //保存当前地址为设置铃声的地址
            if (!TextUtils.equals(PolicyUrlProvider.getString("KEY_RING_SAVE_PATH", ""), filePath)) {
                PolicyUrlProvider.putString("KEY_RING_SAVE_PATH", filePath);
                //保存铃声名称
                PolicyUrlProvider.putString("SET_SOUND_NAME", currentBean.getNm());
            }
            if (RingtoneHelper.INSTANCE.setRingtone(activity, filePath, currentBean.getNm())) {
                showSetResultsDialog(2);
            } else {
                ToastUtils.show("铃声设置失败！");
            }
        } else {
            AdLogger.log(tag, "initData pvUrl==" + url);
            downloadVideo(url, substring);
        }
    }

    //设置壁纸
    private void setWallpaper(String filePath) {
        if (wallpaperJumping) {
            ToastUtils.show("正在跳转到壁纸设置界面，请稍候~");
            return;
        }
        try {
            wallpaperJumping = true;
            PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH", filePath);
            AppConfig.instance.setJumping(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            intent.putExtra("wallpaper_filepath", filePath);
            wallpaperLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH", "");
            AppConfig.instance.setJumping(false);
            wallpaperJumping = false;
        }
    }

    //下载文件
    public void downloadVideo(String videoUrl, String name) {
        if (isPageDestroyed()) return;
        if (downloading) {
            return;
        }
        AdLogger.log(tag, "DownPath = " + downloadDir);
        if (downloadUtil == null) {
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl, downloadDir, name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                AdLogger.log(tag, "downFile onBefore");
                downloading = true;
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                AdLogger.log(tag, "downFile onProgress progress = " + progress + " totalSize = " + totalSize);
            }

            @Override
            public void onError(String error) {
                AdLogger.log(tag, "downFile onError" + error);
                if (isPageDestroyed()) return;
                downloading = false;
                if (setType == SetType.CALL_SHOW) {
                    ToastUtils.show("来电秀设置失败！");
                } else if (setType == SetType.WALLPAPER) {
                    ToastUtils.show("壁纸设置失败！");
                } else if (setType == SetType.RING) {
                    ToastUtils.show("铃声设置失败！");
                }
            }

            @Override
            public void onResponse(File file) {
                AdLogger.log(tag, "downFile onResponse file.getAbsolutePath()==" + file.getAbsolutePath());
                if (isPageDestroyed()) return;
                downloading = false;
                String filePath = file.getAbsolutePath();
                if (setType == SetType.CALL_SHOW) {
                    //保存当前地址为设置来电秀的地址
                    PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                    //保存来电秀名称
                    if (currentBean != null) {
                        PolicyUrlProvider.putString("SET_CALL_SHOW_NAME", currentBean.getNm());
                    }
                    if (!PermissionChecker.getInstance().isPermissionGranted(activity) && guideType == 0) {
                        ToastUtils.show("设置成功");
                        showOpenPermissDialog();
                    } else {
                        showSetResultsDialog(0);
                    }
                } else if (setType == SetType.WALLPAPER) {
                    setWallpaper(filePath);
                } else if (setType == SetType.RING) {
                    //设置铃声
                    if (RingtoneHelper.INSTANCE.setRingtone(activity, filePath, currentBean.getNm())) {
                        PolicyUrlProvider.putString("KEY_RING_SAVE_PATH", filePath);
                        //保存铃声名称
                        if (currentBean != null) {
                            PolicyUrlProvider.putString("SET_SOUND_NAME", currentBean.getNm());
                        }
                        showSetResultsDialog(2);
                    } else {
                        ToastUtils.show("铃声设置失败！");
                    }
                }
            }
        });
    }

    // 显示CP广告并暂停视频
    private void showCpAd() {
        if (!UserInfoManager.appConfig.isSsp_cp_switch()) {
            return;
        }
        if (cpAdPresenter == null) {
            cpAdPresenter = CpAdPresenter.getInstance(activity);
        }
        cpAdPresenter.setListener(new InterstitialAdListener() {
            @Override
            public void onAdShow() {
                if (videoView != null) videoView.pause();
            }

            @Override
            public void onAdClose() {
                if (videoView != null) videoView.resume();
            }

            @Override
            public void onAdComplete() {
            }
        });

        // 展示插屏广告
        InterFullSinglePresenter.Companion.getPresenter(activity).show(1005, activity);
    }

    //设置页面跳转
    private void jumpPermissActivity() {
        Intent intent = new Intent(activity, SetPermissActivity.class);
        if (currentBean != null) {
            intent.putExtra("home_guide", currentBean.isGuide());
        }
        setResultLauncher.launch(intent);
    }

    /**
     * Builds the pager over videoList and grabs its inner RecyclerView. Each newly selected page
     * becomes currentPlayPosition, then plays on a posted callback: 100 ms on first load, 0 later.
     */
    private void initViewPager() {
        viewPager = mDatabind.vpVideo;
        // Keeps up to 4 pages on each side bound, so startPlay can find holders next to the
        // current page.
        viewPager.setOffscreenPageLimit(4);
        videoAdapter = new VideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(videoAdapter);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition;

            private void onPageSettled() {
                firstLoad = false;
                setVideoLoading(true);
                startPlay(currentPlayPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != currentPlayPosition && viewPager != null) {
                    currentPlayPosition = position;
                    viewPager.postDelayed(() -> {
                        onPageSettled();
                    }, firstLoad ? 100 : 0);

                    // Example with cpRate 5: pages 5 and 10 trigger an interstitial; page 0 never
                    // does, as 0 is not above lastCpAdPosition; returning to 5 after 10 does
                    // nothing.
                    if (cpRate != 0 && position % cpRate == 0 && position > lastCpAdPosition) {
                        lastCpAdPosition = position;
                        // 每cpRate个视频播放CP广告
                        showCpAd();
                    }
                }

            }
        });
        // ViewPager2 keeps its RecyclerView as its first child. Removing the item animator makes
        // ad insertions and guide rebinds show without animation.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setItemAnimator(null);
    }

    //引导结束后模拟拖动，提示可上下滑动
    private void hintSwipeWithFakeDrag() {
        if (viewPager != null && !isPageDestroyed()) {
            viewPager.beginFakeDrag();
            if (viewPager.fakeDragBy(-310.0F)) {
                viewPager.endFakeDrag();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing so a play-state change arriving later pauses too.
        isResumed = false;
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onDestroy() {
        // Releases the player and the cache proxy, and unregisters from EventBus to pair with
        // onCreate.
        super.onDestroy();
        if (videoView != null) videoView.release();
        videoCacheManager.release();
        // 清理资源
        ResourceCleaner.clear(activity);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so events can arrive from the start; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Resumes playback. While guide 1 is not done, it marks the first item as guided and
        // rebinds it; if the list is still empty, handleVideoList marks it later.
        super.onResume();
        isResumed = true;
        if (videoView != null) videoView.resume();
        if (!PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false)) {
            //列表第一个显示引导
            if (videoList != null && !videoList.isEmpty() && videoAdapter != null) {
                videoList.get(0).setGuide(true);
                videoAdapter.notifyItemChanged(0);
            }
        }
    }

    //视频收藏
    @Override
    public void onCollectChanged(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 videoBean) {
        if (isCollect) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(videoBean));

        } else {

            mViewModel.cancelStoreVideo(videoBean.getId());
        }
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> mGMNativeAds) {
        if (isPageDestroyed()) return;
        if (videoList == null || videoList.isEmpty() || mGMNativeAds == null || mGMNativeAds.isEmpty()) return;
        try {
            int videoListSize = videoList.size();
            if (adRate != 0) {
                for (GMNativeAd mGMNativeAd : mGMNativeAds) {
                    // Stops once adIndex passes the end. An adIndex of 0 is first moved forward by
                    // adRate, so no ad goes at the top.
                    if (adIndex >= videoListSize || adIndex == 0 && (adIndex += adRate) >= videoListSize) {
                        break;
                    }

                    videoList.add(adIndex, new VideoTypeListBean.Result.Data.Data_2(mGMNativeAd,
                            "", "", "", "", new ArrayList<>(), "", "", "", "", "",
                            new VideoTypeListBean.Result.Data.Data_2.Song(), "", "", new ArrayList<>(), "", "", "", false, false
                    ));
                    if (videoAdapter != null) {
                        videoAdapter.notifyItemInserted(adIndex);
                    }
                    adIndex += adRate;
                }


                if (adIndex < videoListSize) {
                    AdLogger.log(tag, "广告数量不足，加载更多 adIndex==" + adIndex + " ,mVideoList.size()==" + videoListSize);
                    loadNativeAd();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed ad load takes no action and makes no retry.
     */
    @Override
    public void onAdLoadFailed() {
    }

    /**
     * Only step 2 is handled here; step 3 follows from guide 2's dismissal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextGuide(GuideNextEvent event) {
        if (!isPageDestroyed() && event != null) {
            if (event.getStep() == 2) {
                showGuide2();
            }
        }
    }

    /**
     * Shows guide 2 at most once: the flag is stored before the overlay appears. It cannot be
     * dismissed by touching outside; dismissal plays the swipe hint and moves on to guide 3. Both
     * guides post ViewGuideEvent true when shown and false when dismissed.
     */
    private void showGuide2() {
        if (isPageDestroyed()) return;

        if (viewPager == null) return;
        if (guideShowing) return;
        if (PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2", false)) {
            return;
        }
        guideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setAutoDismiss(true);
        builder.setOutsideTouchable(false);
        builder.setAlpha(180);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ViewGuideEvent(false));
                guideShowing = false;
                hintSwipeWithFakeDrag();
                showGuide3();
            }

            @Override
            public void onShown() {
                EventBus.getDefault().post(new ViewGuideEvent(true));
            }
        });
        builder.addComponent(new GuideOverlay(activity, 0)); // 先做好自定义的引导内容
        Guide guide = builder.createGuide();
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_2", true);
        guide.show(activity);
    }

    /**
     * Last guide step, with the same once-only flag and overlap guard as guide 2. It can be
     * dismissed by touching outside and chains to nothing.
     */
    private void showGuide3() {
        if (isPageDestroyed()) return;

        if (viewPager == null) return;
        if (guideShowing) return;
        if (PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3", false)) {
            return;
        }
        guideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(viewPager);
        builder.setAutoDismiss(true);
        builder.setOutsideTouchable(true);
        builder.setAlpha(180);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                guideShowing = false;
                EventBus.getDefault().post(new ViewGuideEvent(false));
            }

            @Override
            public void onShown() {
                EventBus.getDefault().post(new ViewGuideEvent(true));
            }
        });
        builder.addComponent(new GuideOverlay(activity, 1)); // 先做好自定义的引导内容
        Guide guide = builder.createGuide();
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_3", true);
        guide.show(activity);
    }


    /**
     * setFragment(this) in initView gives the layout this fragment; this method hands back
     * navigation to the activity.
     */
    public void goBack() {
        if (this.activity != null) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Continues after the reward ad shown by showAd, using the same lastActionTime gate as the
     * ResultEvent handler. Wallpaper needs storage access; ringtone needs both storage and system
     * write access, and otherwise the storage dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(WallpaperPermissionEvent event) {
        if (!isPageDestroyed() && event != null) {
            if (lastActionTime == 0) {
                return;
            }
            lastActionTime = 0;
            if (event.getSetType() == WallpaperPermissionEvent.WALLPAPER) {
                //检查存储权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFlow();
                } else {
                    requestStoragePermission();
                }
            } else if (event.getSetType() == WallpaperPermissionEvent.RING) {
                //检查系统写入权限及存储权限
                if (Settings.System.canWrite(activity)
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    setRing();
                } else {
                    requestStoragePermission();
                }
            }
        }
    }

}
