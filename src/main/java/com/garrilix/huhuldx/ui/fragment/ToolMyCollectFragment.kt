/*
 * Shows the user's collected videos in a three-column grid, reloads them from the view model on
 * every resume, and lets the user open one for playback or remove it. The observer on the
 * collected list fills the adapter and also rebuilds a parallel list of playback items, so a
 * tapped position can index both. Removing an item asks the view model to cancel it, and the
 * cancel result triggers a fresh list request and a toast.
 */
package com.garrilix.huhuldx.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentMyCollectBinding
import com.garrilix.huhuldx.ui.activity.ToolVideoPlayActivity
import com.garrilix.huhuldx.ui.adapter.ToolMyCollectAdapter
import com.garrilix.huhuldx.viewmodel.ToolMyCollectViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import unnamed.StatusBarHelper

class ToolMyCollectFragment : BaseDbFragment<ToolMyCollectViewModel, ToolFragmentMyCollectBinding>() {
    private val myCollectAdapter: ToolMyCollectAdapter by lazy { ToolMyCollectAdapter() }

    /**
     * Kept in the same order as the adapter's data so an adapter position picks the matching
     * playback item; rebuilt on every list emission.
     */
    private var videoList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()


    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setVm(mViewModel)
        StatusBarHelper.setNormalStyle(activity)

        initRecyclerView()

        mDatabind.includeTitle.titleBar.setTitle("我的喜欢")
        // Only the left button acts, closing the host activity; title and right clicks are
        // ignored.
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                activity?.finish()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {

            }
        })
    }

    override fun layoutId(): Int  = R.layout.tool_fragment_my_collect


    private fun initRecyclerView() {
        mDatabind.rvMyCollect.initRecyclerView(
            GridLayoutManager(context, 3),
            myCollectAdapter,
            false
        )
        myCollectAdapter.run {
            // The player gets the whole rebuilt list plus the tapped position, so it relies on
            // videoList matching the adapter order.
            setOnItemClickListener { _, _, position ->
                ToolVideoPlayActivity.start(activity, position, videoList, -2)
            }

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivToolMyCollectDel -> {
                        // The cast requires every adapter item to be a
                        // CollectVideoTypeListBean.Result.St; only its vedioId is sent for
                        // cancelling.
                        val collectItem = myCollectAdapter.data[position] as CollectVideoTypeListBean.Result.St
                        mViewModel.requestCancelTheVideo(collectItem.vedioId)
                    }
                }
            }
        }

    }

    override fun createObserver() {

        mViewModel.apply {
            collectTypeList.observe(viewLifecycleOwner) {
                //刷新数据列表
                videoList.clear()
                myCollectAdapter.setList(it)
                for (i in 0 until it.size) {
                    var data2 = VideoTypeListBean.Result.Data.Data_2()
                    data2.id = it[i].vedioData.id
                    data2.url = it[i].vedioData.url
                    data2.pvurl = it[i].vedioData.pvurl
                    data2.store_num = it[i].vedioData.storeNum
                    // Set to "1" for every entry, since each one comes from the collected list.
                    data2.is_store = "1"
                    data2.nm = it[i].vedioData.nm
                    data2.song.name = it[i].vedioData.song.name
                    data2.song.singer = it[i].vedioData.song.singer
                    videoList.add(data2)
                }
            }

            cancelResult.observe(viewLifecycleOwner) {
                // Reloading after a cancel refreshes both the grid and videoList through the
                // collectTypeList observer.
                mViewModel.requestCollectList()
                ToastUtils.show("取消收藏成功")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested on each resume, so the list is fetched again whenever the fragment returns to
        // the foreground.
        mViewModel.requestCollectList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
