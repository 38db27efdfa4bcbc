/*
 * Shows a horizontal row of video categories above a child-fragment container, with one
 * VideoTypeListFragment tab per category. initData asks the view model for categories. The
 * observer fills the adapter, registers one tab per category carrying its targetid, shows tab 0
 * and marks it selected. Tapping a category switches to that tab and moves the selection flag, and
 * onTabChanged saves the shown tab's id under "VIDEO_TYPE". On the first non-empty category load
 * of a calendar day, a banner dialog over the collected ids appears after three seconds, or at the
 * next onResume if the fragment is not resumed then.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.magic.FragmentNavigator
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeBinding
import com.garrilix.show.video.ui.adapter.VideoTypeAdapter
import com.garrilix.show.video.ui.dialog.VideoLoopBannerDialog
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DateFormatUtils
import unnamed.LoadRetryHelper
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper

class VideoTypeFragment : BaseDbFragment<VideoTypeViewModel, FragmentVideoTypeBinding>(),
    FragmentNavigator.OnTabChangedListener<String> {

    /**
     * Set when the delayed banner timer fires while the fragment is not resumed, so onResume shows
     * the dialog later and clears the flag.
     */
    private var pendingRefresh = false
    private val videoTypeAdapter: VideoTypeAdapter by lazy { VideoTypeAdapter() }

    //fragment切换实现类
    private lateinit var mNavHelper: FragmentNavigator<String>
    /**
     * Ids of the loaded categories in tab order; cleared on every category result and passed to
     * the banner dialog as a copy.
     */
    private val targetIds = mutableListOf<String>()




    private fun showBannerDialog() {
        // Nothing to show before categories load, or when the latest result had no categories.
        if (targetIds.isEmpty()) return
        val activityContext = activity ?: return
        // The dialog closes neither on an outside tap nor on back.
        XPopup.Builder(activityContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                VideoLoopBannerDialog(activityContext, targetIds.toMutableList())
            )
            .show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        setupRecyclerView()
        // 设置状态栏高度占位（防止为空）
        activity?.let {
            StatusBarHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(it))
        }
        //加载重试
        LoadRetryHelper.attach(activity,mDatabind.flFragment){
            // Retry repeats the same category request that initData makes, with the same
            // arguments.
            mViewModel.requestVideoType("0", "12")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = mDatabind.recyclerView

        recyclerView.initRecyclerView(
            layoutManager,
            videoTypeAdapter,
            false
        )


        // Adapter positions match tab indexes because the observer adds tabs in list order.
        videoTypeAdapter.setOnItemClickListener { _, _, position ->
            onTypeSelected(position)
        }
        //fragment 容器
        mNavHelper = FragmentNavigator<String>(
            activity,
            R.id.flFragment,
            childFragmentManager,
            this
        )
    }



    private fun onTypeSelected(position: Int) {
        // 切换 fragment 显示
        mNavHelper.showTab(position)

        // 清除其他选中状态
        videoTypeAdapter.data.forEachIndexed { index, col ->
            col.select = false
        }
        // Selection lives in each item's select flag, and the whole list is redrawn so the
        // previous highlight goes away.
        videoTypeAdapter.data[position].select = true
        videoTypeAdapter.notifyDataSetChanged()
    }


    override fun createObserver() {
        mViewModel?.apply {
            videoTypeResult.observe(viewLifecycleOwner) { result ->
                targetIds.clear()
                val cols = result.data.data.cols
                if (cols.isNotEmpty()) {
                    videoTypeAdapter.setList(cols)

                    cols.forEachIndexed { index, col ->
                        mNavHelper.addTab(
                            index,
                            FragmentNavigator.Tab(
                                VideoTypeListFragment::class.java,
                                col.targetid
                            )
                        )
                        targetIds.add(col.targetid)
                    }
                    // Empties the container before tab 0 is shown for the new category set.
                    mDatabind.flFragment.removeAllViews()
                    mNavHelper.showTab(0)
                    // Marks the first category to match tab 0, which was just shown.
                    videoTypeAdapter.data[0].select = true

                    // Compares today's date with the date of the last saved show time: saved
                    // yesterday 09:00 and now today 10:00 gives different dates, so the time is
                    // saved and the banner is scheduled; a second load later today then finds
                    // equal dates and schedules nothing.
                    if (
                        DateFormatUtils.format(System.currentTimeMillis(), DateFormatUtils.DATE_PATTERN) !=
                        DateFormatUtils.format(
                            PolicyUrlProvider.getLong("SHOW_SWIPER_VIDEO"),
                            DateFormatUtils.DATE_PATTERN
                        )
                    ) {
                        PolicyUrlProvider.putLong(
                            "SHOW_SWIPER_VIDEO",
                            System.currentTimeMillis()
                        )
                        // After 3000 ms, shows the dialog at once if the fragment is resumed,
                        // otherwise leaves pendingRefresh set for onResume.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(3000)
                            pendingRefresh = true
                            if (isResumed) {
                                pendingRefresh = false
                                showBannerDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        //加载分类
        mViewModel.requestVideoType("0", "12")
    }

    override fun layoutId(): Int = R.layout.fragment_video_type

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            showBannerDialog()
        }
    }

    /**
     * fragment切换返回
     * */
    override fun onTabChanged(
        newTab: FragmentNavigator.Tab<String>?,
        oldTab: FragmentNavigator.Tab<String>?
    ) {
        newTab?.let {
            // Saves the shown tab's extra (a category targetid) so a list fragment without
            // arguments can fall back to it.
            PolicyUrlProvider.putString("VIDEO_TYPE", it.extra)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
