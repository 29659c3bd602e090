package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

/**
 * Repository for the selected camera; the matching provider and updater factories both take it as
 * input.
 */
public final class IrlBroadcastFragmentModule_ProvideSelectedCameraRepositoryFactory implements Factory<StateObserverRepository<SelectedCamera>> {
    public static StateObserverRepository<SelectedCamera> provideSelectedCameraRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<SelectedCamera> provideSelectedCameraRepository = module.provideSelectedCameraRepository();
        Preconditions.checkNotNullFromProvides(provideSelectedCameraRepository);
        return provideSelectedCameraRepository;
    }
}
