package tv.twitch.android.shared.turbo.dagger

import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment

/**
 * Maps turbo navigation destinations to TurboSubscriptionFragment, whose companion acts as the
 * resolver.
 */
class TurboNavigationModule {
    fun provideTurboNavigation(): NavigationResolver<NavigationDestination> =
        TurboSubscriptionFragment
}
