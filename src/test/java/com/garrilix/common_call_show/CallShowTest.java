/*
 * Robolectric tests for PhoneListenerService, the notification listener behind the call-show
 * screen. Setup sets the device manufacturer string, creates the service and adds an incoming-call
 * notification (call category, full-screen intent, an answer action) under the system call UI
 * package. It keeps the resulting StatusBarNotification so each test can post or remove it. The
 * tests check that a posted call starts CallShowActivity with the stored video or the stored URL
 * fallback, that a preference switch turns the screen off, that the system-call handler is
 * re-created only for the manufacturer set here, and that the listener goes foreground and starts
 * an inner service that stops itself.
 */
package com.garrilix.common_call_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.widget.VideoView;
import androidx.core.app.NotificationCompat;
import com.garrilix.app.AppDriver;
import com.garrilix.common_call_show.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common_call_show.service.PhoneVideoService.SystemCallHandler;
import com.garrilix.common_call_show.ui.activity.CallShowActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import unnamed.PolicyUrlProvider;

@RunWith(RobolectricTestRunner.class)
public class CallShowTest {
    /**
     * The Robolectric application, shared by the pending intent, the notification builder and the
     * shadows that record started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PhoneListenerService service;
    private StatusBarNotification call;

    @Before
    public void incomingCallOnOppo() {
        // Set before the service is created. armingMakesAFreshHandlerOnOppoOnly later changes it
        // to show that the handler is then left alone.
        ShadowBuild.setManufacturer("OPPO");
        service = Robolectric.buildService(PhoneListenerService.class).create().get();
        // One immutable PendingIntent serves as both the full-screen intent and the answer action.
        // Recent API levels require either the immutable or the mutable flag to be given.
        PendingIntent answer = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new NotificationCompat.Builder(app, "dialer").setCategory(Notification.CATEGORY_CALL)
                .setContentTitle("张三").setFullScreenIntent(answer, true).addAction(0, "接听", answer).build();
        // Adds the notification to the shadow's active list under that package with id 1, so
        // getActiveNotifications()[0] returns it as a real StatusBarNotification.
        shadowOf(service).addActiveNotification("com.android.incallui", 1, n);
        call = service.getActiveNotifications()[0];
    }

    @Test
    public void incomingCallShowsTheStoredVideoWithTheCallerAndItsRemovalTakesItAway() throws Exception {
        // A real temporary file, so the stored path exists and is played directly.
        File video = File.createTempFile("show", ".mp4");
        PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", video.getPath());
        service.onNotificationPosted(call);
        // This driver has not launched anything; settle lets the activity started by the listener
        // come up and become current.
        AppDriver screen = new AppDriver().settle();
        assertTrue(screen.current() instanceof CallShowActivity);
        assertNotNull(screen.find("张三"));
        assertNotNull(screen.find("接听"));
        // The VideoView plays exactly the stored local path.
        assertEquals(video.getPath(), shadowOf((VideoView) screen.find("videoView")).getVideoPath());
        service.onNotificationRemoved(call);
        // Removing the call notification finishes the call screen, leaving no current activity.
        assertNull(screen.settle().current());
    }

    @Test
    public void switchOffShowsNothingAndWithoutTheFileTheStoredUrlPlays() {
        // The first key points at a file that does not exist, so the URL under the second key is
        // the one passed on.
        PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "/missing.mp4");
        PolicyUrlProvider.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", "http://127.0.0.1/v.mp4");
        PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", false);
        service.onNotificationPosted(call);
        // With the display switch false, a posted call starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", true);
        service.onNotificationPosted(call);
        // With the switch back on, the started intent carries the fallback URL in its "path"
        // extra.
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void armingMakesAFreshHandlerOnOppoOnly() {
        // Each call replaces the static systemCallHandler. The replaced handler ends up with
        // initialized false and the new one with true.
        PhoneListenerService.initSystemCallHandler();
        SystemCallHandler first = ReflectionHelpers.getStaticField(PhoneListenerService.class, "systemCallHandler");
        PhoneListenerService.initSystemCallHandler();
        SystemCallHandler second = ReflectionHelpers.getStaticField(PhoneListenerService.class, "systemCallHandler");
        assertNotSame(first, second);
        assertFalse(first.initialized);
        assertTrue(second.initialized);
        ShadowBuild.setManufacturer("Google");
        PhoneListenerService.initSystemCallHandler();
        // Once the manufacturer no longer matches, a further call leaves the field holding the
        // same handler.
        assertSame(second, ReflectionHelpers.getStaticField(PhoneListenerService.class, "systemCallHandler"));
    }

    @Test
    public void theDeclaredListenerGoesForegroundOnTheAppChannel() {
        // Finds the app's notification-listener service in the manifest and checks that it is
        // guarded by the bind permission the system requires.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.permission);
        // A start command moves the listener into the foreground on the app channel and starts an
        // inner service, whose intent is read next.
        PhoneListenerService listener = Robolectric.buildService(PhoneListenerService.class).create().startCommand(0, 1).get();
        assertEquals("com.garrilix.call.show", shadowOf(listener).getLastForegroundNotification().getChannelId());
        Intent inner = shadowOf(app).getNextStartedService();
        // The inner service's intent resolves to a declared component.
        assertNotNull(app.getPackageManager().resolveService(inner, 0));
        PhoneListenerService.GrayInnerService gray = Robolectric.buildService(PhoneListenerService.GrayInnerService.class, inner)
                .create().startCommand(0, 1).get();
        // Run with that intent, GrayInnerService stops itself once its start command is done.
        assertTrue(shadowOf(gray).isStoppedBySelf());
    }
}
