/*
 * Shows an incoming call full screen, even over the lock screen, from the Notification passed
 * under the "call" extra. The notification's title names the caller, and each of its actions
 * becomes a button. A button fires that action's PendingIntent and then closes the screen. The
 * video at the "path" extra loops silently behind them. A static reference to the instance on
 * screen lets close() finish it from elsewhere, and onDestroy clears that reference.
 */
package com.garrilix.common_call_show.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrilix.common_call_show.R;

/** The call show: the chosen video looped full screen over the incoming call, with the caller and the call's buttons. */
public class CallShowActivity extends Activity {
    /**
     * The instance on screen. onCreate sets it and onDestroy clears it. close() finishes it, and
     * does nothing when no instance is shown.
     */
    private static CallShowActivity shown;

    public static void close() {
        if (shown != null) {
            shown.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags show the window above the keyguard, wake the screen, and keep it on for as
        // long as the call screen is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call_show);
        shown = this;
        // The starting intent must carry a Notification under "call". Without one, the next line
        // throws a NullPointerException.
        Notification call = getIntent().getParcelableExtra("call");
        ((TextView) findViewById(R.id.callerTv)).setText(call.extras.getCharSequence(Notification.EXTRA_TITLE));
        LinearLayout actions = findViewById(R.id.actionsLay);
        // The null check handles a notification with no actions: the loop adds no buttons and the
        // actions row stays empty.
        for (int i = 0; call.actions != null && i < call.actions.length; i++) {
            Notification.Action action = call.actions[i];
            Button button = new Button(this);
            button.setText(action.title);
            button.setOnClickListener(v -> {
                try {
                    action.actionIntent.send();
                } catch (PendingIntent.CanceledException ignored) {
                }
                // The screen finishes even when send threw CanceledException, because the
                // exception is caught and ignored.
                finish();
            });
            actions.addView(button);
        }
        VideoView video = findViewById(R.id.videoView);
        // Muted: the ringtone plays the sound.
        video.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.setVolume(0, 0);
        });
        video.setVideoPath(getIntent().getStringExtra("path"));
        video.start();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here. A newer instance's onCreate may
        // already have replaced it, and clearing it then would stop close() from reaching that
        // newer screen.
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }
}
