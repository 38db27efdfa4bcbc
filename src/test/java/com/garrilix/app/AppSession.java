/*
 * Runs the app by hand: launches it through AppDriver, prints the screen, then applies one stdin
 * command per line and prints the screen again, until quit, the end of input or the app closing.
 * NATIVE graphics mode makes png draw real pixels.
 */
package com.garrilix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start command (see README). Boots the app from its manifest under
 * Robolectric, prints the screen, then reads commands from stdin.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {

    @Test
    public void run() throws Exception {
        // An empty or absent app.entry property means the launcher activity from the manifest.
        AppDriver app = new AppDriver().launch(System.getProperty("app.entry", "").isEmpty() ? null : System.getProperty("app.entry"));
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("commands: tap ID|TEXT | type ID|TEXT WORDS | back | wait SECONDS | home SECONDS | screen | png FILE | quit");
        String line;
        while (app.current() != null && (line = in.readLine()) != null) {
            // Splits into at most three parts so the text of a type command keeps its spaces; tap
            // takes everything after its keyword for the same reason.
            String[] cmd = line.trim().split("\\s+", 3);
            try {
                switch (cmd[0]) {
                    case "tap": app.tap(line.trim().substring(4)); break;
                    case "type": app.type(cmd[1], cmd.length > 2 ? cmd[2] : ""); break;
                    case "back": app.back(); break;
                    case "wait": app.settle(Duration.ofSeconds(Long.parseLong(cmd[1]))); break;
                    case "home": app.background(Duration.ofSeconds(Long.parseLong(cmd[1]))); break;
                    // The last root is the top activity's window, drawn without any dialogs over
                    // it; png and unknown commands skip the screen print after the switch.
                    case "png": png(app.roots().get(app.roots().size() - 1), cmd[1]); continue;
                    case "quit": return;
                    case "screen": break;
                    default: System.out.println("unknown command: " + line); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(app.screen());
        }
        System.out.print(app.screen());
    }

    private static void png(View root, String file) throws Exception {
        // The bitmap takes the view's laid-out size; PNG is lossless, so the quality argument has
        // no effect.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream os = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + file);
    }
}
