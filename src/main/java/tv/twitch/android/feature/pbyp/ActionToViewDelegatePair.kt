/*
 * Pairs every incoming presenter action with the single view delegate captured at construction.
 */
package tv.twitch.android.feature.pbyp

class ActionToViewDelegatePair(
    private val viewDelegate: AbstractPbypViewDelegate
) : (PbypPresenter.Action) -> Pair<PbypPresenter.Action, AbstractPbypViewDelegate> {
    override fun invoke(action: PbypPresenter.Action): Pair<PbypPresenter.Action, AbstractPbypViewDelegate> =
        action to viewDelegate
}
