package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer;
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsCoordinator;

public final class GameBroadcastServiceModule_ProvideScreenCaptureParamsConsumerFactory implements Factory<ScreenCaptureParamsConsumer> {
    public static ScreenCaptureParamsConsumer provideScreenCaptureParamsConsumer(GameBroadcastServiceModule instance, ScreenCaptureParamsCoordinator coordinator) {
        // The consumer is built from the shared coordinator passed in, and a null result from the
        // module fails here rather than at the injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenCaptureParamsConsumer(coordinator));
    }
}
