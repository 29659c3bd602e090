package tv.twitch.android.shared.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import io.reactivex.subscribers.TestSubscriber;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.app.core.LandingActivity;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.shared.emotes.network.EmoteApiImpl;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

/**
 * Chat in a live channel through the app's chat controller against the backend stand-in, signed in as the seed's
 * viewer: joining shows the channel's seeded messages, a sent message reaches the chat socket and shows, an empty one is
 * not sent, and the emote picker gets the seed's emotes for the channel and shows them in the theatre; the channel's
 * moderator's timeout clears the chatter's lines.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatSendTest {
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

    /** Runs the main looper until the condition holds (up to 10 s). */
    public static boolean await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void seededMessagesSendAndEmotes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatController chat = fromGraph(app, ChatController.class);
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        viewer.setDisplayName("Viewer");
        chat.logIn(viewer, backend.token("viewer"));
        TestSubscriber<ChatChannelEvent> events = chat.observeChannelEvents().test();

        chat.connect(2001, "livestreamer", "test");
        assertTrue(events.values() + " " + backend.log(), await(() -> events.values().toString().contains("good luck tonight!")));

        assertFalse(chat.sendMessage(2001, "livestreamer", ""));
        assertTrue(chat.sendMessage(2001, "livestreamer", "hello from the app"));
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC PRIVMSG #livestreamer :hello from the app")));
        assertTrue(events.values().toString(), events.values().toString().contains("hello from the app"));

        // The emote picker's sets for the channel, as its fetcher asks for them.
        String sets = fromGraph(app, EmoteApiImpl.class).getAvailableEmoteSetsForChannel("2001").blockingGet().toString();
        assertTrue(sets, sets.contains("token=raceHype") && sets.contains("token=raceFlag"));
    }

    /**
     * The live theatre opened from a link on a phone's screen: its own chat box sends what is typed into it and shows
     * it, not an empty box, and sends a "/ME" action without its command word.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theatresChatBoxSendsTypedMessage() throws Exception {
        Activity main = openTheatre(backend);
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC JOIN #livestreamer")));
        AppStart.settle();
        // The window lays out the chat list below the channel's metadata, with the seeded lines shown.
        View list = main.findViewById(main.getResources().getIdentifier("chat_message_recycler_view", "id", main.getPackageName()));
        assertTrue(await(() -> list.isShown() && list.getHeight() > 0 && holds(list, "that last lap was close")));

        // The send button shows only once there is text to send.
        assertFalse(AppStart.tap(main, "chat_message_send"));
        assertTrue(AppStart.tap(main, "message_input=hello from the theatre"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "chat_message_send"));
        assertTrue(backend.log().toString(), await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC PRIVMSG #livestreamer :hello from the theatre")));

        assertTrue(await(() -> holds(list, "hello from the theatre")));
        // "/me" in capitals sends the rest as the action, without the command word.
        assertTrue(AppStart.tap(main, "message_input=/ME waves"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "chat_message_send"));
        assertTrue(await(() -> backend.log().contains("wss irc-ws.chat.twitch.tv IRC PRIVMSG #livestreamer :\u0001ACTION waves\u0001")));

        // The emote picker opens under the chat box; its channel button shows the emotes of the seed's emote set for the
        // channel.
        assertTrue(AppStart.tap(main, "emoticon_picker"));
        assertTrue(await(() -> AppStart.tap(main, "channel_emotes_button")));
        View window = main.getWindow().getDecorView();
        assertTrue(await(() -> showsImage(window, "/8001/") && showsImage(window, "/8002/")));
    }

    /**
     * The channel's moderator in the live theatre: a timeout typed into the chat box goes to the chat server, which
     * clears the chatter's lines, and the list shows them deleted instead of what they said.
     */
    @Test
    // a phone tall enough that the chat's three lines show under the highlight stack above them
    @Config(qualifiers = "w360dp-h800dp")
    public void moderatorsTimeoutClearsChattersLines() throws Exception {
        Activity main = openTheatre(backend, "moderator", 1004);
        // its chat joined the channel (the seeded lines may show before, from the chat history)
        String nick = "wss irc-ws.chat.twitch.tv IRC NICK moderator";
        assertTrue(await(() -> backend.log().contains(nick)
                && backend.log().lastIndexOf("wss irc-ws.chat.twitch.tv IRC JOIN #livestreamer") > backend.log().indexOf(nick)));
        AppStart.settle();
        View list = main.findViewById(main.getResources().getIdentifier("chat_message_recycler_view", "id", main.getPackageName()));
        assertTrue(await(() -> list.isShown() && holds(list, "good luck tonight!")));

        assertTrue(AppStart.tap(main, "message_input=/timeout chatter 600"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "chat_message_send"));
        String deleted = "Chatter: <" + main.getString(main.getResources().getIdentifier("chat_message_deleted", "string", main.getPackageName())) + ">";
        assertTrue(backend.log().toString(), await(() -> holds(list, deleted) && !holds(list, "good luck tonight!")));
    }

    /** The main activity with the live theatre that a link to the seed's live channel opens, signed in as its viewer. */
    public static Activity openTheatre(Backend backend) throws Exception {
        return openTheatre(backend, "viewer", 1001);
    }

    /** The main activity with the live theatre that a link to the seed's live channel opens, signed in as that user. */
    static Activity openTheatre(Backend backend, String login, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token(login));
        UserModel viewer = new UserModel();
        viewer.setId(id);
        viewer.setName(login);
        account.updateWithUserModel(viewer);
        Activity landing = Robolectric.buildActivity(LandingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("twitch://stream/livestreamer")).setClass(app, LandingActivity.class)).setup().get();
        assertTrue(await(() -> shadowOf(landing).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    /** Whether a shown network image under the view, laid out with a size, loads a url with the part. */
    static boolean showsImage(View view, String urlPart) {
        if (view instanceof NetworkImageWidget) {
            return view.isShown() && view.getWidth() > 0 && String.valueOf(((NetworkImageWidget) view).getImageUrl()).contains(urlPart);
        }
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (showsImage(((ViewGroup) view).getChildAt(i), urlPart)) return true;
        return false;
    }

    /** Whether a text view under the view holds the text. */
    public static boolean holds(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
