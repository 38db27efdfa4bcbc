/*
 * Checks VideoSettingsStore's saving switch through PolicyUrlProvider. Settings set while
 * persisting is off are not written, so the SETTINGS_KEY entry still reads "". Once
 * setPersistEnabled(true) is called, the next settings are written there as their JSON text and
 * also held in store.settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingsStoreTest {
    @Test
    public void settingsAreStoredOnlyOncePersistingIsOnAndListenersAreToldEachTime() throws Exception {
        VideoSettingsStore store = VideoSettingsStore.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> told = new ArrayList<>();
        store.addListener(told::add);
        store.setSettings(new JSONObject("{\"preload\":1}"));
        assertEquals("", PolicyUrlProvider.getString(VideoSettingsStore.SETTINGS_KEY));
        store.setPersistEnabled(true);
        store.setSettings(new JSONObject("{\"preload\":2}"));
        assertEquals("{\"preload\":2}", PolicyUrlProvider.getString(VideoSettingsStore.SETTINGS_KEY));
        assertEquals(2, store.settings.getInt("preload"));
        // The listener is told on each of the two setSettings calls, whether or not the settings
        // were saved, and both times it receives 0.
        assertEquals(List.of(0, 0), told);
    }
}
