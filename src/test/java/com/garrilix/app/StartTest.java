/*
 * Walks the app's start-up the way a user would, through AppDriver and the backend it starts. The
 * tests cover the agreement on first start, the guest login and money-tab fetch behind it, and the
 * feed and ad screens that follow. They also cover what a restart, a new install, the home key or
 * a long background does. Shared state is read and set through PolicyUrlProvider, and where a test
 * needs a fresh process or a past moment it sets static fields by reflection.
 */
package com.garrilix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.ad.msdk.AdSdkContext;
import com.garrilix.app.activity.AgreementActivity;
import com.garrilix.app.activity.HomeSplashActivity;
import com.garrilix.app.activity.MainActivity;
import com.garrilix.common.app.ActivityStack;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.AppKT;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Waits for the start-up fetch and the main screen after it. */
    public static AppDriver started(AppDriver app) throws Exception {
        // until waits up to 30 s of real time for the backend's answers; the settle after it lets
        // the main screen run its first two seconds.
        app.until(() -> app.current() instanceof MainActivity);
        return app.settle();
    }

    @Test
    public void firstStartShowsTheAgreementAndAgreeLeadsThroughTheSplash() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        assertTrue(app.current() instanceof AgreementActivity);
        assertNotNull(app.find("tvContent"));
        app.tap("同意");
        // Agree both stores the acceptance and sets up the ad SDK before the next screen opens.
        assertTrue(AppConfig.instance.isPolicyAccepted());
        assertNotNull(AdSdkContext.getContext());
        assertTrue(started(app).current() instanceof MainActivity);
        assertTrue("the backend's money-tab switch", PolicyUrlProvider.getBoolean("IS_SHOW_MONEY_TAB"));
        app.close();

        // Resetting the flag lets the next check prove that the second start asks the backend
        // again.
        PolicyUrlProvider.putBoolean("IS_SHOW_MONEY_TAB", false);
        Field sdk = AdSdkContext.class.getDeclaredField("context"); // a new process: no SDK set up yet
        sdk.setAccessible(true);
        sdk.set(null, null);
        // The acceptance is kept, so this start reaches the main screen without the agreement.
        AppDriver second = started(new AppDriver().launch(null));
        assertTrue(second.current() instanceof MainActivity);
        assertTrue("asked again", PolicyUrlProvider.getBoolean("IS_SHOW_MONEY_TAB"));
        // The search covers only the native ad container on the 我的 tab, looking for a view whose
        // id or text is Ad.
        assertNotNull("the native ad on 我的", AppDriver.find(second.tap("我的").find("flExpressContainer"), "Ad"));
    }

    @Test
    public void firstStartFeedHasTheConfigsNativeAdsAndTheSetCallShowAdScreenItsTips() throws Exception {
        AppDriver app = started(new AppDriver().launch(null).tap("同意"));
        RecyclerView.Adapter<?> feed = ((ViewPager2) app.find("videoDetailsVp2")).getAdapter();
        assertEquals("five videos and an ad", 6, feed.getItemCount());
        assertEquals("the ad third, at the config's rate", 1, feed.getItemViewType(3));
        // The set button opens the ad screen on top, so current() is that screen.
        TextView tips = app.tap("videoSetTv").current().findViewById(com.wangbang.huhldx.R.id.titleTv);
        assertEquals("来电秀设置中\n倒计时结束前请勿退出", tips.getText().toString());
    }

    @Test
    public void eachInstallGetsItsGuestIdShownOnMeAndAboutShowsTheConfigsFilingNumber() throws Exception {
        AppDriver app = new AppDriver().launch(null).tap("同意");
        // The first login is awaited by its stored uid rather than by the main screen before the
        // app closes.
        app.until(() -> !PolicyUrlProvider.getString("KEY_UID").isEmpty());
        app.close();
        String first = PolicyUrlProvider.getString("KEY_UID");
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().clear().commit(); // a new install
        app = started(new AppDriver().launch(null).tap("同意"));
        String uid = PolicyUrlProvider.getString("KEY_UID");
        // The second install gets a different id from the backend, and the 我的 tab shows it after
        // the guest prefix.
        assertNotEquals(first, uid);
        assertEquals("游客: " + uid, app.tap("我的").text("tvId"));
        assertNotNull(app.tap("关于我们").find("APP备案号：粤ICP备2024000001号-1A"));
    }

    @Test
    public void aHotStartAfterElevenSecondsComesBackToTheSamePage() throws Exception {
        // Setting the acceptance beforehand skips the agreement, so launch goes straight to the
        // start-up fetch.
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        AppDriver app = started(new AppDriver().launch(null)).tap("我的");
        Activity main = app.current();
        app.background(Duration.ofSeconds(11));
        // The stack can hold other screens, so only MainActivity instances are kept, and the
        // newest must be the one from before.
        List<Activity> screens = ActivityStack.getInstance().getActivities();
        screens.removeIf(a -> !(a instanceof MainActivity));
        assertSame("no second main screen", main, screens.get(screens.size() - 1));
        // Page 4 is the tab the earlier tap chose, still current after eleven seconds away.
        assertEquals("the same page", 4, ((ViewPager2) main.findViewById(com.wangbang.huhldx.R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theHomeKeyBeforeTheAgreementShowsShowsItOnReturn() throws Exception {
        // Built by hand so the stop and the state save come before the looper runs the dialog's
        // delayed show.
        ActivityController<AgreementActivity> screen = Robolectric.buildActivity(AgreementActivity.class).setup();
        screen.pause().stop().saveInstanceState(new Bundle()); // within the dialog's 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the return the dialog is found under its fragment tag, so the delayed show was not
        // lost.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("UserAgreementDialog"));
    }

    @Test
    public void theHomeKeyRightAfterAgreeGoesOnToTheMainScreenOnReturn() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        // performClick without settle, so the home key comes right after the tap, before the
        // looper has run what agree posted.
        app.find("btnAgree").performClick();
        assertTrue(started(app.background(Duration.ofSeconds(8))).current() instanceof MainActivity);
    }

    @Test
    public void disagreeTwiceClosesTheAppAndAgreeOnTheSecondDialogAsksAgain() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        app.tap("不同意");
        // The first disagree shows a second dialog with the re-agreement text; its agree brings
        // back the agreement text.
        assertNotNull(app.find(app.current().getString(com.wangbang.huhldx.R.string.re_agreement_tips)));
        app.tap("同意");
        assertNotNull(app.find("tvContent"));
        // Two more disagrees close every screen, and the acceptance stays off.
        app.tap("不同意").tap("不同意");
        assertNull(app.current());
        assertFalse(AppConfig.instance.isPolicyAccepted());
    }

    @Test
    public void activitiesAreStackedAndALongBackgroundBringsTheSplashBack() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        // A plain activity is still tracked by ActivityStack and by the background clock.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityStack.getInstance().getActivities().contains(screen.get()));
        screen.pause().stop();
        Field background = AppKT.class.getDeclaredField("mBackgroundTime");  // 11 s in the background
        background.setAccessible(true);
        // Moving the background time back 11 s makes the next start count as a long absence, so
        // the splash is started.
        background.setLong(AppConfig.instance, System.currentTimeMillis() - 11_000);
        screen.start();
        assertEquals(HomeSplashActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.resume().pause().stop().destroy();
        // Destroy takes the activity out of the stack again.
        assertFalse(ActivityStack.getInstance().getActivities().contains(screen.get()));
    }

    @Test
    public void aRecreatedActivityRestoresTheAppConfigFromPrefs() {
        PolicyUrlProvider.putString("KEY_APP_CONFIG_INFO", "{\"videoSwitch\":1}");
        // setup with a Bundle runs onCreate as a recreation, which reads the config JSON back from
        // KEY_APP_CONFIG_INFO into appConfig.
        Robolectric.buildActivity(HomeSplashActivity.class).setup(new Bundle());
        assertEquals(1, UserInfoManager.appConfig.getVideoSwitch());
    }
}
