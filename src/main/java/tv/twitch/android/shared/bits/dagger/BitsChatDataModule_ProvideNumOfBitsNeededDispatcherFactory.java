/*
 * Supplies a StateObserverRepository of Integer values by calling the module's
 * provideNumOfBitsNeededDispatcher. It takes no input besides the module.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BitsChatDataModule_ProvideNumOfBitsNeededDispatcherFactory implements Factory<StateObserverRepository<Integer>> {
    private final BitsChatDataModule module;

    public BitsChatDataModule_ProvideNumOfBitsNeededDispatcherFactory(BitsChatDataModule module) {
        this.module = module;
    }

    /**
     * Delegates on every call and keeps no instance, so any sharing of a single repository between
     * callers has to come from scoping outside this factory.
     */
    public StateObserverRepository<Integer> get() {
        return provideNumOfBitsNeededDispatcher(this.module);
    }

    public static BitsChatDataModule_ProvideNumOfBitsNeededDispatcherFactory create(BitsChatDataModule module) {
        return new BitsChatDataModule_ProvideNumOfBitsNeededDispatcherFactory(module);
    }

    /**
     * checkNotNullFromProvides makes a null return from the module fail immediately instead of
     * reaching consumers.
     */
    public static StateObserverRepository<Integer> provideNumOfBitsNeededDispatcher(BitsChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideNumOfBitsNeededDispatcher());
    }
}
