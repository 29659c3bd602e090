/*
 * Supplies the StateObserverRepository of chat overlay visibility from the module's
 * provideRepository. Its type matches the repository that the overlay visibility provider and
 * updater factories take from their Provider.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility;

public final class BitsChatDataModule_ProvideRepositoryFactory implements Factory<StateObserverRepository<BitsChatOverlayVisibility>> {
    private final BitsChatDataModule module;

    public BitsChatDataModule_ProvideRepositoryFactory(BitsChatDataModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every get, so one shared repository exists only if the binding that uses
     * this factory is scoped.
     */
    public StateObserverRepository<BitsChatOverlayVisibility> get() {
        return provideRepository(this.module);
    }

    public static BitsChatDataModule_ProvideRepositoryFactory create(BitsChatDataModule module) {
        return new BitsChatDataModule_ProvideRepositoryFactory(module);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null.
     */
    public static StateObserverRepository<BitsChatOverlayVisibility> provideRepository(BitsChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRepository());
    }
}
