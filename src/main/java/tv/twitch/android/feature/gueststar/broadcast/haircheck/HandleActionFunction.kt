/*
 * Adapts the presenter's handleAction into a function value that forwards each action to it
 * unchanged.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

internal class HandleActionFunction(
    private val receiver: GuestStarHairCheckPresenter
) : (GuestStarHairCheckPresenter.Action) -> Unit {
    override fun invoke(action: GuestStarHairCheckPresenter.Action)
        : Unit = receiver.handleAction(action)
}
