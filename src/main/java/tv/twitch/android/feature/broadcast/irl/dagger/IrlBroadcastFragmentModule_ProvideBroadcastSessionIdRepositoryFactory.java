package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Source repository for the session id; the matching provider and updater factories are built from
 * it.
 */
public final class IrlBroadcastFragmentModule_ProvideBroadcastSessionIdRepositoryFactory implements Factory<StateObserverRepository<String>> {
    public static StateObserverRepository<String> provideBroadcastSessionIdRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<String> provideBroadcastSessionIdRepository = module.provideBroadcastSessionIdRepository();
        Preconditions.checkNotNullFromProvides(provideBroadcastSessionIdRepository);
        return provideBroadcastSessionIdRepository;
    }
}
