package tv.twitch.android.shared.community.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.twitch.android.shared.chat.ChatSendTest.await;
import static tv.twitch.android.shared.follow.network.FollowApiTest.fromGraph;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import backend.Backend;
import io.reactivex.subscribers.TestSubscriber;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import launcher.AppStart;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.pubsub.PubSubController;
import tv.twitch.android.core.pubsub.PubSubTopic;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelModel;
import tv.twitch.android.shared.chat.ChatSendTest;
import tv.twitch.android.models.communitypoints.BasicCommunityPointsSettings;
import tv.twitch.android.shared.community.points.pub.models.UserPrediction;
import tv.twitch.android.shared.communitypoints.network.CommunityPointsApiImpl;
import tv.twitch.android.shared.communitypoints.network.PollsApiImpl;
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2;
import tv.twitch.android.models.VoteInPollsResponse;
import tv.twitch.android.shared.drops.network.DropsInventoryApiImpl;
import tv.twitch.android.shared.drops.pub.DropClaimStatus;
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus;
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult;
import tv.twitch.android.shared.polls.pub.PollModel;
import tv.twitch.android.shared.polls.pub.PollModelResponse;
import tv.twitch.android.shared.raids.pubsub.RaidPubsubEvent;
import tv.twitch.android.shared.raids.pubsub.RaidsPubSubClient;

/**
 * The live channel's community events against the backend stand-in, signed in as the seed's viewer: the channel
 * points balance and its claim, a prediction placed, the channel's poll and a vote in it, a hype train and a raid from
 * the channel's PubSub messages, and the viewer's drops inventory with a drop claimed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChannelEventsTest {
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
        ValueAnimator.setDurationScale(1f);
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void pointsPredictionPollHypeTrainRaidAndDrops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TwitchAccountManager(app).setAuthToken(backend.token("viewer"));
        PubSubController pubSub = fromGraph(app, PubSubController.class);
        // The hype train data source's subscription (its tracker left out).
        TestSubscriber<?> hypeTrain = pubSub.subscribeToTopic(PubSubTopic.HYPE_TRAIN_EVENTS_V2.INSTANCE.forChannelId(2001),
                HypeTrainPubSubEventV2.class, null).test();
        TestSubscriber<?> raid = new RaidsPubSubClient(pubSub).subscribeToRaidEvents(2001).test();
        assertTrue(hypeTrain.values() + " " + backend.log(), await(() -> hypeTrain.valueCount() > 0 && raid.valueCount() > 0));
        assertTrue(hypeTrain.values().get(0) instanceof HypeTrainPubSubEventV2.HypeTrainStartV2);
        assertTrue(raid.values().get(0) instanceof RaidPubsubEvent.Start);

        ChannelModel channel = new ChannelModel();
        channel.setId(2001);
        channel.setName("livestreamer");
        CommunityPointsApiImpl points = fromGraph(app, CommunityPointsApiImpl.class);
        BasicCommunityPointsSettings settings = points.getChannelCommunityPointsSettings(channel).blockingGet();
        assertEquals(1500, settings.getBalance());
        assertEquals(ClaimCommunityPointsStatus.SUCCESS, points.claimCommunityPoints(channel, settings.getClaim().getId()).blockingGet().getSecond());
        assertTrue(points.makePrediction(new UserPrediction("9301", "9302", 100)).blockingGet() instanceof UserPredictionResult.Success);
        assertEquals("Who takes the night race?", points.getChannelPredictionEvents(2001).blockingGet().get(0).getTitle());

        PollsApiImpl polls = fromGraph(app, PollsApiImpl.class);
        PollModel poll = ((PollModelResponse.Success) polls.getPollModel("2001").blockingGet()).getPollModel();
        String choice = poll.getChoices().get(0).getId();
        assertEquals(VoteInPollsResponse.Success.INSTANCE, polls.voteInPoll(choice, poll.getId(), "1001", "vote-1", null).blockingGet());
        for (String sent : new String[] {"ClaimCommunityPointsMutation {\"input\":{\"channelID\":\"2001\",\"claimID\":\"9001\"}}",
                "MakeCommunityPointsPredictionMutation {\"input\":{\"eventID\":\"9301\",\"outcomeID\":\"9302\",\"points\":100",
                "PollsVoteMutation {\"input\":{\"choiceID\":\"9402\",\"pollID\":\"9401\""}) {
            assertTrue(sent + " in " + backend.log(), backend.log().stream().anyMatch(l -> l.contains(sent)));
        }
        DropsInventoryApiImpl drops = fromGraph(app, DropsInventoryApiImpl.class);
        String inventory = drops.getCombinedInventoryAndInProgressCampaigns().blockingGet().toString();
        assertTrue(inventory, inventory.contains("dropName=Golden wheel") && inventory.contains("name=Checkered flag") && inventory.contains("dropInstanceId=9504"));
        assertEquals(DropClaimStatus.CLAIM_SUCCESS, drops.claimDrop("9504").blockingGet().getStatus());
    }

    /**
     * In the live theatre the channel's poll shows in the highlight stack above the chat (on its page of the stack,
     * which holds the channel's other highlights too), and a choice picked under it is voted for; the viewer's balance
     * is fetched and shown, and its points button claims the bonus waiting there; tapped again, it opens the points
     * sheet over the chat (on the first use, its onboarding).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theatresPointsButtonClaimsTheBonus() throws Exception {
        Activity main = ChatSendTest.openTheatre(backend);
        View chat = main.findViewById(main.getResources().getIdentifier("chat_message_recycler_view", "id", main.getPackageName()));
        ViewPager2 highlights = main.findViewById(main.getResources().getIdentifier("highlights_pager", "id", main.getPackageName()));
        // A frame every 16 ms of the clock, as a display gives them (each page gets three to be laid out), with
        // animations off, as a device's remove-animations setting has them: by default Robolectric moves its clock on
        // a frame for each frame asked, so a highlight's endless animation (the poll's countdown, the prediction's
        // description, whichever arrives first) would hold each idle of the looper.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ValueAnimator.setDurationScale(0f);
        assertTrue(backend.log().toString(), await(() -> {
            for (int page = 0; highlights.getAdapter() != null && page < highlights.getAdapter().getItemCount(); page++) {
                highlights.setCurrentItem(page, false);
                ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(48));
                View title = AppStart.withText(highlights, "Which track next?");
                if (title != null && top(title) + title.getHeight() <= top(chat)) return true;
            }
            return false;
        }));
        // Its call to action opens its choices under it; a choice picked and voted for reaches the stand-in.
        assertTrue(AppStart.tap(main, "Vote"));
        assertTrue(await(() -> AppStart.tap(main, "Desert")));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "Vote"));
        assertTrue(backend.log().toString(), await(() -> backend.log().stream().anyMatch(l -> l.contains("PollsVoteMutation {\"input\":{\"choiceID\":\"9402\",\"pollID\":\"9401\""))));
        assertTrue(backend.log().toString(), await(() -> backend.log().stream().anyMatch(l -> l.contains("CommunityPointsSettingsQuery {\"id\":\"2001\"}"))));
        // The button shows the balance and claims the bonus.
        assertTrue(await(() -> AppStart.tap(main, "community_points_button_layout")));
        assertTrue(backend.log().toString(), await(() -> backend.log().toString().contains("ClaimCommunityPointsMutation {\"input\":{\"channelID\":\"2001\",\"claimID\":\"9001\"}}")));
        assertEquals("1.5K", ((TextView) main.findViewById(main.getResources().getIdentifier("community_points_total", "id", main.getPackageName()))).getText().toString());
        AppStart.settle();
        assertTrue(AppStart.tap(main, "community_points_button_layout"));
        int onboarding = main.getResources().getIdentifier("onboarding_description", "id", main.getPackageName());
        assertTrue(await(() -> main.findViewById(onboarding) != null && main.findViewById(onboarding).isShown()));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
