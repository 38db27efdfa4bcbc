/*
 * Main screen that hosts a pager of pages driven by a bottom navigation bar. At creation two
 * stored flags choose the layout: four tabs, or five with an extra money tab at index 2. Each
 * navigation selection moves the pager and records a page view for the fragment tagged with that
 * index. initView also starts the update check, sets up notifications, preloads ads and schedules
 * the permission request. The update result arrives through the observer set in createObserver,
 * and the permission request's tip popup is closed in onRequestPermissionsResult.
 */
package com.garrilix.app.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.ad.msdk.presenter.AdPreloader
import com.garrilix.app.ext.initPager
import com.garrilix.app.ext.initPagerWithMoney
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.databinding.ActivityMainBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppManager
import com.garrilix.common.utils.ClickRecordUtils
import com.garrilix.common.utils.DisplayUtils
import com.garrilix.common.utils.DeviceUtils
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment
import com.wangbang.huhldx.R

import unnamed.AppNotifications
import unnamed.DelayedTask
import unnamed.EventTracker
import unnamed.NotificationChannels
import unnamed.PermissionChecker
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper
import unnamed.TaskScheduler
import unnamed.UpdateDialog

@Route(path = "/library_mvvm/MainActivity")
class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(),
    NavigationBarView.OnItemSelectedListener {
    /**
     * Holds the tip popup from showPermissionTips so onRequestPermissionsResult (code 1000) and
     * onDestroy can dismiss it; null until the first tip is shown, and each new tip replaces the
     * reference.
     */
    private var popupWindow: PopupWindow? = null

    //是否显示金币tab
    private var isShowMoneyTab = PolicyUrlProvider.getBoolean(
        "IS_SHOW_MONEY_TAB"
    )

    //是否跳转金币tab
    private var intentToMoneyTab = PolicyUrlProvider.getBoolean(
        "IS_INTENT_TO_MONEY_TAB"
    )

    /**
     * Starts at -1 so the first selection, even of index 0, passes the duplicate check in
     * onTabChanged.
     */
    private var mCurrentTabIndex = -1

    /**
     * Repeated selection of the same index is ignored, so a page view is recorded once per actual
     * tab change.
     */
    private fun onTabChanged(index: Int) {
        if (mCurrentTabIndex == index) {
            return
        }
        mCurrentTabIndex = index
        // Relies on the pager's fragments being tagged "f" plus their position; if that fragment
        // does not exist yet, the lookup gives null and nothing is tracked, yet the index is
        // already stored, so reselecting it does not retry.
        val fgTag = "f$mCurrentTabIndex"
        val fg = supportFragmentManager.findFragmentByTag(fgTag)
        // The event name depends on the fragment's class, not the index, because index 2 is a
        // different page in the four-tab and five-tab layouts.
        if (fg is VideoDetailsFragment) {
            EventTracker.getInstance().trackPage(AppConfig.instance, "hhld_homepage")
        } else if (fg is VideoTypeFragment) {
            EventTracker.getInstance().trackPage(AppConfig.instance, "hhld_classification")
        } else if (fg is DrawVideoFragment) {
            EventTracker.getInstance().trackPage(AppConfig.instance, "hhld_makemoney")
        } else if (fg is SoundTypeFragment) {
            EventTracker.getInstance().trackPage(AppConfig.instance, "hhld_thebell")
        } else if (fg is UserFragment) {
            EventTracker.getInstance().trackPage(AppConfig.instance, "hhld_Personalcenter")
        }
    }

    /**
     * 检查升级
     */
    private fun checkUpdate() {
        // Sends the installed version code as text; the reply is handled by the updateInfoLiveData
        // observer below.
        mViewModel.requestUpdate(DeviceUtils.getVersionCode().toString())
    }

    override fun createObserver() {
        super.createObserver()
        // A null reply is ignored; any version that differs from the installed one, higher or
        // lower, shows the dialog, unless isActivityDisabled reports true.
        mViewModel.updateInfoLiveData.observe(this@MainActivity) {
            it?.let { updateResponse ->
                if (updateResponse.version != DeviceUtils.getVersionCode()) {
                    if (!isActivityDisabled()) {
                        val updateDialog = UpdateDialog()
                        updateDialog.show(this, updateResponse)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.presenter = MainPresenter()
        mDatabind.viewModel = mViewModel

        // Jumping to the money tab needs the five-tab layout, otherwise index 2 would be the third
        // page of the four-tab layout.
        if (intentToMoneyTab) {
            isShowMoneyTab = true
        }

        // A null tint list makes the bar draw the icons in their own colors.
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        if (isShowMoneyTab) {
            mViewModel.moneyTabState.value = true
            mDatabind.viewPager.initPagerWithMoney(this)
            // All items use order 0, so they keep the insertion order, and that order must match
            // the ids handled in onNavigationItemSelected: navigation_main is 0 through
            // navigation_five at 4.
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_main,
                0,
                resources.getString(R.string.main_navigation_main)
            )
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_second,
                0,
                resources.getString(R.string.main_navigation_second)
            )
            // The money tab is added with an empty title, so it shows no label.
            mDatabind.bottomNavigation.menu.add(0, R.id.navigation_third, 0, "")
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_four,
                0,
                resources.getString(R.string.main_navigation_four)
            )
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_five,
                0,
                resources.getString(R.string.main_navigation_five)
            )
            mDatabind.bottomNavigation.interceptLongClick(
                R.id.navigation_main,
                R.id.navigation_second,
                R.id.navigation_third,
                R.id.navigation_four,
                R.id.navigation_five
            )

        } else {
            // In the four-tab layout the ids still mark positions, so navigation_third carries the
            // fourth page's title and navigation_four the fifth's; e.g. the sound page is
            // navigation_third at index 2 here.
            mDatabind.viewPager.initPager(this)
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_main,
                0,
                resources.getString(R.string.main_navigation_main)
            )
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_second,
                0,
                resources.getString(R.string.main_navigation_second)
            )
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_third,
                0,
                resources.getString(R.string.main_navigation_four)
            )
            mDatabind.bottomNavigation.menu.add(
                0,
                R.id.navigation_four,
                0,
                resources.getString(R.string.main_navigation_five)
            )
            // Only the four ids added in this branch are passed, since navigation_five does not
            // exist in this layout.
            mDatabind.bottomNavigation.interceptLongClick(
                R.id.navigation_main,
                R.id.navigation_second,
                R.id.navigation_third,
                R.id.navigation_four
            )
        }
        // Moves the pager without animation; setting the selected id also runs
        // onNavigationItemSelected, which calls setCurrentItem(2) again and onTabChanged(2).
        if (intentToMoneyTab) {
            mDatabind.viewPager.setCurrentItem(2, false)
            mDatabind.bottomNavigation.selectedItemId = R.id.navigation_third
        }
        StatusBarHelper.applyStatusBarStyle(this)
        checkUpdate()

        createNotificationChannel()

        //广告初始化
        initAdSdk()

        //延时申请权限
        requestPermissionsDelayed()

    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissionsDelayed() {
        // The activity may have finished during the delay, so its state is checked again before
        // anything is shown.
        TaskScheduler.postDelayed(object : DelayedTask {
            override fun run() {
                if (!isActivityDisabled() && !this@MainActivity.isFinishing) {
                    val permissions = ArrayList<String>()
                    if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.READ_PHONE_STATE)
                    }
                    if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    // At most once per 48 h (the check takes the slot even when nothing is missing).
                    if (!ClickRecordUtils.isPhonePermissionDue()) return
                    // With nothing missing, neither the tip nor the system dialog appears.
                    if (permissions.size == 0) {
                        return
                    }

                    // The tip is shown above the system dialog and stays until the result for
                    // request code 1000 arrives.
                    showPermissionTips()
                    requestPermissions(permissions.toTypedArray(), 1000)

                }
            }
        }, 6000L)
    }

    override fun onDestroy() {
        // The popup is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        popupWindow?.dismiss()
        super.onDestroy()
    }


    /**
     * Every back release is consumed and opens a new exit dialog; the app exits only from the
     * dialog's callback.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            //退出弹窗
            ExitToRetainDialog(this) {
                AppManager.instance().exitApp()
            }.show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each id maps to its pager index without animation; returning true marks the item as
        // selected, while an unknown id returns false and the selection stays unchanged.
        when (item.itemId) {
            R.id.navigation_main -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                onTabChanged(0)
                return true
            }
            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                onTabChanged(1)
                return true
            }
            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                onTabChanged(2)
                return true
            }
            R.id.navigation_four -> {
                mDatabind.viewPager.setCurrentItem(3, false)
                onTabChanged(3)
                return true
            }
            R.id.navigation_five -> {
                mDatabind.viewPager.setCurrentItem(4, false)
                onTabChanged(4)
                return true
            }
            else -> {}
        }
        return false
    }


    /**
     * 创建推送通道
     */
    private fun createNotificationChannel() {
        // On API 24 and up showNotification is used, with channels created only from API 26; below
        // 24 the legacy variant is used.
        val appNotification: AppNotifications = AppNotifications.instance()
        val notifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Create the NotificationChannels, but only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.createChannels(this)
            }
            appNotification.showNotification(this, notifyManager)
        } else {
            appNotification.showLegacyNotification(this, notifyManager)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 matches requestPermissionsDelayed; the popup is closed whether or not
        // the permissions were granted, since grantResults is not checked.
        if (requestCode == 1000) {
            //主动请求-权限
            if (popupWindow != null) {
                //申请完成关闭蒙层
                popupWindow!!.dismiss()
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // A stored page request (my call show's buttons) picks the video or the sound page once.
        if (!TextUtils.isEmpty(PolicyUrlProvider.getString("SWITCH_MAIN_TYPE"))) {
            // The pager is reset to 0 first; setting the selected id below then moves it to the
            // chosen page through onNavigationItemSelected.
            mDatabind.viewPager.setCurrentItem(0, false)
            // "MAIN_TYPE_SOUND" selects the sound tab: navigation_four (index 3) with the money
            // tab, navigation_third (index 2) without; any other non-empty value selects
            // navigation_main.
            mDatabind.bottomNavigation.selectedItemId = if (PolicyUrlProvider.getString("SWITCH_MAIN_TYPE") != "MAIN_TYPE_SOUND") R.id.navigation_main else if (isShowMoneyTab) R.id.navigation_four else R.id.navigation_third
            // Clearing the stored value makes the request run once, not on every resume.
            PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "")
        }
        // Runs on every resume where the check passes, so granting the permission elsewhere takes
        // effect on return.
        if (PermissionChecker.getInstance().isPermissionGranted(this)) {
            PhoneListenerService.initSystemCallHandler()
        }
    }

    private fun showPermissionTips() {

        // The popup needs a live window to anchor to, so it is skipped when the window is null or
        // the activity is finishing or disabled.
        if (window != null) {
            if (!this.isFinishing && !isActivityDisabled()) {
                // Any exception while inflating or showing is printed and the tip is skipped; the
                // permission request that follows still runs.
                try {
                    val popupView =
                        LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null)
                    val tipsText = popupView.findViewById<TextView>(R.id.textTv)
                    tipsText.text =
                        "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
                    //实例化PopupWindow
                    // Focusable is true, so the popup takes focus while shown.
                    popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    popupWindow?.apply {
                        this.isTouchable = true
                        // Returning false leaves every touch to the popup's normal handling.
                        this.setTouchInterceptor { v, event ->
                            false
                        }
                        //设置背景透明
                        this.setBackgroundDrawable(ColorDrawable(0))
                        //在页面顶部居中显示PopupWindow
                        this.showAtLocation(
                            this@MainActivity.window.decorView,
                            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                            0,
                            DisplayUtils.dp2px(this@MainActivity, 50f)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //region 广告
    private fun initAdSdk() {
        //同意过隐私政策，就进行广告初始化：
        if (AppConfig.instance.isPolicyAccepted) {
            // Ads are preloaded only after the privacy policy has been accepted; otherwise nothing
            // is loaded here.
            AdPreloader.preload(this)
        }
    }
    //endregion

    // Presenter bound to the layout
    inner class MainPresenter
}
