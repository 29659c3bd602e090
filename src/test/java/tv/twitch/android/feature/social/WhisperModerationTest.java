package tv.twitch.android.feature.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.twitch.android.shared.chat.ChatSendTest.await;
import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import io.reactivex.subscribers.TestSubscriber;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import launcher.AppStart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.provider.social.model.SendWhisperResponse;
import tv.twitch.android.shared.chat.ChatChannelEvent;
import tv.twitch.android.shared.chat.ChatController;
import tv.twitch.android.shared.chat.ChatSendTest;

/**
 * Whispers and moderation against the backend stand-in, signed in as the seed's moderator of the live channel: the
 * chat makes the user a moderator there, a moderation action from a chat user's card (a chat command) reaches the
 * socket, and a whisper to that user is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WhisperModerationTest {
    /**
     * Static so the class-level hooks can set and stop it; both tests read this one instance's
     * log.
     */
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
        // Clears the account after each test, so whichever test runs next does not start with the
        // other's token.
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void moderatorTimesOutAndWhispers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TwitchAccountManager(app).setAuthToken(backend.token("moderator"));
        ChatController chat = fromGraph(app, ChatController.class);
        // The name and display name set here are the values that the event check below looks for
        // in the channel's events.
        UserModel moderator = new UserModel();
        moderator.setId(1004);
        moderator.setName("moderator");
        moderator.setDisplayName("Moderator");
        chat.logIn(moderator, backend.token("moderator"));
        // Subscribed before connecting, so events that the connect produces are recorded too.
        TestSubscriber<ChatChannelEvent> events = chat.observeChannelEvents().test();

        chat.connect(2001, "livestreamer", "test");
        assertTrue(events.values().toString(), await(() -> events.values().toString().contains("userName=moderator, displayName=Moderator, userMode=ChatUserMode(moderator=true")));
        // The user card's moderation action goes out as the chat command it names.
        assertTrue(chat.sendMessage(2001, "livestreamer", "/timeout chatter"));
        // contains on the log list needs a whole line equal to this text, unlike the substring
        // match on the joined log in the second test; the failure message prints the whole log.
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC PRIVMSG #livestreamer :/timeout chatter")));

        SendWhisperResponse sent = fromGraph(app, WhispersApi.class).sendWhisper("1003", "see you at the finish").blockingGet();
        // The assertion takes a null error code as the whisper having gone through.
        assertEquals(null, sent.getErrorCode());
    }

    /** A whisper typed into a thread's dialog is sent, comes back on the signed-in user's whispers topic and shows. */
    @Test
    public void sentWhisperShowsInItsThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        viewer.setDisplayName("Viewer");
        // The user id 1001 set here is the one in the whispers topic that the main activity is
        // expected to listen on.
        account.updateWithUserModel(viewer);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the subscription first means the sent whisper can come back on that topic
        // before the list is checked.
        assertTrue(backend.log().toString(), await(() -> backend.log().toString().contains("PubSub LISTEN [\"whispers.1001\"]")));

        // The dialog that a chat user's card opens for its user.
        ((DialogFragment) WhisperDialogFragment.newInstanceForPendingWhisper("chatter", null, -1, null))
                .show(main.getSupportFragmentManager(), "WhisperDialogTag");
        // The tap sits inside await, so it is retried until the dialog's input can take it.
        assertTrue(await(() -> AppStart.tap(main, "message_input=see you at the finish")));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "message_input_send"));
        assertTrue(backend.log().toString(), await(() -> backend.log().toString().contains("SendWhisperMutation")));

        View list = ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("chat_message_list", "id", app.getPackageName()));
        assertTrue(await(() -> {
            // Measured and laid out at a fixed 320 by 480 on every try, so messages that arrived
            // since the last try are laid out before holds searches the list.
            list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 480);
            return ChatSendTest.holds(list, "see you at the finish");
        }));
    }
}
