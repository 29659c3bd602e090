/*
 * Forwards a touch result to the presenter's double-tap tracking inverted, so an ignored touch
 * reports false.
 */
package tv.twitch.android.feature.theatre.common

internal class IgnoredTouchEventHandler(private val presenter: PlayerCoordinatorPresenter) :
    Function1<Boolean, Unit> {
    override fun invoke(isIgnoredTouchEvent: Boolean) {
        presenter.trackVideoDoubleTap(!isIgnoredTouchEvent)
    }
}
