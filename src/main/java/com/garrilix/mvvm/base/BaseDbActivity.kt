package com.garrilix.mvvm.base

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A screen bound to its data-binding layout: the layout of layoutId(), or, when a screen gives
 * none, the one its binding type inflates.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseNoDbActivity<VM>() {
    lateinit var mDatabind: DB

    /**
     * 0 means no layout id, so setContent inflates through the static inflate(LayoutInflater) of
     * the binding type instead.
     */
    override fun layoutId() = 0

    override fun setContent() {
        if (layoutId() != 0) {
            mDatabind = DataBindingUtil.setContentView(this, layoutId())
        } else {
            @Suppress("UNCHECKED_CAST")
            mDatabind = typeArgument<DB>(1).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
            setContentView(mDatabind.root)
        }
        // Without a lifecycle owner, LiveData read by the layout would not update the views.
        mDatabind.lifecycleOwner = this
    }
}
