/*
 * Checks under Robolectric the events the reward-ad preloader posts on the default EventBus as its
 * ad screen opens and closes, and the tip that screen shows. Each test asks for an ad the way a
 * screen does, then builds the ad activity from the intent that request started and drives its
 * life cycle by hand. The test instance itself subscribes to the bus and records each ResultEvent
 * and DpRewardEvent in order of delivery.
 */
package com.garrilix.ad.msdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.ResultEvent;
import com.garrilix.common.event.SetType;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class AdPreloaderTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ResultEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(DpRewardEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        // Also clears any config a test put in the static appConfig, so it can't reach the next
        // test.
        UserInfoManager.setAppConfig(null);
    }

    private final Activity screen = Robolectric.setupActivity(Activity.class);

    /** A screen's reward request as the screens make it; returns the ad screen it opened. */
    private ActivityController<Stub_Standard_Portrait_Activity> request(int type, int code) {
        // show only starts the ad screen, so the returned controller is not created yet and the
        // caller's setup runs it.
        unnamed.AdRequest request = AdPreloader.getInstance(screen);
        request.load(type, "", "");
        request.setListener(null);
        request.show(code, screen);
        return Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, shadowOf(screen).getNextStartedActivity());
    }

    /** Plays the ad to its end (reward, then it closes itself). */
    private void watch(ActivityController<Stub_Standard_Portrait_Activity> ad) {
        // Ten seconds on the main looper's clock give the ad time to reward and finish itself,
        // which the next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
    }

    @Test
    public void code5000PostsResultEventWithTheTypeWhenTheAdCloses() {
        ActivityController<Stub_Standard_Portrait_Activity> ad = request(SetType.CALL_SHOW, 5000).setup();
        // Nothing is posted while the ad is on screen; the event comes only with its close.
        assertTrue(events.isEmpty());
        watch(ad);
        ResultEvent event = (ResultEvent) events.get(0);
        assertEquals(5000, event.getType());
        assertEquals(SetType.CALL_SHOW, event.getSetType());
    }

    @Test
    public void twoAdsRequestedOneAfterTheOtherEachReportTheirOwnClose() {
        ActivityController<Stub_Standard_Portrait_Activity> first = request(SetType.CALL_SHOW, 5000);
        ActivityController<Stub_Standard_Portrait_Activity> second = request(SetType.WALLPAPER, 5000);
        // Both ads are requested before either opens and the second closes first, so the event
        // order shows that each screen reports its own type, not the last one requested.
        first.setup();
        second.setup().pause().stop().destroy();
        first.pause().stop().destroy();
        assertEquals(SetType.WALLPAPER, ((ResultEvent) events.get(0)).getSetType());
        assertEquals(SetType.CALL_SHOW, ((ResultEvent) events.get(1)).getSetType());
    }

    @Test
    public void code16000PostsRewardWithValueOrNonRewardWhenLeftEarly() {
        // The first reward ad is watched to its end and posts value 1 with the REWARD type; the
        // second is closed at once and posts a DpRewardEvent with another type, and no third event
        // follows.
        watch(request(SetType.REWARD, 16000).setup());
        request(SetType.REWARD, 16000).setup().pause().stop().destroy();
        DpRewardEvent rewarded = (DpRewardEvent) events.get(0);
        DpRewardEvent left = (DpRewardEvent) events.get(1);
        assertEquals(16000, rewarded.getType());
        assertEquals(SetType.REWARD, rewarded.getSetType());
        assertEquals(1, rewarded.getValue());
        assertEquals(16000, left.getType());
        assertTrue(left.getSetType() != SetType.REWARD);
        assertEquals(2, events.size());
    }

    @Test
    public void adScreenShowsAppsTipOfTheRequestType() {
        // The tip shows with videoTextTipsSwitch on; each type has its own tip, RINGTONE sharing
        // CALL_SHOW's, and the screen adds a second line under it.
        UserInfoManager.setAppConfig(new Gson().fromJson("{\"videoTextTipsSwitch\":1}", AppConfigBean.class));
        int[] types = {SetType.CALL_SHOW, SetType.WALLPAPER, SetType.RING, SetType.REWARD, SetType.RINGTONE};
        String[] tips = {"来电秀设置中", "壁纸设置中", "铃声设置中", "大额奖励领取中", "来电秀设置中"};
        for (int i = 0; i < types.length; i++) {
            ActivityController<Stub_Standard_Portrait_Activity> ad = request(types[i], 5000).setup();
            // Runs the work posted during setup that fills in the tip.
            shadowOf(Looper.getMainLooper()).idle();
            TextView tip = ad.get().findViewById(com.wangbang.huhldx.R.id.titleTv);
            assertEquals(tips[i] + "\n倒计时结束前请勿退出", tip.getText().toString());
            ad.pause().stop().destroy();
        }
    }
}
