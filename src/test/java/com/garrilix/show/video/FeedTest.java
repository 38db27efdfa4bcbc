/*
 * Tests the home feed fragment and its player activity against a local backend on port 18765,
 * which is started once for the class. Before each test the first call-show guide is marked as
 * seen and the app config is cleared; every test then launches VideoPlayActivity. Its
 * VideoDetailsFragment is found in android.R.id.content, its private videoList and videoView are
 * read by reflection, and the pager's pages are found by their view-holder tags. The tests cover
 * paging, refresh and load-more, opening on a given item, mute and back, favourites, guides,
 * native ads and interstitials, and the driver is closed after each one.
 */
package com.garrilix.show.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.app.AppDriver;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.garrilix.show.video.ui.adapter.VideoDetailsAdapter;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.CallShowRepository;
import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;
import xyz.doikki.videoplayer.player.VideoView;

/** Issue 6: the home feed and the player (VideoDetailsFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * The same activity serves as the home feed when launched by name and as the player when
     * started through VideoPlayActivity.start.
     */
    static final String PLAYER = VideoPlayActivity.class.getName();
    AppDriver app;

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.start(18765);
    }

    @Before
    public void media() {
        // With guide 1 marked as seen, its tip stays off the first page; the guide tests set it
        // back to false.
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", true);
        // "{}" clears any switches a previous test turned on, since the config is app-wide.
        config("{}");
    }

    /** Closes the screens, so their pages leave the event bus. */
    @After
    public void close() throws Exception {
        if (app != null) app.close();
    }

    /** Load-more at the end of the list, once the last refresh has finished. */
    void loadMore() throws Exception {
        SmartRefreshLayout refresh = app.current().findViewById(R.id.refreshLayout);
        // Polls in 200 ms steps, at most 50 times (10 seconds), until no refresh is running, so
        // load-more is not started over one. After that it starts load-more regardless.
        for (int i = 0; i < 50 && refresh.getState() != RefreshState.None; i++) app.settle(Duration.ofMillis(200));
        refresh.autoLoadMore();
        app.settle();
    }

    static void config(String json) {
        UserInfoManager.setAppConfig(new Gson().fromJson(json, AppConfigBean.class));
    }

    VideoDetailsFragment feed() {
        return (VideoDetailsFragment) ((AppCompatActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    ViewPager2 pager() {
        return app.current().findViewById(R.id.videoDetailsVp2);
    }

    List<?> items() {
        return (List<?>) field(feed(), "videoList");
    }

    /**
     * Looks only at fields declared on VideoDetailsFragment. A missing field becomes an
     * AssertionError, so the test fails with it.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = VideoDetailsFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The page view the pager shows at position. */
    View page(int position) {
        // ViewPager2's first child is its RecyclerView. Only laid-out pages can be found: the
        // child whose ViewHolder or AdViewHolder tag has that position is returned, otherwise
        // null.
        ViewGroup rv = (ViewGroup) pager().getChildAt(0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            Object tag = rv.getChildAt(i).getTag();
            if (tag instanceof VideoDetailsAdapter.ViewHolder && ((VideoDetailsAdapter.ViewHolder) tag).position == position
                    || tag instanceof VideoDetailsAdapter.AdViewHolder && ((VideoDetailsAdapter.AdViewHolder) tag).position == position) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    VideoView player() {
        return (VideoView) field(feed(), "videoView");
    }

    @Test
    public void homeFeedPlaysTheColumnPageByPageAndRefreshesAndEnds() throws Exception {
        app = new AppDriver().launch(PLAYER).settle();
        // With no column chosen, the feed stores 314701 as VIDEO_TYPE and loads its 5 videos.
        assertEquals("314701", PolicyUrlProvider.getString("VIDEO_TYPE", ""));
        assertEquals(5, items().size());
        VideoView player = player();
        // The single VideoView moves into the container of whichever page is current: page 0
        // first, then page 1 after the swipe.
        assertSame(page(0).findViewById(R.id.container), player.getParent());
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertNull(app.find("loadingLav"));

        pager().setCurrentItem(1);
        app.settle();
        assertSame(page(1).findViewById(R.id.container), player.getParent());

        ((SmartRefreshLayout) app.current().findViewById(R.id.refreshLayout)).autoRefresh();
        app.settle();
        // Refresh replaces the list instead of appending to it, so 5 items remain.
        assertEquals(5, items().size());

        loadMore();
        // The column has no second page, so load-more shows no_mo_data and keeps 5.
        assertEquals(app.current().getString(R.string.no_mo_data), ShadowToast.getTextOfLatestToast());
        assertEquals(5, items().size());
    }

    /** Opens the player from the feed's screen, as the category lists do. */
    @SuppressWarnings("unchecked")
    AppDriver player(int index, int currentPage) throws Exception {
        // Opens the feed first, then starts the player on the feed's items from that screen.
        app = new AppDriver().launch(PLAYER).settle();
        VideoPlayActivity.start(app.current(), index, (List<VideoTypeListBean.Result.Data.Data_2>) items(), currentPage);
        return app.settle();
    }

    @Test
    public void playerOpensOnTheTappedItemAndPagesOnFromTheGivenPage() throws Exception {
        // Opened at index 2 with currentPage 0, the player shows page 2, keeps refresh enabled and
        // pages on like the feed. With currentPage -2, refresh is off.
        player(2, 0);
        assertTrue(app.current() instanceof VideoPlayActivity);
        assertEquals(2, pager().getCurrentItem());
        assertSame(page(2).findViewById(R.id.container), player().getParent());
        SmartRefreshLayout refresh = app.current().findViewById(R.id.refreshLayout);
        assertTrue(refresh.isEnabled());
        loadMore();
        assertEquals(app.current().getString(R.string.no_mo_data), ShadowToast.getTextOfLatestToast());
        assertEquals(5, items().size());

        player(0, -2);
        assertFalse(((SmartRefreshLayout) app.current().findViewById(R.id.refreshLayout)).isEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshOfAnEmptyColumnEndsWithNoMoreData() throws Exception {
        app = new AppDriver().launch(PLAYER).settle();
        PolicyUrlProvider.putString("VIDEO_TYPE", "315999"); // the player pages the saved column, one with no videos
        VideoPlayActivity.start(app.current(), 0, (List<VideoTypeListBean.Result.Data.Data_2>) items(), 0);
        app.settle();
        ((SmartRefreshLayout) app.current().findViewById(R.id.refreshLayout)).autoRefresh();
        app.until(() -> app.current().getString(R.string.no_mo_data).equals(ShadowToast.getTextOfLatestToast()));
        // The refresh finds no videos, yet the five already shown remain.
        assertEquals(5, items().size());
    }

    @Test
    public void muteAndBackButtons() throws Exception {
        player(0, 0);
        Activity player = app.current();
        // Here ivPlay acts as the back button and ivMore as the mute toggle; two clicks mute and
        // then unmute the player.
        View back = feed().mDatabind.ivPlay, voice = feed().mDatabind.ivMore;
        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        assertTrue(player().isMute());
        voice.performClick();
        assertFalse(player().isMute());
        back.performClick();
        app.settle();
        assertTrue(player.isFinishing());
    }

    List<String> favourites() throws Exception {
        Object[] box = {null};
        CallShowRepository.getInstance(null).collectVideoTypeList(r -> box[0] = r);
        app.until(() -> box[0] != null);
        // Checks only whether v101 is stored: the result is serialised and searched for that id,
        // giving ["v101"] or [].
        return new Gson().toJson(box[0]).contains("v101") ? List.of("v101") : List.of();
    }

    /** Leaves the screen for another that closes at once, so the feed resumes. */
    void comeBack() throws Exception {
        // Starting BaseReplaceFragmentActivity without a fragment pauses the feed and resumes it
        // once that activity closes.
        app.current().startActivity(new Intent(app.current(), BaseReplaceFragmentActivity.class));
        app.settle();
    }

    @Test
    public void heartStoresAndUnstoresTheVideoWithTheBackend() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);  // each return redraws the first page
        app = new AppDriver().launch(PLAYER).settle();
        // The heart toggles across three taps. At i=0 it stores (收藏成功, [v101]), at i=1 it removes
        // (取消收藏成功, []), and at i=2 it stores again. comeBack between the taps checks the state
        // survives a resume.
        for (int i = 0; i < 3; i++) {
            page(0).findViewById(R.id.setCollectTv).performClick();
            app.settle();
            assertEquals(i == 1 ? "取消收藏成功" : "收藏成功", ShadowToast.getTextOfLatestToast());
            assertEquals(i == 1 ? List.of() : List.of("v101"), favourites());
            comeBack();
        }
    }

    @Test
    public void guideOneShowsOnTheFirstVideoOnceTheListArrivesAndEndsWithTheSetTap() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_CALL_SHOW_SET_GUIDE_1", false);
        app = new AppDriver().launch(PLAYER).settle();
        // Guide 1's tip shows on the first page once the list has loaded. The set tap hides it,
        // and it stays hidden after coming back.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.guideTipsTv).getVisibility());
        page(0).findViewById(R.id.videoSetTv).performClick();
        app.settle();
        assertEquals(View.GONE, page(0).findViewById(R.id.guideTipsTv).getVisibility());
        comeBack();
        assertEquals(View.GONE, page(0).findViewById(R.id.guideTipsTv).getVisibility());
    }

    @Test
    public void nativeAdsAtTheRateAndTheInterstitialPausesTheVideo() throws Exception {
        // Ad rate 2 on 5 videos gives 7 items, with native ads at index 2 and 4. The interstitial,
        // also at rate 2, is expected when page 2 shows.
        config("{\"ssp_ad_switch\":true,\"ssp_ad_rate\":2,\"ssp_cp_switch\":true,\"ssp_cp_rate\":2}");
        app = new AppDriver().launch(PLAYER).settle();
        assertEquals(7, items().size());
        assertNotNull(((VideoTypeListBean.Result.Data.Data_2) items().get(2)).ad);
        assertNotNull(((VideoTypeListBean.Result.Data.Data_2) items().get(4)).ad);

        pager().setCurrentItem(1);
        app.settle();
        VideoView player = player();
        assertTrue(player.isPlaying());
        pager().setCurrentItem(2);
        // The tag is checked before settling, so page 2 is already bound as an ad page. 300 ms
        // later the interstitial is up and the video is paused, and after 11 seconds the player is
        // back on top.
        assertTrue(page(2).getTag() instanceof VideoDetailsAdapter.AdViewHolder);
        app.settle(Duration.ofMillis(300));
        assertTrue(app.current() instanceof Stub_Standard_Portrait_Activity);
        assertFalse(player.isPlaying());
        app.settle(Duration.ofSeconds(11));
        assertTrue(app.current() instanceof VideoPlayActivity);
    }

    /** Touches the guide layer that shows the text. */
    void touch(int text) throws Exception {
        // The text view sits two levels below the layer that handles the touch, so the event goes
        // to its grandparent; a single down at (10, 10) dismisses it.
        View layer = (View) app.find(app.current().getString(text)).getParent().getParent();
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        app.settle();
    }

    /** Set call show without the overlay permission (guide group B): after the ad, the permission dialog; "not now". */
    void declinePermissionDialog() throws Exception {
        page(0).findViewById(R.id.videoSetTv).performClick();
        // The 14 seconds cover the ad that plays before the permission dialog appears.
        app.settle(Duration.ofSeconds(14));
        app.tap("暂不开启");
    }

    @Test
    public void guidesTwoAndThreeShowOnceEach() throws Exception {
        config("{\"guide_switch\":1}");
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        app = new AppDriver().launch(PLAYER).settle();
        declinePermissionDialog();
        // Declining sets the guide 2 flag and shows its text. Touching it clears that text and
        // sets guide 3, which shows the swipe guide; a touch clears that too.
        assertTrue(PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_2", false));
        touch(R.string.guide_set_call_show);
        assertNull(app.find(app.current().getString(R.string.guide_set_call_show)));
        assertTrue(PolicyUrlProvider.getBoolean("KEY_CALL_SHOW_SET_GUIDE_3", false));
        touch(R.string.guide_swipe);
        assertNull(app.find(app.current().getString(R.string.guide_swipe)));

        // A second decline must not show guide 2 again, because its flag is already set.
        declinePermissionDialog();
        assertNull(app.find(app.current().getString(R.string.guide_set_call_show)));
    }
}
