package tv.twitch.android.feature.theatre.refactor

/**
 * Wraps [TheatreViewCoordinatorPresenter.handleAction] into a function object for the presenter's state machine.
 */
internal class StateMachineHandleAction(private val presenter: TheatreViewCoordinatorPresenter) :
    (TheatreViewCoordinatorPresenter.Action) -> Unit {
    /**
     * Forwards each action the state machine emits to the presenter's handler.
     */
    override fun invoke(action: TheatreViewCoordinatorPresenter.Action) {
        presenter.handleAction(action)
    }
}
