/*
 * Builds the DataUpdater that writes chat overlay visibility. It obtains a StateObserverRepository
 * from its Provider on every get and hands it to the module, which wraps it as an updater. Only an
 * updater and a DataProvider built on the same repository instance share state, so the scoping of
 * that Provider decides whether writes made here reach readers.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility;

public final class BitsChatDataModule_ProvideBitsChatOverlayVisibilityUpdaterFactory implements Factory<DataUpdater<BitsChatOverlayVisibility>> {
    private final BitsChatDataModule module;
    /**
     * The repository is stored as a Provider and not as an instance, so each get can receive a
     * fresh or a shared repository depending on its binding.
     */
    private final Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider;

    public BitsChatDataModule_ProvideBitsChatOverlayVisibilityUpdaterFactory(BitsChatDataModule module, Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * No caching happens here: every call builds the updater anew from whatever repository the
     * Provider returns at that moment.
     */
    public DataUpdater<BitsChatOverlayVisibility> get() {
        return provideBitsChatOverlayVisibilityUpdater(this.module, this.repositoryProvider.get());
    }

    public static BitsChatDataModule_ProvideBitsChatOverlayVisibilityUpdaterFactory create(BitsChatDataModule module, Provider<StateObserverRepository<BitsChatOverlayVisibility>> repositoryProvider) {
        return new BitsChatDataModule_ProvideBitsChatOverlayVisibilityUpdaterFactory(module, repositoryProvider);
    }

    /**
     * A null from the module's provideBitsChatOverlayVisibilityUpdater is turned into a
     * NullPointerException by checkNotNullFromProvides.
     */
    public static DataUpdater<BitsChatOverlayVisibility> provideBitsChatOverlayVisibilityUpdater(BitsChatDataModule module, StateObserverRepository<BitsChatOverlayVisibility> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideBitsChatOverlayVisibilityUpdater(repository));
    }
}
