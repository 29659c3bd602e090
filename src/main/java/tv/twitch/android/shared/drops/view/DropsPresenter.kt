/*
 * Builds the drops banner state for the current channel and mirrors it into the community
 * highlight area. refreshChannel caches the channel id and name and starts a load only while the
 * presenter is active; otherwise onActive starts it later. Each load combines the provider's drop
 * list with the highlight state and pushes Visible or Hidden. Every distinct state is then turned
 * into an add or remove event for the Drops highlight. View events from the attached delegate go
 * to the data provider, the tracker, the highlight updater, or the claimed-drop dispatcher.
 */
package tv.twitch.android.shared.drops.view

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.drops.analytics.DropsTracker
import tv.twitch.android.shared.drops.data.DropsDataProvider
import tv.twitch.android.shared.drops.model.DropItemViewEvent
import tv.twitch.android.shared.drops.model.DropPresentation
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.util.flow

/**
 * Renders and binds data from [DropsDataProvider]
 */
class DropsPresenter @Inject constructor(
    dropsViewDelegateFactory: DropsViewDelegateFactory,
    private val dropsDataProvider: DropsDataProvider,
    private val dropsTracker: DropsTracker,
    private val communityHighlightUpdater: CommunityHighlightUpdater
) :
    RxPresenter<DropsPresenter.State, DropsViewDelegate>() {
    /**
     * The same factory is registered with the container in init and backs the highlight view
     * provider, so both render through it.
     */
    private val viewFactory = dropsViewDelegateFactory.eventBasedDropsViewDelegateFactory
    private val communityHighlightViewProvider =
        CommunityHighlightViewProvider.createDefault(this, viewFactory)

    /**
     * Cached by refreshChannel so onActive can reload; a load starts only when both this and
     * broadcasterName are non-null.
     */
    private var streamingChannelId: Int? = null
    private var broadcasterName: String? = null
    /**
     * Held so onInactive can forward the inactive call to the view.
     */
    private var dropsViewDelegate: DropsViewDelegate? = null

    private val viewClaimedDropEventDispatcher = EventDispatcher<Unit>()

    /**
     * Carries no data; only its emissions count, as the takeUntil stop signal for the running
     * load.
     */
    private val channelLoadProcessor = PublishProcessor.create<Unit>()

    /**
     * Visible holds only the first drop of the latest list, plus the compact flag read from the
     * highlight state.
     */
    sealed class State : ViewDelegateState, PresenterState {
        object Hidden : State()
        data class Visible(
            val dropPresentation: DropPresentation,
            val broadcasterName: String,
            val isCompact: Boolean
        ) : State()
    }

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        // Mirror every distinct state into the community highlight area.
        val stateFlowable = stateObserver().distinctUntilChanged()
        // Because of distinctUntilChanged, an equal Visible state pushed again, for example after
        // a repeated drop list, does not re-add the highlight.
        directSubscribe(stateFlowable) { dropsPresentationState ->
            handleCommunityHighlightForDrops(dropsPresentationState)
        }
    }

    /**
     * Hidden removes the Drops highlight; Visible adds one keyed by the drop object's id, so its
     * view comes from communityHighlightViewProvider.
     */
    private fun handleCommunityHighlightForDrops(dropsPresentationState: State) {
        when (dropsPresentationState) {
            is State.Hidden -> communityHighlightUpdater.pushEvent(
                CommunityHighlightUpdate.RemoveCommunityHighlight(
                    CommunityHighlightType.Drops
                )
            )
            is State.Visible -> {
                val viewModel = CommunityHighlightViewModel(
                    dropsPresentationState.dropPresentation.dropObject.id,
                    CommunityHighlightType.Drops,
                    CommunityHighlightView.HighlightViewDelegateProvider(
                        communityHighlightViewProvider
                    )
                )
                communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.AddCommunityHighlight(
                        viewModel
                    )
                )
            }
        }
    }

    private fun loadDropsForChannel(channelId: Int, broadcasterName: String) {
        val dropsFlowable = dropsDataProvider.loadDrops(channelId).flow()
        val highlightObserver = communityHighlightUpdater.highlightStateObserver()
        // Ends the subscription of any earlier load before the new one starts.
        channelLoadProcessor.onNext(Unit)

        // combineLatest emits only after both sources have emitted once, then on every change of
        // either. A compact toggle re-pushes Visible with the same drop and calls the tracker
        // again. The subscription is tied to DisposeOn.INACTIVE.
        asyncSubscribe(
            Flowable.combineLatest(
                dropsFlowable,
                highlightObserver
            ) { dropItem, highlightState ->
                Pair(dropItem, highlightState)
            }.takeUntil(channelLoadProcessor), DisposeOn.INACTIVE
        ) { (dropItem, highlightState) ->
            val isCompact = highlightState is CommunityHighlightState.Compact
            if (dropItem.isNotEmpty()) {
                val firstDrop = dropItem.first()

                pushState(
                    State.Visible(
                        firstDrop,
                        broadcasterName,
                        isCompact
                    )
                )
                // Track the shown drop unless it is currently being claimed
                if (firstDrop.change !is DropItemChange.Claiming) {
                    dropsTracker.onRenderDrop(firstDrop.change)
                }
            } else {
                pushState(State.Hidden)
            }
        }
    }

    /**
     * Event subscriptions use DisposeOn.VIEW_DETACHED, so each attach starts a fresh one.
     */
    override fun attach(viewDelegate: DropsViewDelegate) {
        super.attach(viewDelegate)
        dropsViewDelegate = viewDelegate
        observeViewEvents(viewDelegate)
    }

    private fun observeViewEvents(viewDelegate: DropsViewDelegate) {
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is DropItemViewEvent.Dismiss -> {
                    // The provider is told of every dismiss; the tracker only of manual ones.
                    dropsDataProvider.onDismissDrop(event.currentState)
                    if (event.isManual) {
                        dropsTracker.onDismissDrop(event.currentState)
                    }
                }

                is DropItemViewEvent.Claim -> {
                    dropsDataProvider.onClaimDrop(event.claimingState)
                    dropsTracker.onClaimDrop(
                        event.claimingState,
                        event.secondsPassedUntilClaim
                    )
                }

                is DropItemViewEvent.ResumeClaimable -> {
                    dropsDataProvider.onResumeClaimable(event.claimableState)
                }

                is DropItemViewEvent.DismissError -> {
                    // A dismissed claim error is tracked but not passed to the data provider.
                    dropsTracker.onDismissDrop(event.claimFailedState)
                }

                is DropItemViewEvent.BannerClicked -> {
                    // The resulting highlight state change comes back through the load's
                    // combineLatest as a new isCompact value.
                    communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
                }

                is DropItemViewEvent.ViewClaimedDrop -> {
                    // Handled by subscribers of viewClaimedEventObserver()
                    viewClaimedDropEventDispatcher.pushEvent(Unit)
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // This reloads the cached channel after a return to active, once the previous load has
        // been disposed on inactive.
        if (streamingChannelId != null && broadcasterName != null) {
            loadDropsForChannel(streamingChannelId!!, broadcasterName!!)
        }
    }

    override fun onInactive() {
        super.onInactive()
        dropsViewDelegate?.onInActive()
    }

    /**
     * When inactive, the load waits for onActive. The tracker gets the new channel id either way.
     */
    fun refreshChannel(info: ChannelInfo) {
        streamingChannelId = info.id
        broadcasterName = info.displayName
        if (isActive()) {
            loadDropsForChannel(info.id, info.displayName)
        }
        dropsTracker.updateChannelId(info.id)
    }

    fun viewClaimedEventObserver(): Flowable<Unit> {
        return viewClaimedDropEventDispatcher.eventObserver()
    }
}
