/*
 * Drives the "mine" tab: it fills a menu list from the view model, routes taps on it, runs the
 * update check and clear-cache actions, and keeps permission status fields current. initView wires
 * the binding, version text, status bar spacing and list, and initData asks for the menu list and
 * sets the build text. When aboutList delivers, handleUserList shows the list and attaches the
 * updateInfo observer, so an update result is only handled once a menu list has arrived. onResume
 * recomputes the permission fields on every return to the screen.
 */
package com.garrilix.huhuldx.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.DeviceUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentMineBinding
import com.garrilix.huhuldx.ui.adapter.ToolUserAdapter
import com.garrilix.huhuldx.viewmodel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.BuildInfoProvider
import unnamed.PermissionStatusHelper
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper
import unnamed.UpdateDialog

/**
 * @Desc 我的
 */
class ToolMineFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentMineBinding>() {

    /**
     * Created lazily on first use and reused, so initRecyclerView and handleUserList both act on
     * the same adapter.
     */
    private val toolUserAdapter by lazy { ToolUserAdapter() }

    override fun layoutId() = R.layout.tool_fragment_mine

    override fun createObserver() {
        super.createObserver()

        // Only the menu list is observed here; the updateInfo observer is attached later, in
        // handleUserList.
        mViewModel.aboutList.observe(viewLifecycleOwner, {
            handleUserList(it)
        })

    }

    override fun initData() {
        // The response arrives through aboutList, which createObserver watches.
        mViewModel.requestToolUser()
        val buildNumber = BuildInfoProvider.getInstance().getBuildNumber()
        // The build number goes into buildText, not versionText.
        mViewModel.buildText.value = "Build:"+ buildNumber
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClickHandler(MineNavClickHandler())
        mDatabind.setViewModel(mViewModel)

        // The label is only set while the fragment is attached to an activity, because
        // getVersionName needs one.
        activity?.let {
            mViewModel.versionText.value = "当前版本 v" + DeviceUtils.getVersionName(it)
        }
        activity?.let {
            // The root frame is sized to the status bar height so the content is not drawn beneath
            // the status bar.
            StatusBarHelper.setHeight(mDatabind.rootFrame, StatusBarHelper.getStatusBarHeight(it))
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // A one-span grid lays the rows out as a single column.
        mDatabind.recyclerView.initRecyclerView(GridLayoutManager(context, 1), toolUserAdapter, false)
        // Rows are matched by their exact text, so a label the server words differently falls into
        // the else branch and opens as a web page using the row's url and text.
        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            when (toolUserAdapter.data[position].text) {
                "清除缓存" -> {
                    //清除缓存
                    clearCache()
                }
                "检测更新" -> {
                    //检测更新
                    checkUpdate()
                }
                "关于我们" -> {
                    // start needs a host activity; the click is ignored without one.
                    if (mActivity == null) {
                        return@setOnItemClickListener
                    }
                    //关于我们
                    BaseReplaceFragmentActivity.start(
                        ToolAboutUsFragment(),
                        mActivity
                    )
                }
                "设置" -> {
                    //设置
                    openSettings()
                }
                else -> {
                    //点击了网页
                    openWebView(toolUserAdapter.data[position].url, toolUserAdapter.data[position].text)
                }
            }
        }
    }

    /**
     * 导航点击事件
     */
    inner class MineNavClickHandler {

        /**
         * Each handler opens its fragment in BaseReplaceFragmentActivity, and does so only while
         * an activity is attached.
         */
        fun toSetPermissFragment() {
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolSetPermissFragment(),  it)
            }

        }
        fun toMyCollectFragment(){
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolMyCollectFragment(),it)
            }
        }

        fun toMyCallShowFragment() {
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolMyCallShowFragment(), it)
            }
        }

    }

    /**
     * 处理更新信息
     */
    private fun handleUpdateInfo(bean: UpdateInfoBean?) {
        // A null bean reports that the app is current; a bean whose version differs from the
        // installed version code opens the update dialog, and an equal version shows the same
        // toast.
        if (bean == null) {
            ToastUtils.show("当前已是最新版本")
        }
        if (bean != null) {
            if (bean.version != DeviceUtils.getVersionCode()) {
                val dialog = UpdateDialog()
                dialog.show(this, bean)
            } else {
                ToastUtils.show("当前已是最新版本")
            }
        }
    }

    /**
     * Returns early without a host activity, since start needs one.
     */
    fun openSettings() {
        if (mActivity == null) {
            return
        }
        BaseReplaceFragmentActivity.start(ToolSettingFragment(),  mActivity)
    }

    fun openWebView(url: String, title: String) {
        // The url, a fixed "Login" task value and the row's title go into the extras under the
        // "Url", "Task" and "Title" keys.
        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", url)
        bundle.putString("Task", "Login")
        bundle.putString("Title", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 检查更新
     */
    fun checkUpdate() {
        if (mActivity == null) {
            return
        }
        // Sends the installed version code as a string, and the result comes back through
        // updateInfo to handleUpdateInfo.
        mViewModel.requestNewVersion("${DeviceUtils.getVersionCode()}")
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // The success toast shows only after clearAllCache returns; if it throws, the trace is
        // printed and no toast is shown.
        try {
            CacheUtils.clearAllCache(mActivity)
            ToastUtils.show("清除成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleUserList(data: List<CallShowToolUserBean.Result.About>) {
        // An empty list leaves the adapter's rows unchanged, and in a non-empty list the last item
        // gets end set to true before it is shown.
        if (data.isNotEmpty()){
            data[data.size-1].end = true
            toolUserAdapter.setList(data)
            toolUserAdapter.setList(data)
        }
        // The observer of an earlier list update is removed first, so one update check shows one
        // dialog or toast.
        mViewModel.updateInfo.removeObservers(viewLifecycleOwner)
        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            handleUpdateInfo(it)
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.applyStatusBarStyle(activity)
        // The count is read again on every resume, so permissions changed on other screens show
        // here on return.
        val pendingCount: Int = PermissionStatusHelper.getInstance().getPendingCount(context)
        // 设置页面上应该显示的启用状态
        if (pendingCount == 0) {
            mViewModel.pendingCountVisible.value = false
            mViewModel.permissionTipsVisible.value = false
            mViewModel.permissionButtonText.value = "查看"
        } else if (pendingCount > 0) {
            mViewModel.permissionButtonText.value= "去开启"
            mViewModel.pendingCountVisible.value= true
            mViewModel.pendingCountText.value = "$pendingCount" + "项待开启"
            // The tips show only while the stored flag is true, and a flag that was never stored
            // counts as true.
            if (PolicyUrlProvider.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.permissionTipsVisible.value = true
            }
        }
    }
}
