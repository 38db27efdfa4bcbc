/*
 * Robolectric tests that open the video categories fragment, or a single column's list fragment,
 * through the Screens helpers. Each test then waits on an AppDriver until an expected title or
 * toast appears before it asserts. Besides what is on screen, the tests check values kept through
 * PolicyUrlProvider, because the saved column id under "VIDEO_TYPE" and the banner's last-shown
 * time under "SHOW_SWIPER_VIDEO" decide what the fragments load. Screens.closeAll runs after every
 * test, so screens opened by one test stay out of the next.
 */
package com.garrilix.show.video.ui.fragment;

import static com.garrilix.show.video.ui.fragment.Screens.count;
import static com.garrilix.show.video.ui.fragment.Screens.open;
import static com.garrilix.show.video.ui.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.app.AppDriver;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.VideoPlayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PolicyUrlProvider;

/** The categories page (issue 9) against the backend stand-in: columns, a column's grid, the daily banner. */
@RunWith(RobolectricTestRunner.class)
public class VideoTypeFragmentTest {
    @After
    public void close() throws Exception {
        Screens.closeAll();
    }


    /**
     * Opens the categories page with the banner's last-shown time set to now, so the once-a-day
     * banner is skipped. It returns only once the first column's grid shows the title "晚霞".
     */
    private AppDriver openToday() throws Exception {
        PolicyUrlProvider.putLong("SHOW_SWIPER_VIDEO", System.currentTimeMillis()); // banner already seen today
        AppDriver app = open(new VideoTypeFragment());
        app.until(() -> shows(app, "晚霞"));
        return app;
    }

    @Test
    public void columnsFillTheStripAndATapSwapsTheList() throws Exception {
        AppDriver app = openToday();
        // The strip holds two columns, and the first one, "314701", is loaded and saved as the
        // current column before any tap.
        assertEquals(2, count(app, "rvVideoType"));
        assertEquals("314701", PolicyUrlProvider.getString("VIDEO_TYPE"));
        // Tapping "推荐" replaces the grid's content: "萌猫" appears, the first column's "晚霞"
        // disappears, and "315873" becomes the saved column.
        app.tap("推荐");
        app.until(() -> shows(app, "萌猫"));
        assertFalse(shows(app, "晚霞"));
        assertEquals("315873", PolicyUrlProvider.getString("VIDEO_TYPE"));

        // The child list fragment in flFragment is reached through the first fragment of the
        // activity's support manager and then its child manager. Its "extra" argument must equal
        // the tapped column.
        FragmentManager fm = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        assertEquals("315873", fm.findFragmentById(R.id.flFragment).requireArguments().getString("extra"));
    }

    @Test
    public void aRecreatedListLoadsItsTabsColumnNotTheLastSavedOne() throws Exception {
        // The saved column deliberately differs from the tab argument. Showing "萌猫" from 315873
        // and not "晚霞" proves that the list reads its "extra" argument rather than the saved
        // "VIDEO_TYPE".
        PolicyUrlProvider.putString("VIDEO_TYPE", "314701"); // written since by the home feed
        Bundle tab = new Bundle();
        tab.putString("extra", "315873");
        VideoTypeListFragment list = new VideoTypeListFragment();
        list.setArguments(tab);
        AppDriver app = open(list);
        app.until(() -> shows(app, "萌猫"));
        assertFalse(shows(app, "晚霞"));
    }

    @Test
    public void anEmptyColumnEndsWithNoMoreData() throws Exception {
        Bundle tab = new Bundle();
        // Column 315999 has no videos, so the list must report the end through the "没有更多数据了"
        // toast.
        tab.putString("extra", "315999");
        VideoTypeListFragment list = new VideoTypeListFragment();
        list.setArguments(tab);
        AppDriver app = open(list);
        app.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridPagesToTheEndAndATapPlaysThatList() throws Exception {
        AppDriver app = openToday();
        // The first page shows the view count "12w" and five items. Asking for more gives the
        // end-of-data toast and leaves the count at five, so the whole column fits on one page.
        assertTrue(shows(app, "12w"));
        assertEquals(5, count(app, "rvVideo"));
        ((SmartRefreshLayout) app.find("refreshLayout")).autoLoadMore();
        app.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, count(app, "rvVideo"));
        // "星空" sits at index 1. Playing it must hand VideoPlayActivity that index, currentPage 1
        // and the whole five-item list as a JSON array in "bean".
        app.tap("星空");
        assertTrue(app.current() instanceof VideoPlayActivity);
        Intent intent = app.current().getIntent();
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(1, intent.getIntExtra("currentPage", -1));
        assertEquals(5, new JSONArray(intent.getStringExtra("bean")).length());
    }

    @Test
    public void bannerShowsOnceADayAndAnotherBatchMovesToTheNextColumn() throws Exception {
        // Unlike openToday, this does not write "SHOW_SWIPER_VIDEO" first, so the daily banner and
        // its swipe guide appear. The three-second settle gives them time to show.
        AppDriver app = open(new VideoTypeFragment());
        app.until(() -> shows(app, "晚霞"));
        app.settle(Duration.ofSeconds(3));
        app.tap("lottieSwiperVideo"); // the swipe guide, first time only
        // The banner starts with five pages. "换一批" moves it to the next column, whose batch has
        // three. Tapping a picture then plays that batch of three from page 0.
        assertEquals(5, pages(app));
        app.tap("换一批");
        app.until(() -> pages(app) == 3);
        app.tap("ivPic");
        assertTrue(app.current() instanceof VideoPlayActivity);
        assertEquals(3, new JSONArray(app.current().getIntent().getStringExtra("bean")).length());
        assertEquals(0, app.current().getIntent().getIntExtra("currentPage", -1));

        // A second open on the same day must not show the banner's "换一批" button, even after four
        // seconds of settling.
        AppDriver again = open(new VideoTypeFragment());
        again.until(() -> shows(again, "晚霞"));
        again.settle(Duration.ofSeconds(4));
        assertFalse(shows(again, "换一批"));
    }

    /**
     * Counts the banner's pages from the item count of the ViewPager2 that is the first child of
     * the "xBanner" view.
     */
    private static int pages(AppDriver app) {
        return ((ViewPager2) ((ViewGroup) app.find("xBanner")).getChildAt(0)).getAdapter().getItemCount();
    }
}
