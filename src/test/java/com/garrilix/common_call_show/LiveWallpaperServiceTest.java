/*
 * A Robolectric test that drives LiveWallpaperService's WallpaperEngine against a proxy
 * SurfaceHolder. With no stored video path, becoming visible draws one still frame. With a stored
 * path and the audio flag set, it plays a looping MediaPlayer at full volume, pauses it when
 * hidden and releases it on destroy. The test then sets the service as the wallpaper component and
 * checks isCurrentWallpaper.
 */
package com.garrilix.common_call_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import com.garrilix.common_call_show.service.LiveWallpaperService;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import unnamed.PolicyUrlProvider;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    /**
     * Counts unlockCanvasAndPost calls on the proxy, that is, the frames the engine has drawn.
     */
    private int posted;
    /**
     * A small 54 by 96 bitmap backs the canvas that the proxy hands out from lockCanvas.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(54, 96, Bitmap.Config.ARGB_8888));
    /**
     * The dynamic proxy implements only what drawing needs: lockCanvas returns the canvas,
     * unlockCanvasAndPost increments posted, and every other method returns null.
     */
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> {
                if (m.getName().equals("unlockCanvasAndPost")) posted++;
                return m.getName().equals("lockCanvas") ? canvas : null;
            });

    @Test
    public void drawsTheStillFrameWithoutAPathAndPlaysTheStoredPathLooped() {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        // An anonymous subclass supplies the proxy holder and reports itself as the live engine
        // rather than a preview.
        LiveWallpaperService.WallpaperEngine engine = service.new WallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isPreview() {
                return false;  // the live engine (not attached to a system window here)
            }
        };
        engine.onCreate(holder);
        engine.onVisibilityChanged(true);
        // No path has been stored yet, so becoming visible posts exactly one still frame.
        assertEquals(1, posted);

        String path = "/sdcard/Download/jlCallShow/w.mp4";
        // Registers the path with the shadow player: a 1000 ms duration and no prepare delay, so
        // preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PolicyUrlProvider.putString("KEY_WALLPAPER_SAVE_PATH", path);
        PolicyUrlProvider.putBoolean("IS_WALLPAPER_AUDIO", true);
        engine.onVisibilityChanged(true);
        // Running the main looper lets the asynchronous prepare finish and playback start.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = ReflectionHelpers.getField(engine, "mediaPlayer");
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertTrue(player.isLooping());
        // The audio flag set to true gives a left volume of 1.
        assertEquals(1f, shadow.getLeftVolume(), 0);
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        engine.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());

        // This permission allows the hidden setWallpaperComponent call, which is reached through
        // reflection.
        shadowOf(service.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(service), "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(service, LiveWallpaperService.class)));
        assertTrue(LiveWallpaperService.isCurrentWallpaper(service, service.getPackageName()));
    }
}
