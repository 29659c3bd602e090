/*
 * Connects the theatre screen to the subscription pager's parent contract in both directions.
 * Incoming theatre signals are each turned into a SubscriptionPagerParentEvent and merged into one
 * stream behind eventProvider: tier readiness with channel data, commerce show requests, chat
 * overlay state and theatre overlay state. Outgoing pager requests arrive through requestUpdater
 * and are sent to the theatre overlay, chat or coordinator updater, chosen by request type and
 * target parent. The class keeps no mutable state: the four event streams are built once at
 * construction and combined only when dataObserver is called.
 */
package tv.twitch.android.shared.subscriptions.pager.parent

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayViewModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

/**
 * The commerce request and chat overlay providers are read only while the property initialisers
 * run, so they are not kept as fields.
 */
class TheatreSubscriptionPagerParent @Inject constructor(
    private val subscriptionChannelProvider: DataProvider<SubscriptionChannelModel>,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    theatreCommerceRequestProvider: DataProvider<TheatreCommerceRequest>,
    chatOverlayStateProvider: DataProvider<TheatreChatOverlayState>,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val theatreChatRequestUpdater: DataUpdater<TheatreChatRequest>,
    private val theatreOverlayRequestUpdater: DataUpdater<TheatreOverlayRequest>,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val meowSubsExperiment: MeowSubsExperiment
) : SubscriptionPagerParent {
    /**
     * Channel data is observed only after the tier source for TIER_2 emits. From then on, every
     * SubscriptionChannelModel it delivers becomes a LoadRequested event.
     */
    private val loadRequestedObserver = theatreInitTierProvider.observerForTier(TheatreInitializationTier.TIER_2)
        .flatMapPublisher { subscriptionChannelProvider.dataObserver() }
        .map { SubscriptionPagerParentEvent.LoadRequested(it) }

    /**
     * ofType drops every commerce request except ShowSubscriptionOptionsRequested. The fields of
     * the accepted request are copied unchanged into ShowRequested.
     */
    private val showRequestedObserver = theatreCommerceRequestProvider.dataObserver()
        .ofType(TheatreCommerceRequest.ShowSubscriptionOptionsRequested::class.java)
        .map {
            SubscriptionPagerParentEvent.ShowRequested(
                it.subscriptionPageType,
                it.subscribeButtonTrackingMetadata,
                it.subscriptionScreen,
                it.chatModeMetadata
            )
        }

    /**
     * Unlike the theatre overlay stream below, this mapping has no distinctUntilChanged. Each chat
     * overlay emission produces an event, even when it repeats the previous state.
     */
    private val chatOverlayParentVisibilityObserver = chatOverlayStateProvider
        .dataObserver()
        .map {
            when (it) {
                TheatreChatOverlayState.Hidden -> {
                    // A hidden parent also reports the pager as not visible inside it, so both
                    // flags are false.
                    SubscriptionPagerParentEvent.ParentVisibilityUpdated(
                        SubscriptionPagerParentType.Theatre.ChatOverlay,
                        isParentVisible = false,
                        isVisibleInParent = false
                    )
                }
                is TheatreChatOverlayState.Visible -> {
                    // The parent counts as visible whenever the chat overlay is shown. The pager
                    // counts as visible inside it only when the shown delegate is a
                    // SubscriptionPagerViewDelegate. For example, a chat overlay showing some
                    // other delegate yields isParentVisible true and isVisibleInParent false.
                    SubscriptionPagerParentEvent.ParentVisibilityUpdated(
                        SubscriptionPagerParentType.Theatre.ChatOverlay,
                        isParentVisible = true,
                        isVisibleInParent = it.viewDelegate is SubscriptionPagerViewDelegate // a null view delegate counts as not focused
                    )
                }
            }
        }

    /**
     * The source is the whole TheatreViewState, which can change in fields other than
     * theatreOverlayViewModel. distinctUntilChanged drops an event that equals the previous one,
     * so such changes are not re-reported as overlay visibility updates.
     */
    private val theatreOverlayParentVisibilityObserver = theatreViewStateProvider
        .dataObserver()
        .map {
            // The mapping uses the same rule as the chat overlay: Hidden gives false for both
            // flags. Visible gives isParentVisible true, with isVisibleInParent true only for a
            // SubscriptionPagerViewDelegate.
            when (val model = it.theatreOverlayViewModel) {
                TheatreOverlayViewModel.Hidden -> {
                    SubscriptionPagerParentEvent.ParentVisibilityUpdated(
                        SubscriptionPagerParentType.Theatre.Overlay,
                        isParentVisible = false,
                        isVisibleInParent = false
                    )
                }
                is TheatreOverlayViewModel.Visible -> {
                    SubscriptionPagerParentEvent.ParentVisibilityUpdated(
                        SubscriptionPagerParentType.Theatre.Overlay,
                        isParentVisible = true,
                        isVisibleInParent = model.viewDelegate is SubscriptionPagerViewDelegate // a null view delegate counts as not focused
                    )
                }
            }
        }
        .distinctUntilChanged()

    /**
     * Each access of the getter creates a new anonymous provider. merge interleaves the four
     * sources as they emit, so events from different sources have no fixed order relative to each
     * other.
     */
    override val eventProvider: DataProvider<SubscriptionPagerParentEvent>
        get() = object : DataProvider<SubscriptionPagerParentEvent> {
            override fun dataObserver(): Flowable<SubscriptionPagerParentEvent> {
                return Flowable.merge(
                    loadRequestedObserver,
                    showRequestedObserver,
                    theatreOverlayParentVisibilityObserver,
                    chatOverlayParentVisibilityObserver
                )
            }
        }

    override val requestUpdater: DataUpdater<SubscriptionPagerParentRequest>
        get() = object : DataUpdater<SubscriptionPagerParentRequest> {
            // Each request is translated into exactly one theatre request, or into none when the
            // target parent is not one of the theatre types.
            override fun pushUpdate(newData: SubscriptionPagerParentRequest) {
                when (newData) {
                    is SubscriptionPagerParentRequest.HideInParent -> {
                        // Only the two theatre parent types are handled here. Any other
                        // SubscriptionPagerParentType falls through to Unit and the request is
                        // ignored.
                        when (newData.parent) {
                            SubscriptionPagerParentType.Theatre.Overlay -> {
                                theatreOverlayRequestUpdater.pushUpdate(TheatreOverlayRequest.TheatreOverlayHideRequested)
                            }
                            SubscriptionPagerParentType.Theatre.ChatOverlay -> {
                                theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayHideRequested)
                            }
                            else -> Unit
                        }
                    }
                    is SubscriptionPagerParentRequest.ShowInParent -> {
                        when (newData.parent) {
                            SubscriptionPagerParentType.Theatre.Overlay -> {
                                // The pager's view delegate is passed through to the overlay. It
                                // is this delegate that the visibility mapping above later checks
                                // to set isVisibleInParent.
                                theatreOverlayRequestUpdater.pushUpdate(
                                    TheatreOverlayRequest.TheatreOverlayDisplayRequested(
                                        newData.viewDelegate
                                    )
                                )
                            }
                            SubscriptionPagerParentType.Theatre.ChatOverlay -> {
                                theatreChatRequestUpdater.pushUpdate(
                                    TheatreChatRequest.ChatOverlayDisplayRequested(
                                        newData.viewDelegate
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
                    // This request names no parent. It always goes to the coordinator as
                    // PipEnterRequested.
                    SubscriptionPagerParentRequest.InitiatePlayerInPlayer -> {
                        theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.PipEnterRequested)
                    }
                }
            }
        }
}
