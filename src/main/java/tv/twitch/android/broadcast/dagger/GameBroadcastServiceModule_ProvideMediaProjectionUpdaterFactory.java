/*
 * Supplies a DataUpdater of MediaProjection. It passes a repository, resolved on request, to the
 * module's provideMediaProjectionUpdater and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionUpdaterFactory implements Factory<DataUpdater<MediaProjection>> {
  private final GameBroadcastServiceModule module;
  private final Provider<StateObserverRepository<MediaProjection>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvideMediaProjectionUpdaterFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<MediaProjection>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataUpdater<MediaProjection> get() {
    // The repository is fetched on each call, so the updater is tied to whichever instance the
    // provider returns at that time.
    return provideMediaProjectionUpdater(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideMediaProjectionUpdaterFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<MediaProjection>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvideMediaProjectionUpdaterFactory(module, $repositoryProvider);
  }

  public static DataUpdater<MediaProjection> provideMediaProjectionUpdater(
      GameBroadcastServiceModule instance, StateObserverRepository<MediaProjection> $repository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionUpdater($repository));
  }
}
