package unnamed;

/** Told when the {@link VideoSettingsStore} settings change. */
public interface SettingsListener {
    void onSettingsChanged(int type);
}
