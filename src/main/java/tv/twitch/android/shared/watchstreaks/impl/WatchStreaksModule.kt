/*
 * Binds the watch streak implementations to their public interfaces for dependency injection and
 * picks the milestone fetcher at injection time. Milestone state flows through one fragment-scoped
 * StateObserverRepository that is exposed both as a DataProvider and as a DataUpdater, so writers
 * and readers on the same screen share the same state.
 */
package tv.twitch.android.shared.watchstreaks.impl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Provider
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.watchstreaks.pub.ShareWatchStreakMilestoneInputMode
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker

/** WatchStreaksModule
 *
 * Provides public components from this module
 */
@Module
abstract class WatchStreaksModule {
    /**
     * The theatre loads the watch streaks data source lazily, as a lifecycle-aware presenter.
     */
    @Binds
    internal abstract fun bindWatchStreaksDataSource(dataSource: WatchStreaksDataSourceImpl): LifecycleAware

    /**
     * The screen's milestone state is read and written through the one repository of the screen.
     */
    @Binds
    abstract fun bindWatchStreaksDataProvider(
        repository: StateObserverRepository<WatchStreakMilestoneState>
    ): DataProvider<WatchStreakMilestoneState>

    /**
     * This is the same repository as the provider binding above, and writes made here are what
     * readers of the provider observe.
     */
    @Binds
    abstract fun bindWatchStreaksDataUpdater(
        repository: StateObserverRepository<WatchStreakMilestoneState>
    ): DataUpdater<WatchStreakMilestoneState>

    /**
     * Sending a share-milestone chat message goes through ShareWatchStreakMilestoneOperation,
     * bound under the generic chat message operation type for that input mode.
     */
    @Binds
    abstract fun bindShareWatchStreakMilestoneOperation(
        operation: ShareWatchStreakMilestoneOperation
    ): SendChatMessageGqlOperation<ShareWatchStreakMilestoneInputMode>

    /**
     * Callers that ask for WatchStreaksTracker receive WatchStreaksTrackerImpl.
     */
    @Binds
    abstract fun bindWatchStreaksTracker(tracker: WatchStreaksTrackerImpl): WatchStreaksTracker

    companion object {
        /**
         * The debug preference is read each time a fetcher is provided, so a fetcher already
         * injected keeps its type if the preference later changes.
         */
        @Provides
        fun provideViewerMilestoneFetcher(
            debugPrefs: WatchStreaksDebugPreferences,
            realImpl: Provider<WatchStreakMilestoneFetcherImpl>,
            debugImpl: Provider<WatchStreakMilestoneDebugFetcher>
        ): WatchStreakMilestoneFetcher = when (debugPrefs.fakeViewerMilestoneQueryResponseEnabled) {
            // Providers let only the chosen implementation be constructed here; with the flag on,
            // the real GraphQL fetcher is not built.
            true -> debugImpl.get()
            false -> realImpl.get()
        }

        /**
         * One repository per screen, which its milestone readers and writers share.
         */
        @Provides
        @FragmentScoped
        fun provideWatchStreaksStateObserverRepository() = StateObserverRepository<WatchStreakMilestoneState>()
    }
}
