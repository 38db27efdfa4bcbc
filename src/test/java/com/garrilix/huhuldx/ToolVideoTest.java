/*
 * Drives the Tool app end to end under Robolectric through AppDriver, from the splash and
 * agreement to the main screen's tabs, the video feed, its categories and the player. Most tests
 * start from launchTool, which stores the policy as accepted first, unlike the entry test that
 * taps through the agreement. Results are read back from the preferences that PolicyUrlProvider
 * wraps, from CallShowRepository callbacks or, by reflection, from the feed adapter's private item
 * list. Waits go through AppDriver.until and settle, so each assertion runs after the loading,
 * download or backend reply it checks.
 */
package com.garrilix.huhuldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.garrilix.common.model.callshow.CollectVideoTypeListBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common_call_show.ui.activity.SetPermissActivity;
import com.garrilix.huhuldx.ui.adapter.ToolVideoDetailsAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.File;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import unnamed.CallShowRepository;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.app.AppDriver;
import com.garrilix.home.ui.activity.ToolMainActivity;
import com.garrilix.huhuldx.ui.activity.ToolVideoPlayActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.PolicyUrlProvider;
import xyz.doikki.videoplayer.player.VideoView;

/** Issue 13: the Tool entry, its main screen and the video tab. */
@RunWith(RobolectricTestRunner.class)
public class ToolVideoTest {

    /**
     * Starts at the Tool splash with KEY_POLICY_ACCEPTED already true, the state the agreement
     * leaves behind; the returned driver is the one each test keeps using.
     */
    static AppDriver launchTool() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        return new AppDriver().launch("com.garrilix.app.activity.ToolSplashActivity");
    }

    /**
     * Depth-first, parent before children, returns the first view that is an instance of type and
     * whose own visibility is VISIBLE, or null when there is none. Example: a container holding a
     * GONE VideoView and then a visible one yields the second. The unchecked cast is sound because
     * isInstance was checked first.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void toolEntryLeadsThroughTheAgreementToTheThreeTabs() throws Exception {
        // Launched without launchTool, so the agreement is still pending and 同意 must be tapped
        // before the main screen appears.
        AppDriver app = new AppDriver().launch("com.garrilix.app.activity.ToolSplashActivity");
        app.tap("同意").settle(Duration.ofSeconds(3));
        assertTrue(app.current() instanceof ToolMainActivity);
        ViewPager2 pager = (ViewPager2) app.find("viewPager");
        // The bottom tabs drive the ViewPager2 with id viewPager: 铃声 selects page 1 and 我的 selects
        // page 2.
        app.tap("铃声");
        assertEquals(1, pager.getCurrentItem());
        app.tap("我的");
        assertEquals(2, pager.getCurrentItem());
        // Back on the main screen asks before quitting; confirming leaves no current activity.
        app.back();
        app.tap("确定");
        assertNull(app.current());
    }

    @Test
    public void videoTabHasTheFeedAndTheCategories() throws Exception {
        AppDriver app = launchTool();
        // The video tab holds its own inner pager. Page 0 is the feed with its set button, and
        // page 1 holds the categories once 分类 is tapped.
        ViewPager2 inner = (ViewPager2) app.find("vpVideo");
        assertEquals(0, inner.getCurrentItem());
        assertNotNull(app.find("videoSetTv"));
        app.tap("分类");
        assertEquals(1, inner.getCurrentItem());
        assertNotNull(app.find("推荐"));
    }

    /**
     * Reads ToolVideoDetailsAdapter's private items list by reflection from the adapter behind
     * toolVideoDetailsVp2, so tests can count loaded videos without scrolling. Throws
     * NoSuchFieldException if the field is not there.
     */
    static List<?> feedItems(AppDriver app) throws Exception {
        java.lang.reflect.Field items = ToolVideoDetailsAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<?>) items.get(((ViewPager2) app.find("toolVideoDetailsVp2")).getAdapter());
    }

    /** The favourites the backend keeps for this user. */
    static List<CollectVideoTypeListBean.Result.St> favourites(AppDriver app) throws Exception {
        // A one-element array lets the callback lambda store the result, since a lambda can only
        // capture effectively final locals. until then polls until the callback has filled it.
        Object[] box = {null};
        CallShowRepository.getInstance(null).collectVideoTypeList(r -> box[0] = r);
        app.until(() -> box[0] != null);
        // The callback value is cast to CollectVideoTypeListBean.Result, so any other result type
        // fails here with ClassCastException.
        return ((CollectVideoTypeListBean.Result) box[0]).stList;
    }

    @Test
    public void feedPlaysPagesAndStoresTheFavourite() throws Exception {
        AppDriver app = launchTool();
        // The VideoView appears in the container only once the feed has loaded, so the search is
        // polled before the view is read.
        app.until(() -> first(app.find("container"), VideoView.class) != null);
        VideoView video = first(app.find("container"), VideoView.class);
        app.until(video::isPlaying);
        assertEquals("萌猫", ((TextView) app.find("videoTitleTv")).getText().toString());
        assertEquals(3, feedItems(app).size());
        ((SmartRefreshLayout) app.find("refreshLayout")).autoLoadMore();
        app.settle(Duration.ofSeconds(3));
        assertEquals(3, feedItems(app).size()); // the next page (there is none), not the first again

        app.tap("setCollectTv");
        app.until(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("萌猫", favourites(app).get(0).vedioData.nm);
    }

    @Test
    public void setButtonsSetTheCallShowWallpaperAndRingtone() throws Exception {
        AppDriver app = launchTool();
        app.until(() -> app.find("videoSetTv") != null);
        // Without the overlay, notification-listener and storage grants, the set button first
        // offers 去开启, which opens the permission screen.
        app.tap("videoSetTv").tap("去开启");
        assertTrue(app.current() instanceof SetPermissActivity);
        app.back();

        Application context = RuntimeEnvironment.getApplication();
        // Grants what the set flow checks: drawing over other apps, this package listed under
        // enabled_notification_listeners in secure settings, and external storage read and write.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/x.Listener");
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.tap("videoSetTv");
        // Setting the call show downloads the video, and the stored path turns non-empty only
        // after that. The dialog text and the file are therefore checked afterwards.
        app.until(() -> !PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH").isEmpty());
        assertEquals("设置成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipsTv)).getText().toString());
        assertTrue(new File(PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH")).exists());
        assertEquals("萌猫", PolicyUrlProvider.getString("SET_CALL_SHOW_NAME"));

        app.tap("setWallpaperTv");
        // The wallpaper reuses the call-show download, so both keys hold the same path.
        assertEquals(PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH"), PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH"));

        app.tap("setRingTv");
        app.until(() -> "萌猫".equals(PolicyUrlProvider.getString("SET_SOUND_NAME")));
        // The default ringtone URI the system reports must be the file URI of the stored ring
        // path. This shows the ringtone reached the system and not only the preferences.
        assertEquals(Uri.fromFile(new File(PolicyUrlProvider.getString("KEY_RING_SAVE_PATH"))),
                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aCategorysVideoOpensThePlayerOnIt() throws Exception {
        AppDriver app = launchTool();
        // Opening the 推荐 category stores its id under VIDEO_TYPE, which later paging reads.
        app.tap("分类").tap("推荐");
        assertEquals("315873", PolicyUrlProvider.getString("VIDEO_TYPE"));
        app.until(() -> AppDriver.find(app.find("rvVideo"), "海浪") != null);
        // 海浪 is the second entry of the category list, so the player must open on page index 1
        // rather than 0.
        app.tap(AppDriver.find(app.find("rvVideo"), "海浪"));
        assertTrue(app.current() instanceof ToolVideoPlayActivity);
        ViewPager2 pages = (ViewPager2) app.find("toolVideoDetailsVp2");
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(app.find("tool_video_back"));
        ((SmartRefreshLayout) app.find("refreshLayout")).autoLoadMore();
        app.settle(Duration.ofSeconds(3));
        assertEquals(3, feedItems(app).size()); // the page after the list's, not its first again
    }

    @Test
    public void storageAllowedAfterTheRingtonesDialogSetsTheRingtone() throws Exception {
        AppDriver app = launchTool(); // write-settings is allowed here, storage not yet
        app.until(() -> app.find("setRingTv") != null);
        app.tap("setRingTv");
        // Storage is granted only after the ringtone dialog is showing. The confirm tap is
        // therefore what must find the permission granted and go on to set the ringtone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("permissionConfirmTv");
        app.until(() -> "萌猫".equals(PolicyUrlProvider.getString("SET_SOUND_NAME")));
    }

    @Test
    public void hotFeedRefreshesItsOwnColumnAfterACategoryWasOpened() throws Exception {
        // The first run opens the categories, which stores 314701 under VIDEO_TYPE. Closing it and
        // launching again keeps that preference.
        AppDriver first = launchTool().tap("分类");
        first.until(() -> "314701".equals(PolicyUrlProvider.getString("VIDEO_TYPE")));
        first.close();
        AppDriver app = launchTool(); // the next start
        app.until(() -> app.find("videoTitleTv") != null);
        ((SmartRefreshLayout) app.find("refreshLayout")).autoRefresh();
        app.settle(Duration.ofSeconds(3));
        assertEquals("萌猫", ((VideoTypeListBean.Result.Data.Data_2) feedItems(app).get(0)).getNm());
        assertEquals(3, feedItems(app).size());
    }

    @Test
    public void setButtonsWorkOnAFavouriteWhoseUrlHasNoQuery() throws Exception {
        AppDriver app = launchTool();
        CallShowRepository repo = CallShowRepository.getInstance(null);
        boolean[] stored = {false};
        // Fetches column 314701 with the arguments "0" and "12", takes its first video and cuts
        // its url at the first '?'. It then stores the video as a favourite, so the set buttons
        // later meet a url with no query. The cut needs the url to contain '?'; with indexOf at
        // -1, substring throws.
        repo.videoTypeList("314701", "0", "12", page -> {
            VideoTypeListBean.Result.Data.Data_2 video = page.data.data.get(0); // 晚霞
            video.url = video.url.substring(0, video.url.indexOf('?'));
            repo.requestStoreVideo(new Gson().toJson(video), r -> stored[0] = true);
        });
        app.until(() -> stored[0]);
        Application context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/x.Listener");
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // On the 我的 page, rightIconTwo leads to the stored favourites, and the first picture opens
        // that video with its set buttons.
        app.tap("我的").tap("rightIconTwo");
        app.until(() -> app.find("ivToolMyCollectPic") != null);
        app.tap("ivToolMyCollectPic").tap("videoSetTv");
        // Waits for the call-show download to finish under the name v101.mp4. The wallpaper and
        // ringtone are then set from the same favourite.
        app.until(() -> PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH").endsWith("/v101.mp4"));
        app.tap("setWallpaperTv");
        assertEquals(PolicyUrlProvider.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH"), PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH"));
        app.tap("setRingTv");
        app.until(() -> "晚霞".equals(PolicyUrlProvider.getString("SET_SOUND_NAME")));
    }

    @Test
    public void aDownloadSetsWhatItWasStartedFor() throws Exception {
        AppDriver app = launchTool();
        app.until(() -> app.find("setWallpaperTv") != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clicked directly instead of through tap, so nothing is settled before the second page's
        // click.
        app.find("setWallpaperTv").performClick(); // 萌猫's download starts
        ViewPager2 pages = (ViewPager2) app.find("toolVideoDetailsVp2");
        // Jumps to page 1 without animation, then takes its item view from the RecyclerView that
        // ViewPager2 keeps as its first child.
        pages.setCurrentItem(1, false);
        View next = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        AppDriver.find(next, "setRingTv").performClick(); // 海浪's, before that download ends
        // Waits for whichever result lands first. The wallpaper must be 萌猫's file, v201.mp4, and
        // the ringtone name must stay empty. So the finished download sets only what it was
        // started for, not what the later click on 海浪 asked for.
        app.until(() -> !PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH").isEmpty() || !PolicyUrlProvider.getString("SET_SOUND_NAME").isEmpty());
        assertTrue(PolicyUrlProvider.getString("KEY_WALLPAPER_SAVE_PATH").endsWith("/v201.mp4"));
        assertEquals("", PolicyUrlProvider.getString("SET_SOUND_NAME"));
    }
}
