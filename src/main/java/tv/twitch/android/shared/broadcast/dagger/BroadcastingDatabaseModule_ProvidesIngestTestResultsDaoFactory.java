/*
 * A Dagger factory that gets the ingest test results DAO from a BroadcastingDatabase through the
 * module. The database comes from its own provider first and is then handed to the module's
 * method, and a null result is rejected.
 */
package tv.twitch.android.shared.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase;
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestingResultsDao;

public final class BroadcastingDatabaseModule_ProvidesIngestTestResultsDaoFactory implements Factory<IngestTestingResultsDao> {
    private final BroadcastingDatabaseModule module;
    private final Provider<BroadcastingDatabase> broadcastingDatabaseProvider;

    public BroadcastingDatabaseModule_ProvidesIngestTestResultsDaoFactory(BroadcastingDatabaseModule module, Provider<BroadcastingDatabase> broadcastingDatabaseProvider) {
        this.module = module;
        this.broadcastingDatabaseProvider = broadcastingDatabaseProvider;
    }

    @Override
    public IngestTestingResultsDao get() {
        // Each get() asks the database provider again and calls the module again. Any reuse of
        // instances is left to the provider or the module, not to this factory.
        return providesIngestTestResultsDao(this.module, this.broadcastingDatabaseProvider.get());
    }

    public static BroadcastingDatabaseModule_ProvidesIngestTestResultsDaoFactory create(BroadcastingDatabaseModule module, Provider<BroadcastingDatabase> broadcastingDatabaseProvider) {
        // Static creator used in place of the constructor. It only stores the module and the
        // provider, so nothing is resolved until get() runs.
        return new BroadcastingDatabaseModule_ProvidesIngestTestResultsDaoFactory(module, broadcastingDatabaseProvider);
    }

    public static IngestTestingResultsDao providesIngestTestResultsDao(BroadcastingDatabaseModule broadcastingDatabaseModule, BroadcastingDatabase broadcastingDatabase) {
        // Throws a NullPointerException if the module returns null instead of a DAO.
        return Preconditions.checkNotNullFromProvides(broadcastingDatabaseModule.providesIngestTestResultsDao(broadcastingDatabase));
    }
}
