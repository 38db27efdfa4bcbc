/*
 * Drives the first-run agreement flow. The agreement text is parsed from a JSON string resource
 * and shown in a dialog. Agreeing starts the SDK, saves device info and, 700 ms later, creates a
 * UserInfoManager that reports back through the AgreementView callbacks. Declining opens a
 * re-agreement dialog, which can lead back to the first dialog or finish the activity. Delayed
 * tasks check the activity state when they run; a task skipped for that reason is kept in
 * pausedTask and posted again from onResume. Errors and retries past the limit lead to
 * HomeSplashActivity through goHome.
 */
package com.garrilix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.app.dialog.UserAgreementDialog;
import com.garrilix.app.dialog.UserReAgreementDialog;
import com.garrilix.app.viewmodel.AgreementViewModel;
import com.garrilix.base.R;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.DisplayUtils;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;

import unnamed.AdLogger;
import unnamed.AgreementListener;
import unnamed.AgreementView;
import unnamed.DelayedTask;
import unnamed.EventTracker;
import unnamed.TaskScheduler;
import unnamed.UserInfoManager;

public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements AgreementView
{
    /**
     * A new UserInfoManager is created on each startPresenter call and replaces the previous one
     * here.
     */
    private UserInfoManager presenter;
    /**
     * Set in onSaveInstanceState and cleared in onResume and onRestoreInstanceState; while it is
     * true, showing a dialog fragment is skipped.
     */
    private boolean instanceStateSaved;

    private void showReAgreement()
    {
        if (instanceStateSaved || isFinishing() || isDestroyed())
        {
            return;
        }
        // If a second consent is no longer required, the activity simply finishes.
        if (PermissionUtils.isReAgreeRequired())
        {
            // The dialog is created only once. Later calls show the same instance again unless it
            // is already showing, and its listener is replaced each time.
            if (userReAgreementDialog == null)
            {
                userReAgreementDialog = UserReAgreementDialog.newInstance();
                userReAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
            }
            else if (!userReAgreementDialog.isAlreadyShowing())
            {
                userReAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
            }
            userReAgreementDialog.setAgreementListener(new AgreementListener()
            {
                @Override
                public void onDisagree()
                {
                    finish();
                }

                @Override
                public void onAgree()
                {
                    // Agreeing in the re-agreement dialog goes back to the main agreement dialog,
                    // not straight to SDK setup.
                    showAgreement();
                }
            });
        }
        else
        {
            finish();
        }
    }

    private void showAgreement()
    {
        // The 200 ms delay posts the dialog after the current frame. The guard is checked again
        // when it runs, because the activity may have changed state in the meantime; skipped
        // after the state was saved, it runs again on resume.
        TaskScheduler.postDelayed(new DelayedTask()
        {
            @Override
            public void run()
            {
                if (instanceStateSaved || isFinishing() || isDestroyed())
                {
                    pausedTask = this;
                    return;
                }
                // When agreement is no longer required, the activity finishes without opening
                // HomeSplashActivity.
                if (PermissionUtils.isAgreeRequired())
                {
                    if (userAgreementDialog == null)
                    {
                        userAgreementDialog = UserAgreementDialog.newInstance();
                        // agreementBean must already be parsed by loadAgreementConfig, since the
                        // dialog is given that bean to display.
                        userAgreementDialog.showWithBean(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    }
                    else if (!userAgreementDialog.isAlreadyShowing())
                    {
                        userAgreementDialog.showWithBean(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    }
                    userAgreementDialog.setAgreementListener(new AgreementListener()
                    {
                        @Override
                        public void onDisagree()
                        {
                            showReAgreement();
                        }

                        @Override
                        public void onAgree()
                        {
                            // SDK init and device info run at once on agreement; the user info
                            // fetch waits 700 ms after them.
                            AppConfig.instance.initSdk();
                            DisplayUtils.saveDeviceInfo(AppConfig.instance.getApplicationContext());
                            TaskScheduler.postDelayed(new DelayedTask()
                            {
                                @Override
                                public void run()
                                {
                                    startPresenter();
                                }
                            }, 700L);
                        }
                    });
                }
                else
                {
                    finish();
                }
            }
        }, 200L);
    }

    private void startPresenter()
    {
        // The presenter is built with this activity as its AgreementView, so its results come back
        // through onError and onRetry.
        presenter = new UserInfoManager(this);
        presenter.fetchUserInfo();
    }

    private AgreementBean agreementBean;

    private void loadAgreementConfig()
    {
        // The agreement content is a JSON string resource parsed with Gson; a malformed resource
        // would throw here during initView.
        String jsonContent = getString(R.string.user_agreement);
        Gson gson = new Gson();
        agreementBean = gson.fromJson(jsonContent, AgreementBean.class);
        showAgreement();
    }

    private void goHome()
    {
        // A 1 s delay comes before the screen moves to HomeSplashActivity; the fade animations
        // replace the default transition, and this activity finishes.
        TaskScheduler.postDelayed(new DelayedTask()
        {
            @Override
            public void run()
            {
                // Navigation is skipped if the activity is paused or finishing when the 1 s delay
                // ends. A paused screen goes on when it resumes.
                if (isPaused() || isFinishing())
                {
                    pausedTask = this;
                    return;
                }
                startActivity(new Intent(AgreementActivity.this, HomeSplashActivity.class));
                AgreementActivity.this.overridePendingTransition(com.garrilix.home.R.anim.anim_fade_in, com.garrilix.home.R.anim.anim_fade_out);
                finish();
                EventTracker.getInstance().reportEvent(AppConfig.instance.getApplicationContext(), "count_xieyi_to_home");
            }
        }, 1000);
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // The progress views are looked up before loadAgreementConfig, because the permission
        // result path uses them later.
        initStatusBar();
        progressLayout = findViewById(com.wangbang.huhldx.R.id.progressLay);
        progressBar = findViewById(com.garrilix.home.R.id.progress);
        loadAgreementConfig();
        EventTracker.getInstance().reportEvent(AppConfig.instance.getApplicationContext(), "count_xieyi");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled, and grantResults are not checked, so the flow goes on
        // whether or not the permissions were granted.
        if (requestCode == 1000)
        {
            AppConfig.instance.initSdk();
            TaskScheduler.post(new DelayedTask()
            {
                @Override
                public void run()
                {
                    DisplayUtils.saveDeviceInfo(AppConfig.instance.getApplicationContext());
                }
            });

            // The progress bar shows 1 at once and 4 when the presenter starts 700 ms later.
            if (progressLayout != null)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null)
            {
                progressBar.setProgress(1);
            }
            TaskScheduler.postDelayed(new DelayedTask()
            {
                @Override
                public void run()
                {
                    startPresenter();
                    if (progressBar != null)
                    {
                        progressBar.setProgress(4);
                    }
                }
            }, 700L);
            AdLogger.log(logTag, "onRequestPermissionsResult ");
            if (popupWindow != null)
            {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag is cleared on restore too, so state restored into a new instance does not block
        // its dialogs.
        instanceStateSaved = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        instanceStateSaved = false;
        // A task skipped while paused runs now, after the resume has completed.
        if (pausedTask != null)
        {
            TaskScheduler.post(pausedTask);
            pausedTask = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Once set, any pending dialog tasks return without showing anything until onResume clears
        // the flag and runs them again.
        instanceStateSaved = true;
    }

    @Override
    public void onError(int errorCount, String errorMessage)
    {
        goHome();
    }

    private PopupWindow popupWindow;
    private String logTag = "JLAgreementActivity";
    private View progressLayout;
    private StripeProgressBar progressBar;
    private UserAgreementDialog userAgreementDialog;
    private UserReAgreementDialog userReAgreementDialog;
    /**
     * A single slot: a second skipped task overwrites the first one, and only the latest runs on
     * resume.
     */
    private DelayedTask pausedTask;


    protected void initStatusBar()
    {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        // reset clears earlier bar settings before white status and navigation bars with dark
        // status icons are applied.
        mImmersionBar.reset();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor("#ffffff");
        mImmersionBar.navigationBarColor("#ffffff");
        mImmersionBar.init();
    }

    private int retryCount;

    @Override
    public void onRetry(String errorMessage)
    {
        // The count builds up over the activity's life: calls 1 to 3 start a new presenter, and
        // the fourth and every later call go home.
        ++retryCount;
        if (retryCount > 3)
        {
            goHome();
        }
        else
        {
            startPresenter();
        }
    }

    @Override
    public int layoutId()
    {
        return com.wangbang.huhldx.R.layout.activity_agree;
    }
}
