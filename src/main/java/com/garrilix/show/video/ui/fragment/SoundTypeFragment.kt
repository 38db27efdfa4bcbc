/*
 * Shows a tabbed pager of sound categories that are loaded through the view model with the
 * arguments "0" and "12". initView hands the titles and fragments lists to the pager and indicator
 * by reference. When the observer in createObserver delivers a result, populateTabs refills those
 * same lists and notifies both views. A retry hook on flFragment repeats the same request as
 * initData. The search handler bound as the layout's proxy opens SearchSoundFragment.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeBinding
import com.garrilix.show.video.viewmodel.SoundTypeViewModel
import unnamed.LoadRetryHelper
import unnamed.StatusBarHelper

class SoundTypeFragment : BaseDbFragment<SoundTypeViewModel, FragmentSoundTypeBinding>() {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Set as the binding's proxy in initView; openSearch does nothing while the fragment has no
     * activity.
     */
    inner class SearchEntryHandler {
        fun openSearch() {
            activity?.let {
                BaseReplaceFragmentActivity.start(SearchSoundFragment(), it)
            }
        }
    }

    // Builds one tab per column that has a target id
    private fun populateTabs(result: SoundTypeBean.Result) {
        val tabs = result.data.data.cols
        // An empty column list returns early, so the tabs already shown stay as they are.
        if (tabs.size <= 0) return
        val tabCount = tabs.size
        // A recreated view gets the last result again, so the tabs are built anew, not appended.
        titles.clear()
        fragments.clear()
        for (i in 0 until tabCount) {
            // Columns with a null or empty targetid are skipped for both lists, so titles and
            // fragments stay the same length and in step; for example, five columns with one empty
            // id give four tabs.
            if (TextUtils.isEmpty(tabs[i].targetid)) continue
            titles.add(tabs[i].name)
            fragments.add(SoundTypeListFragment.newInstance(tabs[i].targetid))
        }
        // The indicator and the pager only hold references to the lists, so both must be told that
        // the contents changed.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpNews.adapter?.notifyDataSetChanged()
        mDatabind.vpNews.offscreenPageLimit = 2
        // Clears flFragment, the container LoadRetryHelper was attached to in initView, once tabs
        // have been built.
        mDatabind.flFragment.removeAllViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so results stop reaching a destroyed view.
        mViewModel.soundTypeResult.observe(viewLifecycleOwner) {
            populateTabs(it)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_sound_type

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxy(SearchEntryHandler())
        activity?.let {
            StatusBarHelper.setHeight(
                mDatabind.flTranslucent,
                StatusBarHelper.getStatusBarHeight(it)
            )
        }
        mDatabind.vpNews.initFragmentPager(this, fragments)
        mDatabind.magicIndicator.initMagicIndicator(mDatabind.vpNews, titles, false, 2)
        // The retry action repeats the initial request with the same arguments as initData.
        LoadRetryHelper.attach(activity, mDatabind.flFragment) {
            mViewModel.requestSoundType("0", "12")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }
}
