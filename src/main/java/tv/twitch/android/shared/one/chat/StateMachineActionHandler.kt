/*
 * Forwards each presenter Action to the presenter's actionHandler, as a plain function.
 */
package tv.twitch.android.shared.one.chat

internal class StateMachineActionHandler(private val presenter: OneChatPresenter) : Function1<OneChatPresenter.Action, Unit> {

    override fun invoke(action: OneChatPresenter.Action) {
        presenter.actionHandler(action)
    }
}
