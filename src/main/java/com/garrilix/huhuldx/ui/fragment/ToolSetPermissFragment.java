/*
 * Shows a permission setup screen that lists five call-display permissions, lets the user open
 * each one or all at once, and tracks how many are still missing. buildPermissList asks
 * PermissManager for each state, pushes the list to the recycler view and returns it. onResume and
 * onRequestPermissionsResult call it and then post message 3 to PermissHandler, which rebuilds the
 * list and toggles the counter, the one-tap button and the finish button. Button taps arrive in
 * onClick and row taps in onPermissClick, which matches rows by their label text. Delayed tasks on
 * TaskScheduler show a device-specific dialog or a guide activity after checking the fragment's
 * state again.
 */
package com.garrilix.huhuldx.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.AdSdkContext;
import com.garrilix.base.fragment.BaseVideoFragment;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.common_call_show.service.PermissAccessiabilityService;
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common_call_show.ui.activity.SettingGuideActivity;
import com.garrilix.common_call_show.ui.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.ui.widget.SetToolPermissRecycerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationHelper;
import unnamed.DelayedTask;
import unnamed.ResourceCleaner;
import unnamed.PermissManager;
import unnamed.PermissionStatusHelper;
import unnamed.PolicyUrlProvider;
import unnamed.TaskScheduler;

/**
 * Registered under this route path so it can be opened by path through ARouter navigation.
 */
@Route(path = "/tool_huhuldx/ToolSetPermissFragment")
public class ToolSetPermissFragment extends BaseVideoFragment<VideoPlayViewModel> implements View.OnClickListener, SetToolPermissRecycerView.OnPermissClickListener {

    RelativeLayout permissLayout;//permission opening layout
    RelativeLayout openedLayout;//layout for the permission-opening state
    SetToolPermissRecycerView permissRecycler;
    ImageView backButton, lockImage;
    TextView setSuccessButton, permissNumText, successText, oneOpenButton, permissTipText, permissingText;
    StripeProgressBar progressBar;

    /**
     * Holds the last list built by message 3 in PermissHandler; onClick works on its own local
     * copy instead.
     */
    List<ItemStringBean> permissItems; //permission list

    /**
     * Cached once in initView and never cleared here; many methods null-check it, and
     * isActivityGone reads it.
     */
    private Activity activity;
    private PermissHandler handler = new PermissHandler();

    /**
     * Each label is both the row text handed to the recycler and the key that onPermissClick
     * compares against (ignoring case), so editing one string changes both what is shown and which
     * branch a tap takes.
     */
    static String PERM_READ_NOTIFICATION = "\u8bfb\u53d6\u6765\u7535\u901a\u77e5", PERM_SHOW_CALL_VIDEO = "\u5c55\u793a\u6765\u7535\u89c6\u9891", PERM_REPLACE_DIALER = "\u66ff\u6362\u6765\u7535\u754c\u9762", PERM_KEEP_ALIVE = "\u4fdd\u6301\u6765\u7535\u79c0\u6b63\u5e38\u542f\u52a8", PERM_MODIFY_RINGTONE = "\u4fee\u6539\u624b\u673a\u6765\u7535\u94c3\u58f0";

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        // Must run before buildPermissList, which writes into permissRecycler.
        bindViews();
        // This replaces the default handler for the whole process, not just this fragment. From
        // now on, uncaught exceptions reach CrashLogHandler, which logs the message and hands
        // them on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler()); //log uncaught exceptions
        setStatusBar();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_set_permiss;
    }

    @Override
    public void initData() {
        // Fills the rows with their first states; the counter text is set later, by message 3
        // posted from onResume.
        buildPermissList();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.permiss_back);
        permissLayout = (RelativeLayout) findViewById(R.id.permiss_layout);
        permissNumText = (TextView) findViewById(R.id.set_permiss_numstr);
        successText = (TextView) findViewById(R.id.set_permiss_success);
        setSuccessButton = (TextView) findViewById(R.id.set_permiss_success_btn);
        lockImage = (ImageView) findViewById(R.id.set_permiss_lock);
        permissTipText = (TextView) findViewById(R.id.permission_tip2);
        openedLayout = (RelativeLayout) findViewById(R.id.permiss_layout_open);
        permissingText = (TextView) findViewById(R.id.set_permissing);
        progressBar = (StripeProgressBar) findViewById(R.id.set_permiss_progress);
        permissRecycler = (SetToolPermissRecycerView) findViewById(R.id.perimiss_recycler);
        // Registers this fragment as the row-click listener, so row taps reach onPermissClick.
        permissRecycler.setOnClickItemPermissListen(this);
        oneOpenButton = (TextView) findViewById(R.id.perimiss_one_open);
        oneOpenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        setSuccessButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.perimiss_one_open) {
            // open all permissions
            PermissManager.getInstance().requestNotifyPermiss(this);
            PermissManager.getInstance().requestFloatPermiss(this);
            PermissManager.getInstance().requestRingtonePermiss(activity);
            if (!isDefaultDialer()) {
                PermissManager.getInstance().requestDialerRole(activity);
            }
            if (!PermissManager.getInstance().isKeepAliveGranted(activity)) {
                PermissManager.getInstance().requestKeepAlivePermiss(this);
            }
            // buildPermissList also refreshes the recycler; its list always holds five entries, so
            // the guide dialog (arguments 3 and 7 passed through to PermissManager) is shown on
            // every tap of this button.
            List<ItemStringBean> items = buildPermissList();
            if (items.size() > 1) {
                PermissManager.getInstance().showGuideDialog(activity,
                        "\u627e\u5230\u3010" + AppConfig.instance.getString(R.string.app_name) + "\u3011\uff0c\u5f00\u542f\u6743\u9650", 3, 7);
            }
        }

        // The null check keeps a tap after the activity is lost from throwing.
        if (id == R.id.permiss_back && activity != null) {
            //leave the permission page
            activity.finish();
        }

        if (id == R.id.set_permiss_success_btn && activity != null) {
            //permission page finished
            PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
            NavigationHelper.INSTANCE.navigate("/b_home/ToolMainActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy==");
        // Clears the active flag that onResume sets, then hands the cached activity to
        // ResourceCleaner.
        AppConfig.instance.setActive(false);
        ResourceCleaner.clear(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Permission request result callback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissManager first, so its handling runs even when the early
        // returns below skip the UI refresh.
        PermissManager.getInstance().onPermissionsResult(this, requestCode, permissions, grantResults);

        // Results can arrive before the views are bound or after the fragment is gone; in both
        // cases the refresh is skipped.
        if (permissRecycler == null) {
            return;
        }

        if (isFragmentInvalid()) {
            return;
        }

        buildPermissList();
        // Message 3 makes PermissHandler rebuild the list and update the counter on a later pass
        // of the message queue, after this method returns.
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);

        boolean authStatus = PermissManager.getInstance().isKeepAliveGranted(activity);
        if (authStatus) {
            // Lower-casing lets the substring checks match the manufacturer string whatever its
            // case.
            String manufactur = Build.MANUFACTURER.toLowerCase();
            if (manufactur.contains("xiaomi") || manufactur.contains("redmi")) {
                //Xiaomi / Redmi phones
                boolean isShowDialog = PolicyUrlProvider.getBoolean("\u5c0f\u7c73\u7ea2\u7c73", true);

                if (isShowDialog && buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else if (manufactur.contains("vivo")) {
                //vivo phones
                boolean isShowDialog = PolicyUrlProvider.getBoolean("\u5c0f\u7c73\u7ea2\u7c73", false);
                if (isShowDialog && buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else {
                //other phones
                if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views and the handler may still be null if resume comes before binding; everything is
        // skipped then, including setting the active flag.
        if (isFragmentInvalid() || lockImage == null || handler == null || permissRecycler == null) {
            return;
        }

        buildPermissList();

        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);

        // The call listener service is started on every resume, but only while keep-alive is
        // granted.
        if (PermissManager.getInstance().isKeepAliveGranted(activity)) {
            //start the call listener service
            PhoneListenerService.initSystemCallHandler();
        }

        // Paired with onDestroy, which sets the flag back to false.
        AppConfig.instance.setActive(true);
        boolean authStatus = PermissManager.getInstance().isKeepAliveGranted(activity);
        if (authStatus) {
            String manufactur = Build.MANUFACTURER.toLowerCase();

            if (manufactur.contains("xiaomi") || manufactur.contains("redmi")) {
                //Xiaomi / Redmi phones
                boolean isShowDialog = PolicyUrlProvider.getBoolean("\u5c0f\u7c73\u7ea2\u7c73", false);
                // The dialog is offered on each resume until its extra button stores the flag as
                // true; after that, this branch only updates the lock image.
                if (!isShowDialog) {
                    showXiaomiDialog("\u5c0f\u7c73\u3001\u7ea2\u7c73\u624b\u673a\u9700\u8981\u624b\u52a8\n\u6253\u5f00[\u540e\u53f0\u5f39\u51fa\u754c\u9762][\u9501\u5c4f\u663e\u793a][\u8054\u7cfb\u4eba]\u6743\u9650");
                } else if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else if (manufactur.contains("vivo")) {
                //vivo phones
                boolean isShowDialog = PolicyUrlProvider.getBoolean("\u5c0f\u7c73\u7ea2\u7c73", false);
                if (!isShowDialog) {
                    // Uses the same flag key as the first branch, so one tap on the extra button
                    // stops the prompts in both branches.
                    showXiaomiDialog("\u90e8\u5206Vivo\u624b\u673a\u9700\u8981\u624b\u52a8\n\u6253\u5f00\u3010\u8bfb\u53d6\u8054\u7cfb\u4eba\u3011\u6743\u9650");
                } else if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else {
                //other phones
                if (buildPermissList().size() <= 0) {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            }
        }
    }


    /**
     * Whether this app is the system default dialer
     */
    public boolean isDefaultDialer() {
        // Returns false below API 23, where TelecomManager.getDefaultDialerPackage does not exist,
        // and when the service or the default package is null. For example, a default package
        // equal to getPackageName() gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the cached activity, so this throws if initView has not run.
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager == null) {
                return false;
            } else {
                String defaultPackage = telecomManager.getDefaultDialerPackage();
                if (defaultPackage == null) {
                    return false;
                } else {
                    return defaultPackage.equals(activity.getPackageName());
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Permission list
     */
    private List<ItemStringBean> buildPermissList() {
        // Builds a new list on every call, in the fixed order dialer, call video, ringtone,
        // keep-alive, notification. States are stored as the strings "true" and "false", which
        // PermissHandler compares with equals("true").
        List<ItemStringBean> items = new ArrayList<>();
        items.add(new ItemStringBean(R.mipmap.icon_tihuan, PERM_REPLACE_DIALER, isDefaultDialer() ? "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_zsldsp, PERM_SHOW_CALL_VIDEO, PermissManager.getInstance().isFloatPermissGranted(activity) ? "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_lingsheng, PERM_MODIFY_RINGTONE, PermissManager.getInstance().isRingtonePermissGranted(activity) ? "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_baochiqidong, PERM_KEEP_ALIVE, PermissManager.getInstance().isKeepAliveGranted(activity) ? "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_tongzhi, PERM_READ_NOTIFICATION, PermissManager.getInstance().isNotifyPermissGranted(activity) ? "true" : "false"));
        permissRecycler.setPermissList(items, "\u6743\u9650\u624b\u52a8\u5f00\u542f");
        permissRecycler.refresh();
        return items;
    }

    /**
     * Created the first time it is needed and then reused, so repeated resumes do not stack
     * several dialogs.
     */
    private OpenPermissXiaoMiDialog xiaomiDialog;

    private void showXiaomiDialog(String title) {
        // The first checks run before scheduling. After the 200 ms delay, the device is checked
        // again inside the task, which does nothing once the fragment has left its host.
        if (!PermissionUtils.isXiaomiDevice() || isFragmentInvalid()) {
            return;
        }
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (!PermissionUtils.isXiaomiDevice() || !isAdded()) {
                    return;
                }
                // Shows the dialog only when no instance exists yet or the existing one is not
                // showing; a second resume while it is open just sets the listener again.
                if (xiaomiDialog == null) {
                    xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                    xiaomiDialog.showWithAgreement(getChildFragmentManager(), title, null);
                } else if (!xiaomiDialog.isShown()) {
                    xiaomiDialog.showWithAgreement(getChildFragmentManager(), title, null);
                }
                // The listener is replaced on every run, so the latest title's task owns the
                // callbacks.
                xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.XiaomiDialogListener() {
                    @Override
                    public void onExtraClick(Boolean isAgreementChecked) {
                        super.onExtraClick(isAgreementChecked);
                        // Storing the flag as true stops onResume from calling this method again
                        // in either manufacturer branch.
                        PolicyUrlProvider.putBoolean("\u5c0f\u7c73\u7ea2\u7c73", true);
                    }

                    @Override
                    public void onConfirmClick() {
                        Log.e("", "");
                        PermissManager.getInstance().requestBackgroundPopup(activity);
                    }
                });
            }
        }, 200);
    }

    /**
     * Matches the tapped row's label against the PERM_ constants, ignoring case; a label that
     * matches none of them falls through to the last branch.
     */
    public void onPermissClick(String permiss) {
        if (permiss.equalsIgnoreCase(PERM_MODIFY_RINGTONE)) {
            //set the phone ringtone
            PermissManager.getInstance().requestRingtonePermiss(activity);
        } else if (permiss.equalsIgnoreCase(PERM_REPLACE_DIALER)) {
            //replace the incoming call screen
            String manufacturer = Build.MANUFACTURER;
            // For this manufacturer on API 29 and above, a guide dialog (arguments 2 and 5)
            // follows the role request; in every other case only the role request is made.
            if (manufacturer.toLowerCase().contains("oppo")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    PermissManager.getInstance().requestDialerRole(activity);
                    PermissManager.getInstance().showGuideDialog(activity,
                            "\u627e\u5230\u7535\u8bdd\u5e94\u7528\uff0c\u9009\u62e9\u3010" + AdSdkContext.getContext().getString(R.string.app_name) + "\u3011\u4e3a\u9ed8\u8ba4\u5e94\u7528", 2, 5);
                } else {
                    PermissManager.getInstance().requestDialerRole(activity);
                }
            } else {
                PermissManager.getInstance().requestDialerRole(activity);
            }

        } else if (permiss.equalsIgnoreCase(PERM_SHOW_CALL_VIDEO)) {
            //floating window permission
            PermissManager.getInstance().requestFloatPermiss(this);
            // The guide is posted with a delay, so the request call above always runs first.
            showPermissGuide("\u627e\u5230\u3010\u864e\u864e\u6765\u7535\u79c0\u3011\uff0c\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650");
        } else if (permiss.equalsIgnoreCase(PERM_KEEP_ALIVE)) {
            //keep running
            openKeepAliveSettings();
        } else if (permiss.equalsIgnoreCase(PERM_READ_NOTIFICATION)) {
            //read notifications
            PermissManager.getInstance().requestNotifyPermiss(this);
            showPermissGuide("\u627e\u5230\u3010\u864e\u864e\u6765\u7535\u79c0\u3011\uff0c\u5f00\u542f\u901a\u77e5\u6743\u9650");
        } else {
            // This branch also needs the cached activity, because the popup request takes it as an
            // argument.
            if (activity != null) {
                PermissManager.getInstance().requestBackgroundPopup(activity);
                showPermissGuide("\u627e\u5230\u3010\u864e\u864e\u6765\u7535\u79c0\u3011\uff0c\u5f00\u542f\u5e94\u7528\u540e\u53f0\u5f39\u7a97\u3001\u8054\u7cfb\u4eba\u6743\u9650");
            }
        }
    }

    private void showPermissGuide(String message) {
        // Checks the state before scheduling and again inside the task, because the fragment may
        // leave its host during the 500 ms wait.
        if (activity == null || isActivityGone()) return;
        TaskScheduler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) {
                    return;
                }
                //store the permission description
                PolicyUrlProvider.putString("\u6743\u9650\u8bf4\u660e", message);
                Intent intent = new Intent(activity, SettingGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 500);
    }


    /**
     * Runs UI updates that arrive as messages. What 1 and 2 switch between the two permission
     * layouts and record the choice under "PermissDialogType"; what 3 refreshes the counter. Each
     * case checks its views and the activity first, because a message can be handled after
     * teardown.
     */
    class PermissHandler extends Handler {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (permissLayout == null ||
                            openedLayout == null || isActivityGone()) {
                        return;
                    }
                    PermissAccessiabilityService.openAccessibilitySettings(ToolSetPermissFragment.this.getActivity());
                    PolicyUrlProvider.putString("PermissDialogType", "true");
                    // The opened layout appears only while PermissionStatusHelper reports pending
                    // items; with none pending, both layouts keep their current visibility.
                    if (PermissionStatusHelper.getInstance().getPendingCount(activity) > 0) {
                        //some permissions are still missing
                        permissLayout.setVisibility(View.GONE);
                        openedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (permissLayout == null ||
                            openedLayout == null || isActivityGone()) {
                        return;
                    }
                    PolicyUrlProvider.putString("PermissDialogType", "false");
                    permissLayout.setVisibility(View.VISIBLE);
                    openedLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    if (permissRecycler != null && progressBar != null &&
                            permissTipText != null && setSuccessButton != null && successText != null && permissNumText != null && !isActivityGone()) {
                        permissItems = buildPermissList(); //refresh the current permission states
                        progressBar.setMax(5);
                        progressBar.setProgress(permissItems.size());
                        int progress = 0;
                        for (ItemStringBean item : permissItems) {
                            // Counts only rows whose state string is exactly "true".
                            if (item.getPermissStats().equals("true")) {
                                progressBar.setProgress(++progress);
                            }
                        }
                        // Remaining count, for example 5 rows with 3 granted gives 2 in the
                        // counter. At 0, the one-tap button, the counter and the in-progress text
                        // hide and the finish button appears.
                        int numProgress = permissItems.size() - progress;
                        permissNumText.setText(numProgress + "");
                        oneOpenButton.setVisibility(numProgress == 0 ? View.GONE : View.VISIBLE);
                        permissNumText.setVisibility(numProgress == 0 ? View.GONE : View.VISIBLE);
                        successText.setText(numProgress == 0 ? "\u5df2\u5f00\u542f\u5168\u90e8\u6743\u9650" : "\u9879\u6743\u9650\u5f85\u5f00\u542f");
                        setSuccessButton.setVisibility(numProgress == 0 ? View.VISIBLE : View.GONE);
                        // The bar and the tip text are hidden at the end of every refresh,
                        // whatever the count.
                        progressBar.setVisibility(View.GONE);
                        permissTipText.setVisibility(View.GONE);
                        permissingText.setVisibility(numProgress == 0 ? View.GONE : View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Set up the status bar
     */
    protected void setStatusBar() {
        // Casts the context to Activity, so this throws ClassCastException for any other context.
        // reset clears earlier bar settings before the white bars with dark status icons are
        // applied.
        ImmersionBar immersionBar = ImmersionBar.with((Activity) getContext());
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * Open the keep-alive settings
     */
    public void openKeepAliveSettings() {
        // Same keep-alive request as the one-tap button, reached from the list row.
        PermissManager.getInstance().requestKeepAlivePermiss(this);
    }

    private boolean isActivityGone() {
        // True when no activity is cached or it is finishing or destroyed; the late callbacks use
        // this as their guard.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
        // Read as this handler is made, before it replaces the one there.
        private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // String.valueOf writes "null" for an exception without a message, and the handler
            // that was there before still receives every exception when one existed.
            Log.e("MyCrashHandler", String.valueOf(ex.getMessage()));
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
