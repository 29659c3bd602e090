package tv.twitch.android.shared.raids

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher

@Module
interface CommonRaidsDataModule {
    companion object {
        /**
         * Unscoped provider, so every injection site gets a new dispatcher unless a component
         * scopes it.
         */
        @Provides
        fun provideRaidEventDispatcher(): SharedEventDispatcher<RaidEvent> {
            return SharedEventDispatcher()
        }
    }
}
