/*
 * Supplies the StateObserverRepository of Boolean that holds chat visibility. The same repository
 * type feeds both the chat visibility provider factory and the updater factory. Because this
 * factory calls the module on every get() and keeps nothing, whether one repository is shared
 * depends on how it is bound.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideChatVisibilityRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideChatVisibilityRepositoryFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<Boolean> get() {
        return provideChatVisibilityRepository(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideChatVisibilityRepositoryFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideChatVisibilityRepositoryFactory(module);
    }

    public static StateObserverRepository<Boolean> provideChatVisibilityRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<Boolean> provideChatVisibilityRepository = module.provideChatVisibilityRepository();
        // A null repository fails here with a NullPointerException before it can reach the
        // provider or updater.
        Preconditions.checkNotNullFromProvides(provideChatVisibilityRepository);
        return provideChatVisibilityRepository;
    }
}
