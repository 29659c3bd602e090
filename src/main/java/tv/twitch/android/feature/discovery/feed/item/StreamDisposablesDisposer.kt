/*
 * Disposes the five player and event subscriptions that PlayerBindingHandler stores on the
 * presenter.
 */
package tv.twitch.android.feature.discovery.feed.item

/**
 * Purpose: Dispose of the various stream disposables
 */
internal class StreamDisposablesDisposer(
    private val view: FeedContentItemViewDelegate?,
    private val presenter: FeedContentItemPresenter
) : () -> Unit {
    override fun invoke() {
        // PlayerBindingHandler creates subscriptions only when a view exists, so with a null view
        // this returns early.
        if (view == null) return

        // The safe calls skip any field that was never assigned.
        presenter.playbackStateDisposable?.dispose()
        presenter.playerPlayPauseEventDisposable?.dispose()
        presenter.playerPauseEventDisposable?.dispose()
        presenter.explicitSignalsDialogDisposable?.dispose()
        presenter.playerVideoSizeChangedDisposable?.dispose()
    }
}
