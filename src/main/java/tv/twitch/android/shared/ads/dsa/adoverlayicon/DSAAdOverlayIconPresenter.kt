/*
 * Combines two inputs into the pushed state. One is the request made through showIcon and
 * hideIcon, kept in requestedState. The other is the latest player mode, read only when a
 * PlayerModeProvider is given. updateState recomputes the state whenever either input changes and
 * inflates or detaches the view to match. A click is re-emitted to observers and then starts a
 * one-time read of the URL input that opens the dialog.
 */
package tv.twitch.android.shared.ads.dsa.adoverlayicon

import androidx.annotation.DimenRes
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.input.DSAUrlInputProvider
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Base of the DSA icons shown over ads. The icon is visible between showIcon and hideIcon (and,
 * in theatre, only while the player is not minimized or in picture-in-picture); a click tracks
 * the click and opens the DSA dialog with the latest input from the product's provider.
 */
abstract class DSAAdOverlayIconPresenter(
    private val viewFactory: DSAAdOverlayIconViewDelegate.Factory,
    private val adOverlayIconRouter: DSADialogRouter,
    private val dsaUrlInputProvider: DSAUrlInputProvider,
    private val dsaIconTracker: DSAIconTracker,
    playerModeProvider: PlayerModeProvider? = null
) : RxPresenter<DSAAdOverlayIconPresenter.State, DSAAdOverlayIconViewDelegate>() {

    enum class DsaIconStyle { NORMAL, TAG }

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        data class Visible(val iconStyle: DsaIconStyle, @DimenRes val iconSizeRes: Int? = null) : State()
    }

    private val clickEventDispatcher = EventDispatcher<Unit>()
    /**
     * The last request is kept apart from the pushed state. A show made while minimized therefore
     * takes effect once the player returns to a full-size mode.
     */
    private var requestedState: State = State.Hidden
    /**
     * Stays null without a provider, and until the provider first emits. Null counts as not
     * minimized.
     */
    private var playerMode: PlayerMode? = null

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        pushState(State.Hidden)
        // Without a provider nothing subscribes here, so the icon follows the show and hide calls
        // alone.
        playerModeProvider?.let { provider ->
            directSubscribe(provider.playerModeObserver()) { mode ->
                playerMode = mode
                updateState()
            }
        }
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                is DSAAdOverlayIconViewDelegate.Event.IconClicked -> onIconClicked()
            }
        }
    }

    /**
     * iconSizeRes, when given, is the text size of the tag-style icon.
     */
    fun showIcon(iconStyle: DsaIconStyle = DsaIconStyle.NORMAL, @DimenRes iconSizeRes: Int? = null) {
        requestedState = State.Visible(iconStyle, iconSizeRes)
        updateState()
    }

    fun hideIcon() {
        requestedState = State.Hidden
        updateState()
    }

    /**
     * Emits once per click on the icon.
     */
    fun observeClickEvents(): Flowable<Unit> = clickEventDispatcher.eventObserver()

    private fun updateState() {
        // For example, a request of Visible(TAG) while the mode is PICTURE_IN_PICTURE gives
        // Hidden. When the mode changes to one not listed here, the same request is pushed as
        // Visible.
        val minimized = when (playerMode) {
            PlayerMode.MINIMIZED, PlayerMode.MINIMIZED_AUDIO_ONLY, PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.PICTURE_IN_PICTURE -> true
            else -> false
        }
        val state = if (minimized) State.Hidden else requestedState
        // The view is inflated only for a visible state and detached otherwise, before the state
        // is pushed for rendering.
        if (state is State.Visible) viewFactory.inflate() else viewFactory.detach()
        pushState(state)
    }

    private fun onIconClicked() {
        // The click is re-emitted before the input is read, so observers see it even if no input
        // ever arrives.
        clickEventDispatcher.pushEvent(Unit)
        // take(1) reads only the current input, so a later input change does not reopen the
        // dialog. onDSAViewShown is called before the dialog opens, and onDSAViewHidden runs in
        // the callback given to the router.
        asyncSubscribe(dsaUrlInputProvider.observeDSAUrlInput().take(1)) { dsaUrlInput ->
            dsaIconTracker.trackDSAIconClick(dsaUrlInput.ad)
            dsaUrlInputProvider.onDSAViewShown()
            adOverlayIconRouter.showDSAWrapper(dsaUrlInput) { _ ->
                dsaUrlInputProvider.onDSAViewHidden()
            }
        }
    }
}
