package com.garrilix.mvvm.magic

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows one of its tabs' fragments at a time in a container; the listener hears each change first. */
class FragmentNavigator<T>(
    activity: Activity?,
    @IdRes private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val listener: OnTabChangedListener<T>?
) {
    /**
     * Keyed by index; adding an index again replaces its tab.
     */
    private val tabs = LinkedHashMap<Int, Tab<T>>()
    private var current: Tab<T>? = null

    fun addTab(index: Int, tab: Tab<T>) {
        tabs[index] = tab
    }

    fun clear() {
        tabs.clear()
    }

    /** A new fragment of the tab's class replaces the one shown; its arguments carry the tab's extra ("extra"). */
    fun showTab(index: Int) {
        // An unknown index does nothing, and the listener is not told.
        val tab = tabs[index] ?: return
        val old = current
        current = tab
        // The listener hears before the transaction, even when the same tab is shown again.
        listener?.onTabChanged(tab, old)
        // Allowing state loss lets this run after state is saved; such a change may be lost on
        // restore.
        fragmentManager.beginTransaction()
            .replace(containerId, fragmentManager.fragmentFactory.instantiate(tab.fragmentClass.classLoader!!, tab.fragmentClass.name)
                .apply { arguments = Bundle().apply { putString("extra", tab.extra?.toString()) } })
            .commitAllowingStateLoss()
    }

    class Tab<T>(val fragmentClass: Class<out Fragment>, val extra: T)

    interface OnTabChangedListener<T> {
        fun onTabChanged(newTab: Tab<T>?, oldTab: Tab<T>?)
    }
}
