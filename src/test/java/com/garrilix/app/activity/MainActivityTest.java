/*
 * Robolectric tests that drive MainActivity through AppDriver, which launches the activity, taps
 * views, lets the looper and clock run and reads the current screen. Before each test the policy
 * flag is stored as accepted and an empty AppConfigBean is set. After each test the installed
 * version code goes back to 1 and the cached copy in ApiParams is cleared. The tests cover the
 * bottom-bar tab count and selection, page tracking logs, the update dialog, the app notification
 * and its channels, the permission tips, the exit dialog, the tab reset on resume and the money
 * ring's snap when the app is sent to the background. Flags written through PolicyUrlProvider
 * before a launch decide which tabs appear and which one is selected.
 */
package com.garrilix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.app.AppDriver;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wangbang.huhldx.R;
import java.time.Duration;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import unnamed.ApiParams;
import unnamed.DpRewardView;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The fully qualified class name that AppDriver.launch takes to start the activity.
     */
    private static final String MAIN = MainActivity.class.getName();

    @Before
    public void agreed() {
        // Stored before every launch so each test begins with the policy accepted; a test that
        // needs other flags writes its own keys after this.
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        UserInfoManager.setAppConfig(new AppConfigBean()); // this entry skips the start-up fetch
    }

    /**
     * Looked up in whatever activity AppDriver reports as current on each call, so it keeps
     * working after a second launch in the same test.
     */
    private static BottomNavigationView bar(AppDriver app) {
        return app.current().findViewById(R.id.bottomNavigation);
    }

    private static ViewPager2 pager(AppDriver app) {
        return app.current().findViewById(R.id.viewPager);
    }

    /** Taps the bottom-bar item (page texts may repeat the item's title). */
    private static void tab(AppDriver app, int id) throws Exception {
        app.tap(bar(app).findViewById(id));
    }

    @Test
    public void fourTabsOrFiveWithTheMoneyTabAndTheJumpToIt() throws Exception {
        // Without the money-tab flag the bar holds four items. The same test then writes the flag
        // and starts a second launch.
        assertEquals(4, bar(new AppDriver().launch(MAIN)).getMenu().size());

        PolicyUrlProvider.putBoolean("IS_INTENT_TO_MONEY_TAB", true);
        AppDriver app = new AppDriver().launch(MAIN);
        // With IS_INTENT_TO_MONEY_TAB true the menu grows to five, and the pager opens on index 2,
        // which matches the third item, navigation_third.
        assertEquals(5, bar(app).getMenu().size());
        assertEquals(2, pager(app).getCurrentItem());
        assertEquals(R.id.navigation_third, bar(app).getSelectedItemId());
    }

    @Test
    public void aTabShowsItsPageAndTracksItOnce() throws Exception {
        AppDriver app = new AppDriver().launch(MAIN);
        // Drops the logs written during launch, so the count below sees only the two taps.
        ShadowLog.clear();
        tab(app, R.id.navigation_third);
        tab(app, R.id.navigation_third);
        assertEquals(2, pager(app).getCurrentItem());
        // Two taps on the same tab give exactly one "page hhld_thebell" line under the
        // EventTracker tag, so tapping the selected tab again must not log a second page event.
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").stream().filter(l -> l.msg.equals("page hhld_thebell")).count());
    }

    /** The installed app's version code (ApiParams keeps it once read, so that copy is dropped too). */
    private static void installedVersion(int code) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Edits Robolectric's package info for the app's own package, which is where the app reads
        // its installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
        // Reflection sets the static deviceVersion field back to null, so ApiParams reads the new
        // version code on its next request.
        Field cached = ApiParams.class.getDeclaredField("deviceVersion");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void versionOne() throws Exception {
        installedVersion(1);
    }

    @Test
    public void anotherVersionOnTheBackendShowsTheUpdateDialogTheSameShowsNone() throws Exception {
        assertNull(new AppDriver().launch(MAIN).find("发现新版本"));
        installedVersion(0);
        // Lowering the installed code to 0 makes the app's version differ from the backend's, so
        // the new-version text appears on launch.
        assertNotNull(new AppDriver().launch(MAIN).find("发现新版本"));
    }

    @Test
    public void openingPostsTheAppNotificationOnItsChannel() throws Exception {
        new AppDriver().launch(MAIN);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A launch posts exactly one notification, on channel com.garrilix.call.show, while three
        // channels are registered.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("com.garrilix.call.show", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        assertEquals("three channels, one id each", 3, shadowOf(manager).getNotificationChannels().size());
    }

    @Test
    public void missingPermissionsBringTheTipsAfterSixSecondsAndTheResultClosesThem() throws Exception {
        AppDriver app = new AppDriver().launch(MAIN);
        // No popup yet right after launch.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Advancing the clock five seconds brings up the tips popup and a permission request with
        // request code 1000.
        app.settle(Duration.ofSeconds(5));
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertEquals(1000, shadowOf(app.current()).getLastRequestedPermission().requestCode);
        // A granted result for request code 1000 is fed in by hand, as the system would deliver
        // it, and that result is what closes the tips window.
        app.current().onRequestPermissionsResult(1000, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(tips.isShowing());
    }

    @Test
    public void backAsksAndConfirmEndsTheAppCancelStays() throws Exception {
        AppDriver app = new AppDriver().launch(MAIN);
        // The first back press opens the exit dialog, and cancelling keeps MainActivity current.
        app.back().tap("取消");
        assertTrue(app.current() instanceof MainActivity);
        app.back();
        assertNotNull(app.find("确定要退出吗？"));
        app.tap("确定");
        // After the second back press and a confirm, no activity is left.
        assertNull(app.current());
    }

    @Test
    public void resumingWithASwitchRequestShowsTheFirstPage() throws Exception {
        AppDriver app = new AppDriver().launch(MAIN);
        // Moves to the fourth tab first, so the reset to index 0 below can be seen.
        tab(app, R.id.navigation_four);
        // The switch request is only a stored string; MainActivity reads it when it resumes.
        PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
        app.current().startActivity(new Intent(app.current(), BaseReplaceFragmentActivity.class));  // opens and closes at once
        // Lets the other activity close and MainActivity resume. It then reads the switch key and
        // moves the pager from the fourth tab back to index 0 and navigation_main.
        app.settle();
        assertEquals(0, pager(app).getCurrentItem());
        assertEquals(R.id.navigation_main, bar(app).getSelectedItemId());
    }

    @Test
    public void theHomeKeyWhileTheMoneyRingSnapsToTheEdgeKeepsTheAppRunning() throws Exception {
        // The money ring exists only with this flag set.
        PolicyUrlProvider.putBoolean("IS_SHOW_MONEY_TAB", true);
        AppDriver app = new AppDriver().launch(MAIN);
        tab(app, R.id.navigation_third);
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so "f2" is
        // the page shown at position 2.
        Fragment page = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("f2");
        // Reflection reaches the ring's view in two steps: the fragment's redPacketHelper field,
        // then that DpRewardView's contentView.
        Field helper = DrawVideoFragment.class.getDeclaredField("redPacketHelper"), view = DpRewardView.class.getDeclaredField("contentView");
        helper.setAccessible(true);
        view.setAccessible(true);
        View ring = (View) view.get(helper.get(page));
        // A drag from (50, 200) to (250, 220) over 20 ms, followed by a release, starts the ring's
        // snap to an edge.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 220, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 250, 220, 0));
        Thread.sleep(300); // the snap's steps are posted to the screen, the home key comes before they run
        app.background(Duration.ofSeconds(1));
        // The ring must still be attached after one second in the background, so the snap steps
        // that ran meanwhile did not tear the app down.
        assertTrue(ring.isAttachedToWindow());
    }
}
