/*
 * Exposes RxStreamPlayerPresenter's processStateUpdate as a two-argument function, so a reducer
 * can pass the current State and an UpdateEvent.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class StreamPlayerStateProcessor(private val presenter: RxStreamPlayerPresenter) :
  Function2<RxStreamPlayerPresenter.State, RxStreamPlayerPresenter.UpdateEvent, StateAndAction<RxStreamPlayerPresenter.State, RxStreamPlayerPresenter.Action>> {
    /**
     * Has no logic of its own: the next State and the Action come unchanged from the presenter
     * held at construction.
     */
    override fun invoke(
      state: RxStreamPlayerPresenter.State,
      event: RxStreamPlayerPresenter.UpdateEvent
    ): StateAndAction<RxStreamPlayerPresenter.State, RxStreamPlayerPresenter.Action> =
      presenter.processStateUpdate(state, event)
  }
