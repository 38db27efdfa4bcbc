/*
 * Shows a setup screen for the call video feature. It checks five permissions (default dialer,
 * overlay, ringtone, keep-alive and notification access), splits them into granted and pending
 * lists for two recycler views, and sets the counter, text and buttons from the pending count.
 * Clicks on the one-tap button or on a list item start system permission or settings screens
 * through PermissManager and the dialer-role code here, then a delayed guide activity. onResume
 * and onRequestPermissionsResult rebuild the lists and post message 3 to PermissHandler, so the
 * screen shows whatever the user changed elsewhere. State shared across calls lives in the
 * activity field, the lazily created dialog and keys stored through PolicyUrlProvider.
 */
package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.ad.msdk.AdSdkContext;
import com.garrilix.base.fragment.BaseVideoFragment;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.common_call_show.service.PermissAccessiabilityService;
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common_call_show.ui.activity.SettingGuideActivity;
import com.garrilix.common_call_show.ui.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.SetPermissRecycerView;
import com.garrilix.show.video.widget.SetPermissRecycerViewNo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissManager;
import unnamed.TaskScheduler;
import unnamed.EventTracker;
import unnamed.PolicyUrlProvider;
import unnamed.NavigationHelper;
import unnamed.DelayedTask;
import unnamed.ResourceCleaner;
import unnamed.UserInfoManager;
import unnamed.AdLogger;

/**
 * Registered as a route so it can be opened by path. It is the click listener for its own views
 * and for both permission lists, whose item callbacks all end in onPermissItemClick.
 */
@Route(path = "/b_call_show/SetPermissFragment")
public class SetPermissFragment extends BaseVideoFragment<VideoPlayViewModel>
        implements View.OnClickListener, SetPermissRecycerView.OnClickItemPermissListener, SetPermissRecycerViewNo.OnClickItemPermissListenerNo{

    /**
     * Granted items go to recycler and pending ones to recyclerNo; buildPermissList refills both
     * each time it runs.
     */
    SetPermissRecycerView recycler;
    SetPermissRecycerViewNo recyclerNo;
    ImageView backIcon;
    RelativeLayout permissLayout;
    TextView numText;
    TextView successText;
    TextView successButton;
    RelativeLayout openLayout;
    StripeProgressBar progressBar;
    TextView tipText;
    ImageView questionIcon;
    ImageView lockIcon;
    TextView openButton;
    /**
     * Set once in initView from getActivity(); most methods check it or pass it to PermissManager,
     * and isActivityInvalid treats null as unusable.
     */
    private Activity activity;
    /**
     * Created together with the fragment, so its messages run on the looper of the thread that
     * builds the fragment.
     */
    private PermissHandler handler = new PermissHandler();
    /**
     * Created on first need in showXiaomiDialog and then reused, so a later call only reshows it
     * when it is not already showing.
     */
    private OpenPermissXiaoMiDialog xiaomiDialog;

    /**
     * Each label is both the text of a list item and the key onPermissItemClick matches against,
     * so editing one changes which branch a click on that item reaches.
     */
    static String notifyPermissLabel = "读取来电通知";
    static String floatPermissLabel = "展示来电视频";
    static String dialerPermissLabel = "替换来电界面";
    static String keepAlivePermissLabel = "保持来电秀正常启动";
    static String ringtonePermissLabel = "修改手机来电铃声";

    /**
     * Binds views and registers this fragment as their click listener; it needs the inflated
     * layout, so it runs from initView right after activity is set.
     */
    private void findViews() {
        backIcon = (ImageView) findViewById(R.id.permiss_back);
        permissLayout = (RelativeLayout) findViewById(R.id.permiss_layout);
        numText = (TextView) findViewById(R.id.set_permiss_numstr);
        successText = (TextView) findViewById(R.id.set_permiss_success);
        successButton = (TextView) findViewById(R.id.set_permiss_success_btn);
        lockIcon = (ImageView) findViewById(R.id.set_permiss_lock);
        tipText = (TextView) findViewById(R.id.permission_tip2);

        openLayout = (RelativeLayout) findViewById(R.id.permiss_layout_open);
        progressBar = (StripeProgressBar) findViewById(R.id.set_permiss_progress);
        questionIcon = (ImageView) findViewById(R.id.permiss_question);
        recycler = (SetPermissRecycerView) findViewById(R.id.perimiss_recycler);
        recycler.setOnClickItemPermissListen(this);

        recyclerNo = (SetPermissRecycerViewNo) findViewById(R.id.perimiss_recycler_no);
        recyclerNo.setOnClickItemPermissListen(this);

        questionIcon.setOnClickListener(this);

        openButton = (TextView) findViewById(R.id.perimiss_one_open);
        openButton.setOnClickListener(this);

        backIcon.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    /**
     * Applies screen changes by message code: 1 and 2 swap between the permission list layout and
     * the results layout, and 3 refreshes counts and buttons. Each branch first checks its views
     * and the activity, because a message can be handled after the screen has gone.
     */
    class PermissHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(permissLayout == null || openLayout == null || isActivityInvalid())
                    return;
                PermissAccessiabilityService.openAccessibilitySettings(getActivity());
                // Stores "true" under PermissDialogType even when the layout does not swap;
                // message 2 writes "false" when it brings the list layout back.
                PolicyUrlProvider.INSTANCE.putString("PermissDialogType", "true");
                //只要开启了一个权限，就进入战果界面
                if(PermissManager.getInstance().countGrantedPermiss(activity) > 0){
                    permissLayout.setVisibility(View.GONE);
                    openLayout.setVisibility(View.VISIBLE);
                }
            }else if(msg.what == 2){
                if(permissLayout == null || openLayout == null || isActivityInvalid())
                    return;
                PolicyUrlProvider.INSTANCE.putString("PermissDialogType", "false");
                permissLayout.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
            }else if(msg.what == 3){
                if(recycler == null || progressBar == null || tipText == null || successButton == null || successText == null || numText == null)
                    return;
                if(isActivityInvalid())
                    return;
                // The returned list holds only pending permissions, so its size is the number
                // still to open; the call also refills both recycler views.
                List<ItemStringBean> permissList = buildPermissList();
                // The maximum matches the five checks in buildPermissList.
                progressBar.setMax(5);
                progressBar.setProgress(permissList.size());
                //设置进度
                int progressAdd = 0;
                for(ItemStringBean bean : permissList){
                    if(bean.getPermissStats().equals("true")){
                        progressBar.setProgress(++progressAdd);
                    }
                }

                // Example: with overlay and notification still off, size is 2, so numText shows
                // "2" beside the pending text, the open button and tip stay visible and the
                // success button is hidden; with size 0 each of these flips.
                int size = permissList.size();
                //等于0的时候，显示所有的权限已经开启完毕
                numText.setText(size+"");
                openButton.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                numText.setVisibility(size == 0 ? View.GONE : View.VISIBLE);

                successText.setText(size == 0 ? "已开启全部权限" : "项权限待开启");
                successButton.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                // The bar is hidden whatever the count, after its progress has been set.
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Waits 500 ms, then stores title under the "权限说明" key and starts SettingGuideActivity in a
     * new task. The wait puts the guide after the settings screens started by the same click, and
     * the fragment is checked again inside the task because it may be detached by then.
     */
    private void openSettingGuide(String title){
        if(activity == null || isActivityInvalid())
            return;
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if(isFragmentInvalid())
                    return;
                //缓存权限说明文案
                PolicyUrlProvider.INSTANCE.putString("权限说明", title);
                //延迟0.5s后跳转到引导页
                Intent intent = new Intent(activity, SettingGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 500);
    }

    /**
     * Runs five checks in a fixed order (dialer, overlay, ringtone, keep-alive, notification) and
     * puts each item in the granted list or the pending list. It then pushes both lists into their
     * recycler views, shows each list's header only when that list has items, and returns the
     * pending list. Each item's status string comes from a second call to the same check, so while
     * the state holds still, granted items carry "true" and pending items "false". It reads
     * recycler, recyclerNo and activity, so it must not run before initView.
     */
    private List<ItemStringBean> buildPermissList(){
        List<ItemStringBean> permissList = new ArrayList<>();
        List<ItemStringBean> permissListFailed = new ArrayList<>();

        //设置默认拨号权限
        if(isDefaultDialer()){
            permissList.add(new ItemStringBean(R.mipmap.icon_tihuan, dialerPermissLabel, isDefaultDialer() ? "true" : "false"));

        }else{
            permissListFailed.add(new ItemStringBean(R.mipmap.icon_tihuan, dialerPermissLabel, isDefaultDialer() ? "true" : "false"));
        }
        //悬浮窗
        if(PermissManager.getInstance().isFloatPermissGranted(activity)){
            permissList.add(new ItemStringBean(R.mipmap.icon_zsldsp, floatPermissLabel, PermissManager.getInstance().isFloatPermissGranted(activity) ? "true" : "false"));
        }else {
            permissListFailed.add(new ItemStringBean(R.mipmap.icon_zsldsp, floatPermissLabel, PermissManager.getInstance().isFloatPermissGranted(activity) ? "true" : "false"));
        }
        //设置来电铃声
        if(PermissManager.getInstance().isRingtonePermissGranted(activity)){
            permissList.add(new ItemStringBean(R.mipmap.icon_lingsheng, ringtonePermissLabel, PermissManager.getInstance().isRingtonePermissGranted(activity) ? "true" : "false"));
        }else {
            permissListFailed.add(new ItemStringBean(R.mipmap.icon_lingsheng, ringtonePermissLabel, PermissManager.getInstance().isRingtonePermissGranted(activity) ? "true" : "false"));
        }
        //保持开启
        if(PermissManager.getInstance().isKeepAliveGranted(activity)){
            permissList.add(new ItemStringBean(R.mipmap.icon_baochiqidong, keepAlivePermissLabel, PermissManager.getInstance().isKeepAliveGranted(activity) ? "true" : "false"));
        }else {
            permissListFailed.add(new ItemStringBean(R.mipmap.icon_baochiqidong, keepAlivePermissLabel, PermissManager.getInstance().isKeepAliveGranted(activity) ? "true" : "false"));
        }
        //通知栏
        if(PermissManager.getInstance().isNotifyPermissGranted(activity)){
            permissList.add(new ItemStringBean(R.mipmap.icon_tongzhi, notifyPermissLabel, PermissManager.getInstance().isNotifyPermissGranted(activity) ? "true" : "false"));
        }else {
            permissListFailed.add(new ItemStringBean(R.mipmap.icon_tongzhi, notifyPermissLabel, PermissManager.getInstance().isNotifyPermissGranted(activity) ? "true" : "false"));
        }

        recycler.setPermissList(permissList, "权限手动开启");
        recycler.refresh();
        // Headers follow the list sizes: with all five granted, for example, only the granted
        // header shows.
        findViewById(R.id.perimiss_recycler_str).setVisibility(permissList.size() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.perimiss_recycler_no_str).setVisibility(permissListFailed.size() > 0 ? View.VISIBLE : View.GONE);

        recyclerNo.setPermissList(permissListFailed, "权限手动开启");
        recyclerNo.refresh();
        // Callers count this list as the permissions still to open.
        return permissListFailed;
    }

    /**
     * True for a null, finishing or destroyed activity; callers return early rather than touch
     * views or start screens.
     */
    private boolean isActivityInvalid(){
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Picks the way to ask for the default dialer by API level. On Q and later it uses
     * RoleManager: nothing happens if the role is unavailable and only a log line is written if it
     * is already held. Otherwise the matched manufacturer gets the default-apps settings screen
     * instead of the role request. The role request goes through the activity with request code
     * 1638, so its result reaches the activity rather than this fragment.
     */
    private void requestDefaultDialer(){
        //申请默认拨号权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                //判断当前应用是否已经持有该权限
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                        Log.d("role", "role");
                    }else{
                        if (android.os.Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                            //跳转至OPPO系统默认应用设置页面
                            Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                            startActivity(intent);
                        } else {
                            //申请成为默认拨号
                            Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                            activity.startActivityForResult(roleRequestIntent, 1638);
                        }
                    }
                }
            } else {
                //设置默认拨号
                if (!isDefaultDialer() && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    startActivity(intent);
                }
            }
        } else {
            // Below M there is no dialer API to call, so the user only sees a toast.
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens WebViewActivity with Url, Task and Title extras; a missing activity or an empty URL
     * launches nothing.
     */
    private void openWebPage(String url, String title) {
        if(activity == null)
            return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url))
            return;
        bundle.putString("Url", url);
        bundle.putString("Task", "Login");
        bundle.putString("Title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Shows the manual-permission dialog after 200 ms, but only while the fragment is valid and
     * PermissionUtils.isXiaomiDevice reports true; the same device check is repeated when the task
     * runs.
     */
    private void showXiaomiDialog(String title) {
        if(!PermissionUtils.isXiaomiDevice() || isFragmentInvalid())
            return;
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // The fragment may have left its screen during the delay.
                if(PermissionUtils.isXiaomiDevice() && isAdded()) {
                    // The dialog is made once, and later runs reshow it only when it is not
                    // showing, so repeated onResume calls do not stack copies.
                    if (xiaomiDialog == null) {
                        xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                        xiaomiDialog.showWithAgreement(getChildFragmentManager(), title, null);
                    } else if (!xiaomiDialog.isShown()) {
                        xiaomiDialog.showWithAgreement(getChildFragmentManager(), title, null);
                    }

                    // The listener is set again on each run and replaces the earlier one. Confirm
                    // asks PermissManager for the background popup permission, and the extra
                    // button stores the "小米红米" flag that onResume reads to stop showing this
                    // dialog and to light the lock icon instead.
                    xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.XiaomiDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            Log.e("", "");
                            PermissManager.getInstance().requestBackgroundPopup(activity);
                        }

                        @Override
                        public void onExtraClick(Boolean aBoolean) {
                            super.onExtraClick(aBoolean);
                            PolicyUrlProvider.INSTANCE.putBoolean("小米红米", true);
                        }
                    });
                }
            }
        }, 200);
    }

    @Override
    public void initData() {
        // Fills both lists when the data is first loaded; it relies on activity and the recycler
        // views that initView sets.
        buildPermissList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set before findViews and before anything that calls PermissManager or isDefaultDialer,
        // all of which read it.
        activity = getActivity();
        findViews();
        // This replaces the handler for every thread in the process; CrashLogHandler logs uncaught
        // exceptions and hands them on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(Thread.getDefaultUncaughtExceptionHandler()));

        // The help icon shows only when a FAQ URL has been stored; openCommonQuestion reads the
        // same key.
        if(PolicyUrlProvider.INSTANCE.getString("常见问题","").equals("")){
            findViewById(R.id.permiss_question).setVisibility(View.GONE);
        }else{
            findViewById(R.id.permiss_question).setVisibility(View.VISIBLE);
        }

        // When opened with home_guide true, it reports one event for guide switch 0 and another
        // for 1; any other value reports nothing.
        if(getArguments() != null && getArguments().getBoolean("home_guide",false)){
            AdLogger.log("HomeGuide","SetPermissFragment 界面 Guide_switch=="+ UserInfoManager.appConfig.getGuide_switch());
            if(UserInfoManager.appConfig.getGuide_switch() == 0){
                EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_A_info_repair");
            }else if(UserInfoManager.appConfig.getGuide_switch() == 1){
                EventTracker.getInstance().reportEvent(AppConfig.instance, "hhld_B_info_repair");
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_set_permiss;
    }

    @Override
    public void onClick(View v) {
        // Ids are tested one after another without else, but each view has its own id, so one
        // click runs at most one branch.
        int viewid = v.getId();
        if(viewid == R.id.permiss_question){
            openCommonQuestion();
        }
        // Fires the notification, overlay, ringtone, dialer (only when not already default) and
        // call-show settings requests in that order, then schedules the guide 500 ms later.
        if(viewid == R.id.perimiss_one_open){//逐项开启权限
            //权限：通知栏
            PermissManager.getInstance().requestNotifyPermiss(this);
            //权限：悬浮窗
            PermissManager.getInstance().requestFloatPermiss(this);
            //权限：铃声
            PermissManager.getInstance().requestRingtonePermiss(activity);
            //权限：替换来电
            if(!isDefaultDialer()) {
                requestDefaultDialer();
            }
            PermissManager.getInstance().openCallShowSettings(activity);

            openSettingGuide("找到【虎虎来电秀】，开启权限");
        }
        if(viewid == R.id.permiss_back){//关闭
            if(activity == null)
                return;
            activity.finish();
        }
        // Stores the main screen type under SWITCH_MAIN_TYPE and navigates to the main activity by
        // route; this fragment is not finished here.
        if(viewid == R.id.set_permiss_success_btn){
            if(activity == null)
                return;

            PolicyUrlProvider.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
            NavigationHelper.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy==");
        // This undoes setJumping(true) from onResume.
        AppConfig.instance.setJumping(false);
        // Runs after the base teardown; activity is null here if initView never ran.
        ResourceCleaner.clear(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissManager.getInstance().onPermissionsResult(this, requestCode, permissions, grantResults);

        if(recycler == null || isFragmentInvalid())
            return;
        buildPermissList();
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);

        if(PermissManager.getInstance().isKeepAliveGranted(activity)){
            String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
            if (MANUFACTURER.contains("xiaomi") || MANUFACTURER.contains("redmi")) {
                //如果之前默认开启好了全部得，就直接点亮就行
                if(!PolicyUrlProvider.INSTANCE.getBoolean("小米红米", false)){
                }else{
                    lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else if (MANUFACTURER.contains("vivo")) {
                //如果之前默认开启好了全部得，就直接点亮就行
                if(!PolicyUrlProvider.INSTANCE.getBoolean("小米红米", false)){
                }else{
                    lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else{
                lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFragmentInvalid() || lockIcon == null || handler == null || recycler == null)
            return;
        buildPermissList();
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);
        if (PermissManager.getInstance().isKeepAliveGranted(activity)) {
            PhoneListenerService.initSystemCallHandler();
        }
        AppConfig.instance.setJumping(true);

        if(PermissManager.getInstance().isKeepAliveGranted(activity)){
            String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
            if (MANUFACTURER.contains("xiaomi") || MANUFACTURER.contains("redmi")) {
                //如果之前默认开启好了全部得，就直接点亮就行
                if(!PolicyUrlProvider.INSTANCE.getBoolean("小米红米", false)){
                    showXiaomiDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
                }else{
                    lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else if (MANUFACTURER.contains("vivo")) {
                //如果之前默认开启好了全部得，就直接点亮就行
                if(!PolicyUrlProvider.INSTANCE.getBoolean("小米红米", false)){
                    // Both manufacturer branches read the same flag, and showXiaomiDialog returns
                    // unless PermissionUtils.isXiaomiDevice is true, so on this branch the dialog
                    // appears only if that check passes too.
                    showXiaomiDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
                }else{
                    lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }else{
                lockIcon.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }
    }

    /**
     * Logs the throwable's message, through String.valueOf so a null message still gives a string,
     * then hands the same thread and throwable to the handler it wrapped. When there was no
     * earlier handler, only the log line is written.
     */
    public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        /**
         * 记录程序的异常退出，再交给之前的处理器
         */
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            //输出异常信息到日志
            Log.e("MyCrashHandler", String.valueOf(ex.getMessage()));
            if (previous != null) previous.uncaughtException(thread, ex);
        }
    }

    /**
     * Reads the stored FAQ URL and opens it in the web view; an empty value opens nothing because
     * openWebPage returns on empty URLs.
     */
    public void openCommonQuestion(){
        if(activity == null)
            return;
        String url = PolicyUrlProvider.INSTANCE.getString("常见问题","");
        openWebPage(url, "常见问题");
    }

    /**
     * Compares the system default dialer package with this app's package. It returns false below
     * M, when the telecom service is missing, or when no default dialer is set.
     */
    public boolean isDefaultDialer(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if(telecomManager == null || telecomManager.getDefaultDialerPackage() == null){
                return false;
            }
            return telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
        }
        return false;
    }

    @Override
    public void onPermissItemClick(String label) {
        if(label.equalsIgnoreCase(ringtonePermissLabel)){
            PermissManager.getInstance().requestRingtonePermiss(activity);
        }else if(label.equalsIgnoreCase(dialerPermissLabel)){
            //权限：替换来电
            if (android.os.Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                // Each branch requests the dialer role; only this one, on Q or later with the
                // matched manufacturer, also shows a guide dialog that names the app.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    PermissManager.getInstance().requestDialerRole(activity);
                    PermissManager.getInstance().showGuideDialog(activity, "找到电话应用，选择【"+ AdSdkContext.getContext().getString(R.string.app_name)+"】为默认应用", 2, 5);
                }else{
                    //权限：替换来电
                    PermissManager.getInstance().requestDialerRole(activity);
                }
            }else{
                //权限：替换来电
                PermissManager.getInstance().requestDialerRole(activity);
            }
        }else if(label.equalsIgnoreCase(floatPermissLabel)){
            //权限：悬浮窗
            PermissManager.getInstance().requestFloatPermiss(this);
            // As with notifications below, the request is followed by a guide that starts 500 ms
            // later.
            openSettingGuide("找到【虎虎来电秀】，开启悬浮窗权限");
        }else if(label.equalsIgnoreCase(keepAlivePermissLabel)){
            openKeepAlive();
        }else if(label.equalsIgnoreCase(notifyPermissLabel)){
            //权限：通知栏
            PermissManager.getInstance().requestNotifyPermiss(this);
            openSettingGuide("找到【虎虎来电秀】，开启通知权限");
        }else{
            if(activity == null)
                return;
            PermissManager.getInstance().requestBackgroundPopup(activity);
            openSettingGuide("找到【虎虎来电秀】，开启应用后台弹窗、联系人权限");
        }
    }

    public void openKeepAlive() {
        // The request passes this fragment rather than the activity, unlike the ringtone and
        // dialer requests.
        PermissManager.getInstance().requestKeepAlivePermiss(this);
    }

    @Override
    public void onPermissItemSelected(String label) {
        onPermissItemClick(label);

    }
}
