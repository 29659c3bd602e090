package tv.twitch.android.shared.profile.clips.list

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class ProfileClipsListNavModule {
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ProfileClipsListSortAndFilterBottomSheet::class)
    fun provideClipsSortAndFilterBottomSheet(): NavigationResolver<NavigationDestination> {
        // The cast is unchecked; the map lookup by NavigationKey is what makes sure only this
        // destination type reaches the resolver.
        @Suppress("UNCHECKED_CAST")
        return ProfileClipsListSortAndFilterFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
