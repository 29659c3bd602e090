/*
 * Wires the data sources for clip playback in theatre. The clip, channel and VOD models each live
 * in a single fragment-scoped repository, which backs both a DataProvider and a DataUpdater
 * binding, so readers and writers in one fragment share state. Every other binding either returns
 * a fixed or empty implementation or narrows a clip-specific class to a shared interface. Bindings
 * without a scope annotation are built anew for each injection.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.theatre.clip.datasource.ClipMetadataModelProvider
import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.feature.theatre.refactor.datasource.ClipPreviewImageRepository
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.theatre.data.pub.EmptyPlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.EmptyTheatreInitializationProvider
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel

@Module
class ClipTheatreDataModule {
    /**
     * Each repository is one per fragment, so the provider and updater made from it share its
     * state.
     */
    @Provides
    @FragmentScoped
    fun provideClipModelRepository(): StateObserverRepository<ClipModel> = StateObserverRepository()

    @Provides
    fun provideClipModelProvider(repo: StateObserverRepository<ClipModel>): DataProvider<ClipModel> = repo

    @Provides
    fun provideClipModelUpdater(repo: StateObserverRepository<ClipModel>): DataUpdater<ClipModel> = repo

    /**
     * Follows the same pattern as the clip repository: the channel provider and updater below both
     * resolve to this one per-fragment instance.
     */
    @Provides
    @FragmentScoped
    fun provideChannelModelRepository(): StateObserverRepository<ChannelModel> =
        StateObserverRepository()

    @Provides
    fun provideChannelModelProvider(repository: StateObserverRepository<ChannelModel>): DataProvider<ChannelModel> =
        repository

    @Provides
    fun provideChannelModelUpdater(repository: StateObserverRepository<ChannelModel>): DataUpdater<ChannelModel> =
        repository

    /**
     * Scoped for the same reason, so the VOD provider and updater share one repository.
     */
    @Provides
    @FragmentScoped
    fun provideVodModelRepository(): StateObserverRepository<VodModel> =
        StateObserverRepository()

    @Provides
    fun provideVodModelProvider(repository: StateObserverRepository<VodModel>): DataProvider<VodModel> =
        repository

    @Provides
    fun provideVodModelUpdater(repository: StateObserverRepository<VodModel>): DataUpdater<VodModel> =
        repository

    /**
     * This binding is unscoped, so each injection site receives its own
     * EmptyPlayableTimeOffsetProvider.
     */
    @Provides
    fun providePlayerOffsetProvider(): PlayableTimeOffsetProvider =
        EmptyPlayableTimeOffsetProvider()

    @Provides
    fun providePlayerConfigurationUpdater(): DataUpdater<PlayerConfiguration> =
        EmptyDataUpdater()

    @Provides
    fun provideClipReportModel(): DataProvider<UserReportModel> = EmptyDataProvider()

    /**
     * Narrows the clip-specific metadata provider to the generic interface; how that class is
     * built is left to its own binding.
     */
    @Provides
    fun provideClipMetadataModelProvider(provider: ClipMetadataModelProvider): DataProvider<VideoMetadataModel> =
        provider

    @Provides
    fun provideManifestProvider(): DataProvider<ManifestModel> =
        EmptyDataProvider()

    /**
     * Flowable.just hands each subscriber the signal at once on subscribe and then completes, so
     * anything waiting for this signal goes ahead immediately.
     */
    @Provides
    fun pipReadySignalProvider(): DataProvider<NativePipReadySignal> =
        object : DataProvider<NativePipReadySignal> {
            override fun dataObserver(): Flowable<NativePipReadySignal> {
                return Flowable.just(NativePipReadySignal)
            }
        }

    @Provides
    fun provideStreamModelProvider(): DataProvider<StreamModel> =
        EmptyDataProvider()

    @Provides
    fun provideChatWidgetVisibilityObserver(): DataProvider<ChatWidthExperience> =
        EmptyDataProvider()

    @Provides
    fun provideTheatreInitTierProvider(): TheatreInitializationTierProvider =
        EmptyTheatreInitializationProvider()

    @Provides
    @Named("preTransition")
    fun providePipPreTransitionUpdater(): DataUpdater<Unit> = EmptyDataUpdater()

    /**
     * Each injection gets a StaticDataProvider built around PbypTheatreState.Inactive, and no
     * updater for this state is bound here.
     */
    @Provides
    fun providePbypTheatreStateProvider(): DataProvider<PbypTheatreState> =
        StaticDataProvider(PbypTheatreState.Inactive)

    @Provides
    fun provideStreamSettingsConfigurationFactory(): DataProvider<StreamSettings.ConfigurablePlayer> =
        EmptyDataProvider()

    /**
     * Narrows the clip preview repository to the interface that consumers request.
     */
    @Provides
    fun provideImagePreviewProvider(repo: ClipPreviewImageRepository): DataProvider<PreviewImageModel> =
        repo
}
