package tv.twitch.android.shared.raids

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher

@Module
interface CommonRaidsDataModule {
    @Binds
    fun bindRaidEventProvider(source: SharedEventDispatcher<RaidEvent>): DataProvider<RaidEvent>

    @Binds
    fun bindRaidEventUpdater(source: SharedEventDispatcher<RaidEvent>): DataUpdater<RaidEvent>

    companion object {
        /**
         * One dispatcher per fragment, shared by the raid events' senders and listeners.
         */
        @Provides
        @FragmentScoped
        fun provideRaidEventDispatcher(): SharedEventDispatcher<RaidEvent> {
            return SharedEventDispatcher()
        }
    }
}
