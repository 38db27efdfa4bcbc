/*
 * Adds a yellow square over the source view inside the container, then over 800 ms moves it to the
 * target view's spot while scaling it by scale, and removes it when the animation ends.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Flies one coin from a view to another inside a container, then removes it. */
public final class FloatAnimHelper {
    private FloatAnimHelper() {
    }

    public static void start(View from, View to, Activity activity, ViewGroup container, float scale) {
        int[] base = new int[2], start = new int[2], end = new int[2];
        // Positions are window coordinates, so subtracting the container's own position gives
        // offsets inside it: a source at (300, 900) in a container at (0, 200) starts the coin at
        // (300, 700).
        container.getLocationInWindow(base);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        ImageView coin = new ImageView(activity);
        coin.setBackgroundColor(Color.parseColor("#FFD54F"));
        // When the source has not been laid out yet (width 0), a fallback of 24 px is used.
        int size = from.getWidth() > 0 ? from.getWidth() / 2 : 24;
        container.addView(coin, new FrameLayout.LayoutParams(size, size));
        coin.setX(start[0] - base[0]);
        coin.setY(start[1] - base[1]);
        coin.animate().x(end[0] - base[0]).y(end[1] - base[1]).scaleX(scale).scaleY(scale).setDuration(800)
                .withEndAction(() -> container.removeView(coin)).start();
    }
}
