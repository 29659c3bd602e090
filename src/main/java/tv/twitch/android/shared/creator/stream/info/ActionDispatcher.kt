/*
 * Wraps the presenter as a plain function that forwards every action to its actionHandler.
 */
package tv.twitch.android.shared.creator.stream.info

internal class ActionDispatcher(
    private val presenter: StreamInfoPresenter
) : Function1<StreamInfoPresenter.Action, Unit> {
    override fun invoke(event: StreamInfoPresenter.Action) {
        presenter.actionHandler(event)
    }
}
