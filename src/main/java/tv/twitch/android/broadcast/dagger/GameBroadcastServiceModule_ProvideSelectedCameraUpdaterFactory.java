/*
 * Supplies a DataUpdater for SelectedCamera directly from GameBroadcastServiceModule. The module
 * method takes no arguments, so the factory holds only the module and no providers.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera;

public final class GameBroadcastServiceModule_ProvideSelectedCameraUpdaterFactory implements Factory<DataUpdater<SelectedCamera>> {
    private final GameBroadcastServiceModule module;

    public GameBroadcastServiceModule_ProvideSelectedCameraUpdaterFactory(GameBroadcastServiceModule module) {
        this.module = module;
    }

    @Override
    public DataUpdater<SelectedCamera> get() {
        // Calls the module afresh each time, and no result is kept between calls.
        return provideSelectedCameraUpdater(this.module);
    }

    public static GameBroadcastServiceModule_ProvideSelectedCameraUpdaterFactory create(GameBroadcastServiceModule module) {
        return new GameBroadcastServiceModule_ProvideSelectedCameraUpdaterFactory(module);
    }

    /**
     * Wraps the module call in a null check that throws NullPointerException instead of returning
     * null.
     */
    public static DataUpdater<SelectedCamera> provideSelectedCameraUpdater(GameBroadcastServiceModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelectedCameraUpdater());
    }
}
