package unnamed;

/** A video player engine made by {@link VideoEngineUtils#createVideoEngine}. */
public interface VideoEngine {
}
