package tv.twitch.android.broadcast.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.app.broadcast.BroadcastExperience
import tv.twitch.android.app.broadcast.ingest.IngestTester
import tv.twitch.android.broadcast.CreatorBroadcastDestination
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.ivs.sdk.ingest.IvsIngestTester

@Module
class BroadcastActivityModule {

    @Provides
    fun provideBroadcastDestination(activity: FragmentActivity): CreatorBroadcastDestination? {
        return activity.intent.getParcelableExtra("creator_broadcast_destination")
    }

    @Provides
    fun provideGameId(activity: FragmentActivity): String? {
        return activity.intent.getStringExtra("gameId")
    }

    @Provides
    fun provideIngestTester(ivsIngestTester: IvsIngestTester): IngestTester {
        return ivsIngestTester
    }

    /**
     * Unscoped here, so each injection site gets a new repository unless the component scopes it;
     * the provider and updater below share state only if they receive the same instance.
     */
    @Provides
    fun provideBroadcastExperienceRepository(): StateObserverRepository<BroadcastExperience> {
        return StateObserverRepository()
    }

    @Provides
    fun provideBroadcastExperienceProvider(repository: StateObserverRepository<BroadcastExperience>): DataProvider<BroadcastExperience> {
        return repository
    }

    /**
     * Exposes the same repository as a write-only view, alongside the read-only DataProvider
     * above.
     */
    @Provides
    fun provideBroadcastExperienceUpdater(repository: StateObserverRepository<BroadcastExperience>): DataUpdater<BroadcastExperience> {
        return repository
    }
}
