package unnamed;

import android.view.ViewGroup;

import xyz.doikki.videoplayer.player.VideoView;

/** The one shared player moves from page to page: it leaves the page it played on. */
public final class VideoPlayerUtils {
    private VideoPlayerUtils() {
    }

    /**
     * Detaches the view so the next page can add it. A view with no ViewGroup parent is left as it
     * is.
     */
    public static void releaseOthers(VideoView videoView) {
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
