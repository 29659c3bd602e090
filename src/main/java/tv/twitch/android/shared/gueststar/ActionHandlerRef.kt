/*
 * Wraps a presenter as a plain function value, forwarding each action to its actionHandler.
 */
package tv.twitch.android.shared.gueststar

private class ActionHandlerRef(
    private val presenter: GuestStarRequestsPresenter
) : (GuestStarRequestsPresenter.Action) -> Unit {

    override operator fun invoke(action: GuestStarRequestsPresenter.Action) =
        presenter.actionHandler(action)
}
