/*
 * Registers the creator home loading fragment as the navigation resolver for the creator home
 * destination, contributed to a Dagger map keyed by that destination's class.
 */
package tv.twitch.android.shared.creator.home

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragment

@Module
class CreatorHomeNavigationModule {
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorHome::class)
    @Suppress("UNCHECKED_CAST")
    fun provideCreatorHomeNavigation(): NavigationResolver<NavigationDestination> {
        // Because of erasure, this cast widens the generic type without any check at runtime.
        return CreatorHomeLoadingFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
