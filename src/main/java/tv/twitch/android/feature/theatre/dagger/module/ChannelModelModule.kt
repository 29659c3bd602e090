/*
 * Creates two separate fragment-scoped ChannelModel repositories, one named for the stream and one
 * for the chat, and exposes each as a read-side DataProvider and a write-side DataUpdater. Only
 * the repositories are FragmentScoped; the provider and updater methods just return them. So
 * within one fragment, every DataProvider and DataUpdater with the same name resolves to one
 * repository instance, and values pushed through the updater are what its matching provider holds.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel

@Module
class ChannelModelModule {

    @Provides
    @Named("streamChannelModel")
    @FragmentScoped
    fun provideStreamChannelModelRepository(): StateObserverRepository<ChannelModel> =
        StateObserverRepository()

    @Provides
    @Named("chatChannelModel")
    @FragmentScoped
    fun provideChatChannelModelRepository(): StateObserverRepository<ChannelModel> =
        StateObserverRepository()

    @Provides
    @Named("chatChannelProvider")
    fun provideChatChannelModelProvider(
        @Named("chatChannelModel") repository: StateObserverRepository<ChannelModel>
    ): DataProvider<ChannelModel> = repository

    @Provides
    @Named("streamChannelProvider")
    fun provideStreamChannelModelProvider(
        @Named("streamChannelModel") repository: StateObserverRepository<ChannelModel>
    ): DataProvider<ChannelModel> = repository

    /**
     * The updater reuses the repository's qualifier; Dagger keys bindings on type plus qualifier,
     * so DataUpdater and StateObserverRepository under the same name do not clash.
     */
    @Provides
    @Named("streamChannelModel")
    fun provideStreamChannelModelUpdater(
        @Named("streamChannelModel") dispatcher: StateObserverRepository<ChannelModel>
    ): DataUpdater<ChannelModel> = dispatcher

    @Provides
    @Named("chatChannelModel")
    fun provideChannelModelUpdater(
        @Named("chatChannelModel") dispatcher: StateObserverRepository<ChannelModel>
    ): DataUpdater<ChannelModel> = dispatcher
}
