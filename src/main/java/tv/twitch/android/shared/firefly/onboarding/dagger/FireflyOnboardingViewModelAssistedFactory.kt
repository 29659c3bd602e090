/*
 * Dagger implements this factory to build the onboarding view model from a feed location passed in
 * at runtime.
 */
package tv.twitch.android.shared.firefly.onboarding.dagger

import dagger.assisted.AssistedFactory
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingViewModel

@AssistedFactory
interface FireflyOnboardingViewModelAssistedFactory {
    fun createFeedLocation(feedLocation: FeedLocation): FireflyOnboardingViewModel
}
