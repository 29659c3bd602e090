package tv.twitch.android.feature.collections.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.feature.collections.CollectionItemsListFragment
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class CollectionsNavigationModule {
    /**
     * The fragment's companion object is registered as a resolver. The unchecked cast widens its
     * destination type so it fits the shared set of NavigationResolver<NavigationDestination>.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideChannelCollectionsNavigation(): NavigationResolver<NavigationDestination> =
        CollectionsListForChannelFragment as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideCollectionVideosNavigation(): NavigationResolver<NavigationDestination> =
        CollectionItemsListFragment as NavigationResolver<NavigationDestination>
}
