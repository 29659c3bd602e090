/*
 * Supplies the StateObserverRepository of MediaProjection that the media projection provider and
 * updater factories take as input, via the module's provideMediaProjectionRepository.
 */
package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionRepositoryFactory implements Factory<StateObserverRepository<MediaProjection>> {
  private final GameBroadcastServiceModule module;

  public GameBroadcastServiceModule_ProvideMediaProjectionRepositoryFactory(GameBroadcastServiceModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<MediaProjection> get() {
    // Nothing is cached here, and each get() calls the module again. One shared repository
    // therefore depends on how this factory is wrapped.
    return provideMediaProjectionRepository(this.module);
  }

  public static GameBroadcastServiceModule_ProvideMediaProjectionRepositoryFactory create(GameBroadcastServiceModule module) {
    return new GameBroadcastServiceModule_ProvideMediaProjectionRepositoryFactory(module);
  }

  public static StateObserverRepository<MediaProjection> provideMediaProjectionRepository(
      GameBroadcastServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionRepository());
  }
}
