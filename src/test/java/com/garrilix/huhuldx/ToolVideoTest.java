package com.garrilix.huhuldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.app.AppDriver;
import com.garrilix.home.ui.activity.ToolMainActivity;
import com.garrilix.huhuldx.ui.activity.ToolVideoPlayActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.PolicyUrlProvider;
import xyz.doikki.videoplayer.player.VideoView;

/** Issue 13: the Tool entry, its main screen and the video tab. */
@RunWith(RobolectricTestRunner.class)
public class ToolVideoTest {

    static AppDriver launchTool() throws Exception {
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
        return new AppDriver().launch("com.garrilix.app.activity.ToolSplashActivity");
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first view in the subtree with this text (or its nearest clickable parent). */
    static void tapIn(AppDriver app, View root, String text) throws Exception {
        View v = byText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void toolEntryLeadsThroughTheAgreementToTheThreeTabs() throws Exception {
        AppDriver app = new AppDriver().launch("com.garrilix.app.activity.ToolSplashActivity");
        app.tap("同意").settle(Duration.ofSeconds(3));
        assertTrue(app.current() instanceof ToolMainActivity);
        ViewPager2 pager = (ViewPager2) app.find("viewPager");
        app.tap("铃声");
        assertEquals(1, pager.getCurrentItem());
        app.tap("我的");
        assertEquals(2, pager.getCurrentItem());
        app.back();
        app.tap("确定");
        assertNull(app.current());
    }

    @Test
    public void videoTabHasTheFeedAndTheCategories() throws Exception {
        AppDriver app = launchTool();
        ViewPager2 inner = (ViewPager2) app.find("vpVideo");
        assertEquals(0, inner.getCurrentItem());
        assertNotNull(app.find("videoSetTv"));
        app.tap("分类");
        assertEquals(1, inner.getCurrentItem());
        assertNotNull(app.find("推荐"));
    }

    @Test
    public void feedPlaysTheColumnsVideosAndPages() throws Exception {
        AppDriver app = launchTool();
        VideoView video = first(app.current().getWindow().getDecorView(), VideoView.class);
        assertTrue(video.isPlaying());
        assertEquals("萌猫", ((android.widget.TextView) app.find("videoTitleTv")).getText().toString());
    }

    @Test
    public void aCategorysVideoOpensThePlayerOnIt() throws Exception {
        AppDriver app = launchTool();
        app.tap("分类").tap("推荐");
        assertEquals("315873", PolicyUrlProvider.getString("VIDEO_TYPE"));
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = first(app.find("flFragment"), com.scwang.smart.refresh.layout.SmartRefreshLayout.class);
        System.out.println("STATE " + srl.getState() + " " + ((androidx.recyclerview.widget.RecyclerView) app.find("rvVideo")).getAdapter().getItemCount());
        app.settle(Duration.ofSeconds(3));
        System.out.println("STATE " + srl.getState() + " " + ((androidx.recyclerview.widget.RecyclerView) app.find("rvVideo")).getAdapter().getItemCount());
        tapIn(app, app.find("rvVideo"), "海浪");
        assertTrue(app.current() instanceof ToolVideoPlayActivity);
        ViewPager2 pages = (ViewPager2) app.find("toolVideoDetailsVp2");
        assertEquals(1, pages.getCurrentItem());
    }
}
