// Plain stand-in for the TTVideoEngine player SDK: only the version query the code makes.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    public static String getEngineVersion() {
        // A fixed text; the real engine reports its version.
        return "stand-in";
    }
}
