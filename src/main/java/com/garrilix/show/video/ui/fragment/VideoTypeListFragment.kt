/*
 * Shows one category's videos in a two-column staggered grid with pull-to-refresh and load-more.
 * The category id comes from the "extra" argument or the saved "VIDEO_TYPE" value. Refresh and
 * load-more both go through loadVideos, which asks the view model for pages of "20". The observer
 * records the returned current page and hands the result with the refresh layout to loadListData.
 * Tapping a video opens VideoPlayActivity with the tapped position, a copy of the loaded list and
 * the current page.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeListBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import unnamed.PolicyUrlProvider

class VideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, FragmentVideoTypeListBinding>() {

    /**
     * Replaced by each result's current value and passed to the player.
     */
    private var pageIndex = 0 //当前页数
    private val videoTypeListAdapter: VideoTypeListAdapter by lazy { VideoTypeListAdapter() }
    private var videoTypeId = "315873"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // Takes the id of the tab that made it (else the one saved by the parent's onTabChanged); the
        // literal default applies only until this line runs.
        videoTypeId = arguments?.getString("extra") ?: PolicyUrlProvider.getString("VIDEO_TYPE")

        initRecyclerView()
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener { loadVideos(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadVideos(false) }
    }

    private fun initRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mDatabind.recyclerView.initRecyclerView(
            layoutManager,
            videoTypeListAdapter,
            false
        )
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->

            //跳转播放
            VideoPlayActivity.start(activity,position,videoTypeListAdapter.data.toMutableList(),pageIndex)
        }
    }

    override fun createObserver() {
        mViewModel?.apply {
            videoTypeListData.observe(viewLifecycleOwner) { result ->
                pageIndex = result.current
                loadListData(result,videoTypeListAdapter,mDatabind.refreshLayout)
            }
        }

    }

    private fun loadVideos(isRefresh: Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // isRefresh is forwarded so the view model can tell a refresh from a load-more.
        mViewModel?.requestVideoTypeList(isRefresh, videoTypeId, "20")
    }

    override fun layoutId(): Int = R.layout.fragment_video_type_list

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
