/*
 * Adapts ChatDrawersPresenter.handleAction into a plain function value that forwards each action
 * unchanged.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

private class HandleActionFunction(
    private val presenter: ChatDrawersPresenter
) : (ChatDrawersPresenter.Action) -> Unit {

    override fun invoke(action: ChatDrawersPresenter.Action) = presenter.handleAction(action)
}
