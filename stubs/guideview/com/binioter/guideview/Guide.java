// Stand-in for GuideView (com.binioter:guideview, not served): a dimmed layer over the activity holding the
// components; a touch dismisses it when the builder says so.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout layer;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        for (Component component : builder.components) {
            // Components are stacked at the layer's top-left here, where GuideView places each one
            // relative to the target view.
            layer.addView(component.getView(LayoutInflater.from(activity)));
        }
        layer.setOnTouchListener((v, event) -> {
            if (builder.autoDismiss) dismiss();
            return !builder.outsideTouchable;
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer);
        if (builder.listener != null) builder.listener.onShown();
    }

    public void dismiss() {
        if (layer == null) return;
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.listener != null) builder.listener.onDismiss();
    }
}
