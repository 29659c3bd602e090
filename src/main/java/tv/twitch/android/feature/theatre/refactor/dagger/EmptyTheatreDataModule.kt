package tv.twitch.android.feature.theatre.refactor.dagger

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

class EmptyTheatreDataModule {
    fun provideStreamModelProvider(): DataProvider<StreamModel> = EmptyDataProvider()

    fun provideChatWidgetVisibilityObserver(): DataProvider<ChatWidthExperience> = EmptyDataProvider()

    fun provideManifestProvider(): DataProvider<ManifestModel> = EmptyDataProvider()

    fun providesVideoMetadataModelProvider(): DataProvider<VideoMetadataModel> =
        EmptyDataProvider()

    fun provideReportModel(): DataProvider<UserReportModel> = EmptyDataProvider()

    fun provideStreamSettingsConfigurationFactory(): DataProvider<StreamSettings.ConfigurablePlayer> =
        EmptyDataProvider()

    /**
     * Unlike the other providers here this one has a value: it always reports
     * PbypTheatreState.Inactive rather than nothing.
     */
    fun providePbypTheatreStateProvider(): DataProvider<PbypTheatreState> = StaticDataProvider(
        PbypTheatreState.Inactive
    )

    /**
     * Updates pushed here go nowhere, so callers may signal a PiP transition without a check.
     */
    @Named("preTransition")
    fun providePipPreTransitionUpdater(): DataUpdater<Unit> =
        EmptyDataUpdater()

    /**
     * Tier and offset providers are also empty, so nothing gated on an initialization tier goes
     * ahead.
     */
    fun provideTheatreInitTierProvider(): TheatreInitializationTierProvider =
        EmptyTheatreInitializationProvider()

    fun providePlayerOffsetProvider(): PlayableTimeOffsetProvider =
        EmptyPlayableTimeOffsetProvider()
}
