package unnamed;

import android.content.Context;

/** The app's {@link VideoEngine}; nothing calls a member of it. */
public class VideoEngineImpl implements VideoEngine {
    /**
     * The context is not kept, and the engine holds no state.
     */
    public VideoEngineImpl(Context context) {
    }
}
