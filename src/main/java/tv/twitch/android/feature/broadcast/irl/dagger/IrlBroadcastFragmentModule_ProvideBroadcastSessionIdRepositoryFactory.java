/*
 * Supplies the StateObserverRepository that holds the broadcast session id String. The same
 * repository type is the input to the session id provider and updater factories. This factory
 * calls the module on every get() and keeps nothing, so any sharing of one repository has to come
 * from how the factory is bound.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideBroadcastSessionIdRepositoryFactory implements Factory<StateObserverRepository<String>> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideBroadcastSessionIdRepositoryFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<String> get() {
        return provideBroadcastSessionIdRepository(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideBroadcastSessionIdRepositoryFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideBroadcastSessionIdRepositoryFactory(module);
    }

    public static StateObserverRepository<String> provideBroadcastSessionIdRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<String> provideBroadcastSessionIdRepository = module.provideBroadcastSessionIdRepository();
        // A null repository is rejected here with a NullPointerException rather than being handed
        // to the provider and updater.
        Preconditions.checkNotNullFromProvides(provideBroadcastSessionIdRepository);
        return provideBroadcastSessionIdRepository;
    }
}
