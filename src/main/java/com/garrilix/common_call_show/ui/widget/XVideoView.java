/*
 * A control component for the player library's VideoView whose only job is a cover image inflated
 * from view_x_video. The image hides once the play state reaches STATE_PLAYING and shows again at
 * STATE_IDLE. Every other play state leaves it as it is, and the remaining callbacks do nothing.
 */
package com.garrilix.common_call_show.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrilix.common_call_show.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/** A video page's cover (iv_thumb): shown until the shared player plays on this page, and again when it stops. */
public class XVideoView extends FrameLayout implements IControlComponent {
    private final ImageView thumb;

    public XVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true makes the layout's views children of this
        // FrameLayout, so the findViewById call below finds iv_thumb.
        LayoutInflater.from(context).inflate(R.layout.view_x_video, this, true);
        thumb = findViewById(R.id.iv_thumb);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States such as preparing or paused match neither branch, so the cover keeps whatever
        // visibility it last had.
        if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        } else if (playState == VideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
