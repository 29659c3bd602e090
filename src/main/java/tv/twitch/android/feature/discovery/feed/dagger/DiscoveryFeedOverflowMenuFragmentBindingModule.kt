package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuFragment

/**
 * The feed's overflow menu sheet, injected by its own subcomponent (see
 * DiscoveryFeedOverflowMenuFragmentBindingModule_ContributeDiscoveryFeedOverflowMenuFragment) with
 * its fragment module. The sheet is shown on the activity, so this goes in the activity's component.
 */
@Module
abstract class DiscoveryFeedOverflowMenuFragmentBindingModule {
    @ContributesAndroidInjector(modules = [DiscoveryFeedOverflowMenuFragmentModule::class, DiscoveryFeedFragmentModule::class])
    abstract fun contributeDiscoveryFeedOverflowMenuFragment(): DiscoveryFeedOverflowMenuFragment
}
