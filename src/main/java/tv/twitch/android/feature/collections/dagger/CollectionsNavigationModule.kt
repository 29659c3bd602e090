package tv.twitch.android.feature.collections.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.collections.CollectionItemsListFragment
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class CollectionsNavigationModule {
    /**
     * The fragment's companion object is registered as a resolver. The unchecked cast widens its
     * destination type so it fits the Navigator's map of NavigationResolver<NavigationDestination>.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ChannelCollectionsList::class)
    fun provideChannelCollectionsNavigation(): NavigationResolver<NavigationDestination> =
        CollectionsListForChannelFragment as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CollectionVideosList::class)
    fun provideCollectionVideosNavigation(): NavigationResolver<NavigationDestination> =
        CollectionItemsListFragment as NavigationResolver<NavigationDestination>
}
