/*
 * Supplies the StateObserverRepository of SelectedCamera that holds the current camera choice.
 * That repository type is the input to both the SelectedCamera provider factory and the updater
 * factory. This factory calls the module on every get() with nothing cached, so whether readers
 * and writers share one repository depends on how it is bound.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

public final class IrlBroadcastFragmentModule_ProvideSelectedCameraRepositoryFactory implements Factory<StateObserverRepository<SelectedCamera>> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideSelectedCameraRepositoryFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<SelectedCamera> get() {
        return provideSelectedCameraRepository(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideSelectedCameraRepositoryFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideSelectedCameraRepositoryFactory(module);
    }

    public static StateObserverRepository<SelectedCamera> provideSelectedCameraRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<SelectedCamera> provideSelectedCameraRepository = module.provideSelectedCameraRepository();
        // Dagger rejects a null repository here with a NullPointerException, so the provider and
        // updater never wrap null.
        Preconditions.checkNotNullFromProvides(provideSelectedCameraRepository);
        return provideSelectedCameraRepository;
    }
}
