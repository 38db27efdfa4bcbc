/*
 * Hosts a two-page pager whose tabs are fixed to VideoDetailsFragment and VideoTypeFragment. Other
 * screens request a page by storing SWITCH_MAIN_TYPE. onResume reads that value, selects the page
 * and then clears the value, so each request is applied once. The data hooks are left empty, and
 * all setup happens in initView.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMainVideoBinding
import com.garrilix.show.video.viewmodel.VideoMainViewModel
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper

class VideoMainFragment : BaseDbFragment<VideoMainViewModel, FragmentMainVideoBinding>() {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun layoutId(): Int = R.layout.fragment_main_video

    override fun onResume() {
        super.onResume()
        // Only "MAIN_TYPE_VIDEO" (page 0) and "MAIN_TYPE_SOUND" (page 1) move the pager; any other
        // value, including the cleared one, keeps the current page.
        val type = PolicyUrlProvider.getString("SWITCH_MAIN_TYPE")
        if (type == "MAIN_TYPE_VIDEO") {
            mDatabind.vpVideo.setCurrentItem(0)
        } else if (type == "MAIN_TYPE_SOUND") {
            mDatabind.vpVideo.setCurrentItem(1)
        }
        // Cleared after reading, so later resumes without a new request do not jump again.
        PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "")
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            StatusBarHelper.setHeight(
                mDatabind.flTranslucent,
                StatusBarHelper.getStatusBarHeight(it)
            )
        }
        // The pager and indicator keep references to these lists, which are filled afterwards and
        // then announced with notifyDataSetChanged. They are cleared first, because initView runs
        // again when the view is recreated while the fields survive.
        titles.clear()
        fragments.clear()
        mDatabind.vpVideo.initFragmentPager(this, fragments)
        mDatabind.magicIndicator.initMagicIndicator(mDatabind.vpVideo, titles, true, 1)

        titles.add("精选")
        titles.add("分类")
        fragments.add(VideoDetailsFragment())
        fragments.add(VideoTypeFragment())
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpVideo.adapter?.notifyDataSetChanged()
        // With two pages this gives a limit of 1, so the page not on screen is kept alive.
        mDatabind.vpVideo.offscreenPageLimit = fragments.size-1
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
