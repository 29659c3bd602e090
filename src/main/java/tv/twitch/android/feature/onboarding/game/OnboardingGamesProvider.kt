package tv.twitch.android.feature.onboarding.game

import io.reactivex.Maybe
import tv.twitch.android.models.onboarding.OnboardingGameWrapper

/**
 * The games offered on the onboarding games screen, a page at a time; the module picks the
 * fetcher by experiment group.
 */
interface OnboardingGamesProvider {
    fun fetchInitial(): Maybe<List<OnboardingGameWrapper>>

    fun fetchMore(): Maybe<List<OnboardingGameWrapper>>

    fun hasContent(): Boolean
}
