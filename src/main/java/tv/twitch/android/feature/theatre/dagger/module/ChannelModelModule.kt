package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel

@Module
class ChannelModelModule {

    /**
     * Stream and chat each get their own repository instance, so channel updates to one are not
     * seen through the other.
     */
    @Provides
    @Named
    fun provideStreamChannelModelRepository(): StateObserverRepository<ChannelModel> =
        StateObserverRepository()

    @Provides
    @Named
    fun provideChatChannelModelRepository(): StateObserverRepository<ChannelModel> =
        StateObserverRepository()

    /**
     * The provider and updater exposed here return the same repository object they are given, so
     * writes through the updater reach readers of the provider.
     */
    @Provides
    @Named
    fun provideChatChannelModelProvider(
        @Named repository: StateObserverRepository<ChannelModel>
    ): DataProvider<ChannelModel> = repository

    @Provides
    @Named
    fun provideStreamChannelModelProvider(
        @Named repository: StateObserverRepository<ChannelModel>
    ): DataProvider<ChannelModel> = repository

    /**
     * Takes the repository as a parameter to reuse the named instance rather than creating a new
     * one.
     */
    @Provides
    @Named
    fun provideStreamChannelModelUpdater(
        @Named dispatcher: StateObserverRepository<ChannelModel>
    ): DataUpdater<ChannelModel> = dispatcher

    @Provides
    @Named
    fun provideChannelModelUpdater(
        @Named dispatcher: StateObserverRepository<ChannelModel>
    ): DataUpdater<ChannelModel> = dispatcher
}
