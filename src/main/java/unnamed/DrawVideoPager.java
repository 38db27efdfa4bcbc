package unnamed;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPSdk;

/**
 * Puts the content SDK's draw-video feed into a container and passes its page changes, pauses and plays on to the
 * callback; every page change is also a swipe for the interstitial count. The feed goes in when its page first
 * plays (resumes), so a page built off screen shows, reports and pays out nothing.
 */
public class DrawVideoPager {
    private DrawVideoCallback callback;
    private Fragment videoFragment;
    private Runnable putIn;

    public void setCallback(DrawVideoCallback callback) {
        this.callback = callback;
    }

    public void attach(FragmentManager manager, @IdRes int containerId) {
        // attach only builds the feed; nothing enters the container until setPlaying(true).
        // setCallback must come first, or the first feed event throws a NullPointerException.
        videoFragment = DPSdk.createDraw(new DPSdk.DrawListener() {
            @Override
            public void onDPPageChange(int position) {
                callback.onSspPageAd();
                callback.onPageChanged(position);
            }

            @Override
            public void onDPVideoPause() {
                callback.onPauseVideo();
            }

            @Override
            public void onDPVideoPlay() {
                callback.onResumeVideo();
            }
        });
        // The transaction is deferred and commits on the first setPlaying(true), not here.
        putIn = () -> manager.beginTransaction().replace(containerId, videoFragment).commit();
    }

    public void setPlaying(boolean playing) {
        // The commit runs once. putIn is then cleared, so later plays only toggle visibility.
        if (playing && putIn != null) {
            putIn.run();
            putIn = null;
        }
        // Before attach there is no feed and this step is skipped. After it, the feed is told it
        // is hidden whenever playing is false.
        if (videoFragment != null) {
            videoFragment.onHiddenChanged(!playing);
        }
    }

    public Fragment getVideoFragment() {
        return videoFragment;
    }
}
