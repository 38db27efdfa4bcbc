/*
 * Makes a ViewPager2 host three fixed fragment pages for an activity and returns the same pager so
 * calls can be chained.
 */
package com.garrilix.home.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.garrilix.huhuldx.ui.fragment.ToolMineFragment
import com.garrilix.huhuldx.ui.fragment.ToolSoundTypeFragment
import com.garrilix.huhuldx.ui.fragment.ToolVideoMainFragment

fun ViewPager2.setupViewPager(activity: FragmentActivity): ViewPager2 {
    apply {
        // With swiping off, pages change only through setCurrentItem. A limit of 3 is enough to
        // keep all three pages created once loaded.
        isUserInputEnabled = false
        offscreenPageLimit = 3
        adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = 3
            // Positions 0 and 1 map to fixed fragments, and any other position gives
            // ToolMineFragment.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> ToolVideoMainFragment()
                1 -> ToolSoundTypeFragment()
                else -> ToolMineFragment()
            }
        }
    }
    return this
}
