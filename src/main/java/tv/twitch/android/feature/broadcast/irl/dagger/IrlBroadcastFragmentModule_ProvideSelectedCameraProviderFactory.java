package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

/**
 * Read side of the selected camera state, derived from the same repository as the selected camera
 * updater.
 */
public final class IrlBroadcastFragmentModule_ProvideSelectedCameraProviderFactory implements Factory<DataProvider<SelectedCamera>> {
    public static DataProvider<SelectedCamera> provideSelectedCameraProvider(IrlBroadcastFragmentModule module, StateObserverRepository<SelectedCamera> stateObserverRepository) {
        DataProvider<SelectedCamera> provideSelectedCameraProvider = module.provideSelectedCameraProvider(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideSelectedCameraProvider);
        return provideSelectedCameraProvider;
    }
}
