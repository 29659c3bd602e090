package tv.twitch.android.feature.collections.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.collections.CollectionItemsListFragment
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment

/**
 * The collection screens that the collections router shows in the activity, each injected by its
 * own subcomponent (see the CollectionsFragmentBindingModule_Contribute* modules).
 */
@Module
abstract class CollectionsFragmentBindingModule {
    @ContributesAndroidInjector(modules = [CollectionsListForChannelFragmentModule::class])
    abstract fun contributeCollectionsListForChannelFragment(): CollectionsListForChannelFragment

    @ContributesAndroidInjector(modules = [CollectionItemsListFragmentModule::class])
    abstract fun contributeCollectionItemsListFragment(): CollectionItemsListFragment
}
