package tv.twitch.android.shared.broadcast.dagger

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestingResultsDao

/**
 * Provides the broadcasting database, which stores ingest test results, and its DAO.
 */
@Module
class BroadcastingDatabaseModule {

    /**
     * Scoped, because buildDatabase makes a new Room instance on each call.
     */
    @Provides
    @Singleton
    fun providesIngestTestResultDatabase(context: Context): BroadcastingDatabase {
        return BroadcastingDatabase.buildDatabase(context)
    }

    @Provides
    fun providesIngestTestResultsDao(database: BroadcastingDatabase): IngestTestingResultsDao {
        return database.ingestTestingResultsDao()
    }
}
