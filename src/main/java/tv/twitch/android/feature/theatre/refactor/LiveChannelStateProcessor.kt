/*
 * Exposes RxLiveChannelPresenter's processStateUpdate as a two-argument function, so a reducer can
 * pass the current State and an UpdateEvent.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class LiveChannelStateProcessor(private val presenter: RxLiveChannelPresenter) :
  Function2<RxLiveChannelPresenter.State, RxLiveChannelPresenter.UpdateEvent, StateAndAction<RxLiveChannelPresenter.State, RxLiveChannelPresenter.Action>> {
    /**
     * Has no logic of its own: the next State and the Action come unchanged from the presenter
     * held at construction.
     */
    override fun invoke(
      state: RxLiveChannelPresenter.State,
      event: RxLiveChannelPresenter.UpdateEvent
    ): StateAndAction<RxLiveChannelPresenter.State, RxLiveChannelPresenter.Action> =
      presenter.processStateUpdate(state, event)
  }
