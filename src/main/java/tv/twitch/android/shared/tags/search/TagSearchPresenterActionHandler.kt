/*
 * Wraps the presenter as a plain function so each emitted action reaches its handleAction method.
 */
package tv.twitch.android.shared.tags.search

internal class TagSearchPresenterActionHandler(private val presenter: TagSearchPresenter):
    ((TagSearchPresenter.Action) -> Unit) {
    override fun invoke(action: TagSearchPresenter.Action) {
        presenter.handleAction(action)
    }
}
