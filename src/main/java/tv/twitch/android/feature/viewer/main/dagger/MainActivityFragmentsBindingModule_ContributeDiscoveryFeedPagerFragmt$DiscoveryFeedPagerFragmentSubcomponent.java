/*
 * Declares the Android injector for a DiscoveryFeedPagerFragment; it adds no members beyond the
 * inherited inject method.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment;

public interface MainActivityFragmentsBindingModule_ContributeDiscoveryFeedPagerFragmt$DiscoveryFeedPagerFragmentSubcomponent extends AndroidInjector<DiscoveryFeedPagerFragment> {
}
