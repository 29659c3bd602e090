/*
 * Provides the Turbo navigation resolver by casting the object referenced as
 * TurboSubscriptionFragment to a resolver of any destination; generics are erased, so the cast
 * can't check the type argument at runtime.
 */
package tv.twitch.android.shared.turbo.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment

@Module
class TurboNavigationModule {
    @Provides
    @Suppress("UNCHECKED_CAST")
    fun provideTurboNavigation(): NavigationResolver<NavigationDestination> =
        TurboSubscriptionFragment as NavigationResolver<NavigationDestination>
}
