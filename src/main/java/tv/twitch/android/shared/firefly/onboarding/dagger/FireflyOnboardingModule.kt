/*
 * Supplies the feed location stored under "feed_location" in the fragment's arguments. It throws
 * when the arguments are missing or hold another type.
 */
package tv.twitch.android.shared.firefly.onboarding.dagger

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.feed.FeedLocation

@Module
class FireflyOnboardingModule {
    @Provides
    fun provideFeedLocation(fragment: Fragment): FeedLocation {
        return checkNotNull(fragment.arguments?.getSerializable("feed_location") as? FeedLocation) {
            "Feed Location must be non-null"
        }
    }
}
