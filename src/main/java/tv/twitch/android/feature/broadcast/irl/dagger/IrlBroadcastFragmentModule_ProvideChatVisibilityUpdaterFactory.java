/*
 * Supplies the write-side DataUpdater of Boolean chat visibility, which the module builds around a
 * StateObserverRepository. Each get() resolves the repository provider, hands that repository to
 * the module, and null-checks the updater that comes back. A visibility change written here
 * becomes visible to the chat visibility DataProvider only when both wrap the same repository
 * instance.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideChatVisibilityUpdaterFactory implements Factory<DataUpdater<Boolean>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * This provider is resolved at each get(), so the repository behind each updater is whatever
     * the Provider yields at that call.
     */
    private final Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideChatVisibilityUpdaterFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<Boolean> get() {
        return provideChatVisibilityUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideChatVisibilityUpdaterFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideChatVisibilityUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<Boolean> provideChatVisibilityUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<Boolean> stateObserverRepository) {
        DataUpdater<Boolean> provideChatVisibilityUpdater = module.provideChatVisibilityUpdater(stateObserverRepository);
        // If the module returns null, Dagger raises a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideChatVisibilityUpdater);
        return provideChatVisibilityUpdater;
    }
}
