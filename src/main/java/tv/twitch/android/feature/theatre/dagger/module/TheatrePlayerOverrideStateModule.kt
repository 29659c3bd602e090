package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides

import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState

@Module
interface TheatrePlayerOverrideStateModule {

    companion object {
        /**
         * The repository starts with a default override state, so observers get a value right
         * away.
         */
        @Provides
        fun providePlayableContentStateObserver(): StateObserverRepository<TheatrePlayerOverrideState> {
            return StateObserverRepository(TheatrePlayerOverrideState())
        }
    }
}
