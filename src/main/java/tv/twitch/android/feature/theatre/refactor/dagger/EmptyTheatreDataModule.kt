/*
 * Binds theatre data types to Empty implementations and to one StaticDataProvider; no method takes
 * inputs or is scoped, so each injection builds a new instance. It declares many of the same keys
 * as LiveChannelDataModule and LiveChatDataModule (stream model, chat width, manifest, metadata,
 * report, settings, pbyp state, init tier, time offset), so Dagger reports duplicate bindings if a
 * component installs it next to either.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.theatre.data.pub.EmptyPlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.EmptyTheatreInitializationProvider
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider

@Module
class EmptyTheatreDataModule {
    @Provides
    fun provideStreamModelProvider(): DataProvider<StreamModel> = EmptyDataProvider()

    @Provides
    fun provideChatWidgetVisibilityObserver(): DataProvider<ChatWidthExperience> = EmptyDataProvider()

    @Provides
    fun provideManifestProvider(): DataProvider<ManifestModel> = EmptyDataProvider()

    @Provides
    fun providesVideoMetadataModelProvider(): DataProvider<VideoMetadataModel> =
        EmptyDataProvider()

    @Provides
    fun provideReportModel(): DataProvider<UserReportModel> = EmptyDataProvider()

    @Provides
    fun provideStreamSettingsConfigurationFactory(): DataProvider<StreamSettings.ConfigurablePlayer> =
        EmptyDataProvider()

    /**
     * Unlike the other bindings here, pbyp state is a StaticDataProvider holding
     * PbypTheatreState.Inactive, so consumers get that fixed value.
     */
    @Provides
    fun providePbypTheatreStateProvider(): DataProvider<PbypTheatreState> = StaticDataProvider(
        PbypTheatreState.Inactive
    )

    @Provides
    @Named("preTransition")
    fun providePipPreTransitionUpdater(): DataUpdater<Unit> =
        EmptyDataUpdater()

    @Provides
    fun provideTheatreInitTierProvider(): TheatreInitializationTierProvider =
        EmptyTheatreInitializationProvider()

    @Provides
    fun providePlayerOffsetProvider(): PlayableTimeOffsetProvider =
        EmptyPlayableTimeOffsetProvider()
}
