package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

/** A page's express ad of the given ad unit, shown in its container. */
class ExpressAdPresenter(activity: Activity?, adId: String, adShowType: Int) {

    fun show(container: ViewGroup, activity: Activity?, scene: String) {
        // The ad unit, show type and scene don't change which ad is shown.
        AdPresenter.getInstance(activity).showExpressAd(container, activity)
    }
}
