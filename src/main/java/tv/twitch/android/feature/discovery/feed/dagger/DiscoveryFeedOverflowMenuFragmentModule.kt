/*
 * Reads the overflow menu's parcelable arguments from the fragment. It exposes their screen name
 * as a named string.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment

@Module
class DiscoveryFeedOverflowMenuFragmentModule {
    @Provides
    fun provideFragmentArguments(fragment: DiscoveryFeedOverflowMenuFragment): DiscoveryFeedOverflowMenuFragment.FragmentArguments {
        // Missing arguments, or a bundle without fragment_arguments, throw IllegalStateException.
        // The menu must therefore be created with them.
        return checkNotNull(fragment.arguments?.getParcelable<DiscoveryFeedOverflowMenuFragment.FragmentArguments>("fragment_arguments")) {
            "pass fragment arguments"
        }
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(fragmentArguments: DiscoveryFeedOverflowMenuFragment.FragmentArguments): String = fragmentArguments.screenName
}
