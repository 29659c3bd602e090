/*
 * Builds a read-side DataProvider of Integer values from a StateObserverRepository of Integer. The
 * same repository type is returned by the NumOfBitsNeeded dispatcher factory. get pulls the
 * repository from its Provider and passes it to the module's provideNumOfBitsNeededProvider.
 * Readers see values written through the updater only when both are built on one repository
 * instance.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BitsChatDataModule_ProvideNumOfBitsNeededProviderFactory implements Factory<DataProvider<Integer>> {
    private final BitsChatDataModule module;
    private final Provider<StateObserverRepository<Integer>> repositoryProvider;

    public BitsChatDataModule_ProvideNumOfBitsNeededProviderFactory(BitsChatDataModule module, Provider<StateObserverRepository<Integer>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The repository lookup happens per call, so two calls can yield providers over different
     * repositories if the binding is unscoped.
     */
    public DataProvider<Integer> get() {
        return provideNumOfBitsNeededProvider(this.module, this.repositoryProvider.get());
    }

    public static BitsChatDataModule_ProvideNumOfBitsNeededProviderFactory create(BitsChatDataModule module, Provider<StateObserverRepository<Integer>> repositoryProvider) {
        return new BitsChatDataModule_ProvideNumOfBitsNeededProviderFactory(module, repositoryProvider);
    }

    /**
     * Throws a NullPointerException through checkNotNullFromProvides if the module returns null
     * for this provider.
     */
    public static DataProvider<Integer> provideNumOfBitsNeededProvider(BitsChatDataModule module, StateObserverRepository<Integer> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideNumOfBitsNeededProvider(repository));
    }
}
