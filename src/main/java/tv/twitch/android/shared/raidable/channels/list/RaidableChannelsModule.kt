/*
 * Binds one shared repository holding the selected raidable channel id. The updater and provider
 * bindings both return that same singleton instance, so a value written through DataUpdater
 * reaches every DataProvider observer.
 */
package tv.twitch.android.shared.raidable.channels.list

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.raidable.channels.list.RaidableChannelsPresenter.SelectedRaidableChannelId

@Module
class RaidableChannelsModule {
    /**
     * Singleton scope makes this the one instance handed out by the other two providers.
     */
    @Provides
    @Singleton
    fun provideSelectedRaidableChannelIdRepository() = StateObserverRepository<SelectedRaidableChannelId>()

    /**
     * Not scoped itself, but it always returns the singleton repository.
     */
    @Provides
    fun provideSelectedRaidableChannelIdUpdater(
        selectedRaidableChannelIdRepository: StateObserverRepository<SelectedRaidableChannelId>
    ): DataUpdater<SelectedRaidableChannelId> = selectedRaidableChannelIdRepository

    @Provides
    fun provideSelectedRaidableChannelIdProvider(
        selectedRaidableChannelIdRepository: StateObserverRepository<SelectedRaidableChannelId>
    ): DataProvider<SelectedRaidableChannelId> = selectedRaidableChannelIdRepository
}
