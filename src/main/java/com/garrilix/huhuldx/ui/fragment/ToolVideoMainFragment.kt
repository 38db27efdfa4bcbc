/*
 * Hosts a two-page ViewPager2 with a hot video page and a category page, each labelled by an
 * indicator tab, and switches the status bar style to match the selected page. The title and
 * fragment lists are cleared, bound to the pager and indicator, and then filled, so both are
 * refreshed afterwards. On resume, a one-shot "SWITCH_MAIN_TYPE" value read through
 * PolicyUrlProvider can jump to a page and is then cleared, so it applies only once.
 */
package com.garrilix.huhuldx.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentMainVideoBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.mvvm.ext.initMagicIndicator
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PolicyUrlProvider
import unnamed.StatusBarHelper

class ToolVideoMainFragment : BaseDbFragment<BaseViewModel, ToolFragmentMainVideoBinding>() {

    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        // The lists are fields that outlive the view, so clearing them stops them from doubling
        // when initView runs again for a recreated view.
        titles.clear()
        fragments.clear()
        // The pager and indicator hold these same list objects, so the items added below only
        // appear after the notifyDataSetChanged calls.
        mDatabind.vpVideo.initFragmentPager(
            this,
            fragments
        )
        mDatabind.magicIndicator.initMagicIndicator(mDatabind.vpVideo, titles)
        titles.add("热门")
        titles.add("分类")

        fragments.add(ToolVideoDetailsFragment(true))
        fragments.add(ToolVideoTypeFragment())
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpVideo.adapter?.notifyDataSetChanged()
        // With two pages this gives a limit of 1, which keeps the other page alive.
        mDatabind.vpVideo.offscreenPageLimit = fragments.size - 1

        activity?.let {
            // Sizes flTranslucent to the status bar height so the content below it starts under
            // the bar.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(it)
            StatusBarHelper.setHeight(mDatabind.flTranslucent, statusBarHeight)
        }

        // 注册页面变化监听
        mDatabind.vpVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 gets the style from applyStatusBarStyle and any other page gets the
                // normal style.
                if (position == 0) {
                    StatusBarHelper.applyStatusBarStyle(activity)
                } else {
                    StatusBarHelper.setNormalStyle(activity)
                }
            }
        })

    }

    override fun lazyLoadData() {

    }

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.tool_fragment_main_video


    override fun onResume() {
        super.onResume()
        if (mDatabind.vpVideo.currentItem == 0) {
            StatusBarHelper.applyStatusBarStyle(activity)
        }
        // "MAIN_TYPE_VIDEO" selects page 0 and "MAIN_TYPE_SOUND" selects page 1, while any other
        // value leaves the current page.
        when (PolicyUrlProvider.getString("SWITCH_MAIN_TYPE")) {
            "MAIN_TYPE_VIDEO" -> {
                mDatabind.vpVideo.setCurrentItem(0)
            }
            "MAIN_TYPE_SOUND" -> {
                mDatabind.vpVideo.setCurrentItem(1)
            }
        }
        // Storing an empty string clears the request so later resumes don't switch pages again.
        PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "")
    }

    override fun createObserver() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
