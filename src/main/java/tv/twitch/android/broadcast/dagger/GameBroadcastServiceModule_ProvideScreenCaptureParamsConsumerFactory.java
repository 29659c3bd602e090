/*
 * Supplies a ScreenCaptureParamsConsumer by passing a ScreenCaptureParamsCoordinator to
 * GameBroadcastServiceModule. get takes the coordinator from its provider and routes it through
 * the static provide method, which fails fast on a null return.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer;
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsCoordinator;

public final class GameBroadcastServiceModule_ProvideScreenCaptureParamsConsumerFactory implements Factory<ScreenCaptureParamsConsumer> {
    private final GameBroadcastServiceModule module;
    private final Provider<ScreenCaptureParamsCoordinator> coordinatorProvider;

    public GameBroadcastServiceModule_ProvideScreenCaptureParamsConsumerFactory(GameBroadcastServiceModule module, Provider<ScreenCaptureParamsCoordinator> coordinatorProvider) {
        this.module = module;
        this.coordinatorProvider = coordinatorProvider;
    }

    @Override
    public ScreenCaptureParamsConsumer get() {
        // The coordinator provider is consulted on each call, so whether consumers share one
        // coordinator depends on how that provider is scoped.
        return provideScreenCaptureParamsConsumer(this.module, this.coordinatorProvider.get());
    }

    public static GameBroadcastServiceModule_ProvideScreenCaptureParamsConsumerFactory create(GameBroadcastServiceModule module, Provider<ScreenCaptureParamsCoordinator> coordinatorProvider) {
        return new GameBroadcastServiceModule_ProvideScreenCaptureParamsConsumerFactory(module, coordinatorProvider);
    }

    /**
     * A null from the module becomes a NullPointerException here instead of reaching the injection
     * site.
     */
    public static ScreenCaptureParamsConsumer provideScreenCaptureParamsConsumer(GameBroadcastServiceModule instance, ScreenCaptureParamsCoordinator coordinator) {
        return Preconditions.checkNotNullFromProvides(instance.provideScreenCaptureParamsConsumer(coordinator));
    }
}
