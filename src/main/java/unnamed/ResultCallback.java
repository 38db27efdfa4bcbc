package unnamed;

/**
 * Result of one backend call: the response data, or null when the call failed or was refused.
 */
public interface ResultCallback<T> {
    /**
     * Called on the main thread for CallShowRepository calls. Check for null before use.
     */
    void onResult(T result);
}
