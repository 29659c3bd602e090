/*
 * Combines a watch eligibility value and the current stream player State into one Pair,
 * eligibility first, with neither value changed.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility

internal object StreamPlayerWatchEligibilityMapper :
  Function2<TheatreWatchEligibility, RxStreamPlayerPresenter.State, Pair<TheatreWatchEligibility, RxStreamPlayerPresenter.State>> {
    override fun invoke(
      eligibilityState: TheatreWatchEligibility,
      state: RxStreamPlayerPresenter.State
    ): Pair<TheatreWatchEligibility, RxStreamPlayerPresenter.State> =
      eligibilityState to state
  }
