/*
 * Hosts the main screen, where a bottom navigation bar drives the three-page pager built by
 * setupViewPager. createObserver tints the bar from the app's night-mode event. onResume reads a
 * stored SWITCH_MAIN_TYPE value to jump to a tab, and the back key opens an exit dialog instead of
 * finishing at once. The ids navigation_main, navigation_second and navigation_third map to pages
 * 0, 1 and 2.
 */
package com.garrilix.home.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.app.appViewModel
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService
import com.garrilix.home.R
import com.garrilix.home.databinding.ActivityToolMainBinding
import com.garrilix.home.ext.setupViewPager
import com.garrilix.home.viewmodel.MainViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog

import unnamed.PermissionChecker
import unnamed.PolicyUrlProvider

@Route(path = "/b_home/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    private fun updateBottomNavigationBackground(
        activity: ToolMainActivity,

        isNightMode: Boolean
    ) {
        // Night mode uses a translucent black, and day mode uses opaque white.
        if (isNightMode) {
            activity.mDatabind.bottomNavigation.setBackgroundColor(Color.parseColor("#33000000"))
        } else {
            activity.mDatabind.bottomNavigation.setBackgroundColor(Color.parseColor("#ffffff"))
        }

    }


    override fun createObserver() {
        super.createObserver()
        // Each emitted night-mode flag repaints the navigation bar background.
        appViewModel().nightModeEvent().observeInActivity(this, Observer {

            updateBottomNavigationBackground(
                this,

                it
            )
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // A null tint list shows the menu icons in their own colours instead of one shared tint.
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.viewPager.setupViewPager(this)
        // The pager gets its adapter first, so selections made through this listener, including
        // those from onResume, have pages to switch to.
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.bottomNavigation.interceptLongClick(R.id.navigation_main, R.id.navigation_second, R.id.navigation_third)
        initExtras()

    }


    override fun layoutId(): Int = R.layout.activity_tool_main

    private fun initExtras() {

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key-up stops the default handling from closing the activity; only the
        // dialog's callback calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ExitToRetainDialog(this) {
                finish()
            }.show()
            return true // 表示消费了该事件
        }
        return super.onKeyUp(keyCode, event)

    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_main -> {
                // Passing false switches pages without the scroll animation.
                mDatabind.viewPager.setCurrentItem(0, false)
                return true
            }

            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                return true
            }

            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                return true
            }

            else -> return false
        }
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // A stored request for the ringtone tab selects it once; any other non-empty value sends the
        // user back to the first tab on every resume, keeping pager and navigation selection in step.
        if (PolicyUrlProvider.getString("SWITCH_MAIN_TYPE") == "MAIN_TYPE_SOUND") {
            PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "")
            // Setting selectedItemId goes through onNavigationItemSelected, which moves the pager
            // to page 1.
            mDatabind.bottomNavigation.selectedItemId = R.id.navigation_second
        } else if (!TextUtils.isEmpty(PolicyUrlProvider.getString("SWITCH_MAIN_TYPE"))) {

            mDatabind.viewPager.currentItem = 0
            mDatabind.bottomNavigation.selectedItemId = R.id.navigation_main

        }

        // The call handler is set up again on every resume while the permission check passes.
        if (PermissionChecker.getInstance().isPermissionGranted(this)) {
            PhoneListenerService.initSystemCallHandler()
        }

    }
}
