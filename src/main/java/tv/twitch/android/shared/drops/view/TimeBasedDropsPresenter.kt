/*
 * Connects a time based drops campaign to two sub-presenters, one for the banner and one for the
 * expanded view, and to the community highlight system. When the chat broadcaster changes, it
 * fetches the viewer's drop campaigns for that channel and the user's current drop session. It
 * picks the first ACTIVE or TEST campaign that has time based drops, gives it to both
 * sub-presenters, and pushes it into a dispatcher. Each drops state from the state observer is
 * paired with the latest dispatched campaign, reported to the tracker, and turned into a highlight
 * add, collapse, expand or remove update. Expanding the drops pill in chat pushes ShowDetails,
 * which comes back through that same pairing.
 */
package tv.twitch.android.shared.drops.view

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.drops.analytics.DropsTracker
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.models.DropsCampaignStatus
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent

/**
 * Presenter for the time based drops banner and expanded view shown as a community highlight
 */
class TimeBasedDropsPresenter @Inject constructor(
    private val dropsBannerPresenter: TimeBasedDropsBannerPresenter,
    private val dropsExpandedPresenter: TimeBasedDropsExpandedPresenter,
    private val dropsInventoryProvider: DropsInventoryProvider,
    private val dropsStateObserver: DropsStateObserver,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val dropsTracker: DropsTracker,
    private val oneChatEventProvider: DataProvider<OneChatEvent>,
    private val twitchAccountManager: TwitchAccountManager,
    chatProperties: IChatPropertiesProvider
) : BasePresenter() {

    /**
     * Carries the chosen campaign into timeBasedDropsStateUpdates. combineLatest emits nothing
     * until this has emitted once, so drops states pushed before any campaign is dispatched are
     * neither tracked nor turned into highlight updates.
     */
    private val timeBaseDropsDispatcher = EventDispatcher<UserDropCampaignModel>()

    init {
        // Registered here so the banner and expanded presenters follow this presenter's lifecycle
        // events.
        registerSubPresentersForLifecycleEvents(dropsBannerPresenter, dropsExpandedPresenter)

        directSubscribe(
            timeBasedDropsStateUpdates()
        ) { stateToDropsCampaignModel ->
            val state = stateToDropsCampaignModel.first
            val model = stateToDropsCampaignModel.second
            // Push the appropriate drops states to our tracker
            dropsTracker.onInfoBannerChange(state, model)
            // The campaign id is the highlight id, so the add update from ShowBanner and the
            // expand update from ShowDetails point at the same highlight.
            timeBasedCommunityHighlight(state, model.id)
        }

        // Show the expanded drops details when the time based drops highlight pill is expanded
        directSubscribe(
            oneChatEventProvider
                .dataObserver()
                .ofType(OneChatEvent.HighlightPillExpanded::class.java)
                .filter { it.type == CommunityHighlightType.TimeBasedDrops }
        ) {
            // This state reaches the highlight only through the combineLatest stream, so nothing
            // expands before a campaign has been dispatched.
            dropsStateObserver.pushState(DropsState.ShowDetails)
        }

        // switchMapSingle drops the unfinished fetch for the previous broadcaster when a new one
        // arrives. Results for an old channel are therefore not delivered after a switch. The
        // tracker's channel id is updated before the fetch starts.
        asyncSubscribe(
            chatProperties.chatBroadcaster().switchMapSingle { broadcaster ->
                dropsTracker.updateChannelId(broadcaster.channelInfo.id)
                // zip emits only after both requests succeed. Campaigns are looked up by channel
                // id and the session by the logged-in user's id as a string.
                Single.zip(
                    dropsInventoryProvider.getViewerDropCampaigns(
                        broadcaster.channelInfo.id
                    ),
                    dropsInventoryProvider.getCurrentDropSession(
                        twitchAccountManager.userId.toString()
                    ), { dropsCampaignModelList, dropSession ->
                        Triple(broadcaster, dropsCampaignModelList, dropSession)
                    })
            }
        ) { triple ->
            // Find campaign(s) with time based drops that can be earned in this user's current stream
            val broadcaster = triple.first
            val dropsCampaignList = triple.second
            val dropSession = triple.third

            // Example: given [ENDED with drops, TEST with no time based drops, ACTIVE with drops],
            // only the ACTIVE campaign is kept.
            val timeBasedDropsCampaigns = dropsCampaignList.filter {
                (it.status == DropsCampaignStatus.ACTIVE || it.status == DropsCampaignStatus.TEST) &&
                        it.timeBasedDrops.isNotEmpty()
            }

            // With no match, no campaign is dispatched. HideAll is then paired with the previously
            // dispatched campaign, if there is one, which removes its highlight. If no campaign
            // was ever dispatched, HideAll produces nothing.
            if (timeBasedDropsCampaigns.isNotEmpty()) {
                // Grab the first active campaign in the list
                val dropsCampaignModel = timeBasedDropsCampaigns.first()
                dropsBannerPresenter.showDropsCampaign(
                    dropsCampaignModel,
                    broadcaster.channelInfo
                )
                dropsExpandedPresenter.showDropsCampaign(
                    dropsCampaignModel,
                    broadcaster.channelInfo,
                    dropSession
                )
                // This is pushed after both sub-presenters have been given the campaign, so any
                // highlight update it triggers uses views that already hold it.
                timeBaseDropsDispatcher.pushEvent(dropsCampaignModel)
            } else {
                dropsStateObserver.pushState(DropsState.HideAll)
            }
        }
    }

    /**
     * Updates the time based drops community highlight for this drops state
     */
    private fun timeBasedCommunityHighlight(
        state: DropsState,
        dropsCampaignId: String
    ) {
        // Each of the four drops states maps to one update, and each update is keyed by the
        // TimeBasedDrops type or by the campaign id.
        communityHighlightUpdater.pushEvent(
            when (state) {
                is DropsState.HideAll -> {
                    CommunityHighlightUpdate.RemoveCommunityHighlight(
                        CommunityHighlightType.TimeBasedDrops
                    )
                }
                is DropsState.HideDetails -> {
                    CommunityHighlightUpdate.CollapseHighlight(
                        CommunityHighlightType.TimeBasedDrops
                    )
                }
                is DropsState.ShowDetails -> {
                    CommunityHighlightUpdate.ExpandHighlightByProvider(
                        dropsCampaignId,
                        dropsExpandedPresenter.viewProvider,
                        CommunityHighlightExpandedPlacement.Overlay
                    )
                }
                is DropsState.ShowBanner -> {
                    CommunityHighlightUpdate.AddCommunityHighlight(
                        CommunityHighlightViewModel(
                            highlightId = dropsCampaignId,
                            eventType = CommunityHighlightType.TimeBasedDrops,
                            bannerViewDelegate = CommunityHighlightView.HighlightViewDelegateProvider(
                                dropsBannerPresenter.provider
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * Emits the latest drops state paired with the latest time based drops campaign
     */
    private fun timeBasedDropsStateUpdates(): Flowable<Pair<DropsState, UserDropCampaignModel>> {
        // A new emission on either side re-emits with the latest value from the other side.
        // Example: after ShowBanner with campaign A, dispatching campaign B emits (ShowBanner, B),
        // which adds a highlight for B.
        return Flowable.combineLatest(
            dropsStateObserver.stateObserver(),
            timeBaseDropsDispatcher.eventObserver()
        ) { state: DropsState, model: UserDropCampaignModel ->
            Pair(state, model)
        }
    }

    /**
     * Passes the expanded presenter's stream through unchanged, so callers do not depend on that
     * sub-presenter directly.
     */
    fun viewDropsCampaignDetailsEventObserver(): Flowable<Unit> {
        return dropsExpandedPresenter.viewDropsCampaignDetailsEventObserver()
    }
}
