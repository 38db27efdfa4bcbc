/*
 * Shows a vertical pager of videos and lets the user set the shown video as a call show, a live
 * wallpaper or a ringtone. The list comes either from a JSON argument or from the view model, one
 * page at a time, and handleVideoListResult appends it. One shared VideoView is moved into the
 * container of the selected page and played from a preloader proxy URL. A set tap goes from
 * onSetClick through the permission checks and launchers to setCallShow, setWallpaper or
 * setRingtone. Each of these reuses a file already in the download folder, or starts
 * downloadVideo, whose callback finishes the job for the type captured at its start.
 */
package com.garrilix.huhuldx.ui.fragment;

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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.event.SetType;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.utils.OkGoDownloadUtil;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.FileUtils;
import com.garrilix.common_call_show.controller.XVideoController;
import com.garrilix.common_call_show.service.LiveWallpaperService;
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common_call_show.ui.activity.SetPermissActivity;
import com.garrilix.common_call_show.ui.dialog.OpenPermissDialog;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.databinding.ToolFragmentVideoPlayBinding;
import com.garrilix.huhuldx.ui.adapter.ToolVideoDetailsAdapter;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PermissionChecker;
import unnamed.TaskScheduler;
import unnamed.VideoPreloader;
import unnamed.VideoPlayerUtils;
import unnamed.PolicyUrlProvider;
import unnamed.VideoActionListener;
import unnamed.PermissionDialogListener;
import unnamed.PermissionDialog;
import unnamed.LoadingDialog;
import unnamed.RingtoneHelper;
import unnamed.ResourceCleaner;
import unnamed.VideoRenderViewFactory;
import unnamed.ListUiState;
import unnamed.DelayedTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.AdLogger;

import xyz.doikki.videoplayer.player.VideoView;

public class ToolVideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, ToolFragmentVideoPlayBinding> implements VideoActionListener {

    /**
     * Column id sent with each list request: initView sets a fixed value for the hot feed, and
     * initData reads "VIDEO_TYPE" from preferences when arguments are present.
     */
    private String videoType;
    // 系统设置权限回调监听
    private ActivityResultLauncher<Intent> settingsLauncher;
    // 存储权限回调监听
    private ActivityResultLauncher<String[]> permissionLauncher;
    // 动态壁纸设置回调监听
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    /**
     * Local target path computed by the last setCallShow, setWallpaper or setRingtone call, as
     * downloadDir plus the name taken from the URL.
     */
    private String filePath;
    /**
     * Item whose set button was tapped last; onSetClick assigns it before any permission check, so
     * a retry from onPermissionResult or the settings launcher still has it.
     */
    private VideoTypeListBean.Result.Data.Data_2 currentBean;

    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private ToolVideoDetailsAdapter adapter;
    private VideoView videoView;
    private Gson gson;
    /**
     * Same list instance the adapter holds once initViewPager runs; initView may replace it with
     * the parsed argument list, which is only safe because the adapter is created afterwards.
     */
    private ArrayList<VideoTypeListBean.Result.Data.Data_2> videoList;
    /**
     * Page shown first: 0 plays the first item directly, a positive value scrolls there, and -1
     * (hot feed) skips the initial scroll and leaves playback to the first list result.
     */
    private int startIndex = 0;
    /**
     * True on entry, so the first page selection plays after 100 ms; applySelection clears it, and
     * later swipes play at once.
     */
    private boolean delayPageChange;
    private XVideoController videoController;
    /**
     * Mute state flipped by toggleMute; playVideoAt also reads it to show the matching speaker
     * icon for each new video.
     */
    private boolean muted;
    /**
     * Index of the selected and played page; it starts at 0, so onPageSelected ignores an initial
     * selection of page 0 and scrollToStartIndex must play index 0 itself.
     */
    private int currentPosition;
    private Activity activity;
    /**
     * Tag for AdLogger, the runtime simple class name.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * Passed to the constructor; initView publishes its negation to the view model's finished live
     * data.
     */
    private boolean singleMode;
    /**
     * Created on the first download and reused afterwards.
     */
    private OkGoDownloadUtil downloadUtil;
    /**
     * Set by each set method just before it may call downloadVideo, which saves into this folder.
     */
    private String downloadDir;
    /**
     * Turns a video URL into the proxy URL that is played; created in initView and released in
     * onDestroy.
     */
    private VideoPreloader videoPreloader;
    // 权限控制实例
    private PermissionDialog permissionDialog;
    /**
     * Created on first need and shown again later instead of creating another one.
     */
    private OpenPermissDialog openPermissDialog;
    // 当前正在执行的设置类型（来电秀/壁纸/铃声等）
    private int downloadType;
    // 壁纸更换标志位
    private boolean wallpaperSetting;
    // 加载动画相关资源
    private RotateAnimation rotateAnimation;
    // 下载状态标志位
    private boolean downloading;
    // 加载弹窗实例
    private LoadingDialog loadingDialog;

    /**
     * Page index sent to the view model: refresh sets 0 and load-more adds 1; a value of -2 from
     * the arguments disables pull-to-refresh.
     */
    private int currentPage = 0;

    /**
     * Default form with singleMode false.
     */
    public ToolVideoDetailsFragment() {
        this(false);
    }

    /**
     * Starts with an empty list so the adapter and later results can append to it.
     */
    public ToolVideoDetailsFragment(boolean singleMode) {
        this.videoList = new ArrayList<>();
        this.singleMode = singleMode;
    }

    /**
     * 关闭加载弹窗
     */
    private void dismissLoadingDialog() {
        // Nulling the field makes the next showLoadingDialog build a fresh dialog and lets other
        // code test for an open one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 设置壁纸
     */
    private void setWallpaper() {
        // Guards against a set action with no item or no URL; each case shows a toast and does no
        // download.
        if (currentBean == null) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        String purl = currentBean.getUrl();
        if (TextUtils.isEmpty(purl)) {
            ToastUtils.show("设置壁纸失败！");
            return;
        }
        // Spinner appears before the file check, so it covers both the reuse path and the
        // download.
        showLoadingDialog(0);
        // All three set jobs share this app-specific downloads subfolder, so a file fetched for
        // one job is found by FileUtils.fileExists for another.
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = purl.substring(purl.lastIndexOf("/") + 1, purl.indexOf("?") < 0 ? purl.length() : purl.indexOf("?"));
        filePath = downloadDir + fileName;
        // A file that already exists locally is reused and applied at once. Only a missing file is
        // downloaded, and the download callback then finishes the job it was started for.
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(logTag, "fileAbsolutePath==" + filePath);
            applyLiveWallpaper(filePath);
        } else {
            AdLogger.log(logTag, "initData pvUrl==" + purl);
            downloadVideo(purl, fileName);
        }
    }

    /**
     * 应用动态壁纸
     */
    private void applyLiveWallpaper(String fileAbsolutePath) {
        // Blocks a second launch while the system wallpaper screen is open; only the
        // wallpaperLauncher callback or the catch block clears the flag.
        if (wallpaperSetting) {
            // 已在设置中，显示加载状态提示
            showLoadingDialog(0);
            return;
        }
        try {
            wallpaperSetting = true;
            // Path kept in preferences so the result callback can copy it to
            // KEY_WALLPAPER_SAVE_PATH_CURRENT on success; the same path also travels as an intent
            // extra.
            PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH", fileAbsolutePath);
            // Set true while the system screen is up and reset to false in the wallpaperLauncher
            // callback or on failure.
            AppConfig.instance.setJumping(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            //设置自己的动态壁纸
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            //带些参数进去LiveWallpaperService
            intent.putExtra("wallpaper_filepath", fileAbsolutePath);
            // Opens the system live-wallpaper preview for LiveWallpaperService; the outcome
            // arrives in the wallpaperLauncher callback registered in initView.
            wallpaperLauncher.launch(intent);
            dismissLoadingDialog();
        } catch (Exception e) {
            // On any failure the stored path, the jumping flag and wallpaperSetting are rolled
            // back so a later attempt is not blocked.
            e.printStackTrace();
            PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH", "");
            AppConfig.instance.setJumping(false);
            dismissLoadingDialog();
            wallpaperSetting = false;
            dismissLoadingDialog();
        }
    }

    /**
     * Needed because onPageSelected skips position 0 when currentPosition is still 0; for example,
     * startIndex 3 scrolls without animation and the page callback plays item 3.
     */
    private void scrollToStartIndex() {
        if (startIndex == 0) {
            playVideoAt(0);
        } else {
            viewPager.setCurrentItem(startIndex, false);
        }
    }

    /**
     * Shows only when PermissionUtils.isGranted() returns true; the dialog is created once, shown
     * again when hidden, and its listener is replaced on each call, with confirm opening
     * SetPermissActivity.
     */
    private void showOpenPermissDialog() {
        boolean permissionNeeded = PermissionUtils.isGranted();
        if (permissionNeeded) {
            if (openPermissDialog == null) {
                openPermissDialog = OpenPermissDialog.newInstance();
                openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
            } else if (!openPermissDialog.isShown()) {
                openPermissDialog.showWithAgreement(getChildFragmentManager(), "OpenPermissDialog", null);
            }
            openPermissDialog.setListener(new PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    SetPermissActivity.start(activity);
                }

                @Override
                public void onCancel() {
                    Log.e("", "");
                }
            });
        }
    }

    /**
     * One looping player with the default render view and an XVideoController, reused for every
     * page; playVideoAt moves it between item containers.
     */
    private void initVideoView() {
        videoView = new VideoView(activity);
        videoView.setLooping(true);

        videoView.setRenderViewFactory(VideoRenderViewFactory.getDefault());

        videoController = new XVideoController(activity);
        videoView.setVideoController(videoController);

    }

    /**
     * Every requested permission must be granted; an empty result map counts as granted because
     * the loop never clears the flag. With grants, the stored downloadType picks the job; for a
     * ringtone without write-settings access, the user is sent to the system screen first and
     * settingsLauncher resumes with setRingtone.
     */
    private void onPermissionResult(Map<String, Boolean> permissions) {
        boolean allGranted = true;
        for (Boolean granted : permissions.values()) {
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (downloadType == SetType.CALL_SHOW) {
                // 存储权限已授予，继续设置
                setCallShow();
            } else if (downloadType == SetType.WALLPAPER) {
                setWallpaper();
            } else if (downloadType == SetType.RING && !Settings.System.canWrite(activity)) {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                settingsLauncher.launch(intent);
            } else if (downloadType == SetType.RING) {
                setRingtone();
            }
        } else {
            if (downloadType == SetType.CALL_SHOW) {
                ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
            } else if (downloadType == SetType.WALLPAPER) {
                ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
            } else if (downloadType == SetType.RING) {
                ToastUtils.show("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }

    /**
     * Method-reference target for the delayed post in handleVideoListResult.
     */
    private void playCurrentItem() {
        playVideoAt(currentPosition);
    }

    /**
     * 处理视频列表加载结果
     */
    private void handleVideoListResult(ListUiState<VideoTypeListBean.Result.Data.Data_2> result) {
        // Results that arrive after the page is gone are dropped before any view is touched.
        if (isPageDestroyed()) {
            return;
        }
        // Refresh or load-more is ended before the success check, so the spinner stops on failure
        // too.
        if (result.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            mDatabind.refreshLayout.finishLoadMore();
        }
        if (result.isSuccess()) {
            if (!result.isEmpty()) {
                // A refresh replaces the list, and a load-more appends; an empty or failed result
                // leaves the list and playback as they are.
                if (result.isRefresh()) {
                    videoList.clear();
                }
                videoList.addAll(result.getListData());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The 100 ms delay gives the pager time to bind the new items, since playVideoAt
                // only finds pages that are already attached.
                viewPager.postDelayed(this::playCurrentItem, 100);
            }
        }
    }

    /**
     * Wires the pager to the adapter and to the page callback that drives playback.
     */
    private void initViewPager() {
        viewPager = mDatabind.viewPager;
        // Keeping four pages on each side bound helps playVideoAt find the target holder among the
        // attached children.
        viewPager.setOffscreenPageLimit(4);
        adapter = new ToolVideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 添加滑动回调
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int pageIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == pageIndex) {
                } else {
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: swiping from page 2 to 3 sets currentPosition to 3 and plays it after 0
                // ms, or after 100 ms on the first selection while delayPageChange is true.
                if (position != currentPosition && null != viewPager) {
                    currentPosition = position;
                    int delay = delayPageChange ? 100 : 0;
                    viewPager.postDelayed(() -> applySelection(), delay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            // Clears the delay flag so that only the first selection after entry waits.
            private void applySelection() {
                delayPageChange = false;
                playVideoAt(currentPosition);
            }
        });
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; playVideoAt scans that
        // view's children.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // Without an item animator, notifyDataSetChanged swaps pages without change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Scans the attached item views, using the holder stored as each view's tag, for the one bound
     * to position; if none is attached yet, nothing plays.
     */
    private void playVideoAt(int position) {
        if (!isPageDestroyed() && videoView != null && recyclerView != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = recyclerView.getChildAt(i);
                ToolVideoDetailsAdapter.ViewHolder holder = (ToolVideoDetailsAdapter.ViewHolder) itemView.getTag();
                int pos = holder.position;
                if (pos == position) {
                    // Marks loading in the view model before the new video starts.
                    mViewModel.getLoadingLiveData().setValue(true);
                    mDatabind.ivBackground.setImageResource(muted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
                    // 重置视频
                    videoView.release();
                    VideoPlayerUtils.releaseOthers(videoView);

                    // Position must be a valid index into videoList; the URL is passed through the
                    // preloader and the proxy URL is played.
                    String url = videoList.get(position).getUrl();
                    String cachedPath = videoPreloader.getProxyUrl(url);
                    AdLogger.log(logTag, "startPlay: position: " + position + "  url: " + cachedPath);
                    videoView.setUrl(cachedPath);
                    // The holder's own view is handed to the controller as a control component
                    // before the player is placed in that item.
                    videoController.addControlComponent(holder.videoView, true);
                    // 添加到当前条目容器
                    holder.container.addView(videoView, 0);
                    // 开始播放视频
                    videoView.start();
                    currentPosition = position;
                    break;
                }
            }
        }
    }

    /**
     * Call-show path: the file is reused when present and otherwise downloaded, and
     * downloadVideo's callback stores the path and name.
     */
    private void setCallShow() {
        if (currentBean == null) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        String videoUrl = currentBean.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("设置来电秀失败！");
            return;
        }
        showLoadingDialog(0);
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        // Same name derivation as for wallpapers: the text after the last '/' and before '?', or
        // up to the end of a URL without one.
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.indexOf("?") < 0 ? videoUrl.length() : videoUrl.indexOf("?"));
        filePath = downloadDir + fileName;
        // The source URL is stored before the file check, so it is saved whether or not a download
        // follows.
        PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", videoUrl);
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(logTag, "fileAbsolutePath==" + filePath);
            // Path and name are written only when they differ from the stored path, so setting the
            // same video twice changes nothing.
            String currentPath = PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
            if (!TextUtils.equals(currentPath, filePath)) {
                PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                PolicyUrlProvider.putString("SET_CALL_SHOW_NAME", currentBean.getNm());
            }
            // With the file already local, success is shown right away; no further call is made
            // here.
            showLoadingDialog(1);
        } else {
            AdLogger.log(logTag, "initData videoUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * 加载弹窗
     */
    private void showLoadingDialog(int loadingType) {
        if (isPageDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        // Built once and reused: one full turn around the icon's centre every 800 ms, at a linear
        // rate, repeating without end.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360
                    , Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(800); //设置动画持续时间
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
        }
        loadingDialog = new LoadingDialog(activity, true);
        loadingDialog.setCanceledOnTouchOutside(true);
        View dialogView = View.inflate(activity, R.layout.dialog_set_loading_tool, null);
        ImageView imageIv = dialogView.findViewById(R.id.imageIv);
        TextView tipsTv = dialogView.findViewById(R.id.tipsTv);

        if (loadingType == 0) {
            tipsTv.setText("正在设置");
            imageIv.setImageResource(R.mipmap.tool_icon_set_loading);
            imageIv.startAnimation(rotateAnimation);
        } else {
            tipsTv.setText("设置成功");
            imageIv.setImageResource(R.mipmap.tool_icon_set_succeed);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setDialogView(dialogView);
            loadingDialog.show();
            if (loadingType == 1) {
                // The timed close is skipped once the page is destroyed and closes whatever dialog
                // the field holds at that moment.
                TaskScheduler.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isPageDestroyed()) {
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 1500);
            }
        }
    }

    @Override
    public void createObserver() {
        mViewModel.getStoreVideoLiveData().observe(getViewLifecycleOwner(), bean -> ToastUtils.show("收藏成功"));
        mViewModel.getCancelStoreVideoLiveData().observe(getViewLifecycleOwner(), bean -> ToastUtils.show("取消收藏成功"));
        mViewModel.getVideoTypeListLiveData().observe(getViewLifecycleOwner(), new Observer<ListUiState<VideoTypeListBean.Result.Data.Data_2>>() {
            @Override
            public void onChanged(ListUiState<VideoTypeListBean.Result.Data.Data_2> result) {
                // 处理视频列表刷新结果
                handleVideoListResult(result);
            }
        });
    }

    /**
     * 请求视频列表
     */
    private void requestVideos(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the page to 0, and a load-more advances it. The view model receives
            // the page, the refresh flag, the type and a page size of 12.
            currentPage = 0;
            // SmartRefreshLayout's timed finish closes the header after 10 s as a failure if no
            // result arrives; handleVideoListResult ends it sooner when data comes.
            mDatabind.refreshLayout.finishRefresh(10000, false, null);
        } else {
            currentPage++;
            // Same timeout for load-more, marked as failed and without the no-more-data state.
            mDatabind.refreshLayout.finishLoadMore(10000, false, false);
        }
        mViewModel.setPageIndex(currentPage);
        mViewModel.getVideoTypeList(isRefresh, videoType, "12");
    }

    /**
     * Reuses one dialog but resets its listener and text from downloadType each time. Confirm asks
     * for write and read storage for a wallpaper and for write only otherwise; the result goes to
     * onPermissionResult.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(activity);
        }
        permissionDialog.setListener(new PermissionDialogListener() {
            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    if (downloadType == SetType.WALLPAPER) {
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

            @Override
            public void onCancel() {
                if (downloadType == SetType.CALL_SHOW) {
                    ToastUtils.show("需要授权使用存储权限，才能设置来电秀哦");
                } else if (downloadType == SetType.WALLPAPER) {
                    ToastUtils.show("需要授权使用存储权限，才能设置壁纸哦");
                } else if (downloadType == SetType.RING) {
                    // The ringtone text also names system settings, which onPermissionResult
                    // requests after storage is granted.
                    ToastUtils.show("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }
        });

        permissionDialog.setTitle("是否确认开启权限？");
        if (downloadType == SetType.CALL_SHOW) {
            permissionDialog.setContent("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (downloadType == SetType.WALLPAPER) {
            permissionDialog.setContent("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (downloadType == SetType.RING) {
            permissionDialog.setContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public void initData() {
        // The hot feed (no arguments) keeps the column initView gave it; a list's player takes the chosen one.
        if (getArguments() != null) {
            videoType = PolicyUrlProvider.getString("VIDEO_TYPE", "315873");
        }
        // Both gestures go through requestVideos: pull-down with refresh true, and scrolling to
        // the end with refresh false.
        mDatabind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestVideos(true);
            }
        });
        mDatabind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestVideos(false);
            }
        });
    }

    /**
     * 设置铃声
     */
    private void setRingtone() {
        if (currentBean == null) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        String purl = currentBean.getUrl();
        if (TextUtils.isEmpty(purl)) {
            ToastUtils.show("设置铃声失败！");
            return;
        }
        showLoadingDialog(0);
        downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        // Same rule again: the file name runs from after the last '/' to before '?', or to the end
        // of a URL lacking '?'.
        String fileName = purl.substring(purl.lastIndexOf("/") + 1, purl.indexOf("?") < 0 ? purl.length() : purl.indexOf("?"));
        filePath = downloadDir + fileName;
        if (FileUtils.fileExists(filePath)) {
            AdLogger.log(logTag, "fileAbsolutePath==" + filePath);
            // As with call shows, path and name are rewritten only when the stored path differs.
            String currentPath = PolicyUrlProvider.getString("KEY_RING_SAVE_PATH", "");
            if (!TextUtils.equals(currentPath, filePath)) {
                PolicyUrlProvider.putString("KEY_RING_SAVE_PATH", filePath);
                PolicyUrlProvider.putString("SET_SOUND_NAME", currentBean.getNm());
            }
            // The spinner is closed before RingtoneHelper runs, so either the success dialog or
            // the failure toast follows it.
            dismissLoadingDialog();
            boolean result = RingtoneHelper.INSTANCE.setRingtone(activity, filePath, currentBean.getNm());
            if (result) {
                showLoadingDialog(1);
            } else {
                ToastUtils.show("设置铃声失败！");
            }
        } else {
            AdLogger.log(logTag, "initData pvUrl==" + purl);
            downloadVideo(purl, fileName);
        }
    }

    /**
     * Order matters here: the launchers are registered first, the argument list replaces videoList
     * before initViewPager builds the adapter on it, and the player and preloader exist before the
     * posted scroll can play.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setLifecycleOwner(this);
        mDatabind.setViewModel(mViewModel);
        mDatabind.setFragment(this);
        activity = getActivity();
        initImmersionBar();
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionResult
        );
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Returning from the write-settings screen retries the ringtone only if
                        // access is now granted.
                        if (!Settings.System.canWrite(activity)) {
                            ToastUtils.show("需要授权系统设置权限，才能设置铃声哦");
                        } else {
                            setRingtone();
                        }
                    }
                }
        );
        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The flag, the spinner and the jumping state are reset on every return,
                        // whatever the outcome.
                        wallpaperSetting = false;
                        // 关闭加载弹窗
                        dismissLoadingDialog();
                        AppConfig.instance.setJumping(false);
                        // Success needs both RESULT_OK and LiveWallpaperService being the live
                        // wallpaper; only then is the stored path copied to the _CURRENT key.
                        boolean wallpaper = LiveWallpaperService.isCurrentWallpaper(activity, activity.getPackageName());
                        if (wallpaper && result.getResultCode() == Activity.RESULT_OK) {
                            PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH", ""));
                            showLoadingDialog(1);
                        } else {
                            ToastUtils.show("壁纸还没有设置成功哦！");
                        }
                    }
                }
        );

        // With arguments, the list, start index and page come from the caller. For example, index
        // 5 and currentPage -2 open item 5 with pull-to-refresh off.
        if (getArguments() != null) {
            delayPageChange = true;
            currentPage = getArguments().getInt("currentPage", 0);
            startIndex = getArguments().getInt("index", 0);
            String bean = getArguments().getString("bean");
            if (!TextUtils.isEmpty(bean)) {
                if (gson == null) {
                    gson = new Gson();
                }
                videoList = gson.fromJson(bean, new TypeToken<List<VideoTypeListBean.Result.Data.Data_2>>() {
                }.getType());
            }
            if (currentPage == -2) {
                // 不需要下拉刷新
                mDatabind.refreshLayout.setEnabled(false);
            }
        } else {
            delayPageChange = true;
            // The hot feed skips the initial scroll and requests the first page; playback starts
            // when that result arrives.
            startIndex = -1;
            videoType = "315873";
            // 发起视频列表刷新请求
            requestVideos(true);
        }

        initViewPager();

        initVideoView();

        videoPreloader = VideoPreloader.create(activity);

        if (startIndex >= 0) {
            // Posting waits until the pager has laid out, so the target page can be found.
            viewPager.post(() -> scrollToStartIndex());
        }

        // Negation of singleMode: false for a single-mode page, true otherwise.
        mViewModel.getFinishedLiveData().setValue(!singleMode);
    }

    @Override
    public int layoutId() {
        return R.layout.tool_fragment_video_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Frees the player, the preloader and the resources ResourceCleaner clears for the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        videoPreloader.release();
        ResourceCleaner.clear(activity);
    }

    /**
     * Pauses the shared player with the fragment, and onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * 下载文件到本地
     */
    public void downloadVideo(String downAddr, String fileName) {
        if (isPageDestroyed() || downloading) {
            return;
        }
        AdLogger.log(logTag, "DownPath = " + downloadDir);
        if (null == downloadUtil) {
            downloadUtil = new OkGoDownloadUtil();
        }
        // The job and video this download was started for; a later tap on another set button or
        // video changes downloadType and currentBean but not what this file is used for.
        final int type = downloadType;
        final VideoTypeListBean.Result.Data.Data_2 bean = currentBean;
        downloadUtil.download(downAddr, downloadDir, fileName, new HttpManager.FileCallback() {
            @Override
            public void onError(String error) {
                AdLogger.log(logTag, "downFile onError" + error);
                if (isPageDestroyed()) {
                    return;
                }
                downloading = false;
                dismissLoadingDialog();
                if (type == SetType.CALL_SHOW) {
                    ToastUtils.show("来电秀设置失败！");
                } else if (type == SetType.WALLPAPER) {
                    ToastUtils.show("壁纸设置失败！");
                } else if (type == SetType.RING) {
                    ToastUtils.show("铃声设置失败！");
                }
            }

            @Override
            public void onBefore() {
                AdLogger.log(logTag, "downFile onBefore");
                downloading = true;
            }

            @Override
            public void onProgress(float progress, long total) {
                AdLogger.log(logTag, "downFile onProgress" + " progress = " + progress + " totalSize = " + total);
            }

            @Override
            public void onResponse(File file) {
                AdLogger.log(logTag, "downFile onResponse file.getAbsolutePath()==" + file.getAbsolutePath());
                if (isPageDestroyed()) {
                    return;
                }
                downloading = false;
                String saveFilePath = file.getAbsolutePath();
                // The file is used for the job the download was started for.
                if (type == SetType.CALL_SHOW) {
                    PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", saveFilePath);
                    if (bean != null) {
                        PolicyUrlProvider.putString("SET_CALL_SHOW_NAME", bean.getNm());
                    }
                    showLoadingDialog(1);
                } else if (type == SetType.WALLPAPER) {
                    applyLiveWallpaper(saveFilePath);
                } else if (type == SetType.RING) {
                    // Here bean is used before the null check that follows; setRingtone starts a
                    // download only with currentBean set.
                    boolean installStatus = RingtoneHelper.INSTANCE.setRingtone(activity, saveFilePath, bean.getNm());
                    if (installStatus) {
                        PolicyUrlProvider.putString("KEY_RING_SAVE_PATH", saveFilePath);
                        if (bean != null) {
                            PolicyUrlProvider.putString("SET_SOUND_NAME", bean.getNm());
                        }
                        showLoadingDialog(1);
                    } else {
                        ToastUtils.show("铃声设置失败！");
                    }
                }
            }
        });
    }

    /**
     * Collecting sends the whole item as JSON, and uncollecting sends only its id; createObserver
     * shows the result toasts.
     */
    @Override
    public void onCollectChanged(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 bean) {
        if (isCollect) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(bean));
        } else {
            mViewModel.cancelStoreVideo(bean.getId());
        }
    }

    /**
     * Uses the host activity's back handling; it does nothing before initView has stored the
     * activity.
     */
    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }


    /**
     * Resets any earlier bar settings, then uses white status and navigation bars with dark
     * status-bar icons.
     */
    protected void initImmersionBar() {
        // 获取当前页面窗口的状态栏信息
        ImmersionBar.with((Activity) getContext())
                .reset()
                // 此处修改状态栏字体及背景色
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .init();
    }

    /**
     * Flips the flag, swaps the speaker icon and applies the new state to the player if it exists.
     */
    public void toggleMute() {
        muted = !muted;
        mDatabind.ivBackground.setImageResource(muted ? R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoView != null) {
            videoView.setMute(muted);
        }
    }

    /**
     * 处理设置来电秀、壁纸、铃声的操作
     */
    @Override
    public void onSetClick(int action, VideoTypeListBean.Result.Data.Data_2 bean) {
        this.currentBean = bean;
        if (action == 0) {
            downloadType = SetType.CALL_SHOW;
            // A call show first needs the check in PermissionChecker; without it, only the
            // open-permission dialog appears and no storage check runs.
            boolean enabled = PermissionChecker.getInstance().isPermissionGranted(activity);
            if (!enabled) {
                showOpenPermissDialog();
            } else {
                PhoneListenerService.initSystemCallHandler();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // 已授予存储权限
                    setCallShow();
                } else {
                    showPermissionDialog();
                }
            }
        } else if (action == 1) {
            downloadType = SetType.WALLPAPER;
            boolean write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            boolean read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            // A wallpaper needs both read and write storage, matching what the permission dialog
            // asks for.
            if (write && read) {
                // 已授予存储权限
                setWallpaper();
            } else {
                showPermissionDialog();
            }
        } else if (action == 2) {
            downloadType = SetType.RING;
            boolean canWrite = Settings.System.canWrite(activity);
            boolean storageWritable = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            // Missing either access opens the storage dialog; write-settings access is requested
            // later in onPermissionResult.
            if (!canWrite || !storageWritable) {
                showPermissionDialog();
            } else {
                setRingtone();
            }

        }
    }
}
