/*
 * Pairs each view action with the one hair-check view delegate this object was built with, so code
 * further on gets both the view to act on and the action.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

internal class ViewActionPairer(
    private val view: GuestStarHairCheckViewDelegate
) : (GuestStarHairCheckPresenter.Action.View) -> Pair<GuestStarHairCheckViewDelegate, GuestStarHairCheckPresenter.Action.View> {
    override fun invoke(event: GuestStarHairCheckPresenter.Action.View)
        : Pair<GuestStarHairCheckViewDelegate, GuestStarHairCheckPresenter.Action.View> = view to event
}
