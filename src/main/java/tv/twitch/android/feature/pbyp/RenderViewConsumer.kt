package tv.twitch.android.feature.pbyp

object RenderViewConsumer : (Pair<PbypPresenter.ViewState, AbstractPbypViewDelegate>) -> Unit {
    /**
     * Renders each view state on the delegate paired with it.
     */
    override fun invoke(it: Pair<PbypPresenter.ViewState, AbstractPbypViewDelegate>) {
        val (viewState, viewDelegate) = it
        viewDelegate.render(viewState)
    }
}
