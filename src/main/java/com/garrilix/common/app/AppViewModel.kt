/*
 * Keeps two process-wide holders of LiveData, reached through appViewModel() and appEvents(), so
 * screens can share state and one-off results. EventLiveData counts every set, so an observer that
 * starts later skips the value already stored.
 */
package com.garrilix.common.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A live value for events: an observer hears only the values set after it started observing. */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        // The count is raised before super.setValue, because that call dispatches to observers
        // whose check must already see the new count.
        version++
        super.setValue(value)
    }

    /**
     * Uses the view's lifecycle, so the observer stops when the fragment's view is destroyed.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeFresh(fragment.viewLifecycleOwner, observer)

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observeFresh(activity, observer)

    private fun observeFresh(owner: LifecycleOwner, observer: Observer<in T>) {
        // For example, with version 3 at subscription, LiveData redelivers the stored value while
        // version is still 3 and it is dropped. The next set makes it 4, and that value passes.
        val start = version
        observe(owner) { if (version > start) observer.onChanged(it) }
    }
}

/** The state the app's screens share. */
class AppViewModel {
    private val nightMode = EventLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val closeLoading = EventLiveData<Boolean>()
    private val phone = MutableLiveData<Boolean>()
    val depositState = MutableLiveData<Int>()
    val refreshFlag = EventLiveData<Boolean>()
    val homeFlag = MutableLiveData<Boolean>()

    fun nightModeEvent() = nightMode
    fun loadingVisible() = loading
    fun closeLoadingEvent() = closeLoading
    fun phoneBound() = phone
}

class AlipayAuth(val userId: String, val aLiPayOpenId: String, val authCode: String)

class YiDunAuth(val token: String, val accessToken: String)

/** Results that other screens (sign-in, payment, verification) hand to the withdraw page. */
class AppEvents {
    val wechatAuthCode = EventLiveData<String>()
    val alipayAuth = EventLiveData<AlipayAuth>()
    val yiDunAuth = EventLiveData<YiDunAuth>()
    val depositSuccess = EventLiveData<Boolean>()
    val closeWithdraw = EventLiveData<Boolean>()
    val phoneVerifyPassed = EventLiveData<Boolean>()
    val wechatBindState = MutableLiveData<Boolean>()
    val alipayBindState = MutableLiveData<Boolean>()
}

private val appViewModel = AppViewModel()
private val appEvents = AppEvents()

fun appViewModel() = appViewModel

fun appEvents() = appEvents
