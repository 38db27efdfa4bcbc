/*
 * Process-wide holder for a video settings JSON object and a list of listeners told about each
 * replacement. getInstance lazily creates the single instance from the application context under
 * the class lock. setSettings swaps the object under the data write lock and saves its string form
 * through PolicyUrlProvider when persistence is on. It then calls every listener with type 0; the
 * listener list has its own read-write lock.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSettingsStore {

    public JSONObject settings;

    public static String SETTINGS_KEY = "TTVideoSettingsStoreKey";
    private boolean persistEnabled;
    private Context context;
    private static VideoSettingsStore instance;

    private final ReentrantReadWriteLock dataLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock listenerLock = new ReentrantReadWriteLock();
    private ArrayList<SettingsListener> listeners;

    private VideoSettingsStore(Context context) throws JSONException {
        // persistEnabled is false here, so the stored-settings load below does not run and
        // settings stays null until assigned.
        persistEnabled = false;
        listeners = new ArrayList<>();
        this.context = context;

        if (persistEnabled) {
            String css = PolicyUrlProvider.getString(SETTINGS_KEY);
            if (css == null || css.isEmpty()) {
                settings = new JSONObject();
            } else {
                settings = new JSONObject(css);
            }
        }
    }

    public synchronized static VideoSettingsStore getInstance(Context context) throws JSONException {
        if (instance == null) {
            instance = new VideoSettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public void notifyListeners(int type) {
        listenerLock.readLock().lock();
        for (SettingsListener listener : listeners) {
            listener.onSettingsChanged(type);
        }
        listenerLock.readLock().unlock();
    }

    public void addListener(SettingsListener listener) {
        listenerLock.writeLock().lock();
        listeners.add(listener);
        listenerLock.writeLock().unlock();
    }

    /**
     * set settings
     */
    public void setSettings(JSONObject settings) {
        dataLock.writeLock().lock();
        this.settings = settings;

        if (persistEnabled) {
            PolicyUrlProvider.putString(SETTINGS_KEY, settings.toString());
        }

        dataLock.writeLock().unlock();
        // Notification happens after the data lock is released, so listeners run outside it.
        notifyListeners(0);
    }

    public void setPersistEnabled(boolean enabled) {
        persistEnabled = enabled;
    }
}
