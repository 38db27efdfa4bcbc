package com.garrilix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import com.garrilix.ad.msdk.AdSdkContext;
import com.garrilix.app.activity.AgreementActivity;
import com.garrilix.app.activity.HomeSplashActivity;
import com.garrilix.app.activity.MainActivity;
import com.garrilix.common.app.ActivityStack;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.AppKT;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheAgreementAndAgreeLeadsThroughTheSplash() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        assertTrue(app.current() instanceof AgreementActivity);
        assertNotNull(app.find("tvContent"));
        app.tap("同意");
        assertTrue(AppConfig.instance.isPolicyAccepted());
        assertNotNull(AdSdkContext.getContext());
        app.settle(Duration.ofSeconds(3));
        assertTrue(app.current() instanceof MainActivity);
        assertTrue("the backend's money-tab switch", PolicyUrlProvider.getBoolean("IS_SHOW_MONEY_TAB"));

        AppDriver second = new AppDriver().launch(null);
        assertFalse(second.current() instanceof AgreementActivity);
    }

    @Test
    public void disagreeTwiceClosesTheAppAndAgreeOnTheSecondDialogAsksAgain() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        app.tap("不同意");
        assertNotNull(app.find(app.current().getString(com.wangbang.huhldx.R.string.re_agreement_tips)));
        app.tap("同意");
        assertNotNull(app.find("tvContent"));
        app.tap("不同意").tap("不同意");
        assertNull(app.current());
        assertFalse(AppConfig.instance.isPolicyAccepted());
    }

    @Test
    public void activitiesAreStackedAndALongBackgroundBringsTheSplashBack() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityStack.getInstance().getActivities().contains(screen.get()));
        screen.pause().stop();
        Field background = AppKT.class.getDeclaredField("mBackgroundTime");  // 11 s in the background
        background.setAccessible(true);
        background.setLong(AppConfig.instance, System.currentTimeMillis() - 11_000);
        screen.start();
        assertEquals(HomeSplashActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.resume().pause().stop().destroy();
        assertFalse(ActivityStack.getInstance().getActivities().contains(screen.get()));
    }

    @Test
    public void aRecreatedActivityRestoresTheAppConfigFromPrefs() {
        PolicyUrlProvider.putString("KEY_APP_CONFIG_INFO", "{\"videoSwitch\":1}");
        Robolectric.buildActivity(HomeSplashActivity.class).setup(new Bundle());
        assertEquals(1, UserInfoManager.appConfig.getVideoSwitch());
    }
}
