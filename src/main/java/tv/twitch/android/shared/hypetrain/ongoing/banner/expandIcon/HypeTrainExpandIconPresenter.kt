/*
 * Holds the expand icon's collapsed or expanded state. expand and collapse push the new state, and
 * the init call ties every state change to the view delegate's render.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner.expandIcon

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class HypeTrainExpandIconPresenter @Inject constructor() : RxPresenter<
    HypeTrainExpandIconPresenter.State,
    HypeTrainExpandIconViewDelegate>() {
    sealed class State : PresenterState, ViewDelegateState {
        object Collapsed : State()
        object Expanded : State()
    }

    init {
        renderViewOnStateChange()
    }

    fun collapse() {
        pushState(State.Collapsed)
    }

    fun expand() {
        pushState(State.Expanded)
    }
}
