/*
 * A video controller for the player library that returns layout id 0 and answers false to
 * showNetWarning. It adds nothing else to BaseVideoController.
 */
package com.garrilix.common_call_show.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class XVideoController extends BaseVideoController {
    public XVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
