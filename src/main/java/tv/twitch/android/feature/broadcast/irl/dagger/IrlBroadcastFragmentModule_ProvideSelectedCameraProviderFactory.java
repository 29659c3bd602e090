/*
 * Supplies a read-side DataProvider of SelectedCamera, built by the module around a
 * StateObserverRepository of SelectedCamera. A repository factory and an updater factory of the
 * same type complete the set. A camera change written through the updater shows up here only if
 * both were built on the same repository instance. That depends on the binding, because this
 * factory resolves the repository provider on every get().
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

public final class IrlBroadcastFragmentModule_ProvideSelectedCameraProviderFactory implements Factory<DataProvider<SelectedCamera>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Queried anew on each get(). If this Provider returns different repositories, each reader
     * tracks a separate camera selection.
     */
    private final Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideSelectedCameraProviderFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<SelectedCamera> get() {
        return provideSelectedCameraProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideSelectedCameraProviderFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<SelectedCamera>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideSelectedCameraProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<SelectedCamera> provideSelectedCameraProvider(IrlBroadcastFragmentModule module, StateObserverRepository<SelectedCamera> stateObserverRepository) {
        DataProvider<SelectedCamera> provideSelectedCameraProvider = module.provideSelectedCameraProvider(stateObserverRepository);
        // A null DataProvider from the module triggers a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideSelectedCameraProvider);
        return provideSelectedCameraProvider;
    }
}
