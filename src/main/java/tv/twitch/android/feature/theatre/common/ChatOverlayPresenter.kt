/*
 * Shows one view delegate at a time inside an attached chat overlay container and hides it again,
 * driven both by direct show and hide calls and by chat requests that the presenter subscribes to
 * as soon as it is built. Showing hides the player controls and stream metadata, moves the
 * delegate's content view into the container and records its key, while hiding empties the
 * container. Each visible change is reported twice, as an OverlayVisibilityChanged event on
 * eventsObserver and as a TheatreChatOverlayState update. Until attachChatOverlayContainer is
 * called, and again after the view detaches, show and hide do not touch any view.
 */
package tv.twitch.android.feature.theatre.common

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.player.overlay.OverlayLayoutController
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatOverlayState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest
import tv.twitch.android.shared.ui.elements.util.ImmersiveMode

class ChatOverlayPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val immersiveMode: ImmersiveMode,
    private val experience: Experience,
    private val overlayLayoutController: OverlayLayoutController,
    private val metadataCoordinatorPresenter: MetadataCoordinatorPresenter,
    private val playerModeProvider: PlayerModeProvider,
    private val chatOverlayStateUpdater: DataUpdater<TheatreChatOverlayState>,
    private val chatRequestProvider: DataProvider<TheatreChatRequest>
) : BasePresenter() {

    sealed class Event {
        object ClearInputsRequested : Event()
        data class OverlayVisibilityChanged(val isVisible: Boolean) : Event()
    }

    private val eventDispatcher = EventDispatcher<Event>()
    private var chatOverlayContainer: ViewDelegateContainer? = null
    /**
     * Key of the delegate now in the container, and null when nothing is shown or when it was
     * shown without a key; isShowingViewDelegateWithKey then returns false for every key.
     */
    private var displayedViewDelegateKey: String? = null

    init {
        // Subscribing here handles requests from construction on; requests that arrive before a
        // container is attached change no view, because of the null checks in hide and
        // showInChatOverlay.
        observeDisplayOrHideRequests()
    }

    fun attachChatOverlayContainer(viewDelegate: ViewDelegateContainer) {
        chatOverlayContainer = viewDelegate
    }

    fun eventsObserver(): Flowable<Event> {
        return eventDispatcher.eventObserver()
    }

    fun hide() {
        val chatOverlayViewDelegateContainer = chatOverlayContainer ?: return

        // Only in these audio, cast and chat-only modes are the overlay controls shown again on
        // hide; in video-and-chat mode they are left as they are.
        when (playerModeProvider.activePlayerMode) {
            PlayerMode.AUDIO_AND_CHAT, PlayerMode.CHROMECAST, PlayerMode.CHAT_ONLY ->
                overlayLayoutController.showOverlay(false)
            else -> {}
        }

        displayedViewDelegateKey = null
        // Drops any fullscreen listener still pending from show, so a delayed show cannot fire
        // after this hide.
        chatOverlayViewDelegateContainer.viewGroup.setOnSystemUiVisibilityChangeListener(null)

        // Events and the Hidden state are pushed only when something was displayed, so hiding an
        // already empty container reports nothing.
        if (chatOverlayViewDelegateContainer.viewGroup.childCount != 0) {
            chatOverlayViewDelegateContainer.viewGroup.removeAllViews()
            eventDispatcher.pushEvent(Event.OverlayVisibilityChanged(false))
            chatOverlayStateUpdater.pushUpdate(TheatreChatOverlayState.Hidden)
        }
    }

    fun isShowingViewDelegateWithKey(key: String): Boolean {
        return displayedViewDelegateKey == key
    }

    override fun onViewDetached() {
        super.onViewDetached()
        chatOverlayContainer = null
        displayedViewDelegateKey = null
    }

    fun show(viewDelegate: BaseViewDelegate, viewDelegateKey: String? = null) {
        val isImmersive = immersiveMode.isImmersiveMode()
        val isPlayerVisible =
            playerModeProvider.activePlayerMode == PlayerMode.VIDEO_AND_CHAT
        // Example: landscape, not immersive and VIDEO_AND_CHAT waits for fullscreen, while
        // portrait, immersive or any other mode shows right away; in both branches
        // ClearInputsRequested is pushed, even when no container is attached.
        if (isLandscape() && !isImmersive && isPlayerVisible) {
            // in landscape with the player showing, delay showing the chat overlay
            // until the system UI switches to fullscreen
            chatOverlayContainer?.viewGroup?.apply {
                setOnSystemUiVisibilityChangeListener {
                    // The listener removes itself on its first callback, so only one system UI
                    // change is checked; if that change lacks the fullscreen flag, this show
                    // request is not carried out.
                    setOnSystemUiVisibilityChangeListener(null)
                    val hidden = it and View.SYSTEM_UI_FLAG_FULLSCREEN > 0
                    if (hidden) {
                        showInChatOverlay(viewDelegate, viewDelegateKey)
                    }
                }
            }
            clearInputView()
        } else {
            clearInputView()
            showInChatOverlay(viewDelegate, viewDelegateKey)
        }
    }

    private fun clearInputView() = eventDispatcher.pushEvent(Event.ClearInputsRequested)

    private fun isLandscape(): Boolean {
        return experience.isLandscapeMode(activity)
    }

    private fun observeDisplayOrHideRequests() {
        // Display requests pass no key, so a delegate shown this way is never matched by
        // isShowingViewDelegateWithKey.
        directSubscribe(chatRequestProvider.dataObserver()) { theatreRequest ->
            when (theatreRequest) {
                is TheatreChatRequest.ChatOverlayDisplayRequested -> show(
                    theatreRequest.viewDelegate
                )
                is TheatreChatRequest.ChatOverlayHideRequested -> hide()
            }
        }
    }

    private fun showInChatOverlay(delegate: BaseViewDelegate, viewDelegateKey: String?) {
        val chatOverlayViewDelegateContainer = chatOverlayContainer ?: return

        if (playerModeProvider.activePlayerMode == PlayerMode.VIDEO_AND_CHAT) {
            // player mode is video + chat, hide the overlay controls
            overlayLayoutController.hideOverlay()
        }
        // hide stream metadata
        metadataCoordinatorPresenter.onHideOverlay()

        chatOverlayViewDelegateContainer.viewGroup.apply {
            // Clearing first leaves only the new delegate's content view in the container.
            removeAllViews()
            delegate.contentView.removeFromParentAndAddTo(this)
            displayedViewDelegateKey = viewDelegateKey
            eventDispatcher.pushEvent(Event.OverlayVisibilityChanged(true))
            chatOverlayStateUpdater.pushUpdate(TheatreChatOverlayState.Visible(delegate, viewDelegateKey))
        }
    }
}
