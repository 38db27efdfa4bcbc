package com.garrilix.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** main() of the start command: runs {@link AppSession} under Robolectric's runner. */
public final class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppSession.class);
        r.getFailures().forEach(f -> System.err.println(f.getTestHeader() + "\n" + f.getTrace()));
        // Exits with 1 if the session failed, so scripts can tell.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
