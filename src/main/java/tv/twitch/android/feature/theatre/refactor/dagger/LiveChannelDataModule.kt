/*
 * Wires the live-channel theatre's data sources for Dagger. Fragment-scoped repositories and
 * dispatchers are built once per fragment component and then exposed under a read side
 * (DataProvider) and a write side (DataUpdater), so values written through an updater reach
 * readers of the matching provider. Other bindings derive streams from the stream model or theatre
 * view state, forward providers held by RxStreamPlayerPresenter, or choose a tier initializer from
 * an experiment flag. Unscoped methods run again on each injection.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.feature.theatre.refactor.RxStreamPlayerPresenter
import tv.twitch.android.feature.theatre.refactor.datasource.ChatChannelModelRepository
import tv.twitch.android.feature.theatre.refactor.datasource.LivePreviewImageRepository
import tv.twitch.android.feature.theatre.refactor.datasource.MiniPlayerStateRepository
import tv.twitch.android.feature.theatre.refactor.datasource.StreamMetadataModelProvider
import tv.twitch.android.feature.theatre.refactor.datasource.StreamReportModelProvider
import tv.twitch.android.feature.theatre.refactor.datasource.StreamSettingsConfigurableProvider
import tv.twitch.android.feature.theatre.refactor.datasource.TheatreInitializationTierRepository
import tv.twitch.android.feature.theatre.refactor.datasource.WatchEligibilityRepository
import tv.twitch.android.feature.theatre.refactor.tier.LegacyTheatreTierInitializer
import tv.twitch.android.feature.theatre.refactor.tier.PlayerFirstTheatreInitializer
import tv.twitch.android.feature.theatre.refactor.tier.TieredTheatreInitializer
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.ads.AdsPlayable
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.theatre.data.pub.MiniPlayerStateUpdater
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibilityUpdate

@Module
class LiveChannelDataModule {
    /**
     * This provider and the updater below both return the repository from
     * provideStreamModelRepository, so they share one state; they need no scope of their own
     * because the repository instance is scoped.
     */
    @Provides
    fun provideStreamModelProvider(repository: StateObserverRepository<StreamModel>): DataProvider<StreamModel> = repository

    @Provides
    fun provideStreamModelUpdater(repository: StateObserverRepository<StreamModel>): DataUpdater<StreamModel> = repository

    @Provides
    @FragmentScoped
    fun provideStreamModelRepository(): StateObserverRepository<StreamModel> =
        StateObserverRepository()

    /**
     * Each stream model emission is cast to AdsPlayable, so this relies on every StreamModel also
     * being an AdsPlayable; a failed cast raises ClassCastException as an error on the flowable.
     * StaticDataProvider wraps the mapped flowable.
     */
    @Provides
    fun provideAdsPlayableProvider(streamModelProvider: DataProvider<StreamModel>): DataProvider<AdsPlayable> =
        StaticDataProvider(streamModelProvider.dataObserver()
            .map {
                it as AdsPlayable
            })

    /**
     * The name keeps this binding apart from chatChannelProvider, which has the same type; this
     * one maps each stream model to its channel, so it emits only after the stream model
     * repository emits.
     */
    @Provides
    @Named("streamChannelProvider")
    fun provideStreamChannelModelProvider(streamModelProvider: DataProvider<StreamModel>): DataProvider<ChannelModel> =
        StaticDataProvider(streamModelProvider.dataObserver()
            .map {
                it.channel
            }
        )

    /**
     * This follows the same shared-repository pattern as the stream model: the provider and
     * updater below both resolve to the fragment-scoped ChannelNameOnlyFallbackStreamModel
     * repository.
     */
    @Provides
    fun provideChannelNameOnlyStreamModelProvider(repository: StateObserverRepository<ChannelNameOnlyFallbackStreamModel>): DataProvider<ChannelNameOnlyFallbackStreamModel> = repository

    @Provides
    fun provideChannelNameOnlyStreamModelUpdater(repository: StateObserverRepository<ChannelNameOnlyFallbackStreamModel>): DataUpdater<ChannelNameOnlyFallbackStreamModel> = repository

    @Provides
    @FragmentScoped
    fun provideChannelNameOnlyStreamModelRepository(): StateObserverRepository<ChannelNameOnlyFallbackStreamModel> =
        StateObserverRepository()

    /**
     * One dispatcher per fragment carries pip pre-transition events; the qualified
     * DataProvider<Unit> below returns this same instance, so code holding the dispatcher and code
     * observing the provider share it.
     */
    @Provides
    @FragmentScoped
    @Named("preTransition")
    fun providePipPreTransitionRepository(): SharedEventDispatcher<Unit> =
        SharedEventDispatcher()

    @Provides
    @Named("preTransition")
    fun providePipPreTransitionProvider(@Named("preTransition") dispatcher: SharedEventDispatcher<Unit>): DataProvider<Unit> =
        dispatcher

    @Provides
    fun provideStreamSettingsConfigurationFactory(provider: StreamSettingsConfigurableProvider): DataProvider<StreamSettings.ConfigurablePlayer> =
        provider

    /**
     * Maps each theatre view state to the player coordinator's view state. The first flag is true
     * when either the keyboard or the bits info is visible; for example, a hidden keyboard with
     * bits info shown gives true. Provider.get() is called when this method runs, not on each
     * subscription.
     */
    @Provides
    @Named("playerCoordinatorStateObserver")
    fun providePlayerCoordinatorStateObserver(theatreViewStateProvider: Provider<DataProvider<TheatreViewState>>): Flowable<PlayerCoordinatorViewState> =
        theatreViewStateProvider.get().dataObserver()
            .map {
                PlayerCoordinatorViewState(
                    it.isKeyboardVisible || it.isBitsInfoVisible,
                    it.chatViewModel.isColumnChatMode(),
                    it.chatViewModel.isExpandedByUser
                )
            }

    @Provides
    fun providePreviewImageProvider(repository: LivePreviewImageRepository): DataProvider<PreviewImageModel> =
        repository

    /**
     * The scope makes the updater and provider bindings below return one shared instance, so pbyp
     * state can change here, unlike the fixed Inactive value in EmptyTheatreDataModule.
     */
    @Provides
    @FragmentScoped
    fun providePbypTheatreStateRepository(): StateObserverRepository<PbypTheatreState> =
        StateObserverRepository()

    @Provides
    fun providePbypTheatreStateUpdater(dispatcher: StateObserverRepository<PbypTheatreState>): DataUpdater<PbypTheatreState> =
        dispatcher

    @Provides
    fun providePbypTheatreStateProvider(dispatcher: StateObserverRepository<PbypTheatreState>): DataProvider<PbypTheatreState> =
        dispatcher

    /**
     * The manifest stream, and further down the playable time offset, are fields of the injected
     * RxStreamPlayerPresenter, so whichever presenter instance Dagger supplies owns both.
     */
    @Provides
    fun provideManifestProvider(presenter: RxStreamPlayerPresenter): DataProvider<ManifestModel> =
        presenter.streamManifestProvider

    @Provides
    fun provideStreamReportModel(provider: StreamReportModelProvider): DataProvider<UserReportModel> =
        provider

    /**
     * This ChannelModel comes from ChatChannelModelRepository, not from the stream model, which is
     * why it carries a different name from streamChannelProvider.
     */
    @Provides
    @Named("chatChannelProvider")
    fun provideChatChannelModelProvider(repository: ChatChannelModelRepository): DataProvider<ChannelModel> =
        repository

    @Provides
    fun providesStreamMetadataModelProvider(provider: StreamMetadataModelProvider): DataProvider<VideoMetadataModel> =
        provider

    @Provides
    fun provideTheatreInitTierProvider(repository: TheatreInitializationTierRepository): TheatreInitializationTierProvider =
        repository

    /**
     * Tier updates and tier observation both go through TheatreInitializationTierRepository, via
     * this binding and the one above.
     */
    @Provides
    fun provideTheatreInitTierUpdater(repository: TheatreInitializationTierRepository): DataUpdater<TheatreInitializationTier> =
        repository

    /**
     * A new anonymous provider is built on each injection. Each dataObserver() call asks for the
     * TIER_3 observer, maps every emission to the NativePipReadySignal object, then converts the
     * result to a Flowable.
     */
    @Provides
    fun pipReadySignalProvider(theatreInitializationTierProvider: TheatreInitializationTierProvider): DataProvider<NativePipReadySignal> =
        object : DataProvider<NativePipReadySignal> {
            override fun dataObserver(): Flowable<NativePipReadySignal> = theatreInitializationTierProvider.observerForTier(
                TheatreInitializationTier.TIER_3).map {
                NativePipReadySignal
            }.toFlowable()
        }

    @Provides
    fun provideTheatreWatchEligibility(provider: WatchEligibilityRepository): DataProvider<TheatreWatchEligibility> =
        provider

    @Provides
    fun provideTheatreWatchEligibilityUpdater(provider: WatchEligibilityRepository): DataUpdater<TheatreWatchEligibilityUpdate> =
        provider

    @Provides
    fun providePlayerOffsetProvider(presenter: RxStreamPlayerPresenter): PlayableTimeOffsetProvider =
        presenter.playerOffsetProvider

    /**
     * The experiment flag is read each time this unscoped method runs, and only the chosen
     * Provider's get() is called, so the other initializer is never built. An enabled flag gives
     * PlayerFirstTheatreInitializer; a disabled one gives LegacyTheatreTierInitializer.
     */
    @Provides
    fun provideTheatrePresenterLoader(
        deterministicLoadingExperiment: DeterministicLoadingExperiment,
        playerFirstLoader: Provider<PlayerFirstTheatreInitializer>,
        legacyLoader: Provider<LegacyTheatreTierInitializer>
    ): TieredTheatreInitializer =
        if (deterministicLoadingExperiment.isExperimentEnabled) playerFirstLoader.get() else legacyLoader.get()

    @Provides
    fun provideMiniPlayerStateUpdater(repository: MiniPlayerStateRepository): MiniPlayerStateUpdater =
        repository

}
