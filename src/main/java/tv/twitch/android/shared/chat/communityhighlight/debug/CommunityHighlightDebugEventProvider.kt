/*
 * Simulates community highlight events for debug builds. simulateEvent chooses a sender by
 * highlight type. Polls, gift subs and creator pinned messages are fed into their usual data
 * sources, while raid and resub banners are built here and pushed straight into the updater. Most
 * senders also start a timer that later pushes a removal for the same highlight type. The class
 * shares two pieces of state: the channel id, taken from broadcaster info, and one
 * CompositeDisposable that owns that subscription and every pending timer until onDestroy.
 */
package tv.twitch.android.shared.chat.communityhighlight.debug

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent
import tv.twitch.android.shared.chat.network.pinnedchat.DebugPinnedChatDataProvider
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageFetcher
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pinnedchatmessage.PinnedChatMessageViewDelegateFactory
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.debug.ICommunityHighlightDebugEventProvider
import tv.twitch.android.shared.polls.PollDataSource
import tv.twitch.android.shared.polls.pub.PollChannelPointsVoteSettings
import tv.twitch.android.shared.polls.pub.PollChoice
import tv.twitch.android.shared.polls.pub.PollCommunityPointsModel
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollTopCommunityPointsContributor
import tv.twitch.android.shared.polls.pub.PollVoter
import tv.twitch.android.shared.polls.pub.PollVotes
import tv.twitch.android.shared.raids.PinnedRaidsViewDelegate
import tv.twitch.android.shared.raids.PinnedRaidsViewDelegateFactory
import tv.twitch.android.shared.resub.highlight.PinnedChatMessageViewDelegate
import tv.twitch.android.shared.sub.highlight.gifting.DebugCommunityGiftPubSubEventProvider
import tv.twitch.android.shared.sub.highlight.gifting.ICommunityGiftPubSubEventProvider
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class CommunityHighlightDebugEventProvider @Inject constructor(
    private val pinnedChatMessageViewDelegateFactory: PinnedChatMessageViewDelegateFactory,
    private val pinnedRaidsViewDelegateFactory: PinnedRaidsViewDelegateFactory,
    private val buildConfigUtil: BuildConfigUtil,
    private val pollDataSource: PollDataSource,
    chatConnectionController: ChatConnectionController,
    private val communityGiftPubSubEventProvider: ICommunityGiftPubSubEventProvider,
    private val pinnedChatMessageFetcher: PinnedChatMessageFetcher,
    private val debugPinnedChatDataProvider: DebugPinnedChatDataProvider
) : ICommunityHighlightDebugEventProvider {

    /**
     * Owns the broadcaster-info subscription and every removal timer, so disposing it also cancels
     * removals that have not fired yet.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until broadcaster info first emits. While it is null, sendPollEvent does nothing
     * and gift subs use "0" as the channel.
     */
    private var channelId: Int? = null

    /**
     * Subscribes at construction time so the channel id is already known by the time a debug event
     * is requested.
     */
    init {
        chatConnectionController.observeBroadcasterInfo()
            .safeSubscribe {
                this.channelId = it.channelInfo.id
            }
            .addTo(compositeDisposable)
    }

    /**
     * After this point, RxJava disposes any timer added to the disposed CompositeDisposable at
     * once, so later simulated events get no removal.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun simulateEvent(
        highlightType: CommunityHighlightType,
        updater: CommunityHighlightUpdater
    ) {
        // In a non-debug configuration every type is ignored, and no timers or events are created.
        if (!buildConfigUtil.isDebugConfigEnabled) {
            return
        }

        // Types with empty branches simulate nothing. Branches without "is" match singleton
        // objects by equality instead of by type.
        when (highlightType) {
            is CommunityHighlightType.HypeTrain,
            is CommunityHighlightType.HypeTrainLevelUp,
            is CommunityHighlightType.HypeTrainAllTimeHigh,
            is CommunityHighlightType.HypeTrainApproaching,
            is CommunityHighlightType.HypeTrainApproachingAllTimeHigh -> {} // no-op
            is CommunityHighlightType.Drops -> {} // no-op
            is CommunityHighlightType.HostMode -> {} // no-op
            is CommunityHighlightType.Polls -> sendPollEvent(updater)
            is CommunityHighlightType.GiftSub -> sendGiftSubViewModel()
            is CommunityHighlightType.Raid -> sendRaidEventViewModel(updater)
            is CommunityHighlightType.ResubAnniversary -> sendResubViewModel(
                updater
            )
            is CommunityHighlightType.CreatorPinnedMessage -> sendCreatorPinnedMessageModel(
                updater
            )
            CommunityHighlightType.TimeBasedDrops -> {}
            is CommunityHighlightType.Shoutout -> {}
            CommunityHighlightType.CreatorGoal -> {}
            CommunityHighlightType.Prediction -> {}
            CommunityHighlightType.RequestToJoin -> {}
            CommunityHighlightType.QuestionAndAnswer -> {}
        }
    }

    /**
     * A removal is scheduled only when the debug message has an unpin time. That value is used as
     * the timer delay exactly as it stands, so 60000 would push the removal one minute from now.
     */
    private fun sendCreatorPinnedMessageModel(communityHighlightUpdater: CommunityHighlightUpdater) {
        val message = debugPinnedChatDataProvider.getCreatorPinnedChat()
        message.time.timeMessageUnpinnedMS?.let {
            activeRemovalTimer(
                it.toLong(),
                CommunityHighlightType.CreatorPinnedMessage,
                communityHighlightUpdater
            )
        }
        // The message is handed to the fetcher and not pushed into the updater, unlike the raid
        // and resub senders.
        pinnedChatMessageFetcher.sendDebugCreatorPinnedMessage(
            message
        )
    }

    /**
     * This only has an effect when the injected provider is the debug implementation. Otherwise
     * nothing is sent, and no removal timer is started for gift subs either way.
     */
    private fun sendGiftSubViewModel() {
        if (communityGiftPubSubEventProvider is DebugCommunityGiftPubSubEventProvider) {
            // The first five characters of this random id are reused in all three fake names, so
            // one event's names match each other, for example "MoneyBags-1a2b3-userId" and
            // "MoneyBags-1a2b3-userName".
            val parentId = UUID.randomUUID().toString()
            val fakeUserId = "MoneyBags-${parentId.substring(0, 5)}-userId"
            // Falls back to "0" when broadcaster info has not arrived yet.
            val fakeChannelId = channelId?.toString() ?: "0"
            val fakeRecipientLogin =
                "MoneyBags-${parentId.substring(0, 5)}-userName"
            val fakeRecipientDisplayName =
                "MoneyBags-${parentId.substring(0, 5)}-displayName"

            communityGiftPubSubEventProvider.sendCommunityGiftPubSubEvent(
                CommunityGiftPubSubEvent(
                    42,
                    "tier",
                    fakeUserId,
                    fakeChannelId,
                    parentId,
                    "debug-event-type",
                    fakeRecipientLogin,
                    fakeRecipientDisplayName
                )
            )
        }
    }

    /**
     * Builds an active fake poll whose choice votes, 3 + 4 + 18, add up to the total of 25. Its
     * start time is the current time.
     */
    private fun sendPollEvent(communityHighlightUpdater: CommunityHighlightUpdater) {
        // The same two-minute value, 120000 ms, sets both the poll's duration and the removal
        // delay, so the banner is removed when the poll would end.
        val durationMs = TimeUnit.MINUTES.toMillis(2)
        val pollModel = PollModel(
            id = "fake-poll",
            title = "What game should I play?",
            state = PollState.Active,
            choices = listOf(
                PollChoice(
                    id = "1",
                    title = "Heroes of the Storm",
                    votes = PollVotes(3)
                ),
                PollChoice(
                    id = "2",
                    title = "Starcraft II",
                    votes = PollVotes(4)
                ),
                PollChoice(
                    id = "3",
                    title = "Another Dead Game",
                    votes = PollVotes(18)
                )
            ),
            startTimeMS = System.currentTimeMillis(),
            durationMS = durationMs,
            votes = PollVotes(25),
            pollVoter = PollVoter(PollVoter.Votes(1)),
            topCommunityPointsContributor = PollTopCommunityPointsContributor(
                amountContributed = 1,
                displayName = "username"
            ),
            settings = PollModel.Settings(
                channelPointsVoteSettings = PollChannelPointsVoteSettings(
                    enabled = false,
                    cost = 0
                )
            )
        )

        // The timer and the poll are both sent only once a channel id is known. A call made before
        // that silently does nothing.
        channelId?.let {
            activeRemovalTimer(
                durationMs,
                CommunityHighlightType.Polls,
                communityHighlightUpdater
            )

            pollDataSource.sendDebugPoll(
                PollInfo(
                    pollModel = pollModel,
                    submittedPollChoice = null,
                    pollCommunityPointsModel = PollCommunityPointsModel(),
                    currentlySelectedVoteChoiceId = null
                )
            )
        }
    }

    /**
     * Creates the raid banner view directly and pushes it with a fixed highlight id. Its listener
     * callbacks are empty, so taps on the debug banner have no effect.
     */
    private fun sendRaidEventViewModel(communityHighlightUpdater: CommunityHighlightUpdater) {
        val raidsViewDelegate = pinnedRaidsViewDelegateFactory.createRaidsMessage()
        raidsViewDelegate.bindContent(
            raidTargetImageUrl = "",
            viewerCount = 420,
            targetDisplayName = "RaidTarget",
            listener = object : PinnedRaidsViewDelegate.Listener {
                override fun onActionIconTapped() {
                }

                override fun onBannerTap() {
                }

                override fun onRaidNow() {
                }
            },
            role = PinnedRaidsViewDelegate.RAID_ROLE.VIEWER_JOINED,
            isNewRaid = true
        )
        // The timer is started before the add is pushed. The three-minute delay leaves the add
        // well ahead of the removal.
        activeRemovalTimer(DEFAULT_DURATION_MS, CommunityHighlightType.Raid, communityHighlightUpdater)
        communityHighlightUpdater.pushEvent(
            CommunityHighlightUpdate.AddCommunityHighlight(
                CommunityHighlightViewModel(
                    highlightId = "fake-raid-id",
                    eventType = CommunityHighlightType.Raid,
                    bannerViewDelegate = CommunityHighlightView.HighlightViewDelegate(
                        viewDelegate = raidsViewDelegate
                    )
                )
            )
        )
    }

    /**
     * Renders a fixed resub-anniversary message into a new pinned-message view. It is pushed under
     * the id "resub" and removed after DEFAULT_DURATION_MS.
     */
    private fun sendResubViewModel(communityHighlightUpdater: CommunityHighlightUpdater) {
        val pinnedMessageViewDelegate = pinnedChatMessageViewDelegateFactory.createPinnedMessage()
        pinnedMessageViewDelegate.render(
            PinnedChatMessageViewDelegate.State.Visible(
                "Resub Anniversary",
                "Tap to share your 4 month message!"
            )
        )
        activeRemovalTimer(DEFAULT_DURATION_MS, CommunityHighlightType.ResubAnniversary, communityHighlightUpdater)
        communityHighlightUpdater.pushEvent(
            CommunityHighlightUpdate.AddCommunityHighlight(
                CommunityHighlightViewModel(
                    highlightId = "resub",
                    eventType = CommunityHighlightType.ResubAnniversary,
                    bannerViewDelegate = CommunityHighlightView.HighlightViewDelegate(
                        viewDelegate = pinnedMessageViewDelegate
                    )
                )
            )
        )
    }

    /**
     * Schedules a single removal push after durationMs. Every caller here leaves eventId null, so
     * removals identify the highlight only by its type.
     */
    private fun activeRemovalTimer(
        durationMs: Long,
        type: CommunityHighlightType,
        communityHighlightUpdater: CommunityHighlightUpdater,
        eventId: String? = null
    ) {
        Single.timer(durationMs, TimeUnit.MILLISECONDS)
            .async()
            .safeSubscribe {
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.RemoveCommunityHighlight(
                        eventType = type,
                        highlightId = eventId
                    )
                )
            }
            .addTo(compositeDisposable)

    }

    companion object {
        /**
         * Three minutes, which is 180000 ms, is the lifetime of the raid and resub debug banners.
         */
        private val DEFAULT_DURATION_MS = TimeUnit.MINUTES.toMillis(3)
    }
}
