package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

/**
 * Write side of the selected camera; values set here reach the selected camera provider through
 * the shared repository.
 */
public final class IrlBroadcastFragmentModule_ProvideSelectedCameraUpdaterFactory implements Factory<DataUpdater<SelectedCamera>> {
    public static DataUpdater<SelectedCamera> provideSelectedCameraUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<SelectedCamera> stateObserverRepository) {
        DataUpdater<SelectedCamera> provideSelectedCameraUpdater = module.provideSelectedCameraUpdater(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideSelectedCameraUpdater);
        return provideSelectedCameraUpdater;
    }
}
