package tv.twitch.android.shared.follow.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import backend.Backend;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.inject.Provider;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.FollowedUserModel;
import tv.twitch.android.shared.follow.pub.FollowUserResponse;

/**
 * Following a channel through the app's follow API against the backend stand-in: the mutation succeeds, and the
 * next query of the offline follows, parsed into the app's models, lists the channel after the seed's offline one
 * (the seed's live channel is left out).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FollowApiTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void followIsSeenByTheNextFollowsQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TwitchAccountManager(app).setAuthToken(backend.token("viewer"));
        FollowApi api = fromGraph(app, FollowApi.class);

        assertEquals(new FollowUserResponse.Success(true), api.followChannel("1003", true).blockingGet());

        List<String> follows = new ArrayList<>();
        for (FollowedUserModel user : api.getFollowsForCurrentUser(10, null, null, false).blockingGet().getFollowedUsers()) {
            follows.add(user.getId() + " " + user.getName() + " " + user.getDisplayName() + " " + user.getFollowers());
        }
        assertEquals(Arrays.asList("2002 offlinestreamer OfflineStreamer 842", "1003 chatter Chatter 0"), follows);
    }

    /** The app's singleton of that type, from its DI graph. */
    public static <T> T fromGraph(Application app, Class<T> type) throws Exception {
        Object graph = ((GeneratedComponentManager<?>) app).generatedComponent();
        for (Field field : graph.getClass().getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                field.setAccessible(true);
                return type.cast(((Provider<?>) field.get(graph)).get());
            }
        }
        throw new AssertionError("no " + type + " in the graph");
    }
}
