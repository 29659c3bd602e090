/*
 * Drives a touch-catching overlay for the reactions panel from a shared, named panel-state
 * dispatcher. `Open` and `Collapsed` become presenter states that the view renders as visible or
 * invisible; `ForceClosed` changes no state here. When the attached view reports a tap, the
 * presenter pushes `ForceClosed` back onto the same dispatcher for other listeners to act on.
 * `show` and `hide` inflate or detach the overlay through the factory.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler

import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import javax.inject.Inject
import javax.inject.Named

class CreatorBriefsPlayerOverlayReactionsTouchPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPlayerOverlayReactionsTouchViewDelegateFactory,
    @Named("reactions_button_state") private val reactionsButtonEventDispatcher: SharedEventDispatcher<ReactionsPanelState>
) : RxPresenter<CreatorBriefsPlayerOverlayReactionsTouchPresenter.State, CreatorBriefsPlayerOverlayReactionsTouchViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        // Subscribed in `init` rather than on `attach`, so panel state is tracked even while no
        // view is attached.
        observeReactionsButtonEvents()
    }

    private fun observeReactionsButtonEvents() {
        directSubscribe(reactionsButtonEventDispatcher.dataObserver()) {
            when (it) {
                ReactionsPanelState.Collapsed -> pushState(State.ReactionsCollapsed)
                ReactionsPanelState.Open -> pushState(State.ReactionsOpen)
                else -> {}
            }
        }
    }

    private fun observeViewEvents() {
        // `OutsideOfReactionsClicked` is the only view event, so every event becomes
        // `ForceClosed`. The subscription ends on view detach and is made again on each attach, so
        // one attached view never has two.
        directSubscribe(viewEventObserver(), DisposeOn.VIEW_DETACHED) {
            reactionsButtonEventDispatcher.pushUpdate(ReactionsPanelState.ForceClosed)
        }
    }

    fun hide() = viewFactory.detach()
    fun show() = viewFactory.inflate()

    override fun attach(viewDelegate: CreatorBriefsPlayerOverlayReactionsTouchViewDelegate) {
        // Runs after `super.attach`, once per attach, to pair with the `VIEW_DETACHED` disposal.
        super.attach(viewDelegate)
        observeViewEvents()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object ReactionsOpen : State()
        object ReactionsCollapsed : State()
    }

    sealed class ReactionsPanelState {
        object Open : ReactionsPanelState()
        object Collapsed : ReactionsPanelState()
        object ForceClosed : ReactionsPanelState()
    }
}
