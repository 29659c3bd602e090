package tv.twitch.android.shared.portrait.clip.theatre

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class PortraitClipTheatreNavModule {

    @Provides
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun providerPortraitClipTheatreNavigation(): NavigationResolver<NavigationDestination> {
        // The companion acts as the resolver; the cast widens its destination type so it can join
        // the shared resolver set.
        return PortraitClipTheatreFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
