package tv.twitch.android.feature.forced.updates.impl;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import launcher.AppStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.feature.viewer.main.MainActivity;

/**
 * The forced update gate of the main shell: where the remote settings that the app fetches at start ask versions below
 * the app's to update, the main activity opens on the forced update dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForcedUpdateGateTest {
    /** The example seed, its remote settings asking every version below 1 (the app here has none) to update. */
    @BeforeClass
    public static void startBackend() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")))).getAsJsonObject();
        seed.getAsJsonObject("settings").addProperty("forced_updates_setting",
                "{\"min_app_ver\":{\"app_version_code\":1,\"rollout_perc\":100},\"specific_app_ver_to_update_arr\":[],\"disallowed_ver_arr\":[]}");
        Path forced = Files.createDirectories(Paths.get("target/backend")).resolve("seed-forced-update.json");
        Files.write(forced, seed.toString().getBytes());
        Backend.start(forced.toString());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    @Test
    public void mainActivityOpensOnTheForcedUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        AppStart.settle();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        AppStart.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ForcedUpdateDialogFragment));
    }
}
