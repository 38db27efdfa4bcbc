/*
 * Every caller of getPresenter gets the same instance. show reads CpAdPresenter's current listener
 * once and relays the SDK callbacks to it.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.GMFullScreenAd

/** Shows a full-screen interstitial; CpAdPresenter's listener hears its show, completion and close. */
class InterFullSinglePresenter {

    fun show(adId: Int, activity: Activity) {
        // A listener set after this read is not heard by this ad, and a null one drops all three
        // callbacks.
        val listener = CpAdPresenter.getInstance(activity).listener
        GMFullScreenAd.loadAndShow(activity, object : GMFullScreenAd.Listener {
            override fun onAdShow() {
                listener?.onAdShow()
            }

            // The reward amount is ignored.
            override fun onReward(amount: Int) {
                listener?.onAdComplete()
            }

            override fun onAdClose() {
                listener?.onAdClose()
            }
        })
    }

    companion object {
        private val presenter = InterFullSinglePresenter()

        fun getPresenter(activity: Activity?) = presenter
    }
}
