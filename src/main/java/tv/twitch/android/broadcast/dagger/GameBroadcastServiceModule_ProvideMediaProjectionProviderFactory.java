/*
 * Supplies a DataProvider of MediaProjection. It passes a repository, fetched on request, to the
 * module's provideMediaProjectionProvider and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionProviderFactory implements Factory<DataProvider<MediaProjection>> {
  private final GameBroadcastServiceModule module;
  /**
   * Same repository type that the media projection updater factory takes. Readers and writers
   * share state only if this provider yields one instance to both.
   */
  private final Provider<StateObserverRepository<MediaProjection>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvideMediaProjectionProviderFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<MediaProjection>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataProvider<MediaProjection> get() {
    return provideMediaProjectionProvider(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideMediaProjectionProviderFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<MediaProjection>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvideMediaProjectionProviderFactory(module, $repositoryProvider);
  }

  public static DataProvider<MediaProjection> provideMediaProjectionProvider(
      GameBroadcastServiceModule instance, StateObserverRepository<MediaProjection> $repository) {
    // A null DataProvider from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionProvider($repository));
  }
}
