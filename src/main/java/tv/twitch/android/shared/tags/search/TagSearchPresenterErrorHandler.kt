/*
 * Wraps the presenter as a throwable callback that forwards each error to its showError method.
 */
package tv.twitch.android.shared.tags.search

internal class TagSearchPresenterErrorHandler(private val presenter: TagSearchPresenter):
    ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        presenter.showError(throwable)
    }
}
