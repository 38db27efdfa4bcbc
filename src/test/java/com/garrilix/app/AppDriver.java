package com.garrilix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import backend.BackendServer;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.locks.LockSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app under Robolectric as a phone would: starts the launcher activity from the
 * manifest, follows every activity the app starts, finishes the ones the app finishes, and finds,
 * taps and prints what is on screen (dialogs on top). Used by the start command and the tests.
 */
public final class AppDriver {
    /**
     * The back stack, bottom first; top() is the last entry.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the activity that answers the launcher intent (or the given entry class). */
    public AppDriver launch(String entryClass) throws ClassNotFoundException, IOException {
        BackendServer.start(18765); // the backend stand-in the manifest's API_BASE_URL names
        // Every source reports 15 s of media with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15_000, 0)); // any media plays
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // With no entry class, uses the activity that the manifest resolves for the launcher
        // intent.
        String name = entryClass != null ? entryClass : RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        start(intent.setClassName(RuntimeEnvironment.getApplication(), name));
        // Two seconds lets the first screen's posted work run before the caller looks.
        return settle(Duration.ofSeconds(2));
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // Resolved through target, so an activity-alias builds its real class.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target(intent.getComponent()));
        // Only a singleTask activity reuses an instance on the stack; every other mode adds a new
        // one.
        for (int i = 0; i < stack.size() && singleTask(intent.getComponent()); i++) {
            if (stack.get(i).get().getClass() == cls) { // as Android does: the screens above it close, it gets the intent
                // finish only marks these screens; settle takes them off the stack.
                for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
                stack.get(i).newIntent(intent);
                return;
            }
        }
        // The old top pauses and stops before the new screen is created.
        if (!stack.isEmpty()) top().pause().stop();
        // setup runs create, start, postCreate, resume and visible in turn.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The activity class a component names (an activity-alias names its target). */
    private static String target(ComponentName c) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0);
            return info.targetActivity != null ? info.targetActivity : c.getClassName();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component is taken to be the class it names.
            return c.getClassName();
        }
    }

    private static boolean singleTask(ComponentName c) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component gets the standard launch mode.
            return false;
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper for the given time, following started and finished activities. */
    public AppDriver settle(Duration time) throws ClassNotFoundException {
        // Runs in 100 ms steps, so Duration.ZERO still runs one step and 2 s runs 21.
        for (long ms = 0; ms <= time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(50_000_000L); // real time for the backend's answers
            Intent next;
            // An intent with no component is not followed.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) start(next);
            }
            // Walks from the top down, so removing entry i leaves the lower indexes in place.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    c.pause(); // as Android does: the screen below comes back before the finished one stops
                    // The screen below resumes only when the finished one was on top; only then
                    // does i equal the new size.
                    if (i == stack.size() && !stack.isEmpty()) top().restart().resume();
                    c.stop().destroy();
                }
            }
        }
        return this;
    }

    public AppDriver settle() throws ClassNotFoundException {
        return settle(Duration.ofSeconds(2));
    }

    /** The home key, the given time away (the app's clocks are real), then the app's icon again. */
    public AppDriver background(Duration away) throws ClassNotFoundException {
        // The deadline is taken before settling, since settle's steps also take real time.
        long back = System.currentTimeMillis() + away.toMillis();
        top().pause().stop();
        settle(away);
        // Sleeps off what remains of the away time, never a negative amount, so the app's real
        // clock sees the full gap.
        LockSupport.parkNanos(Math.max(0, back - System.currentTimeMillis()) * 1_000_000L);
        top().restart().resume();
        return settle();
    }

    /** Lets the app run until the condition holds (the backend answers in real time), at most 30 s. */
    public void until(BooleanSupplier condition) throws ClassNotFoundException {
        // 60 rounds of 500 ms make 30 s of looper time, and each round also waits in real time for
        // the backend.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) settle(Duration.ofMillis(500));
        // The failure message is the printed screen, so the state at the timeout can be seen.
        if (!condition.getAsBoolean()) throw new AssertionError(screen());
    }

    /** Finishes the screens one by one until the app has closed, so their pages leave the event bus. */
    public void close() throws ClassNotFoundException {
        while (current() != null) {
            current().finish();
            // Even ZERO runs one 100 ms step, which is enough to remove the finished screen.
            settle(Duration.ZERO);
        }
    }

    /** The activity on top, or null once the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** The views on screen, topmost first: shown dialogs, then the top activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The last dialog shown is drawn on top, so the list is walked backward.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // A dialog counts only while it is still showing.
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The first visible view whose id name or text is the given word. */
    public View find(String idOrText) {
        for (View root : roots()) {
            View v = find(root, idOrText);
            if (v != null) return v;
        }
        return null;
    }

    /** The first visible view in the subtree whose id name or text is the given word. */
    public static View find(View v, String key) {
        // An invisible view hides its whole subtree, so the search does not look inside it.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The first match in depth-first order wins, whether it matches by id name or by exact
        // text.
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver tap(String idOrText) throws ClassNotFoundException {
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("nothing on screen is " + idOrText);
        return tap(v);
    }

    /** Clicks the view, or its nearest clickable parent. */
    public AppDriver tap(View v) throws ClassNotFoundException {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    /** The text of the text view with that id name. */
    public String text(String id) {
        // Throws if nothing on screen has that id, or if the view found is not a TextView.
        return ((TextView) find(id)).getText().toString();
    }

    public AppDriver type(String idOrText, String text) throws ClassNotFoundException {
        ((TextView) find(idOrText)).setText(text);
        return settle();
    }

    public AppDriver back() throws ClassNotFoundException {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The topmost showing dialog takes back first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                return settle();
            }
        }
        // Both down and up go to the activity, so a handler on either one sees the press.
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** The screen as text: each visible view with its id, size and text. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (current() == null) return "(the app has closed)\n";
        sb.append("--- ").append(current().getClass().getName()).append(" ---\n");
        for (View root : roots()) dump(root, 0, sb);
        return sb.toString();
    }

    private static String idName(View v) {
        try {
            // An id with a top byte of 0 is not a resource id (View.generateViewId stays below
            // 0x01000000), so it gets no name.
            return v.getId() != View.NO_ID && (v.getId() >>> 24) != 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (Exception e) {
            // A failed lookup just means the view has no name.
            return null;
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id != null ? " #" + id : "")
                .append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " (on)" : " (off)");
        if (v instanceof ViewPager2) sb.append(" page=").append(((ViewPager2) v).getCurrentItem());
        if (v instanceof BottomNavigationView) {
            android.view.Menu m = ((BottomNavigationView) v).getMenu();
            sb.append(" items=");
            // The checked item prints as "[*title]", the others as "[ title]".
            for (int i = 0; i < m.size(); i++) sb.append(m.getItem(i).isChecked() ? "[*" : "[ ").append(m.getItem(i).getTitle()).append("] ");
        }
        sb.append('\n');
        // The bottom bar's items are printed above, so its children are skipped.
        if (v instanceof ViewGroup && !(v instanceof BottomNavigationView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
