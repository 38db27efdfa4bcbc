/*
 * Tests the ringtone page and its list fragment through the Screens helpers and the app driver,
 * against the local backend. Views are found by id name or by shown text. Network results are
 * waited for with until, which polls a condition. Preview state is read from each row bean's play
 * flag. The tests cover the column tabs, preview playback, the permission and reward-ad path that
 * downloads and sets a ringtone, the ringback row link, search, paging and refresh, view
 * recreation, and sounds that fail to load. Every screen a test opens is closed after it.
 */
package com.garrilix.show.video.ui.fragment;

import static com.garrilix.show.video.ui.fragment.Screens.count;
import static com.garrilix.show.video.ui.fragment.Screens.in;
import static com.garrilix.show.video.ui.fragment.Screens.open;
import static com.garrilix.show.video.ui.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.garrilix.app.AppDriver;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.PolicyUrlProvider;

/** The ringtone page (issue 10) against the backend stand-in: columns, lists with preview, set ringtone, 彩铃, search. */
@RunWith(RobolectricTestRunner.class)
public class SoundTypeFragmentTest {
    /**
     * Runs even when a test fails, so no screen outlives its test.
     */
    @After
    public void close() throws Exception {
        Screens.closeAll();
    }

    /**
     * Media base URL of the local backend. Row pages and sound files sit under it, for example
     * s101.html and s102.mp3.
     */
    private static final String BASE = "http://127.0.0.1:18765/media/";

    /**
     * The first row title appears only once the first column's list has loaded, so tests start
     * from a filled list.
     */
    private static AppDriver openRingtones() throws Exception {
        AppDriver app = open(new SoundTypeFragment());
        app.until(() -> shows(app, "春风十里"));
        return app;
    }

    @Test
    public void columnsBecomeTabsEachWithItsList() throws Exception {
        AppDriver app = openRingtones();
        assertTrue(shows(app, "热歌"));
        // Tapping the second tab moves the pager to index 1, and that column's own rows load.
        app.tap("经典");
        app.until(() -> shows(app, "老歌新唱"));
        assertEquals(1, ((ViewPager2) app.find("vpNews")).getCurrentItem());
    }

    @Test
    public void aTapPlaysTheRowsPreviewASecondPausesItAndLeavingStopsIt() throws Exception {
        AppDriver app = openRingtones();
        // The adapter is read once. Its items' play flags, not the player, are what playing
        // checks.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) app.find("rvSound")).getAdapter();
        assertTrue(shows(app, "30秒") && shows(app, "2万") && shows(app, "小林"));
        app.tap("春风十里");
        assertTrue(playing(rows, 0));
        // The title of the playing row turns #F14166.
        assertEquals(Color.parseColor("#F14166"), ((TextView) app.find("春风十里")).getCurrentTextColor());
        app.tap("春风十里");
        assertFalse(playing(rows, 0));
        app.tap("春风十里");
        assertTrue(playing(rows, 0));
        app.tap("夜空"); // one preview at a time
        assertFalse(playing(rows, 0));
        assertTrue(playing(rows, 1));
        app.back(); // leaving the page
        assertFalse(playing(rows, 1));
    }

    @Test
    public void setRingtoneAsksForPermissionsThenDownloadsAndSetsTheFile() throws Exception {
        AppDriver app = openRingtones();
        Activity screen = app.current();
        ShadowAppOpsManager ops = shadowOf(screen.getSystemService(AppOpsManager.class));
        // The write-settings app op starts denied. The set tap shows a permission dialog and
        // storage is requested. Once storage is granted, the page opens the manage-write-settings
        // screen instead of downloading.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ERRORED);
        app.tap(in(app, "春风十里", R.id.llSSoundTypeListSetSound));
        app.tap("确定"); // the permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver the permission result by itself, so the recorded request is
        // fed back by hand with result 0, which means granted.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // With the op allowed, the second tap goes straight on to the reward tips and the ad.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.tap(in(app, "春风十里", R.id.llSSoundTypeListSetSound));
        app.settle(Duration.ofSeconds(12)); // reward tips, then the reward ad
        // until polls until the name is stored, because the download finishes at its own pace.
        app.until(() -> "春风十里".equals(PolicyUrlProvider.getString("SET_SOUND_NAME")));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        // The file is saved under jlCallShow with the row title as its name and no extension.
        assertTrue(ringtone.getPath().endsWith("jlCallShow/春风十里"));
        assertTrue(new File(ringtone.getPath()).exists());
        // Fragment 0 is the page. ViewPager2's fragment adapter tags its fragments "f" plus the
        // item id, so f0 is the first column's list. The result dialog sits in that list's child
        // manager under the list's class name.
        Fragment list = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f0");
        assertTrue(list.getChildFragmentManager().findFragmentByTag("SoundTypeListFragment") instanceof SetResultsDialogFragment);
    }

    @Test
    public void setCaiLingOpensTheRowsPageInTheWebView() throws Exception {
        AppDriver app = openRingtones();
        app.tap(in(app, "春风十里", R.id.llSSoundTypeListSetRingtone));
        // The ringback action opens the web view with the row's page URL and a title extra.
        assertTrue(app.current() instanceof WebViewActivity);
        Intent intent = app.current().getIntent();
        assertEquals(BASE + "s101.html", intent.getStringExtra("Url"));
        assertEquals("设彩铃", intent.getStringExtra("Title"));
    }

    @Test
    public void searchByTitleOrSingerShowsEmptyViewForNoneAndHotWordsSearch() throws Exception {
        AppDriver app = openRingtones();
        app.tap("搜索铃声、歌手");
        // Opening search loads 4 hot words. Rank 3 has the highlight colour and rank 4 the plain
        // one.
        app.until(() -> count(app, "rvSoundHot") == 4);
        assertEquals(Color.parseColor("#F14166"), ((TextView) app.find("3.")).getCurrentTextColor());
        assertEquals(Color.parseColor("#2B2B2B"), ((TextView) app.find("4.")).getCurrentTextColor());

        // A singer's name finds their 2 songs. A query with no match, sent with the search key,
        // shows the empty view.
        app.type("etSearch", "小林");
        app.until(() -> count(app, "rvSoundSearch") == 2);
        assertTrue(shows(app, "春风十里") && shows(app, "月光"));
        app.type("etSearch", "没有这首歌");
        app.tap("搜索");
        app.until(() -> shows(app, "没有找到相关铃声"));
        // Clearing empties the field. The field is then tapped and the 夜空 entry tapped, which must
        // leave 1 result by that song's singer.
        app.tap("ivClear");
        assertEquals("", ((TextView) app.find("etSearch")).getText().toString());
        app.tap("etSearch");
        app.tap("夜空");
        app.until(() -> count(app, "rvSoundSearch") == 1 && shows(app, "阿杰"));
    }

    @Test
    public void aRefreshAsksTheFirstPageAndAnEmptyColumnEndsWithNoMoreData() throws Exception {
        // Opens one list on its own. Its first page holds 20 of 41 rows, and a refresh asks for
        // page one again. So the count stays 20 rather than growing to 40, and the first row is
        // still 第1首.
        AppDriver app = open(list("315875")); // 41 ringtones, 20 a page
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("refreshLayout");
        app.until(() -> count(app, "rvSound") == 20 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        app.settle(Duration.ofSeconds(3));
        assertEquals(20, count(app, "rvSound"));
        assertTrue(shows(app, "第1首"));

        // A second screen for a column with no rows. Its load ends with a no-more-data toast.
        AppDriver empty = open(list("315999")); // a column with no ringtones
        empty.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a list fragment with its column id under the TYPE argument.
     */
    private static SoundTypeListFragment list(String type) {
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        SoundTypeListFragment list = new SoundTypeListFragment();
        list.setArguments(args);
        return list;
    }

    @Test
    public void aRecreatedViewShowsEachColumnOnce() throws Exception {
        AppDriver app = openRingtones();
        FragmentManager fm = ((FragmentActivity) app.current()).getSupportFragmentManager();
        Fragment page = fm.getFragments().get(0);
        // Detach drops the view but keeps the fragment, and attach builds a new view. The pager
        // must still report 3 columns, with none added twice.
        fm.beginTransaction().detach(page).commitNow(); // its view goes, as on the back stack
        fm.beginTransaction().attach(page).commitNow();
        app.until(() -> shows(app, "春风十里"));
        assertEquals(3, ((ViewPager2) app.find("vpNews")).getAdapter().getItemCount());
    }

    @Test
    public void aRowWhoseSoundCannotLoadIsNotPlayingAndARefreshLetsAPausedSoundGo() throws Exception {
        // The second row's sound throws on load, so tapping it, even twice, leaves its play flag
        // off.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BASE + "s102.mp3"), new IOException("unreachable"));
        AppDriver app = openRingtones();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) app.find("rvSound")).getAdapter();
        app.tap("夜空");
        assertFalse(playing(rows, 1));
        app.tap("夜空"); // tried again
        assertFalse(playing(rows, 1));

        // Pauses the first row, then reads the list's private player by reflection before a
        // refresh replaces the rows.
        app.tap("春风十里");
        app.tap("春风十里"); // paused
        Fragment list = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f0");
        java.lang.reflect.Field player = SoundTypeListFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        MediaPlayer paused = (MediaPlayer) player.get(list);
        ((SmartRefreshLayout) list.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        app.settle();
        // After the refresh a tap plays the new first row, and the paused player must have been
        // released to END.
        app.tap("春风十里"); // the new row's own sound, not the paused one
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertTrue(playing(rows, 0));

        // The failing sound also stays off when started from a search result row.
        app.tap("搜索铃声、歌手");
        app.type("etSearch", "阿杰");
        app.until(() -> count(app, "rvSoundSearch") == 2);
        RecyclerView found = (RecyclerView) app.find("rvSoundSearch");
        app.tap(found.getChildAt(0)); // 夜空
        assertFalse(playing((BaseQuickAdapter<?, ?>) found.getAdapter(), 0));
    }

    /**
     * Reads the play flag of the item at this adapter position. The cast holds only when the
     * adapter's items are ringtone row beans.
     */
    private static boolean playing(BaseQuickAdapter<?, ?> rows, int row) {
        return ((SoundTypeListBean.Result.Data.Data_2) rows.getItem(row)).play;
    }
}
