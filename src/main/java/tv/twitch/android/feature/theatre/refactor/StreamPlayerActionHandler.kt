/*
 * Forwards each RxStreamPlayerPresenter Action to handleAction on the presenter held at
 * construction.
 */
package tv.twitch.android.feature.theatre.refactor

internal class StreamPlayerActionHandler(private val presenter: RxStreamPlayerPresenter) :
  Function1<RxStreamPlayerPresenter.Action, Unit> {
    override fun invoke(action: RxStreamPlayerPresenter.Action): Unit =
      presenter.handleAction(action)
  }
