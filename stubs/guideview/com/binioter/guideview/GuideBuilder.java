// Stand-in for GuideView (com.binioter:guideview, not served): builds a guide over a target view.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    int alpha = 255;
    boolean autoDismiss = true;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    /**
     * The target is ignored in this stub, so the whole screen is dimmed with no cutout, unlike
     * GuideView, which leaves the target visible.
     */
    public GuideBuilder setTargetView(View target) {
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
