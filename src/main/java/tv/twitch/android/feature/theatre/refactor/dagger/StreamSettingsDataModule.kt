/*
 * Exposes one player-configuration repository through both its read interface and its write
 * interface, so readers and writers in one scope share a single configuration state.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerConfigurationRepository
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration

@Module
class StreamSettingsDataModule {

    @Provides
    fun providePlayerConfigurationProvider(provider: PlayerConfigurationRepository): DataProvider<PlayerConfiguration> =
        provider

    /**
     * Within the fragment scope this is the same repository instance the provider binding returns,
     * so updates pushed here reach its observers.
     */
    @Provides
    fun providePlayerConfigurationUpdater(provider: PlayerConfigurationRepository): DataUpdater<PlayerConfiguration> =
        provider
}
