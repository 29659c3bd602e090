/*
 * Supplies activity-level broadcast objects to Dagger: the destination and game id read from the
 * launching intent's extras, the IVS ingest tester bound to the IngestTester interface, and one
 * broadcast-experience repository. The repository is activity scoped and is exposed both as a
 * DataProvider and as a DataUpdater. Anything injected with the provider in the same activity
 * therefore sees what anything injected with the updater writes.
 */
package tv.twitch.android.broadcast.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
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
        // Yields null when the launching intent has no parcelable under this key, and the nullable
        // return type passes that on to every consumer.
        return activity.intent.getParcelableExtra("creator_broadcast_destination")
    }

    @Provides
    fun provideGameId(activity: FragmentActivity): String? {
        // Null when the intent was started without a "gameId" extra.
        return activity.intent.getStringExtra("gameId")
    }

    @Provides
    fun provideIngestTester(ivsIngestTester: IvsIngestTester): IngestTester {
        return ivsIngestTester
    }

    /**
     * One repository per activity, so the provider and updater below share the broadcast experience that
     * the activity's screens choose.
     */
    @Provides
    @ActivityScoped
    fun provideBroadcastExperienceRepository(): StateObserverRepository<BroadcastExperience> {
        return StateObserverRepository()
    }

    @Provides
    fun provideBroadcastExperienceProvider(repository: StateObserverRepository<BroadcastExperience>): DataProvider<BroadcastExperience> {
        return repository
    }

    @Provides
    fun provideBroadcastExperienceUpdater(repository: StateObserverRepository<BroadcastExperience>): DataUpdater<BroadcastExperience> {
        return repository
    }
}
