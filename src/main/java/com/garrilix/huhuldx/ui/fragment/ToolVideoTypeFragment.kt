package com.garrilix.huhuldx.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.appViewModel
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentVideoTypeBinding
import com.garrilix.huhuldx.ui.adapter.ToolVideoTypeAdapter
import com.garrilix.huhuldx.viewmodel.ToolVideoTypeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.magic.FragmentNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper

/**
 * Hosts a horizontal type strip and a label tab bar over one child container; both controls switch
 * the same FragmentNavigator, and onSwitch stores the chosen tab's id for the list fragment to
 * read.
 */
class ToolVideoTypeFragment :
    BaseDbFragment<ToolVideoTypeViewModel, ToolFragmentVideoTypeBinding>(),
    FragmentNavigator.OnTabChangedListener<String> {

    private lateinit var mNavHelper: FragmentNavigator<String>
    private val videoTypeAdapter by lazy { ToolVideoTypeAdapter() }
    private val tabNames = arrayListOf<String>()
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvVideoType.initRecyclerView(object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }, videoTypeAdapter, false)
        // Position is both the adapter index and the navigator key; the strip, the tab bar and the
        // child tabs stay aligned as only cols with a non-empty targetid are listed.
        videoTypeAdapter.setOnItemClickListener { adapter, _, position ->
            mNavHelper.showTab(position)
            for (i in 0 until videoTypeAdapter.data.size) {
                videoTypeAdapter.data[i].select = false
            }
            videoTypeAdapter.data[position].select = true
            mDatabind.labelsView.setSelects(position)
            videoTypeAdapter.notifyDataSetChanged()
        }
        // Must run before any click or the videoTypeResult observer uses mNavHelper, since it is
        // lateinit and throws if read earlier.
        mNavHelper = FragmentNavigator(activity, R.id.flFragment, childFragmentManager, this)
    }

    override fun createObserver() {
        appViewModel().apply {
            // Scrolling in the child list sets refreshFlag; while the labels panel is open, that
            // scroll closes it again.
            refreshFlag.observeInFragment(this@ToolVideoTypeFragment, {
                if (mViewModel.labelsOpen.value == true) {
                    VideoTypeActions().closeLabels()
                }
            })
        }
        mViewModel.videoTypeResult.observe(viewLifecycleOwner) {
            // Cols with an empty targetid are left out, so the strip, the tab bar and the
            // navigator's keys share the same positions.
            val cols = it.data.data.cols.filter { col -> !TextUtils.isEmpty(col.targetid) }
            if (cols.size > 0) {
                videoTypeAdapter.setList(cols)
                tabNames.clear()
                mNavHelper.clear()
                for (i in cols.indices) {
                    // 以防返回cid为空错误数据
                    if (!TextUtils.isEmpty(cols[i].targetid)) {
                        mNavHelper.addTab(i, FragmentNavigator.Tab(ToolVideoTypeListFragment::class.java, cols[i].targetid))
                        // tabNames is cleared above, so a second result replaces the labels.
                        tabNames.add(cols[i].name)
                    }
                }
                mDatabind.labelsView.setLabels(tabNames)
                // Index 0 is switched to before being marked selected.
                mNavHelper.showTab(0)
                videoTypeAdapter.data[0].select = true
            }
        }
    }

    override fun initData() {
        mViewModel.requestVideoType("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(VideoTypeActions())
        activity?.let {
            StatusBarHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(it))
        }
        initAdapter()
        // Switches after a 100 ms delay on the main thread; GlobalScope means the block still runs
        // if the view is gone by then, so it does nothing once the fragment is no longer added.
        mDatabind.labelsView.setOnLabelClickListener { _, _, position ->
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                if (!isAdded) return@launch
                VideoTypeActions().closeLabels()
                mNavHelper.showTab(position)
                for (i in 0 until videoTypeAdapter.data.size) {
                    videoTypeAdapter.data[i].select = false
                }
                videoTypeAdapter.data[position].select = true
                videoTypeAdapter.notifyDataSetChanged()
                mDatabind.rvVideoType.scrollToPosition(position)
            }
        }
    }


    override fun layoutId(): Int = R.layout.tool_fragment_video_type

    inner class VideoTypeActions {
        fun openLabels() {
            mViewModel.labelsOpen.value = true
            appViewModel().homeFlag.value = true
        }

        fun closeLabels() {
            mViewModel.labelsOpen.value = false
            appViewModel().homeFlag.value = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Both flags are turned off whenever the fragment leaves the foreground.
        VideoTypeActions().closeLabels()
    }

    override fun lazyLoadData() {

    }

    override fun onTabChanged(next: FragmentNavigator.Tab<String>?, current: FragmentNavigator.Tab<String>?) {
        // Each child list reads this key once in initView, so the value saved before it is created
        // decides its category.
        next?.let { PolicyUrlProvider.putString("VIDEO_TYPE", it.extra) }
    }
}
