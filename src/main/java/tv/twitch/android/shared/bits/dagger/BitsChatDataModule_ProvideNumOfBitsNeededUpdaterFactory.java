/*
 * Builds the write-side DataUpdater of Integer values from a StateObserverRepository of Integer,
 * using the module's provideNumOfBitsNeededUpdater. Like its provider counterpart, it reads the
 * repository from its Provider on each get. Updates are seen by a DataProvider only if both wrap
 * the same repository instance.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BitsChatDataModule_ProvideNumOfBitsNeededUpdaterFactory implements Factory<DataUpdater<Integer>> {
    private final BitsChatDataModule module;
    private final Provider<StateObserverRepository<Integer>> repositoryProvider;

    public BitsChatDataModule_ProvideNumOfBitsNeededUpdaterFactory(BitsChatDataModule module, Provider<StateObserverRepository<Integer>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * No caching: each call resolves the repository again and asks the module for a new updater.
     */
    public DataUpdater<Integer> get() {
        return provideNumOfBitsNeededUpdater(this.module, this.repositoryProvider.get());
    }

    public static BitsChatDataModule_ProvideNumOfBitsNeededUpdaterFactory create(BitsChatDataModule module, Provider<StateObserverRepository<Integer>> repositoryProvider) {
        return new BitsChatDataModule_ProvideNumOfBitsNeededUpdaterFactory(module, repositoryProvider);
    }

    /**
     * A null updater from the module raises a NullPointerException here instead of being injected.
     */
    public static DataUpdater<Integer> provideNumOfBitsNeededUpdater(BitsChatDataModule module, StateObserverRepository<Integer> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideNumOfBitsNeededUpdater(repository));
    }
}
