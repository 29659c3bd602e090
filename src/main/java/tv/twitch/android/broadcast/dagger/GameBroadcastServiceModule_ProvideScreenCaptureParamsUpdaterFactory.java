/*
 * Supplies a ScreenCaptureParamsUpdater built by GameBroadcastServiceModule from a
 * ScreenCaptureParamsCoordinator, the same coordinator type the consumer factory takes. get
 * resolves the coordinator and defers to the static provide method, which guards against null.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsUpdater;

public final class GameBroadcastServiceModule_ProvideScreenCaptureParamsUpdaterFactory implements Factory<ScreenCaptureParamsUpdater> {
    private final GameBroadcastServiceModule module;
    private final Provider<ScreenCaptureParamsCoordinator> coordinatorProvider;

    public GameBroadcastServiceModule_ProvideScreenCaptureParamsUpdaterFactory(GameBroadcastServiceModule module, Provider<ScreenCaptureParamsCoordinator> coordinatorProvider) {
        this.module = module;
        this.coordinatorProvider = coordinatorProvider;
    }

    @Override
    public ScreenCaptureParamsUpdater get() {
        // Each call resolves the coordinator and asks the module again, and nothing is cached in
        // this factory.
        return provideScreenCaptureParamsUpdater(this.module, this.coordinatorProvider.get());
    }

    public static GameBroadcastServiceModule_ProvideScreenCaptureParamsUpdaterFactory create(GameBroadcastServiceModule module, Provider<ScreenCaptureParamsCoordinator> coordinatorProvider) {
        return new GameBroadcastServiceModule_ProvideScreenCaptureParamsUpdaterFactory(module, coordinatorProvider);
    }

    /**
     * Throws NullPointerException if the module method yields null, so the returned updater is
     * never null.
     */
    public static ScreenCaptureParamsUpdater provideScreenCaptureParamsUpdater(GameBroadcastServiceModule instance, ScreenCaptureParamsCoordinator coordinator) {
        return Preconditions.checkNotNullFromProvides(instance.provideScreenCaptureParamsUpdater(coordinator));
    }
}
