/*
 * Sets the screen's content, then makes a view model of the first type argument scoped to the
 * activity, then runs initView and createObserver. Both hooks therefore see the views and the view
 * model.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A screen with a plain layout and a view model of the type it names. */
abstract class BaseNoDbActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun setContent() = setContentView(layoutId())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called first so that views exist before initView; BaseDbActivity replaces it to bind the
        // layout instead.
        setContent()
        mViewModel = ViewModelProvider(this).get(typeArgument<VM>(0))
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * True in every lifecycle state below RESUMED, so also while the activity is only STARTED.
     */
    fun isPaused() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Shows the fragment in the container view. */
    fun addFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    fun isActivityDisabled() = isFinishing || isDestroyed
}
