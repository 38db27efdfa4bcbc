/*
 * Lists the user's collected videos in a three-column grid, lets them remove one, and opens the
 * player when an item is tapped. On every resume the fragment asks MyCollectViewModel for the
 * list. The collectListLiveData observer fills the adapter and rebuilds videoList, a parallel list
 * of player beans in the same order, so a grid position also indexes videoList. Removing an item
 * goes through cancelCollect, whose result triggers a reload and a toast.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCollectBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.MyCollectAdapter
import com.garrilix.show.video.viewmodel.MyCollectViewModel

class MyCollectFragment : BaseDbFragment<MyCollectViewModel, FragmentMyCollectBinding>() {

  /**
   * Created on the first getAdapter() call and kept for the fragment's lifetime.
   */
  private val adapterLazy: Lazy<MyCollectAdapter> = lazy { MyCollectAdapter() }
  /**
   * Rebuilt on each list update; index i holds the player form of adapter item i.
   */
  private val videoList: MutableList<VideoTypeListBean.Result.Data.Data_2> = mutableListOf()

  private fun setupRecyclerView() {
    mDatabind.rvMyCollect.initRecyclerView(
        GridLayoutManager(context, 3),
        getAdapter(),
        false
    )
    getAdapter().setEmptyView(R.layout.empty_my_collect)

    // The item click hands the player the whole videoList with the tapped position, plus -2 as the
    // last argument.
    getAdapter().apply {
      // Item 点击
      setOnItemClickListener { _, _, position ->
        VideoPlayActivity.start(
            activity,
            position,
            videoList,
            -2
        )
      }

      // Item 子控件点击
      setOnItemChildClickListener { _, view, position ->
        when (view.id) {
          R.id.ivCollectDel -> {
            // data is the adapter's current list, so position picks the item the user tapped; that
            // list stays in place until the reload that follows a successful cancel.
            mViewModel.cancelCollect(data[position].vedioId)
          }
        }
      }
    }
  }

  private fun getAdapter() =
      adapterLazy.value

  override fun createObserver() {
    mViewModel.collectListLiveData.observe(viewLifecycleOwner) {
      videoList.clear()
      // The adapter gets the raw beans while videoList gets converted copies, built in the same
      // loop order so the indexes match.
      getAdapter().setList(it)
      for (i in 0 until it.size) {
        val vedioData = VideoTypeListBean.Result.Data.Data_2()

        vedioData.id = it[i].vedioData.id
        vedioData.url = it[i].vedioData.url
        vedioData.pvurl = it[i].vedioData.pvurl
        vedioData.store_num = it[i].vedioData.storeNum
        // Every item here comes from the collect list, so the stored flag is set to "1" without
        // checking.
        vedioData.is_store = "1"
        vedioData.nm = it[i].vedioData.nm
        vedioData.song.name = it[i].vedioData.song.name
        vedioData.song.singer = it[i].vedioData.song.singer


        videoList.add(vedioData)

      }
    }


    mViewModel.cancelCollectLiveData.observe(viewLifecycleOwner) {
      // Reloading instead of removing the item locally keeps adapter data and videoList in step,
      // since the observer above rebuilds both.
      mViewModel.loadCollectList()
      ToastUtils.show("取消收藏成功")
    }
  }


  override fun initView(savedInstanceState: Bundle?) {
    mDatabind.viewModel = mViewModel
    setupRecyclerView()
    mDatabind.titleLayout.titleBar.setTitle("我的收藏")
    mDatabind.titleLayout.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
      // 关闭当前页面
      override fun onLeftClick(view: View) {
        activity?.finish()
      }

      override fun onTitleClick(view: View) {

      }
      override fun onRightClick(view: View) {}
    })
  }


  override fun onResume() {
    super.onResume()
    // Reloading on every resume refreshes the grid after returning from another screen.
    mViewModel.loadCollectList()
  }

  override fun layoutId(): Int = R.layout.fragment_my_collect

}
