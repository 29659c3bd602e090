/*
 * Unpacks a view state and view delegate pair and renders that state on that delegate.
 */
package tv.twitch.android.feature.pbyp

object RenderViewConsumer : (Pair<PbypPresenter.ViewState, AbstractPbypViewDelegate>) -> Unit {
    override fun invoke(viewStateAndDelegate: Pair<PbypPresenter.ViewState, AbstractPbypViewDelegate>) {
        val (viewState, viewDelegate) = viewStateAndDelegate
        viewDelegate.render(viewState)
    }
}
