package tv.twitch.android.shared.portrait.clip.theatre

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class PortraitClipTheatreNavModule {

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.PortraitClipTheatre::class)
    @Suppress("UNCHECKED_CAST")
    fun providerPortraitClipTheatreNavigation(): NavigationResolver<NavigationDestination> {
        // The companion acts as the resolver; the cast widens its destination type so it can join
        // the navigator's resolver map.
        return PortraitClipTheatreFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
