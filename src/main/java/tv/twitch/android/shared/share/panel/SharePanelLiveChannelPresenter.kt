/*
 * Runs the share bottom sheet for a live channel in the player. A share-button click from the
 * player overlay is paired with the latest channel model; that channel is bound into state, and
 * then the panel is inflated. State is rendered only while the view is active and attached. Each
 * panel click is paired with the latest state. Only when a channel is bound does it close the
 * panel and then copy the link, open the system share, or send a whisper, so setSharePanelInfo
 * must run before a click can act.
 */
package tv.twitch.android.shared.share.panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.shared.share.panel.tracking.ShareTracker
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.mainThread

class SharePanelLiveChannelPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchAccountManager: TwitchAccountManager,
    private val sharePanelClipboardHelper: SharePanelClipboardHelper,
    private val shareTracker: ShareTracker,
    private val sharePanelViewFactory: SharePanelViewFactory,
    private val sharePanelWhisperHelper: SharePanelWhisperHelper,
    private val shareUtil: ShareUtil,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    private val playerOverlayEventProvider: DataProvider<RxPlayerOverlayEvent>
) : RxPresenter<SharePanelLiveChannelPresenter.State, SharePanelWidgetViewDelegate>() {

    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Initialized(val channel: ChannelInfo) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class SharePanelBound(val channel: ChannelInfo) : UpdateEvent()
    }

    /**
     * Every SharePanelBound yields Initialized with the new channel, whatever the current state,
     * so the most recently bound channel wins. No event leads back to Uninitialized.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(State.Uninitialized) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when (updateEvent) {
                is UpdateEvent.SharePanelBound -> when (currentState) {
                    is State.Initialized, is State.Uninitialized -> {
                        State.Initialized(updateEvent.channel)
                    }
                }
            }
        }
    }

    init {
        registerStateUpdater(stateUpdater)
        registerViewFactory(sharePanelViewFactory)

        directSubscribe(onActiveAndAttachedObservable()
            .switchMapFlowable(viewAndStateObserver())
            .mainThread()) { (viewDelegate, state) ->

            val isLoggedIn = twitchAccountManager.isLoggedIn()
            // Login status is read again on each emission, so the render reflects the account at
            // that moment.
            if (state is State.Initialized) {
                viewDelegate.render(SharePanelWidgetViewDelegate.State.InitializeForLiveChannel(
                        false,
                        isLoggedIn))
            } else if (state is State.Uninitialized) {
                // nothing to render until a channel is bound
            }
        }

        // Started from init, so overlay share clicks are handled even before a view is attached.
        observePlayerOverlayShowRequest()
    }

    private fun getShareTextData(info: ChannelInfo): ShareTextData {
        // The share text is built from the channel's international display name and its login
        // name.
        return shareUtil.getShareTextForChannel(activity, info.internationalDisplayName(activity), info.name)
    }

    private fun observePlayerOverlayShowRequest() {
        val latestChannel = channelModelProvider.dataObserver()
        val eventFlowable = playerOverlayEventProvider.dataObserver()
            .ofType(RxPlayerOverlayEvent.ShareButtonClicked::class.java)

        // With withLatestFrom, a click that comes before the channel provider has emitted is
        // dropped, and new channel values alone trigger nothing. The state is bound before
        // inflating, so the panel has the channel to render.
        directSubscribe(eventFlowable.withLatestFrom(latestChannel) { _, latestChannelModel -> latestChannelModel }) {
            setSharePanelInfo(it)
            showShareSheet()
        }
    }

    private fun onLinkCopiedToClipboardClicked(info: ChannelInfo) {
        // Each click handler detaches the panel first, so the sheet closes before the action runs.
        sharePanelViewFactory.detach()

        val shareTextData = getShareTextData(info)
        sharePanelClipboardHelper.copyUrlToClipboard(shareTextData)
    }

    private fun onShareClicked(info: ChannelInfo) {
        sharePanelViewFactory.detach()

        shareUtil.shareStream(activity, info, ShareLocation.PLAYER)
    }

    private fun onShareViaWhisperClicked(info: ChannelInfo) {
        sharePanelViewFactory.detach()
        val shareTextData = getShareTextData(info)
        // The share is tracked as LIVE from PLAYER with the built URL before the whisper flow
        // starts.
        shareTracker.trackShare(ShareContentType.LIVE, ShareLocation.PLAYER, shareTextData.url)
        sharePanelWhisperHelper.shareViaWhisper(shareTextData)
    }

    fun registerBottomSheet(bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate) {
        // This ties the view factory to the given bottom sheet behavior, so inflate and detach
        // show and hide that sheet.
        registerBottomSheetWithViewDelegateFactory(sharePanelViewFactory, bottomSheetBehaviorViewDelegate)
    }

    fun setSharePanelInfo(channelModel: ChannelInfo) {
        // The render follows through the view-and-state stream in init. It does not happen
        // directly here.
        stateUpdater.pushStateUpdate(UpdateEvent.SharePanelBound(channelModel))
    }

    fun showShareSheet() {
        sharePanelViewFactory.inflate()
    }

    override fun attach(viewDelegate: SharePanelWidgetViewDelegate) {
        super.attach(viewDelegate)

        // Each view event is paired with the most recent state. With withLatestFrom, an event that
        // arrives before stateObserver has emitted is dropped.
        val latestState = viewDelegate.eventObserver()
            .withLatestFrom(stateObserver()) { event, state ->
                state to event
            }

        // Disposed when the view detaches, so attaching again does not add a second subscription.
        directSubscribe(latestState, DisposeOn.VIEW_DETACHED) {
            val state = it.first
            val event = it.second

            when (event) {
                is SharePanelWidgetViewDelegate.Event.ShareClicked -> {
                    // While no channel is bound, the click is ignored; the same guard applies to
                    // the other two actions.
                    if (state !is State.Initialized) {
                        return@directSubscribe
                    }
                    onShareClicked(state.channel)
                }
                is SharePanelWidgetViewDelegate.Event.LinkCopiedToClipboard -> {
                    if (state !is State.Initialized) {
                        return@directSubscribe
                    }
                    onLinkCopiedToClipboardClicked(state.channel)
                }
                is SharePanelWidgetViewDelegate.Event.ShareViaWhisperClicked -> {
                    if (state !is State.Initialized) {
                        return@directSubscribe
                    }
                    onShareViaWhisperClicked(state.channel)
                }
                is SharePanelWidgetViewDelegate.Event.BriefClicked -> { }
                is SharePanelWidgetViewDelegate.Event.ShareTypeByTimeChanged -> { }
            }
        }
    }
}
