/*
 * A Dagger factory that builds the BroadcastingDatabase by passing a Context from its provider to
 * the module's provides method. get() and the static helper both end in the module call, and the
 * helper rejects a null result.
 */
package tv.twitch.android.shared.broadcast.dagger;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase;

public final class BroadcastingDatabaseModule_ProvidesIngestTestResultDatabaseFactory implements Factory<BroadcastingDatabase> {
    private final BroadcastingDatabaseModule module;
    private final Provider<Context> contextProvider;

    public BroadcastingDatabaseModule_ProvidesIngestTestResultDatabaseFactory(BroadcastingDatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public BroadcastingDatabase get() {
        // A Context is taken from the provider on each call. No database instance is cached in
        // this factory.
        return providesIngestTestResultDatabase(this.module, this.contextProvider.get());
    }

    /**
     * Static creator used in place of the constructor. It only stores the two arguments.
     */
    public static BroadcastingDatabaseModule_ProvidesIngestTestResultDatabaseFactory create(BroadcastingDatabaseModule module, Provider<Context> contextProvider) {
        return new BroadcastingDatabaseModule_ProvidesIngestTestResultDatabaseFactory(module, contextProvider);
    }

    public static BroadcastingDatabase providesIngestTestResultDatabase(BroadcastingDatabaseModule broadcastingDatabaseModule, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null
        // instead of a database.
        return Preconditions.checkNotNullFromProvides(broadcastingDatabaseModule.providesIngestTestResultDatabase(context));
    }
}
