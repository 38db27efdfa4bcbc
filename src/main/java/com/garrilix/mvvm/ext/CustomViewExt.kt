/*
 * Sets up lists, fragment pagers, bottom bars and a title strip for a ViewPager2.
 * initMagicIndicator installs a TitleNavigator and feeds it every page change. The navigator
 * builds one TextView per title, moves the pager on a tap and recolours all titles on each
 * selection. The given lists are read when asked for, not copied.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/** Long presses on these bottom-bar items do nothing (no tooltip). */
fun BottomNavigationView.interceptLongClick(vararg ids: Int) {
    // A listener that returns true consumes the long press; ids not found in the bar are skipped.
    ids.forEach { findViewById<View>(it)?.setOnLongClickListener { true } }
}

fun RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    setHasFixedSize(true)
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Pages of the given (later filled) fragment list, owned by the fragment. */
fun ViewPager2.initFragmentPager(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        // Both methods read the list each time they are called, so the adapter always reflects the
        // list's current contents.
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * A strip of the (later filled) titles over the pager: a tap shows that page, a page change marks
 * its title. adjustMode shares the width among the titles; style 1 is white text (over a video).
 */
fun MagicIndicator.initMagicIndicator(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean = false,
    style: Int = 0
) {
    navigator = TitleNavigator(context, viewPager, titles, adjustMode, style == 1)
    // Page changes from swipes or from setting currentItem reach the indicator, which passes them
    // to its navigator.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@initMagicIndicator.onPageSelected(position)
    })
}

private class TitleNavigator(
    context: Context,
    private val viewPager: ViewPager2,
    private val titles: List<String>,
    private val adjustMode: Boolean,
    private val light: Boolean
) : HorizontalScrollView(context), IPagerNavigator {
    private val strip = LinearLayout(context)

    init {
        // In adjust mode the strip is stretched to the scroll view's width, so weighted titles can
        // share it.
        isFillViewport = adjustMode
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachToMagicIndicator() = notifyDataSetChanged()

    override fun notifyDataSetChanged() {
        strip.removeAllViews()
        titles.forEachIndexed { index, title ->
            strip.addView(TextView(context).apply {
                text = title
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                // Setting currentItem fires the pager callback, which recolours the strip through
                // onPageSelected.
                setOnClickListener { viewPager.currentItem = index }
            }, LinearLayout.LayoutParams(if (adjustMode) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, if (adjustMode) 1f else 0f))
        }
        // Marks the title of the page already shown, since no page change arrives for it.
        onPageSelected(viewPager.currentItem)
    }

    override fun onPageSelected(position: Int) {
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as TextView).apply {
                isSelected = i == position
                // In light mode every title is white and unselected ones are at 0.6 alpha.
                // Otherwise, with position 1 of three titles, the colours are gray, black and gray
                // at full alpha.
                setTextColor(if (light) Color.WHITE else if (i == position) Color.BLACK else Color.GRAY)
                alpha = if (light && i != position) 0.6f else 1f
            }
        }
    }
}
