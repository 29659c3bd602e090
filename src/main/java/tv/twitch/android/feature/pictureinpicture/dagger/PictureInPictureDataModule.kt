package tv.twitch.android.feature.pictureinpicture.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ServiceScoped

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel

/**
 * Module responsible for providing data objects available only in picture picture mode.
 *
 * Note that a new provider for each type of data needs to be provided when receiving data from an activity.
 */
@Module
class PictureInPictureDataModule {

    /**
     * One repository per service, so the provider and updater below share its state.
     */
    @ServiceScoped
    @Provides
    fun provideChannelModelRepository(): StateObserverRepository<ChannelModel> {
        return StateObserverRepository()
    }


    @Provides
    @Named("streamChannelProvider")
    fun provideStreamChannelModelProvider(repository: StateObserverRepository<ChannelModel>): DataProvider<ChannelModel> {
        // The same repository object is exposed read-only here and as an updater below, so updates
        // pushed through one are observed through the other.
        return repository
    }

    @Provides
    @Named("streamChannelModel")
    fun provideStreamChannelModelUpdater(dispatcher: StateObserverRepository<ChannelModel>): DataUpdater<ChannelModel> {
        return dispatcher
    }
}
