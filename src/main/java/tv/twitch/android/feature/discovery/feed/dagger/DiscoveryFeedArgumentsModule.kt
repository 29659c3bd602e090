/*
 * Supplies the feed location and the Firefly viewing flag from fragment arguments. Which key is
 * read, and what happens when the value is missing, depends on the concrete fragment type. The
 * home fragment falls back to live. The pager and the onboarding dialog fail, and any other
 * fragment is rejected.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingDialogFragment

@Module
class DiscoveryFeedArgumentsModule {
    @Provides
    fun provideFeedLocation(fragment: Fragment, args: Bundle): FeedLocation {
        return when (fragment) {
            is DiscoveryFeedHomeFragment -> {
                // A missing value, or one that is not a FeedLocation, gives DISCOVER_LIVE.
                val locationArgument = args.getSerializable("discoveryFeedLocation")
                (locationArgument as? FeedLocation) ?: FeedLocation.DISCOVER_LIVE
            }
            is DiscoveryFeedPagerFragment -> {
                // The pager cannot start without a location, so it throws IllegalArgumentException
                // while the graph is being built.
                val locationArgument = args.getSerializable("discoveryFeedLocation")
                (locationArgument as? FeedLocation) ?: throw IllegalArgumentException("FeedLocation argument must be provided.")
            }
            is FireflyOnboardingDialogFragment -> {
                // The onboarding dialog reads a different key, feed_location. A missing or
                // mistyped value makes checkNotNull throw IllegalStateException.
                checkNotNull(args.getSerializable("feed_location") as? FeedLocation) { "Feed Location must be non-null" }
            }
            else -> throw IllegalArgumentException("FeedLocation argument not supported for fragment ${fragment.javaClass}")
        }
    }

    @Provides
    @Named("IsViewingFirefly")
    fun providesIsViewingFirefly(fragment: Fragment): Boolean {
        // Null arguments and a missing key both give false, because getBoolean defaults to false
        // and the elvis covers a null bundle.
        return fragment.arguments?.getBoolean("IsViewingFirefly") ?: false
    }
}
