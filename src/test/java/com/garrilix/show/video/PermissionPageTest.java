/*
 * Drives the permission activity under Robolectric and checks what it shows and starts. Each test
 * builds the activity with overlay drawing allowed and three other grants (notification listener,
 * battery optimisation, default dialer) all on or all off, then idles the main looper so posted
 * work runs before anything is read. The tests check four things: the split of five rows into a
 * granted and a missing list, the settings screen and delayed guide a row tap opens, the one-tap
 * button and the success button once everything is granted, and handler chaining and early
 * teardown.
 */
package com.garrilix.show.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common_call_show.ui.activity.SetPermissActivity;
import com.garrilix.common_call_show.ui.activity.SettingGuideActivity;
import com.garrilix.show.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import unnamed.PolicyUrlProvider;
import unnamed.UserInfoManager;

/** The permission page (SetPermissFragment in SetPermissActivity): its five rows, their requests, the one-tap button. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPageTest {
    /**
     * Built again before every test. The one-tap test replaces it with a new activity after
     * granting everything, so its later lookups read that instance.
     */
    private SetPermissActivity activity;

    /**
     * Runs before every test. Each test starts with an empty app config, overlay allowed and the
     * other three grants off. The first test reads that state as 2 granted rows and 3 missing
     * ones.
     */
    @Before
    public void open() {
        UserInfoManager.setAppConfig(new AppConfigBean());
        ShadowSettings.setCanDrawOverlays(true);
        grantTheRest(false);
        // Only this build passes the home_guide extra; the activities built later in the tests get
        // a plain intent.
        activity = Robolectric.buildActivity(SetPermissActivity.class,
                new Intent().putExtra("home_guide", true)).setup().get();
        // Runs the work the activity posted during setup, so the assertions see the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets all three grants on or all off. When granted, the listener entry holds the package plus
     * a component name; otherwise it is empty. The default dialer is cleared with null. Overlay
     * drawing is set separately.
     */
    private static void grantTheRest(boolean granted) {
        Context app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", granted ? pkg + "/x.Listener" : "");
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(pkg, granted);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(granted ? pkg : null);
    }

    /**
     * Robolectric does not lay out views by itself. A RecyclerView only creates row views during
     * layout, so it is measured and laid out in a 1080 by 2000 box first; without this, getChildAt
     * finds no rows even when the adapter has items.
     */
    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void fiveRowsSplitIntoGrantedAndMissingAndARowTapOpensItsRequestThenTheGuide() {
        // 2 granted plus 3 missing make the five rows. The counter text shows the missing count.
        assertEquals(2, list(R.id.perimiss_recycler).getAdapter().getItemCount());
        RecyclerView missing = list(R.id.perimiss_recycler_no);
        assertEquals(3, missing.getAdapter().getItemCount());
        assertEquals("3", ((TextView) activity.findViewById(R.id.set_permiss_numstr)).getText().toString());

        // Child 2 is the third missing row. It exists only because list() laid the view out.
        View notifyRow = missing.getChildAt(2);
        assertEquals("读取来电通知", ((TextView) notifyRow.findViewById(R.id.permiss_center_tip)).getText().toString());
        notifyRow.performClick();
        // The tap starts the notification-listener settings screen at once. The guide comes only
        // after 600 ms of looper time, so it is the next started activity after that one.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("找到【虎虎来电秀】，开启通知权限", PolicyUrlProvider.getString("权限说明", ""));
    }

    @Test
    public void oneTapAsksForEveryPermissionAndAllGrantedShowsTheWayBackToTheVideos() {
        // One tap starts several settings screens. The loop drains every started intent into a
        // set, so their order does not matter and containsAll accepts extra ones.
        activity.findViewById(R.id.perimiss_one_open).performClick();
        Set<String> asked = new HashSet<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) asked.add(i.getAction());
        assertTrue(asked.containsAll(Arrays.asList(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS)));

        assertEquals(View.GONE, activity.findViewById(R.id.set_permiss_success_btn).getVisibility());
        // Grants the remaining three and builds a fresh activity. The missing list should now be
        // empty and the success button visible. Tapping it stores the video main type and hides
        // the one-tap button.
        grantTheRest(true);
        activity = (SetPermissActivity) Robolectric.buildActivity(SetPermissActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(R.id.perimiss_recycler_no).getAdapter().getItemCount());
        View success = activity.findViewById(R.id.set_permiss_success_btn);
        assertEquals(View.VISIBLE, success.getVisibility());
        success.performClick();
        assertEquals("MAIN_TYPE_VIDEO", PolicyUrlProvider.getString("SWITCH_MAIN_TYPE", ""));
        assertTrue(activity.findViewById(R.id.perimiss_one_open).getVisibility() == View.GONE);
    }

    @Test
    public void anUncaughtExceptionIsHandedOnToTheHandlerThatWasThere() throws Exception {
        // Saves the current default handler so the finally block restores it whatever happens.
        // Otherwise the recording lambda would leak into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        try {
            // Building the activity comes first. An exception on a new thread must then still
            // reach the recording handler exactly once, so any handler the page installs has to
            // pass it on.
            Robolectric.buildActivity(SetPermissActivity.class).setup();
            Thread failing = new Thread(() -> {
                throw new IllegalStateException("broken");
            });
            failing.start();
            // The uncaught handler runs on the dying thread before join returns, so the list is
            // filled by the time of the check.
            failing.join();
            assertEquals(1, handed.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void leavingTheXiaomiPageBeforeItsDialogShowsDoesNotCrash() {
        // With this manufacturer and every grant on, the activity is torn down at once. Idling 300
        // ms runs any work it left scheduled, and the test passes as long as nothing throws.
        ShadowBuild.setManufacturer("Xiaomi");
        grantTheRest(true);
        Robolectric.buildActivity(SetPermissActivity.class).setup().pause().stop().destroy(); // gone within 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
