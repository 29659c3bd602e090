package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment;

/**
 * Subcomponent that injects the overflow menu fragment through dagger.android's AndroidInjector.
 */
public interface DiscoveryFeedOverflowMenuFragmentBindingModule_ContributeDiscoveryFeedOverflowMenuFragment$DiscoveryFeedOverflowMenuFragmentSubcomponent extends AndroidInjector<DiscoveryFeedOverflowMenuFragment> {
}
