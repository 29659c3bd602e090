/*
 * Drives poll display in chat. On activation, if polls are enabled and the user is logged in, each
 * chat broadcast's channel triggers a poll request to PollDataSource, and emitted polls are stored
 * and routed by state. Live or finished polls feed the banner and voting sub-presenters and add
 * one community highlight per poll id, while archived or moderated polls push HideAll.
 * PollStateObserver is the shared hub: this class both pushes states into it and subscribes to it,
 * turning ShowVoting, HideVoting and HideAll into highlight expand, collapse or remove events plus
 * analytics. Polls highlight-pill expansions from chat events push ShowVoting. Subscriptions are
 * registered once per activation, guarded by a flag.
 */
package tv.twitch.android.shared.polls

import javax.inject.Inject

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.polls.banner.PollBannerPresenter
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollsUIState
import tv.twitch.android.shared.polls.voting.PollsVotingPresenter
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.util.LogArg

class PollsPresenter @Inject constructor(
    private val bannerPresenter: PollBannerPresenter,
    private val pollsVotingPresenter: PollsVotingPresenter,
    private val pollDataSource: PollDataSource,
    private val pollStateObserver: PollStateObserver,
    private val twitchAccountManager: TwitchAccountManager,
    private val oneChatEventProvider: DataProvider<OneChatEvent>,
    private val pollsTracker: PollsTracker,
    private val chatConnectionController: IChatPropertiesProvider,
    private val chatViewConfiguration: ChatViewConfiguration,
    private val communityHighlightUpdater: CommunityHighlightUpdater
) : BasePresenter() {
    /**
     * Latest poll emitted by the data source. It stays null until the first emission, and the
     * ShowVoting branch and trackVisibilityUpdate do nothing while it is null.
     */
    private var pollInfo: PollInfo? = null

    /**
     * Assigned at the start of every setupPolls call, before any subscription that reads it is
     * registered, so the tracking calls in the state handler see the channel of the most recent
     * broadcast.
     */
    private lateinit var currentChannelInfo: ChannelInfo

    /**
     * Keeps subscriptions from being registered twice: the first setupPolls after activation
     * subscribes and requests, and later calls only re-request. onActive resets it because the
     * subscriptions are registered with DisposeOn.INACTIVE.
     */
    private var pollSubscriptionsActive = false

    init {
        registerSubPresenterForLifecycleEvents(bannerPresenter)
        registerSubPresenterForLifecycleEvents(pollsVotingPresenter)
    }

    /**
     * Adds the highlight only when none is active for this poll id, so repeated updates of one
     * poll (for example Active, then Completed) do not stack banners. ShowBanner is pushed only
     * alongside a new highlight, and the state handler currently ignores it.
     */
    private fun maybeAddBanner(pollInfo: PollInfo) {
        if (!communityHighlightUpdater.isActiveHighlight(pollInfo.pollModel.id)) {
            // The highlight is keyed by the poll id, which the ShowVoting branch later uses to
            // expand this same highlight; its view comes from the banner presenter's
            // highlightProvider.
            val addBanner = CommunityHighlightViewModel(
                highlightId = pollInfo.pollModel.id,
                eventType = CommunityHighlightType.Polls,
                bannerViewDelegate = CommunityHighlightView.HighlightViewDelegateProvider(
                    bannerPresenter.highlightProvider
                )
            )

            communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.AddCommunityHighlight(addBanner))
            pollStateObserver.pushState(PollsUIState.ShowBanner)
        }
    }

    /**
     * Called for every chat broadcast. Example: broadcasts for channel A, then channel B, in one
     * activation subscribe and request once for A, then only request B's polls, leaving
     * currentChannelInfo set to B.
     */
    private fun setupPolls(channelInfo: ChannelInfo) {
        currentChannelInfo = channelInfo
        if (pollSubscriptionsActive) {
            pollDataSource.requestPollModels(channelInfo, twitchAccountManager.getUserId())
            return
        }
        pollSubscriptionsActive = true

        // Listen for updates on the poll model
        val pollModelUpdates =
            pollDataSource.observePollModelUpdates()
        // Each model is stored before it is routed, so the state handler below acts on the newest
        // poll.
        asyncSubscribe(pollModelUpdates, DisposeOn.INACTIVE) {
            this.pollInfo = it
            updatePollState(it)
        }

        // Request the poll data for the channel specified
        pollDataSource.requestPollModels(channelInfo, twitchAccountManager.getUserId())

        // Expand the highlight when the one chat event is fired and emit the showVoting uiState
        val highlightPillEvents =
            oneChatEventProvider.dataObserver().ofType(OneChatEvent.HighlightPillExpanded::class.java)
        val filteredHighlightPillEvents = highlightPillEvents.filter {
            it.type == CommunityHighlightType.Polls
        }
        // ShowVoting is only pushed here; the expansion and tracking happen in the state
        // subscription below.
        directSubscribe(filteredHighlightPillEvents, DisposeOn.INACTIVE) {
            pollStateObserver.pushState(PollsUIState.ShowVoting)
        }

        // Listen to changes on the UI state. This takes into account all possible visible states of the PollInfo,
        // so any state can lead to showing or hiding the views needed
        asyncSubscribe(pollStateObserver.stateObserver(), DisposeOn.INACTIVE) {
            // HideVoting collapses and HideAll removes the highlight by the Polls type rather than
            // by poll id. Both log a Collapse interaction when a poll is known.
            when (it) {
                PollsUIState.ShowVoting -> {
                    pollInfo?.let { pollInfo ->
                        communityHighlightUpdater.pushEvent(
                            CommunityHighlightUpdate.ExpandHighlightByProvider(
                                highlightId = pollInfo.pollModel.id,
                                expandedViewProvider = pollsVotingPresenter.provider,
                                expandedPlacement = CommunityHighlightExpandedPlacement.Below
                            )
                        )

                        // Expanding is logged as both an impression and an Expand interaction,
                        // each with the current broadcast's channel id.
                        pollsTracker.viewPoll(pollInfo.pollModel, currentChannelInfo.id)
                        pollsTracker.interactWithPoll(
                            currentChannelInfo.id,
                            PollsTracker.PollAction.Expand,
                            PollsTracker.PollActionSource.PollInput,
                            pollInfo.pollModel
                        )
                    }
                }
                PollsUIState.HideVoting -> {
                    communityHighlightUpdater.pushEvent(
                        CommunityHighlightUpdate.CollapseHighlight(CommunityHighlightType.Polls)
                    )
                    trackVisibilityUpdate()
                }
                PollsUIState.HideAll -> {
                    communityHighlightUpdater.pushEvent(
                        CommunityHighlightUpdate.RemoveCommunityHighlight(CommunityHighlightType.Polls)
                    )
                    trackVisibilityUpdate()
                }
                PollsUIState.ShowBanner -> {
                    // Nothing needed here at the moment
                }
                else -> {
                    // Nothing needed here at the moment
                }
            }
        }
    }

    /**
     * Takes the channel id from the poll model's own channelInfo, so channel_id is sent as null
     * when that is null; the ShowVoting path uses currentChannelInfo instead.
     */
    private fun trackVisibilityUpdate() {
        pollInfo?.let {
            pollsTracker.interactWithPoll(
                it.pollModel.channelInfo?.id,
                PollsTracker.PollAction.Collapse,
                PollsTracker.PollActionSource.PollInput,
                it.pollModel
            )
        }
    }

    /**
     * Active, Completed and Terminated polls reach both sub-presenters before the banner check.
     * Archived and Moderated push HideAll, which the state subscription turns into removal of the
     * Polls highlight.
     */
    private fun updatePollState(pollInfo: PollInfo) {
        when (pollInfo.pollModel.state) {
            PollState.Active, PollState.Completed, PollState.Terminated -> {
                // Show the banner (if needed) and push this data to the voting and banner presenter
                bannerPresenter.updatePollState(pollInfo.pollModel)
                pollsVotingPresenter.updatePollState(pollInfo)

                maybeAddBanner(pollInfo)
            }
            PollState.Archived, PollState.Moderated -> {
                // Polls that have been archived or moderated do not show an inline banner
                pollStateObserver.pushState(PollsUIState.HideAll)
            }
            else -> {
                // Any other state from PollState shouldn't occur here, so it is reported
                CrashReporterUtil.throwDebugAndLogProd(
                    IllegalStateException(),
                    R.string.invalid_polls_state,
                    LogArg.Safe(pollInfo.pollModel.state.name)
                )
            }
        }
    }

    /**
     * When the chat view configuration disables polls or the user is logged out, nothing is
     * subscribed and no poll request is made for this activation.
     */
    override fun onActive() {
        super.onActive()

        // Fetch polls as soon as the presenter is active
        if (chatViewConfiguration.shouldShowPolls && twitchAccountManager.isLoggedIn) {
            // Each chat broadcast triggers setupPolls again, which issues a new poll request for
            // that channel; subscriptions are added once per activation.
            pollSubscriptionsActive = false
            val chatObserver = chatConnectionController.chatBroadcaster()
            asyncSubscribe(chatObserver, DisposeOn.INACTIVE) {
                setupPolls(it.channelInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        pollDataSource.onDestroy()
    }
}
