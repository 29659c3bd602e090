package tv.twitch.android.feature.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.twitch.android.shared.chat.ChatSendTest.await;
import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

import android.app.Application;
import backend.Backend;
import io.reactivex.subscribers.TestSubscriber;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.provider.social.model.SendWhisperResponse;
import tv.twitch.android.shared.chat.ChatChannelEvent;
import tv.twitch.android.shared.chat.ChatController;

/**
 * Whispers and moderation against the backend stand-in, signed in as the seed's moderator of the live channel: the
 * chat makes the user a moderator there, a moderation action from a chat user's card (a chat command) reaches the
 * socket, and a whisper to that user is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WhisperModerationTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void moderatorTimesOutAndWhispers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TwitchAccountManager(app).setAuthToken(backend.token("moderator"));
        ChatController chat = fromGraph(app, ChatController.class);
        UserModel moderator = new UserModel();
        moderator.setId(1004);
        moderator.setName("moderator");
        moderator.setDisplayName("Moderator");
        chat.logIn(moderator, backend.token("moderator"));
        TestSubscriber<ChatChannelEvent> events = chat.observeChannelEvents().test();

        chat.connect(2001, "livestreamer", "test");
        assertTrue(events.values().toString(), await(() -> events.values().toString().contains("userName=moderator, displayName=Moderator, userMode=ChatUserMode(moderator=true")));
        // The user card's moderation action goes out as the chat command it names.
        assertTrue(chat.sendMessage(2001, "livestreamer", "/timeout chatter"));
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC PRIVMSG #livestreamer :/timeout chatter")));

        SendWhisperResponse sent = fromGraph(app, WhispersApi.class).sendWhisper("1003", "see you at the finish").blockingGet();
        assertEquals(null, sent.getErrorCode());
    }
}
