/*
 * Exercises the earn-money features. These are the feed page with its gold header, red-packet
 * ring, first-tap packet and interstitials, the money tab of the five-tab main screen, and the
 * withdraw page with its records, share, help and phone binding. open prepares each test with a
 * fresh user id, an app config parsed from a JSON string, a new default EventBus, and a plain host
 * activity that starts the page fragment through BaseReplaceFragmentActivity. The driver is kept
 * in the static app field so closeApp can close it after each test, and UserCentreTest reuses
 * both. Private state of DrawVideoFragment and DpRewardView is read by reflection.
 */
package com.garrilix.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.app.AppDriver;
import com.garrilix.app.activity.MainActivity;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiParams;
import unnamed.CallShowRepository;
import unnamed.DpRewardView;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

/** Issue 12: the earn-money tab, its red packets and ads, the withdraw page, its records and the phone binding. */
@RunWith(RobolectricTestRunner.class)
public class EarnMoneyTest {

    /** An agreed user (own backend account) on the page of the fragment. */
    static AppDriver open(Supplier<Fragment> page, String uid, String config) throws Exception {
        AppConfig.instance.initSdk();
        // Appending System.nanoTime makes each uid new, so every test gets its own backend
        // account. The gold and balance figures the tests assert, such as 15000, are then not
        // shifted by earlier tests.
        PolicyUrlProvider.putString("KEY_UID", uid + System.nanoTime());
        // Gson maps the JSON keys onto AppConfigBean. "{}" sets no field, while
        // {"ssp_cp_switch":true,"ssp_cp_rate":2} turns interstitials on at rate 2.
        UserInfoManager.setAppConfig(new Gson().fromJson(config, AppConfigBean.class));
        Field bus = EventBus.class.getDeclaredField("defaultInstance");  // pages other tests left open hear no events
        bus.setAccessible(true);
        // With the field null, EventBus.getDefault() builds a new bus on its next call, so
        // subscribers registered on the old bus are cut off.
        bus.set(null, null);
        // Stored in the static app before anything else can fail, so closeApp reaches it. A plain
        // Activity serves only as the host from which the page activity is started.
        app = new AppDriver().launch("android.app.Activity");
        BaseReplaceFragmentActivity.start(page.get(), app.current());
        return app.settle();
    }

    static AppDriver app;

    /** Closes the screens, so their pages leave the app-wide event bus. */
    @After
    public void closeApp() throws Exception {
        // app is static and is not cleared after closing; the next open replaces it.
        if (app != null) app.close();
    }

    /** The page's fragment as the page activity made it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(AppDriver app) {
        // Takes the first fragment of the current activity, so it must be called while the page
        // activity is on top. The caller's type decides the unchecked cast, which fails only where
        // the result is used.
        return (T) ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Reads the fragment's private redPacketHelper. It is null until the ring is created, as the
     * money-tab test checks.
     */
    private static DpRewardView ring(DrawVideoFragment page) throws Exception {
        Field f = DrawVideoFragment.class.getDeclaredField("redPacketHelper");
        f.setAccessible(true);
        return (DpRewardView) f.get(page);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(DpRewardView ring, String name) throws Exception {
        Field f = DpRewardView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(ring);
    }

    private static void tapRing(DpRewardView ring) throws Exception {
        // Clicking the ring's content view stands for a user tap on the ring.
        EarnMoneyTest.<View>field(ring, "contentView").performClick();
    }

    @Test
    public void goldHeaderShowsTheIndexAndStartsTheRing() throws Exception {
        AppDriver app = open(DrawVideoFragment::new, "header", "{}");
        DrawVideoFragment page = page(app);
        // A new account's header shows 15000 gold and the 0.3 yuan withdraw threshold, and ring
        // status 1 shows the ring has started.
        assertNotNull(app.find("15000"));
        assertNotNull(app.find("满0.3元即可提现"));
        assertEquals(1, ring(page).getStatus());
    }

    @Test
    public void ringFillsWhilePlayingHintsWhenEarlyAndAsksForTheRewardWhenFull() throws Exception {
        AppDriver app = open(DrawVideoFragment::new, "ring", "{}").tap("closeIv");
        DrawVideoFragment page = page(app);
        // Tapping before the ring is full only shows the hint toast.
        tapRing(ring(page));
        assertEquals("转满1圈即可领取高额奖励哦～", ShadowToast.getTextOfLatestToast());
        View ring = field(ring(page), "contentView");
        // Presses at x 50 and releases at x 250 to drag the floating ring rightward. After the
        // drop, its window x must equal the display width.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 220, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 250, 220, 0));
        app.settle();
        WindowManager.LayoutParams at = field(ring(page), "windowParams");
        assertEquals("dragged right, it snaps to the right side", app.current().getResources().getDisplayMetrics().widthPixels, at.x);
        // Pausing the video must hold the ring at status 0 for 31 seconds. After resuming, 31 more
        // seconds bring it to status 2, and a tap then opens the reward ad activity.
        page.onPauseVideo();
        app.settle(Duration.ofSeconds(31));
        assertEquals("paused, the ring waits", 0, ring(page).getStatus());
        page.onResumeVideo();
        app.settle(Duration.ofSeconds(31));
        assertEquals(2, ring(page).getStatus());
        tapRing(ring(page));
        app.settle();
        assertTrue(app.current() instanceof Stub_Standard_Portrait_Activity);
    }

    @Test
    public void rewardVideoReportsTheRewardAndRestartsTheRing() throws Exception {
        AppDriver app = open(DrawVideoFragment::new, "reward", "{}").tap("closeIv");
        DrawVideoFragment page = page(app);
        // Calls the reward callback directly. After the report the gold reads 15150, which is 150
        // above the starting 15000, and the ring is back at status 1.
        page.onReward();
        app.settle(Duration.ofSeconds(15));
        assertNotNull(app.find("15150"));
        assertEquals(1, ring(page).getStatus());
    }

    @Test
    public void firstTapRedPacketGivesItsGold() throws Exception {
        AppDriver app = open(DrawVideoFragment::new, "first", "{}");
        // The first packet adds 200 gold, so 15000 becomes 15200, and its button is gone after
        // use.
        app.tap("openIv").settle(Duration.ofSeconds(2));
        assertEquals("+200", ((TextView) app.current().findViewById(R.id.tvRewardGold)).getText().toString());
        assertNotNull(app.find("15200"));
        assertNull("shown once", app.find("openIv"));
    }

    @Test
    public void interstitialsShowOnSwipesAtTheRate() throws Exception {
        // With ssp_cp_switch on and ssp_cp_rate 2, the test expects the interstitial at positions
        // 0 and 2 but not at 1. The 11-second settle waits out the first ad before closeIv is
        // tapped.
        AppDriver app = open(DrawVideoFragment::new, "cp", "{\"ssp_cp_switch\":true,\"ssp_cp_rate\":2}");
        assertTrue("swipe 0", app.current() instanceof Stub_Standard_Portrait_Activity);
        app.settle(Duration.ofSeconds(11)).tap("closeIv");
        // The feed's ViewPager2 is the first child of drawVideoLay.
        ViewPager2 feed = (ViewPager2) ((ViewGroup) app.current().findViewById(R.id.drawVideoLay)).getChildAt(0);
        feed.setCurrentItem(1);
        app.settle();
        assertFalse(app.current() instanceof Stub_Standard_Portrait_Activity);
        feed.setCurrentItem(2);
        app.settle();
        assertTrue("swipe 2", app.current() instanceof Stub_Standard_Portrait_Activity);
    }

    /** Issue 19: on the five-tab main screen the money page runs only while its tab shows. */
    @Test
    public void moneyTabRunsItsRingDialogAndAdsOnlyWhileShown() throws Exception {
        PolicyUrlProvider.putBoolean("IS_SHOW_MONEY_TAB", true);
        // open gets an empty Fragment only to set up the user, config and bus; the main screen is
        // then started from that page.
        AppDriver app = open(Fragment::new, "tab", "{}");
        app.current().startActivity(new Intent(app.current(), MainActivity.class));
        app.settle(Duration.ofSeconds(40));
        assertTrue("no ad screen over 首页", app.current() instanceof MainActivity);
        assertNull(app.find("恭喜获得新人红包"));
        // FragmentStateAdapter tags each fragment "f" plus its item id, so f2 is the money page at
        // position 2.
        DrawVideoFragment page = (DrawVideoFragment) ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("f2");
        // The tab has not been shown yet, so the page has no ring.
        assertNull("no ring", ring(page));
        View bar = app.find("bottomNavigation");
        // Showing the third tab starts the ring.
        app.tap(bar.findViewById(R.id.navigation_third)).tap("closeIv").settle(Duration.ofSeconds(5));
        assertEquals(1, ring(page).getStatus());
        app.tap(bar.findViewById(R.id.navigation_five));
        // Switching to the fifth tab must freeze the ring: remainMillis read before and after 5
        // seconds away must be the same.
        long left = field(ring(page), "remainMillis");
        app.settle(Duration.ofSeconds(5));
        assertEquals("paused on 我的", left, (long) EarnMoneyTest.<Long>field(ring(page), "remainMillis"));
        // Back on the money tab, 45 seconds fill the ring and its reward ad pays 150, giving
        // 15150. The ring then restarts at status 1.
        app.tap(bar.findViewById(R.id.navigation_third)).settle(Duration.ofSeconds(45));
        assertEquals(1, ring(page).getStatus());
        assertNotNull("the ring's reward ad paid out", app.find("15150"));
    }

    @Test
    public void withdrawWithinTheBalanceBindsChecksAndPaysOutAndOneOverIsRefused() throws Exception {
        // The new account starts with 1.5 yuan. Withdrawing the default amount pays out through
        // the first channel and leaves 1.2, so that amount is 0.3.
        AppDriver app = open(WithdrawDepositFragment::new, "withdraw", "{}");
        assertNotNull(app.find("1.5"));
        app.tap("立即提现").settle();
        assertTrue(PolicyUrlProvider.getBoolean("IS_SUCCESS_WECHAT"));
        assertNotNull(app.find("提现申请成功"));
        app.tap("ivClose");
        assertNotNull(app.find("1.2"));
        // 5.0 is above the 1.2 left and is refused with a toast. 0.3 through 支付宝 then leaves 0.9.
        app.tap("5.0元").tap("立即提现");
        assertEquals("余额不足，继续赚钱吧", ShadowToast.getTextOfLatestToast());
        app.tap("0.3元").tap("支付宝").tap("立即提现").settle();
        assertTrue(PolicyUrlProvider.getBoolean("IS_SUCCESS_ALIPAY"));
        assertNotNull(app.find("0.9"));

        // The share button starts a chooser. Its wrapped intent, under EXTRA_INTENT, carries text
        // ending in the share page's path.
        app.tap("ivClose").find("分享给好友").performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("media/share.html"));
        // The online-service link on the rules page opens the web page activity with the service
        // page in its Url extra.
        app.tap("规则说明").tap("在线客服");
        assertTrue(app.current().getIntent().getStringExtra("Url").endsWith("media/service.html"));
    }

    @Test
    public void recordsListTheBackendsFlowAPageAtATime() throws Exception {
        AppDriver app = open(WithdrawDepositFragment::new, "records", "{}");
        CallShowRepository repo = CallShowRepository.getInstance(null);
        // Each of the 25 dspVideo calls is expected to add one record to the account's flow, which
        // is enough to need two pages.
        for (int i = 0; i < 25; i++) {
            repo.call(repo.getApi().dspVideo(CallShowRepository.HEADER, ApiParams.buildTypeParams("1")), r -> { });
        }
        app.settle().tap("提现记录");
        RecyclerView list = app.current().findViewById(R.id.rvRecord);
        // The first page holds 20 records. Scrolling to position 20 loads the remaining 5, for 25
        // in all.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertNotNull(app.find("看视频"));
        list.scrollToPosition(20);
        app.settle();
        assertEquals(25, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void phoneCheckOfAWithdrawBindsThePhoneWithTheRightCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppDriver app = open(WithdrawDepositFragment::new, "phone", "{}");
        // A 1.0 withdraw on this account needs a bound phone, so it hands on to the binding
        // dialog.
        app.tap("1.0元").tap("立即提现").settle();
        assertNotNull("the withdraw hands on to the phone check", app.find("绑定手机号"));
        // The 7-digit number is refused, while the 11-digit one sends a code and disables
        // tvSendCode.
        app.type("etPhone", "1380013").tap("获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        app.type("etPhone", "13800138000").tap("获取验证码");
        assertFalse(app.find("tvSendCode").isEnabled());
        // Code 1111 is refused with the toast "wrong code" and leaves IS_SUCCESS_PHONE false. Only
        // 2468 binds the phone, after which the withdraw completes.
        app.type("etCode", "1111").tap("确认绑定");
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertFalse(PolicyUrlProvider.getBoolean("IS_SUCCESS_PHONE"));
        app.type("etCode", "2468").tap("确认绑定");
        assertTrue(PolicyUrlProvider.getBoolean("IS_SUCCESS_PHONE"));
        assertNotNull("the withdraw goes on", app.find("提现申请成功"));
    }
}
