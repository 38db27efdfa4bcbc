/*
 * Sets a feed video as call show, live wallpaper or ringtone through the app driver, against a
 * local backend on port 18765. Before each test, storage, overlay and notification-listener access
 * are granted and two preference flags plus an empty config are stored. The helper then launches
 * the video feed, taps a set button on the first page, checks the tips dialog title and waits
 * through the reward ad. Each test afterwards checks the downloaded file under the app's external
 * downloads folder and the paths and names stored in preferences. One test drops overlay access
 * and follows the dialog to the permission page; the last starts the feed with a URL that has no
 * query.
 */
package com.garrilix.show.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.app.AppDriver;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common_call_show.service.LiveWallpaperService;
import com.garrilix.common_call_show.ui.activity.SetPermissActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import backend.BackendServer;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

/** Issue 7: set the first feed video as call show, live wallpaper or ringtone: tips, reward ad, download, result. */
@RunWith(RobolectricTestRunner.class)
public class SetVideoTest {
    /**
     * Set by set or by the test body and closed after every test. It stays null if a test fails
     * before launching, which close checks.
     */
    AppDriver app;
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The expected download target for v101, the first feed video. The last test builds its v201
     * path from this file's folder.
     */
    final File video = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jlCallShow/v101.mp4");

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class, on the port that every expected URL here uses.
        BackendServer.start(18765);
    }

    @Before
    public void permissions() {
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        // The config is parsed from an empty JSON object, so every field keeps the default Gson
        // gives it.
        UserInfoManager.setAppConfig(new Gson().fromJson("{}", AppConfigBean.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/x.Listener");
    }

    @After
    public void close() throws Exception {
        if (app != null) app.close();
    }

    /** Taps a set button of the first video, then lets the tips dialog and the reward ad run. */
    Activity set(int button, String tips) throws Exception {
        app = new AppDriver().launch(VideoPlayActivity.class.getName()).settle();
        Activity feed = app.current();
        // ViewPager2 holds its pages in an inner RecyclerView, its child 0, so the pages are read
        // from there.
        ViewGroup pages = (ViewGroup) ((ViewGroup) feed.findViewById(R.id.videoDetailsVp2)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The pager's children are not assumed to be in position order. The page whose holder
            // tag reports position 0 is the one tapped.
            if (((VideoDetailsAdapter.ViewHolder) pages.getChildAt(i).getTag()).position == 0) {
                pages.getChildAt(i).findViewById(button).performClick();
            }
        }
        // The tap only posts work. Idling brings up the tips dialog whose title is checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tips, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // After 2 s of virtual time the reward ad activity must be in front. The next 12 s let the
        // ad finish and the download and set steps complete before the caller asserts.
        app.settle(Duration.ofSeconds(2));
        assertTrue(app.current() instanceof Stub_Standard_Portrait_Activity);
        app.settle(Duration.ofSeconds(12));
        // Returns the feed activity, not the current one, because the wallpaper test reads the
        // intents the feed started.
        return feed;
    }

    @Test
    public void callShowDownloadsTheVideoAndStoresItsPathUrlAndName() throws Exception {
        set(R.id.videoSetTv, "来电秀设置中…");
        // The file is named from the URL without its query (v101.mp4), while the stored URL keeps
        // ?v=1.
        assertTrue(video.exists());
        assertEquals(video.getAbsolutePath(), PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertEquals("http://127.0.0.1:18765/media/v101.mp4?v=1", PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", ""));
        assertEquals("晚霞", PolicyUrlProvider.getString("SET_CALL_SHOW_NAME", ""));
        assertNotNull(app.find("来电秀设置成功,快去体验吧~"));
    }

    @Test
    public void wallpaperOpensTheChooserForTheAppsServiceAndKeepsThePathOnceItIsCurrent() throws Exception {
        Activity feed = set(R.id.setWallpaperTv, "壁纸设置中…");
        assertEquals(video.getAbsolutePath(), PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH", ""));
        // The wallpaper path is stored before any chooser result. The feed starts the
        // live-wallpaper change action for a result, naming the app's wallpaper service.
        ShadowActivity.IntentForResult chooser = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName service = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());

        // The permission is granted so the next call is allowed. The test then makes the service
        // current itself and answers RESULT_OK. Only after that does the current-path key hold the
        // file and the success text show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(context).setWallpaperComponent(service); // what the chooser does
        shadowOf(feed).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        app.settle();
        assertEquals(video.getAbsolutePath(), PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH_CURRENT", ""));
        assertNotNull(app.find("壁纸设置成功！"));
    }

    @Test
    public void ringtoneBecomesTheDownloadedFile() throws Exception {
        set(R.id.setRingTv, "铃声设置中…");
        // The system ringtone setting holds a file URI of the downloaded video itself.
        assertEquals(Uri.fromFile(video).toString(), Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE));
        assertEquals(video.getAbsolutePath(), PolicyUrlProvider.getString("KEY_RING_SAVE_PATH", ""));
        assertEquals("晚霞", PolicyUrlProvider.getString("SET_SOUND_NAME", ""));
        assertNotNull(app.find("铃声设置成功！"));
    }

    @Test
    public void withoutTheOverlayPermissionTheDialogLeadsToThePermissionPage() throws Exception {
        // Without overlay access the file is still downloaded, but the dialog's button leads to
        // the permission page. There the two lists together hold all five rows and the missing
        // list is visible.
        ShadowSettings.setCanDrawOverlays(false);
        set(R.id.videoSetTv, "来电秀设置中…");
        assertTrue(video.exists());
        app.tap("去开启");
        assertTrue(app.current() instanceof SetPermissActivity);
        RecyclerView granted = app.current().findViewById(R.id.perimiss_recycler);
        RecyclerView missing = app.current().findViewById(R.id.perimiss_recycler_no);
        assertEquals(5, granted.getAdapter().getItemCount() + missing.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, missing.getVisibility());
    }

    @Test
    public void aVideoUrlWithoutQueryIsSetAsCallShowWallpaperAndRingtone() throws Exception {
        // Does not use set. It restarts the player with a one-item list whose URL has no query, so
        // every button on child 0 acts on v201.
        app = new AppDriver().launch(VideoPlayActivity.class.getName()).settle();
        VideoPlayActivity.start(app.current(), 0, List.of(new Gson().fromJson("{\"id\":\"v201\",\"nm\":\"夜色\","
                + "\"url\":\"http://127.0.0.1:18765/media/v201.mp4\"}", VideoTypeListBean.Result.Data.Data_2.class)), -2);
        app.settle();
        // Each button gets 14 s before the next one is tapped.
        for (int button : new int[]{R.id.videoSetTv, R.id.setWallpaperTv, R.id.setRingTv}) {
            ((ViewGroup) ((ViewGroup) app.current().findViewById(R.id.videoDetailsVp2)).getChildAt(0)).getChildAt(0)
                    .findViewById(button).performClick();
            app.settle(Duration.ofSeconds(14)); // tips, then the reward ad
        }
        // All three keys must hold the same file, named from the URL's last segment and saved next
        // to v101.mp4.
        String file = new File(video.getParentFile(), "v201.mp4").getAbsolutePath();
        assertEquals(file, PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", ""));
        assertEquals(file, PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH", ""));
        assertEquals(file, PolicyUrlProvider.getString("KEY_RING_SAVE_PATH", ""));
    }
}
