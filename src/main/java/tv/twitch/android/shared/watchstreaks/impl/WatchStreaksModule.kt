package tv.twitch.android.shared.watchstreaks.impl

import javax.inject.Provider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences

/** WatchStreaksModule
 *
 * Provides public components from this module
 */
abstract class WatchStreaksModule {

    companion object {
        /**
         * Both fetchers come through Provider, so only the chosen one is constructed.
         */
        fun provideViewerMilestoneFetcher(
            debugPrefs: WatchStreaksDebugPreferences,
            realImpl: Provider<WatchStreakMilestoneFetcherImpl>,
            debugImpl: Provider<WatchStreakMilestoneDebugFetcher>
        ): WatchStreakMilestoneFetcher = when (debugPrefs.fakeViewerMilestoneQueryResponseEnabled) {
            true -> debugImpl.get()
            false -> realImpl.get()
        }

        /**
         * Creates a fresh repository each time it is called, with no scope annotation here.
         */
        fun provideWatchStreaksStateObserverRepository() = StateObserverRepository<WatchStreakMilestoneState>()
    }
}
