/*
 * Shows sound categories as swipeable tabs, with a collapsible label panel that lists the same
 * tabs. initData requests the categories. The soundTypeResult observer then refills the title and
 * fragment lists that were handed to the pager and indicator in initView, and notifies both. Label
 * taps and page changes keep the panel and the pager on the same position. Opening or closing the
 * panel also sets the app-wide loading flag, which closeLoadingEvent, onPause and label taps
 * reset.
 */
package com.garrilix.huhuldx.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.appViewModel
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentSoundTypeBinding
import com.garrilix.huhuldx.viewmodel.ToolSoundTypeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StatusBarHelper

/**
 * 声音类型页面Fragment
 */
class ToolSoundTypeFragment : BaseDbFragment<ToolSoundTypeViewModel, ToolFragmentSoundTypeBinding>() {

    /**
     * These list instances are the ones passed to the pager and indicator, so they are cleared and
     * refilled in place, never reassigned; index i of each describes the same tab.
     */
    private var fragments = arrayListOf<Fragment>()
    private var tabTitles = arrayListOf<String>()

    /**
     * Bound through setClickProxy; labelsOpen and the app-wide loading flag are always set
     * together.
     */
    inner class SoundTypeActions {
        // 展开标签面板
        fun openLabels() {
            mViewModel.labelsOpen.value = true
            appViewModel().loadingVisible().value = true
        }

        // 收起标签面板
        fun closeLabels() {
            mViewModel.labelsOpen.value = false
            appViewModel().loadingVisible().value = false
        }

        // 打开搜索页面
        fun openSearch(){
            // When the fragment is detached, activity is null and nothing opens.
            activity?.let {
                BaseReplaceFragmentActivity.start(ToolSearchSoundFragment(),it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(SoundTypeActions())

        // Bound while both lists are still empty; pages appear once the observer fills them.
        mDatabind.vpNews.initFragmentPager(this, fragments)

        mDatabind.magicIndicator.initMagicIndicator(mDatabind.vpNews, tabTitles, false, 3)

        activity?.run {
            // Sizes the translucent placeholder to the status bar height.
            StatusBarHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(this))
        }

        mDatabind.labelsView.setOnLabelClickListener { _, _, position ->
            GlobalScope.launch(Dispatchers.Main) {
                // Waits 100 ms on the main thread before closing the labels panel and switching
                // pages, while the fragment is still added.
                delay(100)
                // The fragment may have been removed during the delay, and mDatabind must not be
                // touched then.
                if (!isAdded) return@launch
                SoundTypeActions().closeLabels()
                // This fires onPageSelected, which marks the same label as selected again.
                mDatabind.vpNews.setCurrentItem(position)
            }
        }

        mDatabind.vpNews.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //同步标签选中状态
                mDatabind.labelsView.setSelects(intArrayOf(position))
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_sound_type
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        appViewModel().closeLoadingEvent().observeInFragment(this, Observer {
            // Only acts while the panel is open, so an event arriving while it is closed changes
            // nothing.
            if (mViewModel.labelsOpen.value == true) {
                SoundTypeActions().closeLabels()
            }
        })
        mViewModel.soundTypeResult.observe(viewLifecycleOwner) {
            mViewModel.apply {
                // An empty column list leaves the tabs and pages unchanged. A result delivered
                // again (to a recreated view) replaces them rather than adding to them.
                if (it.data.data.cols.isNotEmpty()) {
                    tabTitles.clear()
                    fragments.clear()
                    it.data.data.cols.forEach { cols ->
                        if (!TextUtils.isEmpty(cols.targetid)) {
                            tabTitles.add(cols.name)
                            fragments.add(ToolSoundTypeListFragment.newInstance(cols.targetid))
                        }
                    }
                    mDatabind.labelsView.setLabels(tabTitles)
                    mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                    mDatabind.vpNews.adapter?.notifyDataSetChanged()
                    // Keeps two pages on each side of the current one alive.
                    mDatabind.vpNews.offscreenPageLimit = 2
                }
            }
        }
    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }

    override fun onPause() {
        super.onPause()
        // Closing here clears the app-wide loading flag, so it is not left on after leaving the
        // screen.
        SoundTypeActions().closeLabels()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the status bar style each time the fragment resumes.
        StatusBarHelper.applyStatusBarStyle(activity)
    }
}
