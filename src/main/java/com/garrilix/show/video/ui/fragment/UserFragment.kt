/*
 * Builds the user settings screen. A click proxy handles navigation and the permission tip, and
 * two switches are mirrored into boolean preferences through PolicyUrlProvider. The view model's
 * about list feeds a one-column UserAdapter, and an express ad is shown in flTop unless the app is
 * ad-free. Each time the screen resumes, onResume reads the pending permission count and pushes
 * the button text, count text and visibility flags into the view model's LiveData. The layout
 * reads these values through the bound view model.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.utils.DeviceUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentUserBinding
import com.garrilix.show.video.ui.adapter.UserAdapter
import com.garrilix.show.video.ui.dialog.CloseCallShowDialog
import com.garrilix.show.video.viewmodel.UserViewModel
import unnamed.AdIdProvider
import unnamed.BuildInfoProvider
import unnamed.PermissionStatusHelper
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper

class UserFragment : BaseDbFragment<UserViewModel, FragmentUserBinding>() {

    /**
     * Bound as the layout's proxy in initView; each navigation method is skipped when the fragment
     * has no activity.
     */
    inner class UserActionHandler {
        fun openMyCollect() {
            activity?.let {
                BaseReplaceFragmentActivity.start(MyCollectFragment(), it)
            }
        }

        fun openPermissionSettings() {
            activity?.let {
                BaseReplaceFragmentActivity.start(SetPermissFragment(), it)
            }
        }

        fun resetPermissionTips() {
            // Hides the tip now and stores false, so the check in onResume no longer shows it
            // again.
            mViewModel.permissionTipsVisible.value = false
            PolicyUrlProvider.putBoolean("IS_SHOW_PERMISSIONS_TIPS", false)
        }

        fun openMyCallShow() {
            activity?.let {
                BaseReplaceFragmentActivity.start(MyCallShowFragment(), it)
            }
        }
    }

    /**
     * Created on first access in setupRecyclerView and kept as one instance for the fragment's
     * lifetime.
     */
    private val userAdapter by lazy { UserAdapter() }

    private fun setupRecyclerView() {
        mDatabind.rvList.initRecyclerView(GridLayoutManager(context, 1), userAdapter, false)
        userAdapter.setOnItemClickListener { adapter, view, position ->
            onSettingItemClick(adapter, view, position)
        }
    }

    private fun showAd() {
        // Ad-free users get no ad request at all.
        if (AppConfig.instance.isAdFree()) return
        val adPresenter = ExpressAdPresenter(
            activity = activity,
            adId = AdIdProvider.getAdId(),
            adShowType = 1
        )
        adPresenter.show(mDatabind.flTop, activity, "我的页面")
    }

    // Turning the switch off asks for confirmation first; cancelling switches it back on
    private fun onDisplaySwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", isChecked)
            return
        }
        activity?.let {
            // The second callback re-checks the switch. That fires this listener again with
            // isChecked true, which stores true, so the preference ends up matching the switch.
            CloseCallShowDialog(it, {
                PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", isChecked)
            }, {
                mDatabind.switchSound.setChecked(true)
            }).show()
        }
    }

    private fun submitList(list: List<CallShowToolUserBean.Result.About>) {
        userAdapter.setList(list)
    }

    private fun onSettingItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is looked up by position in the adapter's data. Only an item whose text equals
        // this exact label opens AboutUsFragment, and every other item opens its url in
        // WebViewActivity.
        if (userAdapter.data[position].text == "关于我们") {
            BaseReplaceFragmentActivity.start(AboutUsFragment(), activity)
        } else {
            openWebPage(userAdapter.data[position].url, userAdapter.data[position].text)
        }
    }

    private fun onWallpaperAudioToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Read back in initView to restore switchNotify, defaulting to false.
        PolicyUrlProvider.putBoolean("IS_WALLPAPER_AUDIO", isChecked)
    }

    private fun openWebPage(url: String?, title: String) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        // WebViewActivity receives the url, a fixed Task of "Login" and the item text as its
        // title; url may be null.
        bundle.putString("Url", url)
        bundle.putString("Task", "Login")
        bundle.putString("Title", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aboutList.observe(viewLifecycleOwner) {
            submitList(it)
        }
    }

    override fun initData() {
        mViewModel.requestToolUser()
        mViewModel.buildText.value="Build:${BuildInfoProvider.getInstance().getBuildNumber()}"
        showAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxy(UserActionHandler())
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            StatusBarHelper.setHeight(mDatabind.flBottom, StatusBarHelper.getStatusBarHeight(it))
        }
        mDatabind.switchNotify.setChecked(PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO", false))
        // IS_DISPLAY_TO_SHOW defaults to true when unset, so the switch starts on.
        mDatabind.switchSound.setChecked(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true))
        activity?.let {
            mViewModel.versionText.value = "当前版本 v${DeviceUtils.getVersionName(it)}"
        }
        // The listeners are attached after the restored values are set, so restoring state neither
        // rewrites the preferences nor opens the confirmation dialog.
        mDatabind.switchNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            onWallpaperAudioToggled(buttonView, isChecked)
        }
        mDatabind.switchSound.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisplaySwitchChanged(buttonView, isChecked)
        }
        setupRecyclerView()
    }

    override fun layoutId(): Int = R.layout.fragment_user
    override fun onResume() {
        super.onResume()
        // A positive count shows it, for example 3 gives "3项待开启", while 0 hides the count and tip.
        // A negative count matches neither branch and leaves the previous values in place.
        var pendingCount = PermissionStatusHelper.getInstance().getPendingCount(context)
        if (pendingCount != 0) {
            if (pendingCount > 0) {
                mViewModel.permissionButtonText.value = "去开启"
                mViewModel.pendingCountVisible.value = true
                mViewModel.pendingCountText.value = "${pendingCount}项待开启"
                // The tip appears only until resetPermissionTips stores false; an unset key counts
                // as true.
                if (PolicyUrlProvider.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                    mViewModel.permissionTipsVisible.value = true
                }
            }
        } else {
            mViewModel.pendingCountVisible.value = false
            mViewModel.permissionTipsVisible.value = false
            mViewModel.permissionButtonText.value = "查看"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
