/*
 * Dagger module that shares one StateObserverRepository of Unit under the name
 * raidChannelShowPanel, as a repository, a DataProvider and a DataUpdater. Code that pushes
 * through the updater therefore reaches observers of the provider.
 */
package tv.twitch.android.feature.creator.raid.channel.panel

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository

@Module
class RaidChannelPanelModule {
    /**
     * The repository is held by the module instance, so every binding from one instance returns
     * this same object. A second module instance would have its own repository.
     */
    private val raidChannelShowPanelRepository = StateObserverRepository<Unit>()

    @Provides
    @Named("raidChannelShowPanel")
    fun provideRaidChannelSHowPanelRepository(): StateObserverRepository<Unit> =
        raidChannelShowPanelRepository

    /**
     * The matching name on the parameter binds it to the repository provided above, so the
     * provider and updater are the same object.
     */
    @Provides
    @Named("raidChannelShowPanel")
    fun provideRaidChannelSHowPanelProvider(
        @Named("raidChannelShowPanel") repository: StateObserverRepository<Unit>
    ): DataProvider<Unit> = repository

    @Provides
    @Named("raidChannelShowPanel")
    fun provideRaidChannelSHowPanelUpdater(
        @Named("raidChannelShowPanel") repository: StateObserverRepository<Unit>
    ): DataUpdater<Unit> = repository

    companion object
}
