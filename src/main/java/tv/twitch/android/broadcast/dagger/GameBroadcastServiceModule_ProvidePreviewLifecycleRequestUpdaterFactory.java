/*
 * Hands the injection graph a DataUpdater for PreviewLifecycleRequest values, which
 * GameBroadcastServiceModule builds from a StateObserverRepository of the same type. get resolves
 * the repository from its provider and passes it, together with the stored module, to the static
 * provide method. That method forwards the call to the module and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvidePreviewLifecycleRequestUpdaterFactory implements Factory<DataUpdater<PreviewLifecycleRequest>> {
    private final GameBroadcastServiceModule module;
    /**
     * Resolved again on every get call, because this class keeps no repository of its own.
     */
    private final Provider<StateObserverRepository<PreviewLifecycleRequest>> dataSourceProvider;

    public GameBroadcastServiceModule_ProvidePreviewLifecycleRequestUpdaterFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewLifecycleRequest>> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public DataUpdater<PreviewLifecycleRequest> get() {
        return providePreviewLifecycleRequestUpdater(this.module, this.dataSourceProvider.get());
    }

    public static GameBroadcastServiceModule_ProvidePreviewLifecycleRequestUpdaterFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewLifecycleRequest>> dataSourceProvider) {
        return new GameBroadcastServiceModule_ProvidePreviewLifecycleRequestUpdaterFactory(module, dataSourceProvider);
    }

    /**
     * Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
     * null, so callers only ever receive a non-null updater.
     */
    public static DataUpdater<PreviewLifecycleRequest> providePreviewLifecycleRequestUpdater(GameBroadcastServiceModule instance, StateObserverRepository<PreviewLifecycleRequest> dataSource) {
        return Preconditions.checkNotNullFromProvides(instance.providePreviewLifecycleRequestUpdater(dataSource));
    }
}
