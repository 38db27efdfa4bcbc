/*
 * Covers the user tab and the pages it reaches. These are the settings rows and their web pages,
 * the permission counter and tip, the sound and call-show switches, the favourites, the call-show
 * summary, the about page and account cancellation. Most tests open a page through
 * EarnMoneyTest.open and so get its fresh user, config and event bus. The two that start the whole
 * app store their driver in EarnMoneyTest.app, the same static driver closeApp closes after each
 * test.
 */
package com.garrilix.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.app.AppDriver;
import com.garrilix.app.StartTest;
import com.google.gson.Gson;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;
import com.garrilix.show.video.ui.fragment.UserFragment;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiParams;
import unnamed.CallShowRepository;
import unnamed.PermissionStatusHelper;
import unnamed.PolicyUrlProvider;

/** Issue 11: the user tab, its switches and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @After
    public void closeApp() throws Exception {
        // EarnMoneyTest.closeApp works only on the static driver, so a new instance is enough to
        // call it.
        new EarnMoneyTest().closeApp();
    }

    @Test
    public void mePageShowsTheBackendsRowsAndOpensThem() throws Exception {
        AppDriver app = EarnMoneyTest.open(UserFragment::new, "me", "{}");
        assertTrue(app.text("tvId").startsWith("游客: "));
        assertNotNull(app.find("常见问题"));
        // Privacy policy and cancellation are not rows on this page. The privacy URL is still kept
        // in the preferences under the key 隐私政策.
        assertNull(app.find("隐私政策"));
        assertNull(app.find("注销账户"));
        assertTrue(PolicyUrlProvider.getString("隐私政策").endsWith("media/privacy.html"));
        assertNotNull("the page's ad", app.find("Ad"));
        app.tap("第三方SDK列表");
        assertTrue(app.current() instanceof WebViewActivity);
        assertTrue(app.current().getIntent().getStringExtra("Url").endsWith("media/sdk.html"));
        app.back().tap("关于我们");
        assertTrue(app.text("tvVersion").startsWith("当前版本 v"));
    }

    @Test
    public void permissionStatusCountsTheMissingOnesAndItsTipCloses() throws Exception {
        AppDriver app = EarnMoneyTest.open(UserFragment::new, "perm", "{}");
        // The expected count comes from PermissionStatusHelper itself, so the label must match it.
        // For example, 3 missing reads 3项待开启, and 2 remain after the overlay is granted.
        int missing = PermissionStatusHelper.getInstance().getPendingCount(app.current());
        assertNotNull(app.find(missing + "项待开启"));
        assertNotNull(app.find("tvNickname"));
        // Tapping the avatar removes tvNickname from view and stores IS_SHOW_PERMISSIONS_TIPS as
        // false, so the tip stays closed later.
        app.tap("ivAvatar");
        assertNull(app.find("tvNickname"));
        assertFalse(PolicyUrlProvider.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true));
        app.tap("去开启");
        assertNotNull("the permission page", app.find("perimiss_one_open"));
        // Granting the overlay while the permission page is open lowers the count by one on
        // return, and the tip stays closed.
        ShadowSettings.setCanDrawOverlays(true);
        app.back();
        assertNotNull(app.find(missing - 1 + "项待开启"));
        assertNull(app.find("tvNickname"));
    }

    @Test
    public void switchesStoreTheirPrefsAndTurningTheShowOffAsksFirst() throws Exception {
        AppDriver app = EarnMoneyTest.open(UserFragment::new, "switch", "{}");
        // One tap on swSound stores IS_WALLPAPER_AUDIO as true.
        app.tap("swSound");
        assertTrue(PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO"));
        // Turning the show off asks first. Cancel keeps the switch checked and the preference
        // true, which is also the read default, while confirm stores false.
        app.tap("swShow").tap("tv_cancel");
        assertTrue(((android.widget.Checkable) app.find("swShow")).isChecked());
        assertTrue(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true));
        app.tap("swShow").tap("tv_confirm");
        assertFalse(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true));
    }

    @Test
    public void favouritesListTheStoredVideosPlayThemAndDeleteThem() throws Exception {
        AppDriver app = EarnMoneyTest.open(UserFragment::new, "collect", "{}");
        CallShowRepository repo = CallShowRepository.getInstance(null);
        // Stores the first video of column 314701 as a favourite before the favourites list is
        // opened.
        repo.videoTypeList("314701", "0", "12", page -> repo.requestStoreVideo(new Gson().toJson(page.data.data.get(0)), r -> { }));
        app.settle().tap("ivSetting");
        app.tap("晚霞");
        assertTrue(app.current() instanceof VideoPlayActivity);
        // Favourites open the player with currentPage -2, the value for which FeedTest expects the
        // player's refresh to be off.
        assertEquals(-2, app.current().getIntent().getIntExtra("currentPage", 0));
        app.back().tap("ivCollectDel");
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.find("还没有收藏的视频"));
    }

    @Test
    public void myCallShowNamesWhatWasSetAndItsButtonLandsOnThatMainPageOnce() throws Exception {
        PolicyUrlProvider.putString("SET_CALL_SHOW_NAME", "晚霞");
        // Starts the whole app, accepts the agreement and lets StartTest finish start-up. Storing
        // the driver in EarnMoneyTest.app lets closeApp close it.
        AppDriver app = EarnMoneyTest.app = StartTest.started(new AppDriver().launch(null).tap("同意"));
        app.tap("我的").tap("ivVip");
        assertNotNull(app.find("晚霞"));
        assertNotNull("no ringtone set", app.find("暂未设定"));
        // The button moves the main pager to page 3, the sound page. Opening and leaving the
        // summary again must not repeat the jump, so the pager stays on 4, the user page.
        app.tap("去设置铃声");
        ViewPager2 pager = app.current().findViewById(com.wangbang.huhldx.R.id.viewPager);
        assertEquals("the sound page", 3, pager.getCurrentItem());
        app.tap("我的").tap("ivVip").back();
        assertEquals("a later resume stays on the user page", 4, pager.getCurrentItem());
    }

    @Test
    public void aboutShowsVersionAndFilingOpensTheAgreementAndLogsOut() throws Exception {
        PolicyUrlProvider.putString("用户协议", "http://127.0.0.1:18765/media/agreement.html");
        // The filing number comes from the app_beian config value and is shown after its label.
        AppDriver app = EarnMoneyTest.open(AboutUsFragment::new, "about", "{\"app_beian\":\"粤ICP备0001号\"}");
        assertNotNull(app.find("APP备案号：粤ICP备0001号"));
        app.tap("用户协议");
        assertEquals("http://127.0.0.1:18765/media/agreement.html", app.current().getIntent().getStringExtra("Url"));
        CallShowRepository repo = CallShowRepository.getInstance(null);
        // One dspVideo call changes the account first. The later index at 15000 therefore shows
        // that cancellation reset it, not that nothing changed.
        repo.call(repo.getApi().dspVideo(CallShowRepository.HEADER, ApiParams.buildTypeParams("1")), r -> { });
        app.back().tap("注销账户").tap("确认注销");
        assertEquals("账户已注销", ShadowToast.getTextOfLatestToast());
        DrawVideoBean[] index = new DrawVideoBean[1];
        // The index is fetched straight from the repository with only the uid, after the
        // cancellation.
        repo.call(repo.getApi().drawVideoIndex(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), (DrawVideoBean r) -> index[0] = r);
        app.settle();
        assertEquals("the backend reset the user", 15000, index[0].getGold());
    }

    @Test
    public void everyRowOfTheMePageOpensAPageWithContent() throws Exception {
        AppDriver app = EarnMoneyTest.app = StartTest.started(new AppDriver().launch(null).tap("同意"));
        RecyclerView rows = (RecyclerView) app.tap("我的").find("rvSetting");
        app.until(() -> rows.getChildCount() > 0);
        assertEquals("关于我们, 第三方SDK列表, 应用权限说明, 常见问题", 4, rows.getAdapter().getItemCount());
        // Each row opens either the web page activity with an http Url or the about page with
        // tvVersion; back returns for the next row.
        for (int i = 0; i < 4; i++) {
            app.tap(rows.getChildAt(i));
            assertTrue(app.current() instanceof WebViewActivity ? app.current().getIntent().getStringExtra("Url").startsWith("http")
                    : app.find("tvVersion") != null);
            app.back();
        }
    }
}
