package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Write side of the session id repository; values written here become visible through the session
 * id provider.
 */
public final class IrlBroadcastFragmentModule_ProvideBroadcastSessionIdUpdaterFactory implements Factory<DataUpdater<String>> {
    public static DataUpdater<String> provideBroadcastSessionIdUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<String> stateObserverRepository) {
        DataUpdater<String> provideBroadcastSessionIdUpdater = module.provideBroadcastSessionIdUpdater(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideBroadcastSessionIdUpdater);
        return provideBroadcastSessionIdUpdater;
    }
}
