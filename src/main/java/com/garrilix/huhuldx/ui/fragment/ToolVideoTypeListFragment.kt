/*
 * Shows a two-column staggered list of videos for one type id, which initView reads from
 * PolicyUrlProvider under "VIDEO_TYPE". Pull-to-refresh and load-more both go through loadData to
 * the view model, and the observer records the returned page and hands the result to loadListData.
 * List scrolling sets the shared refreshFlag, and tapping an item opens ToolVideoPlayActivity.
 */
package com.garrilix.huhuldx.ui.fragment

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.huhuldx.ui.activity.ToolVideoPlayActivity
import com.garrilix.huhuldx.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.huhuldx.viewmodel.ToolVideoTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ext.loadListData
import unnamed.AdLogger
import unnamed.PolicyUrlProvider

class ToolVideoTypeListFragment :
    BaseDbFragment<ToolVideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {
    private var pageIndex: Int = 0
    private val videoListAdapter by lazy { ToolVideoTypeListAdapter() }       //视频列表
    private var cId: String = "315873"                  //视频类型id

    /**
     * flag 标志位，是否为 加载刷新获取的数据
     */
    private fun loadData(flag: Boolean) {
        // The flag picks which indicator gets the 8000 argument, and the same flag goes on to the
        // view model request.
        if (flag)
            mDatabind.refreshLayout.finishRefresh(8000);
        else
            mDatabind.refreshLayout.finishLoadMore(8000);
        mViewModel.getVideoTypeList(flag, cId, "20")     //请求网络数据
    }

    private fun initVideoListAdapter() {
        mDatabind.rvVideo.initRecyclerView(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), videoListAdapter, false)
        //初始化 视频列表的回调监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvVideo.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (oldScrollY >= 5 || oldScrollY <= -5) {
                    appViewModel().refreshFlag.setValue(true);
                }
            }
        }
        videoListAdapter.setOnItemClickListener { adapter, view, pos ->
            ToolVideoPlayActivity.start(activity, pos, videoListAdapter.data.toMutableList(), pageIndex)
        }
    }

    override fun createObserver() {
        mViewModel.videoTypeLiveData.observe(viewLifecycleOwner) {
            pageIndex = it.current
            loadListData(it, videoListAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        // ToolVideoTypeFragment writes the next tab's targetid under this key in onTabChanged, so
        // this replaces the default cId.
        cId = PolicyUrlProvider.getString("VIDEO_TYPE")

        initVideoListAdapter()

        AdLogger.log("ToolVideoTypeListFragment", "current_video_type_list_hash_code=${this.hashCode()}")

        mDatabind.refreshLayout.autoRefresh()

        //刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        //加载更多
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }


    override fun layoutId(): Int = R.layout.tool_fragment_video_type_list
}
