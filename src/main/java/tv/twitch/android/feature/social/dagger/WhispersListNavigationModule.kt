package tv.twitch.android.feature.social.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.social.list.WhispersListContainerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class WhispersListNavigationModule {

    @Suppress("UNCHECKED_CAST")
    @Provides
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> {
        // The unchecked cast lets the companion serve as a resolver for any destination type the
        // graph asks for.
        return WhispersListContainerFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
