package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsUpdater;

public final class GameBroadcastServiceModule_ProvideScreenCaptureParamsUpdaterFactory implements Factory<ScreenCaptureParamsUpdater> {
    public static ScreenCaptureParamsUpdater provideScreenCaptureParamsUpdater(GameBroadcastServiceModule instance, ScreenCaptureParamsCoordinator coordinator) {
        // The updater is built from the same coordinator type as the consumer factory; a null
        // result from the module throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenCaptureParamsUpdater(coordinator));
    }
}
