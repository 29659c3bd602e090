/*
 * Declares the Android injector for a DiscoveryFeedHomeFragment; it inherits its single inject
 * method and adds nothing.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment;

public interface MainActivityFragmentsBindingModule_ContributeDiscoveryFeedHomeFragment$DiscoveryFeedHomeFragmentSubcomponent extends AndroidInjector<DiscoveryFeedHomeFragment> {
}
