/*
 * Supplies a read-side DataProvider of Boolean chat visibility, built by the module around a
 * StateObserverRepository of Boolean. A matching repository factory and updater factory use the
 * same repository type. The visibility that readers observe follows the updater's writes only when
 * both were built from the same repository instance. This factory does not guarantee that, because
 * it resolves the repository on every get().
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideChatVisibilityProviderFactory implements Factory<DataProvider<Boolean>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Queried anew on each get(). If this Provider returns a fresh repository each time, each
     * reader gets unrelated visibility state.
     */
    private final Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideChatVisibilityProviderFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<Boolean> get() {
        return provideChatVisibilityProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideChatVisibilityProviderFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<Boolean>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideChatVisibilityProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<Boolean> provideChatVisibilityProvider(IrlBroadcastFragmentModule module, StateObserverRepository<Boolean> stateObserverRepository) {
        DataProvider<Boolean> provideChatVisibilityProvider = module.provideChatVisibilityProvider(stateObserverRepository);
        // Dagger throws a NullPointerException here if the module returns a null provider.
        Preconditions.checkNotNullFromProvides(provideChatVisibilityProvider);
        return provideChatVisibilityProvider;
    }
}
