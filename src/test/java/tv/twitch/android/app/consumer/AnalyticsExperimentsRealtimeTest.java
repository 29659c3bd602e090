package tv.twitch.android.app.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import backend.Backend;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.pubsub.PubSubController;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.provider.experiments.Experiment;
import tv.twitch.android.shared.chat.ChatController;
import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient;

import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

/**
 * The app's services against the backend stand-in, signed in as the seed's viewer: the experiments come from the
 * seed's settings, analytics events reach the stand-in, a PubSub topic gets the seed's message, and chat joins a
 * channel over its socket.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsExperimentsRealtimeTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    /** Runs the main looper until the condition holds (up to 10 s). */
    private static boolean await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void servicesReachTheStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TwitchAccountManager(app).setAuthToken(backend.token("viewer"));

        ExperimentHelperImpl experiments = fromGraph(app, ExperimentHelperImpl.class);
        assertTrue(await(() -> experiments.getGroupForExperiment(Experiment.KASADA_TIMEOUT, "control").equals("active_savant_19.7")));

        AnalyticsTracker analytics = fromGraph(app, AnalyticsTracker.class);
        analytics.trackEvent("pageview", Collections.singletonMap("location", "settings"));
        analytics.flushEvents();
        assertTrue(backend.log().toString(), await(() -> backend.log().stream().anyMatch(l -> l.startsWith("POST spade.twitch.tv / ") && l.contains("pageview"))));

        int viewers = new StreamUpdatePubSubClient(fromGraph(app, PubSubController.class)).streamViewerCountUpdates("2001")
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1234, viewers);

        fromGraph(app, ChatController.class).connect(2001, "livestreamer", "test");
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC JOIN #livestreamer")));
    }
}
