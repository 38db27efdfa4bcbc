/*
 * Robolectric tests for the tool screens that ToolVideoTest.launchTool opens. They cover the
 * ringtone tab, its preview player and setting a ringtone, search with hot words and the empty
 * view, and the mine page with cache clearing and the update check. They also cover the about
 * links, the settings switches, permission repair, favourites and the my-call-show page. Most
 * steps wait through AppDriver.until for a text, a view or a toast, because list data and results
 * arrive asynchronously. Preferences are read and written through PolicyUrlProvider, and
 * favourites are counted with ToolVideoTest's helper.
 */
package com.garrilix.huhuldx;

import static com.garrilix.huhuldx.ToolVideoTest.launchTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.app.AppDriver;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.destroy.fragment.LogOutFragment;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.home.ui.activity.ToolMainActivity;
import com.garrilix.huhuldx.ui.activity.ToolVideoPlayActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.google.gson.Gson;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import unnamed.CallShowRepository;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

/** Issue 14: the ringtone tab, search, the mine page and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class ToolMineTest {

    @Test
    public void ringtoneTabPlaysAPreviewAndSetsTheRingtone() throws Exception {
        // Tapping the tab's title opens the ringtone list; rows are waited for, since they arrive
        // later.
        AppDriver app = launchTool().tap("铃声");
        app.until(() -> app.find("春风十里") != null);
        // The row's formatted duration and listener-count labels.
        assertEquals("30秒", app.text("tvSoundTypeListTime"));
        assertEquals("2万", app.text("tvPeople"));
        // The row is the parent of the title text. The first tap on the title selects it, and a
        // second tap on the same title clears the selection.
        View row = (View) app.find("春风十里").getParent();
        app.tap("春风十里");
        assertTrue(row.isSelected());
        app.tap("春风十里");
        assertFalse(row.isSelected());

        // Opens the labels panel; scrolling the list by ten pixels closes it again.
        app.tap("tool_sound_labels_open");
        assertNotNull(app.find("全部分类"));
        ((RecyclerView) app.find("rvSound")).scrollBy(0, 10);
        app.settle();
        assertNull(app.find("全部分类"));

        // The set-ringtone button is searched within this row only, so another row's button cannot
        // be hit.
        app.tap(AppDriver.find(row, "设铃声"));
        // The stored SET_SOUND_NAME marks completion. The toast follows, and the system default
        // ringtone URI then ends in jlCallShow plus the ringtone's name.
        app.until(() -> "春风十里".equals(PolicyUrlProvider.getString("SET_SOUND_NAME")));
        assertEquals("铃声设置完成", ShadowToast.getTextOfLatestToast());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE);
        assertTrue(ringtone.getPath().endsWith("jlCallShow/春风十里"));
    }

    @Test
    public void anEmptyRingtoneColumnEndsLikeTheListsEnd() throws Exception {
        AppDriver app = launchTool().tap("铃声").tap("新歌"); // a column with no ringtones yet
        // The same no-more-data toast as at the end of a filled list.
        app.until(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void searchShowsHotWordsResultsAndTheEmptyView() throws Exception {
        AppDriver app = launchTool().tap("铃声").tap("搜索铃声");
        app.until(() -> app.find("夜空") != null);
        // The hot-word rank number is drawn in the colour #F14166.
        assertEquals(Color.parseColor("#F14166"), ((TextView) app.find("tvToolSoundHotNum")).getCurrentTextColor());
        // Typing a query shows matching rows. Tapping the field keeps its text, and the clear icon
        // empties it.
        app.type("etSearch", "春风");
        app.until(() -> app.find("春风十里") != null);
        app.tap("etSearch");
        assertEquals("春风", app.text("etSearch"));
        app.tap("ivClear");
        assertEquals("", app.text("etSearch"));

        ((EditText) app.find("etSearch")).setText("没有这首");
        ((EditText) app.find("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search action with a query that matches nothing shows the empty-result view.
        app.until(() -> app.find("没有找到相关铃声") != null);
    }

    @Test
    public void minePageShowsTheRowsClearsTheCacheAndChecksTheUpdate() throws Exception {
        AppDriver app = launchTool().tap("我的");
        app.until(() -> app.find("清除缓存") != null);
        assertNull(app.find("用户协议")); // kept as a URL, not a row
        // The agreement URL is stored under the key "用户协议" and ends in media/agreement.html.
        assertTrue(PolicyUrlProvider.getString("用户协议").endsWith("media/agreement.html"));
        assertEquals("当前版本 v1.0.0", app.text("tvCopyinviteCode"));
        // The permission row shows its label for permissions that are not yet granted.
        assertEquals("去开启", app.text("tvPermissLabel"));

        // A file placed in the cache directory must be deleted by the clear-cache row, followed by
        // a success toast.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        app.tap("清除缓存");
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // The installed version matches the backend's, so the update check ends with the
        // already-latest toast.
        app.tap("检测更新");
        app.until(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheRightPages() throws Exception {
        UserInfoManager.setAppConfig(new AppConfigBean()); // other tests may have cleared the config
        AppDriver app = launchTool().tap("我的");
        app.until(() -> app.find("关于我们") != null);
        app.tap("关于我们");
        // Each link opens WebViewActivity with the URL stored under the same key passed in its
        // "Url" extra.
        assertEquals("版本：v1.0.0", app.text("aboutus_version"));
        app.tap("用户协议");
        assertTrue(app.current() instanceof WebViewActivity);
        assertEquals(PolicyUrlProvider.getString("用户协议"), app.current().getIntent().getStringExtra("Url"));
        app.back();
        app.tap("隐私政策");
        assertEquals(PolicyUrlProvider.getString("隐私政策"), app.current().getIntent().getStringExtra("Url"));
        // Back from the web page, then the about page's own back icon, return to ToolMainActivity.
        app.back().tap("tool_about_back");
        assertTrue(app.current() instanceof ToolMainActivity);
    }

    @Test
    public void settingsSwitchesStoreEachItsOwnPref() throws Exception {
        AppDriver app = launchTool().tap("我的");
        app.until(() -> app.find("设置") != null);
        app.tap("设置");
        CompoundButton display = (CompoundButton) app.find("tool_switch_display");
        CompoundButton audio = (CompoundButton) app.find("tool_switch_wallpaper");
        // Defaults: the display switch is on and the wallpaper audio switch is off.
        assertTrue(display.isChecked());
        assertFalse(audio.isChecked());
        assertNotNull(app.find("oneworld_left_name2")); // the vivo hint (not a vivo phone)
        app.tap("tool_switch_display");
        // Each read uses the opposite of the expected value as its default, so the assertion
        // passes only if a value was actually stored. Every tap changes its own key and leaves the
        // other one as it was.
        assertFalse(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true));
        assertFalse(PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO", false));
        app.tap("tool_switch_wallpaper");
        assertTrue(PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO", false));
        assertFalse(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true));
        app.tap("注销账户");
        // Account deletion opens BaseReplaceFragmentActivity with LogOutFragment in the content
        // container.
        assertTrue(((BaseReplaceFragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof LogOutFragment);
        // From settings, permission repair opens the page that holds the perimiss_one_open view.
        app.back().tap("权限修复");
        assertNotNull(app.find("perimiss_one_open"));
    }

    @Test
    public void permissionRepairShowsTheFiveRowsAndRequestsOne() throws Exception {
        AppDriver app = launchTool().tap("我的");
        app.tap("rightIcon");
        RecyclerView rows = (RecyclerView) app.find("perimiss_recycler");
        // The repair list always has five rows, and at least one visible row still shows the
        // repair button.
        assertEquals(5, rows.getAdapter().getItemCount());
        Application context = RuntimeEnvironment.getApplication();
        int pending = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.find(rows.getChildAt(i), "去修复") != null) pending++;
        }
        assertTrue(pending > 0);
        // The pending count is 5 minus PermissManager's granted count; for example, two granted
        // gives "3".
        assertEquals(String.valueOf(5 - unnamed.PermissManager.getInstance().countGrantedPermiss(context)), app.text("set_permiss_numstr"));
        rows.getChildAt(1).performClick(); // the call video (overlay) row
        // The overlay row starts the system overlay-permission settings. After settling,
        // SettingGuideActivity is on top of it.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(context).getNextStartedActivity().getAction());
        app.settle();
        assertTrue(app.current() instanceof com.garrilix.common_call_show.ui.activity.SettingGuideActivity);
    }

    @Test
    public void favouritesListPlayAndDelete() throws Exception {
        AppDriver app = launchTool();
        // Marks the current video as a favourite from the video page and waits for the success
        // toast, after which exactly one favourite is stored.
        app.until(() -> app.find("setCollectTv") != null);
        app.tap("setCollectTv");
        app.until(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, ToolVideoTest.favourites(app).size());
        app.tap("我的").tap("rightIconTwo");
        app.until(() -> app.find("tvToolMyCollectTime") != null);
        // A 12-second video shows as minutes and seconds, "00:12".
        assertEquals("00:12", app.text("tvToolMyCollectTime"));
        app.tap("ivToolMyCollectPic");
        assertTrue(app.current() instanceof ToolVideoPlayActivity);
        // Playing a favourite opens ToolVideoPlayActivity with pull-to-refresh turned off.
        assertFalse(app.find("refreshLayout").isEnabled());
        app.back();
        // Deleting the favourite removes its row and leaves the stored list empty.
        app.tap("ivToolMyCollectDel");
        app.until(() -> "取消收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        app.until(() -> app.find("tvToolMyCollectTime") == null);
        assertTrue(ToolVideoTest.favourites(app).isEmpty());
    }

    @Test
    public void myCallShowShowsTheNamesAndGoesToTheTabs() throws Exception {
        // Only a ringtone name is stored, so the call-show name shows the not-set text.
        PolicyUrlProvider.putString("SET_SOUND_NAME", "春风十里");
        AppDriver app = launchTool().tap("我的").tap("我的来电秀");
        assertEquals("暂未设定", app.text("tvCallShowName"));
        assertEquals("春风十里", app.text("tvSoundName"));
        app.tap("去设置铃声");
        assertTrue(app.current() instanceof ToolMainActivity);
        // The ringtone button returns to ToolMainActivity on page index 1; the call-show button
        // used later returns to index 0.
        assertEquals(1, ((ViewPager2) app.find("viewPager")).getCurrentItem());
        app.tap("我的").tap("我的来电秀").tap("去设置来电秀");
        assertEquals(0, ((ViewPager2) app.find("viewPager")).getCurrentItem());
    }

    @Test
    public void aSeventySecondFavouriteReadsMinutesAndSeconds() throws Exception {
        AppDriver app = launchTool();
        // Stores the list's fifth entry (index 4) as a favourite by serialising it to JSON. The
        // callback sets the flag that until waits on.
        CallShowRepository repo = CallShowRepository.getInstance(null);
        boolean[] stored = {false};
        repo.videoTypeList("314701", "0", "12", page -> repo.requestStoreVideo(new Gson().toJson(page.data.data.get(4)), r -> stored[0] = true));
        app.until(() -> stored[0]);
        app.tap("我的").tap("rightIconTwo");
        app.until(() -> app.find("tvToolMyCollectTime") != null);
        // The time label reads minutes:seconds, so 70 s gives 1 min 10 s, "01:10".
        assertEquals("01:10", app.text("tvToolMyCollectTime")); // 雪山, 70 s
    }

    @Test
    public void doneOnThePermissionPageReturnsToTheOneHome() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // All four checks are made to pass: overlay drawing, this package in the listener setting,
        // ignored battery optimisation, and the default dialer. Together they make the success
        // button the one to tap.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName() + "/x.Listener");
        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        shadowOf(context.getSystemService(TelecomManager.class)).setDefaultDialerPackage(context.getPackageName());
        AppDriver app = launchTool().tap("我的").tap("rightIcon").tap("set_permiss_success_btn");
        assertTrue(app.current() instanceof ToolMainActivity);
        // The success button leads to ToolMainActivity on its first page.
        assertEquals(0, ((ViewPager2) app.find("viewPager")).getCurrentItem());
        // Back and confirm then end the app.
        app.back().tap("确定");
        assertNull(app.current()); // no second home, no permission page below it
    }

    /** Clicks the list row that shows the text, and lets a frame pass (the list lays out again). */
    static void click(AppDriver app, String text) throws Exception {
        ((View) app.find(text).getParent()).performClick();
        app.settle(Duration.ZERO);
    }

    @Test
    public void ringtoneRowsWaitForTheirPlayerAndANewSearchDropsTheOldRows() throws Exception {
        AppDriver app = launchTool().tap("铃声");
        app.until(() -> app.find("春风十里") != null);
        // Every source reports 15 s of media and a one-second prepare, so players are still
        // preparing between the quick clicks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15_000, 1_000)); // a second to prepare
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each new player fails the test on any call made in a state where it is not allowed.
        // Players are kept in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // fails as a phone's player
            players.add(shadow);
        });
        click(app, "春风十里");
        click(app, "春风十里");
        app.settle();
        // Two clicks before preparing finishes still leave the first player started once the clock
        // has run.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        app.tap("搜索铃声").type("etSearch", "春风");
        app.until(() -> app.find("春风十里") != null);
        click(app, "春风十里");
        click(app, "春风十里");
        app.settle();
        // After a new search, the newest player is the one that ends up started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        ((EditText) app.find("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((View) app.find("春风十里").getParent()).performClick(); // while the search is under way
        // The rows tapped during the running search are replaced, and the list fills again.
        app.until(() -> app.find("春风十里") != null);
    }

    @Test
    public void ringtoneTabsAreNotRepeatedWhenTheScreenIsRecreated() throws Exception {
        AppDriver app = launchTool().tap("铃声");
        app.until(() -> app.find("春风十里") != null);
        // Recreating the activity rebuilds the ringtone tab. The pager must still hold exactly
        // three column pages.
        app.current().recreate();
        app.settle();
        assertEquals(3, ((ViewPager2) app.find("vpNews")).getAdapter().getItemCount());
    }

    @Test
    public void anUncaughtExceptionStillReachesTheHandlerThatWasThere() throws Exception {
        // Keeps the global handler so the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] reached = {null};
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached[0] = e);
        try {
            // Launching the tool screens and opening the permission page must not cut off the
            // handler installed here.
            launchTool().tap("我的").tap("rightIcon");
            IllegalStateException failure = new IllegalStateException();
            // A thread that throws without catching passes its exception to the default handler.
            // join waits for that before the check.
            Thread thread = new Thread(() -> {
                throw failure;
            });
            thread.start();
            thread.join();
            assertSame(failure, reached[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
