/*
 * Serves a live wallpaper that plays a looping video on the wallpaper surface, or draws a still
 * image when no video path is stored. Each engine owns one MediaPlayer for its lifetime. onCreate
 * makes the player muted and looping, onSurfaceCreated points it at the surface,
 * onVisibilityChanged picks the path and then starts, resumes or pauses playback, and onDestroy
 * releases the player. startPlayback reloads the source only when the chosen path differs from
 * playingPath. Sound is on only when IS_WALLPAPER_AUDIO is stored as true.
 */
package com.garrilix.common_call_show.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.garrilix.common.utils.DeviceUtils;
import com.garrilix.common_call_show.R;

import unnamed.AdLogger;
import unnamed.PolicyUrlProvider;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Returns true only when a live wallpaper is active and its package equals packageName. With a
     * static wallpaper, getWallpaperInfo returns null and the result is false.
     */
    public static boolean isCurrentWallpaper(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(packageName);
    }

    @Override
    public Engine onCreateEngine() {
        AdLogger.log("LiveWallpaperService","LiveWallpaperService onCreateEngine");
        // Each call returns a new engine with its own player, so separate engines share no
        // playback state.
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {
        private final Context context;
        private MediaPlayer mediaPlayer;
        /**
         * Holds the path last given to the player. An empty value means nothing is loaded, which
         * makes the next startPlayback set up the source from scratch.
         */
        private String playingPath = "";
        private String wallpaperPath;

        public WallpaperEngine(Context context) {
            this.context = context;
        }

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.N)
        private Bitmap loadSystemWallpaper() {
            // Any failure returns null, so drawFrame falls back to the bundled picture. Failures
            // include a denied read, a null drawable, or a drawable that is not a BitmapDrawable.
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                Drawable drawable = wallpaperManager.getDrawable();
                return ((BitmapDrawable) drawable).getBitmap();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Stretches the bundled picture to the screen on each axis separately, so the aspect ratio
         * can change. For example, a 1080x1920 image on a 1440x3200 screen scales by 1.333 across
         * and 1.667 down.
         */
        private Bitmap createDefaultBitmap() {
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.mipmap.wallpaper_pic);
            int width = src.getWidth();
            int height = src.getHeight();
            int screenWidth = DeviceUtils.getScreenSize(context).getWidth();
            int screenHeight = DeviceUtils.getScreenSize(context).getHeight();
            float scaleWidth = (float) screenWidth / width;
            float scaleHeight = (float) screenHeight / height;
            Matrix m = new Matrix();
            m.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(src, 0, 0, width, height, m, true);
        }

        /**
         * Does nothing before onCreate has made the player or after onDestroy has cleared it.
         */
        private void startPlayback() {
            if (mediaPlayer != null) {
                boolean isPlayingAudio = PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO",false);
                // A new path needs reset first, because MediaPlayer accepts setDataSource only in
                // its idle state. prepareAsync does not block the caller, and playback starts from
                // the prepared listener.
                if (!playingPath.equals(wallpaperPath)) {
                    try {
                        playingPath = wallpaperPath;
                        mediaPlayer.reset();
                        mediaPlayer.setLooping(true);
                        if (isPlayingAudio) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        } else {
                            mediaPlayer.setVolume(0, 0);
                        }
                        mediaPlayer.setDataSource(wallpaperPath);
                        mediaPlayer.setOnPreparedListener(mp -> mp.start());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        // Clearing playingPath makes the next visible call retry the whole setup
                        // rather than resume a player that never got a source.
                        playingPath = "";
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // When the path is unchanged, only the volume is refreshed, so a changed
                        // audio setting takes effect on resume without reloading the file.
                        if (isPlayingAudio) {
                            mediaPlayer.setVolume(1.0f, 1.0f);
                        } else {
                            mediaPlayer.setVolume(0, 0);
                        }
                        mediaPlayer.start(); // 恢复播放
                    } catch (Exception e) {
                        playingPath = "";
                        e.printStackTrace();
                    }

                }
            }
        }

        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas returns null when the surface isn't ready, and in that case the frame is
            // skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // The finally block posts the canvas even when decoding or drawing throws, so the
            // surface isn't left locked. The exception then reaches the catch in
            // onVisibilityChanged.
            try {
            canvas.save();
            // 加载系统的壁纸作为动态壁纸，如果没有权限则加载默认壁纸
            Bitmap bg = loadSystemWallpaper();
            if (bg == null) {
                bg = createDefaultBitmap();
            }
            if (bg != null) {
                canvas.drawBitmap(bg, 0, 0, new Paint());
            } else {
                canvas.drawColor(Color.WHITE);
            }

            } finally {
            holder.unlockCanvasAndPost(canvas);
            }
        }

        @Override
        public void notifyColorsChanged() {
            super.notifyColorsChanged();
            AdLogger.log("LiveWallpaperService","onVisibilityChanged onCreate== ");
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            AdLogger.log("LiveWallpaperService","onVisibilityChanged onCreate== ");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            // The player starts muted, and startPlayback later sets the volume from the stored
            // audio setting.
            mediaPlayer.setVolume(0, 0);
        }

        @Override
        public void onDestroy() {
            AdLogger.log("LiveWallpaperService","onVisibilityChanged onDestroy== ");
            mediaPlayer.release();
            // Setting the field to null makes the null checks in startPlayback, onSurfaceCreated
            // and the hidden branch of onVisibilityChanged skip the released player.
            mediaPlayer = null;
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);

            AdLogger.log("LiveWallpaperService","onSurfaceChanged== ");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);

            AdLogger.log("LiveWallpaperService","onVisibilityChanged onSurfaceCreated== ");
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surfaceHolder.getSurface());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            AdLogger.log("LiveWallpaperService","onVisibilityChanged onSurfaceDestroyed== ");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            AdLogger.log("LiveWallpaperService","onVisibilityChanged visible== " + visible + ", isPreview==" + isPreview());
            // The path is read again on every visibility change, so a newly saved video is picked
            // up the next time the wallpaper is shown.
            String currentVideoPath = PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT","");
            // A preview always uses KEY_WALLPAPER_SAVE_PATH. The installed wallpaper prefers
            // KEY_WALLPAPER_SAVE_PATH_CURRENT and falls back to the other key only when that value
            // is empty.
            if (!isPreview() && !TextUtils.isEmpty(currentVideoPath)) {
                wallpaperPath = currentVideoPath;
            } else {
                wallpaperPath = PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH","");
            }
            try {
                if (visible) {
                    if (TextUtils.isEmpty(wallpaperPath)) {
                        // 当没有壁纸地址时创建系统壁纸
                        drawFrame();
                    } else {
                        startPlayback();
                    }
                } else {
                    // Hiding pauses the player without releasing it, so the same-path branch of
                    // startPlayback can resume from the paused position.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
