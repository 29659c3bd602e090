/*
 * Builds the chat overlay visibility DataProvider. It takes a StateObserverRepository from the
 * injected Provider, passes it to the module's provide method and rejects a null result. The
 * factory caches nothing: each get asks the Provider for a repository again. Whether this provider
 * and the matching updater see one shared state therefore depends on how that repository Provider
 * is scoped.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility;

public final class BitsChatDataModule_ProvideBitsChatOverlayVisibilityProviderFactory implements Factory<DataProvider<BitsChatOverlayVisibility>> {
    private final BitsChatDataModule module;
    /**
     * This Provider is resolved lazily inside get, not in the constructor, so building the factory
     * never creates the repository.
     */
    private final Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider;

    public BitsChatDataModule_ProvideBitsChatOverlayVisibilityProviderFactory(BitsChatDataModule module, Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call fetches the repository and then delegates to the static method, so repeated calls
     * can produce distinct DataProvider instances.
     */
    public DataProvider<BitsChatOverlayVisibility> get() {
        return provideBitsChatOverlayVisibilityProvider(this.module, this.repositoryProvider.get());
    }

    public static BitsChatDataModule_ProvideBitsChatOverlayVisibilityProviderFactory create(BitsChatDataModule module, Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider) {
        return new BitsChatDataModule_ProvideBitsChatOverlayVisibilityProviderFactory(module, repositoryProvider);
    }

    /**
     * Callers that already hold a repository can use this static form directly.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
     * passing the null on.
     */
    public static DataProvider<BitsChatOverlayVisibility> provideBitsChatOverlayVisibilityProvider(BitsChatDataModule module, StateObserverRepository<BitsChatOverlayVisibility> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideBitsChatOverlayVisibilityProvider(repository));
    }
}
