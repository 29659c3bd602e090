/*
 * Starts Backend from the seed file once for the whole class and stops it after. It then drives
 * three app services, taken from the dependency graph, against it. The experiment helper must
 * report the group the seed assigns. A tracked and flushed analytics event must appear in the
 * backend's request log as a POST naming the event. A viewer-count subscription for channel 2001
 * must appear in the log as a PubSub LISTEN on that channel's topic. Because the looper is paused,
 * each check goes through await, which pumps the main looper so queued work runs.
 */
package tv.twitch.android.app.consumer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import backend.Backend;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.pubsub.PubSubController;
import tv.twitch.android.provider.experiments.Experiment;
import tv.twitch.android.shared.experiments.ExperimentHelperImpl;
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient;

import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

/**
 * The app's services against the backend stand-in: the experiments come from the seed's settings, analytics events
 * reach the stand-in, and PubSub listens to a channel's topic over its socket.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsExperimentsRealtimeTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    /** Runs the main looper until the condition holds (up to 10 s). */
    private static boolean await(BooleanSupplier condition) throws Exception {
        // The loop runs at most 100 rounds of 100 ms looper time plus 100 ms real sleep. The sleep
        // gives work off the main thread time to progress. The condition is read once more after
        // the loop, so a result reached in the final round still counts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void servicesReachTheStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        ExperimentHelperImpl experiments = fromGraph(app, ExperimentHelperImpl.class);
        assertTrue(await(() -> experiments.getGroupForExperiment(Experiment.KASADA_TIMEOUT, "control").equals("active_savant_19.7")));

        AnalyticsTracker analytics = fromGraph(app, AnalyticsTracker.class);
        analytics.trackEvent("pageview", Collections.singletonMap("location", "settings"));
        analytics.flushEvents();
        // Passing the whole log as the failure message lets a miss show every request the backend
        // did see.
        assertTrue(backend.log().toString(), await(() -> backend.log().stream().anyMatch(l -> l.startsWith("POST spade.twitch.tv / ") && l.contains("pageview"))));

        new StreamUpdatePubSubClient(fromGraph(app, PubSubController.class)).streamViewerCountUpdates("2001").test();
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss pubsub-edge.twitch.tv PubSub LISTEN [\"video-playback-by-id.2001\"]")));
    }
}
