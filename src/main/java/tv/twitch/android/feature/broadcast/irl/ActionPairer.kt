/*
 * Pairs one fixed presenter action with whatever view delegate it is applied to.
 */
package tv.twitch.android.feature.broadcast.irl

private class ActionPairer(
    private val action: IrlBroadcastPresenter.Action
) : (IrlBroadcastViewDelegate) -> Pair<IrlBroadcastPresenter.Action, IrlBroadcastViewDelegate> {
    override fun invoke(view: IrlBroadcastViewDelegate) = action to view
}
