package tv.twitch.android.shared.broadcast.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase;

public final class BroadcastingDatabaseModule_ProvidesIngestTestResultDatabaseFactory implements Factory<BroadcastingDatabase> {
    /**
     * Fails at once if the module returns null, rather than handing null to whatever depends on
     * it.
     */
    public static BroadcastingDatabase providesIngestTestResultDatabase(BroadcastingDatabaseModule broadcastingDatabaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(broadcastingDatabaseModule.providesIngestTestResultDatabase(context));
    }
}
