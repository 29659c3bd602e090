/*
 * Forwards each view delegate event to the presenter's onViewEventReceived as a one-argument
 * function.
 */
package tv.twitch.android.shared.creator.stream.info

internal class ViewEventHandler(
    private val presenter: StreamInfoPresenter
) : Function1<StreamInfoViewDelegate.Event, Unit> {
    override fun invoke(event: StreamInfoViewDelegate.Event) {
        presenter.onViewEventReceived(event)
    }
}
