package tv.twitch.android.shared.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase;
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestingResultsDao;

public final class BroadcastingDatabaseModule_ProvidesIngestTestResultsDaoFactory implements Factory<IngestTestingResultsDao> {
    /**
     * The DAO comes from the database that is passed in, so both share one connection and one
     * schema.
     */
    public static IngestTestingResultsDao providesIngestTestResultsDao(BroadcastingDatabaseModule broadcastingDatabaseModule, BroadcastingDatabase broadcastingDatabase) {
        return Preconditions.checkNotNullFromProvides(broadcastingDatabaseModule.providesIngestTestResultsDao(broadcastingDatabase));
    }
}
