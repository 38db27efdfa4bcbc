/*
 * Builds the main screen's pager from a list of fragment factories. The two public extensions only
 * choose the pages and their order. mainPages turns swiping off, keeps every page alive and
 * creates each fragment by position.
 */
package com.garrilix.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment

/** The main screen's pages: home feed, categories, ringtones, user centre; the bottom bar switches them. */
fun ViewPager2.initPager(activity: FragmentActivity) = mainPages(activity, ::VideoDetailsFragment, ::VideoTypeFragment, ::SoundTypeFragment, ::UserFragment)

/** The same with the money page third. */
fun ViewPager2.initPagerWithMoney(activity: FragmentActivity) =
    mainPages(activity, ::VideoDetailsFragment, ::VideoTypeFragment, ::DrawVideoFragment, ::SoundTypeFragment, ::UserFragment)

private fun ViewPager2.mainPages(activity: FragmentActivity, vararg pages: () -> Fragment): ViewPager2 {
    // With swiping off, pages change only when code sets the current item.
    isUserInputEnabled = false
    // The limit equals the page count (four or five here), so switching tabs doesn't recreate
    // fragments already built.
    offscreenPageLimit = pages.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = pages.size
        // Each call invokes the factory anew; for example, position 2 in initPagerWithMoney makes
        // a new DrawVideoFragment.
        override fun createFragment(position: Int) = pages[position]()
    }
    return this
}
