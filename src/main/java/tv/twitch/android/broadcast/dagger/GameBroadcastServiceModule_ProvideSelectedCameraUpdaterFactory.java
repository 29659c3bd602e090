package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

public final class GameBroadcastServiceModule_ProvideSelectedCameraUpdaterFactory implements Factory<DataUpdater<SelectedCamera>> {
    public static DataUpdater<SelectedCamera> provideSelectedCameraUpdater(GameBroadcastServiceModule instance) {
        // Takes no dependencies beyond the module itself; a null return from the module throws
        // immediately instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideSelectedCameraUpdater());
    }
}
