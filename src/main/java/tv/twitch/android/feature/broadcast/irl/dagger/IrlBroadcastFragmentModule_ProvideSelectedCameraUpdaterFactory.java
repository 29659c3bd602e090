/*
 * Supplies the write-side DataUpdater of SelectedCamera, which the module builds around a
 * StateObserverRepository. Each get() resolves the repository provider, passes the repository to
 * the module, and null-checks the updater it returns. A camera selection written through this
 * updater reaches the SelectedCamera DataProvider only when both sit on the same repository
 * instance.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

public final class IrlBroadcastFragmentModule_ProvideSelectedCameraUpdaterFactory implements Factory<DataUpdater<SelectedCamera>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Resolved at each get(). The repository behind each updater is whatever this Provider returns
     * at that call, and nothing is kept between calls.
     */
    private final Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideSelectedCameraUpdaterFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<SelectedCamera> get() {
        return provideSelectedCameraUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideSelectedCameraUpdaterFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideSelectedCameraUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<SelectedCamera> provideSelectedCameraUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<SelectedCamera> stateObserverRepository) {
        DataUpdater<SelectedCamera> provideSelectedCameraUpdater = module.provideSelectedCameraUpdater(stateObserverRepository);
        // If the module returns null, a NullPointerException is thrown here.
        Preconditions.checkNotNullFromProvides(provideSelectedCameraUpdater);
        return provideSelectedCameraUpdater;
    }
}
