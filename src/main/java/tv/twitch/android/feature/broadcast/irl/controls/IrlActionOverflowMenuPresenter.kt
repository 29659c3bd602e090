/*
 * Drives the overflow menu. show turns a menu type into an item list, pushes it as state and
 * inflates the view through the factory, and hide pushes an empty list and detaches the view. The
 * init block links state pushes to view rendering. observeMenuClickEvents turns the view's click
 * events into broadcast view events for whoever subscribes.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.broadcast.irl.IrlBroadcastPresenter
import tv.twitch.android.shared.broadcast.scene.Scene

class IrlActionOverflowMenuPresenter @Inject constructor(
    private val viewDelegateFactory: IrlActionOverflowMenuViewFactory
) : RxPresenter<IrlActionOverflowMenuPresenter.State, IrlActionOverflowMenuViewDelegate>() {

    data class State(val menuItems: List<IrlActionOverflowMenuItem>) : PresenterState,
        ViewDelegateState

    init {
        // Attaches the presenter to the factory's view delegate, and the next line makes every
        // pushed state re-render that view.
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
    }

    /**
     * Maps each MenuItemClicked event to the matching broadcast event. The chat toggle passes on
     * the visibility the item was built with: an item built with true yields
     * ToggleChatClicked(true), leaving the new state to the receiver.
     */
    fun observeMenuClickEvents(): Flowable<IrlBroadcastPresenter.Event.View> {
        return viewEventObserver()
            .map { event ->
                when (event) {
                    is IrlActionOverflowMenuViewDelegate.Event.MenuItemClicked -> when (val menuItem: IrlActionOverflowMenuItem = event.menuItem) {
                        IrlActionOverflowMenuItem.EditStreamInfo -> IrlBroadcastPresenter.Event.View.EditStreamInfoClicked
                        is IrlActionOverflowMenuItem.ToggleChatVisibility -> IrlBroadcastPresenter.Event.View.ToggleChatClicked(
                            menuItem.isChatVisible
                        )

                        IrlActionOverflowMenuItem.BeRightBackScene -> IrlBroadcastPresenter.Event.View.SwitchSceneClicked(
                            Scene.BRB
                        )

                        IrlActionOverflowMenuItem.ChattingScene -> IrlBroadcastPresenter.Event.View.SwitchSceneClicked(
                            Scene.CHATTING
                        )
                    }
                }
            }
    }

    /**
     * The list for this type is pushed as state first, then the view is inflated through the
     * factory.
     */
    fun show(type: IrlActionOverflowMenuType) {
        val menuModels = getMenuModelsFromType(type)
        pushState(
            State(
                menuItems = menuModels
            )
        )
        viewDelegateFactory.inflate()
    }

    /**
     * An empty list makes the next render drop every row, then the factory detaches the view.
     */
    fun hide() {
        pushState(
            State(
                menuItems = emptyList()
            )
        )
        viewDelegateFactory.detach()
    }

    /**
     * MoreActionsMenu gives edit info followed by the chat toggle. ScenesMenu gives the chatting
     * scene followed by be-right-back, in that order.
     */
    private fun getMenuModelsFromType(type: IrlActionOverflowMenuType): List<IrlActionOverflowMenuItem> {
        return when (type) {
            is IrlActionOverflowMenuType.MoreActionsMenu -> listOf(
                IrlActionOverflowMenuItem.EditStreamInfo,
                IrlActionOverflowMenuItem.ToggleChatVisibility(isChatVisible = type.isChatVisible)
            )

            IrlActionOverflowMenuType.ScenesMenu -> listOf(
                IrlActionOverflowMenuItem.ChattingScene,
                IrlActionOverflowMenuItem.BeRightBackScene,
            )
        }
    }
}
