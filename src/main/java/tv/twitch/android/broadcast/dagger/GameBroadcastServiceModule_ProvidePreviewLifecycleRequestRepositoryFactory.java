/*
 * Supplies the StateObserverRepository of PreviewLifecycleRequest that the matching provider
 * factory takes as input, via the module's providePreviewLifecycleRequestRepository.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvidePreviewLifecycleRequestRepositoryFactory implements Factory<StateObserverRepository<PreviewLifecycleRequest>> {
  private final GameBroadcastServiceModule module;

  public GameBroadcastServiceModule_ProvidePreviewLifecycleRequestRepositoryFactory(GameBroadcastServiceModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<PreviewLifecycleRequest> get() {
    // Each call reaches the module again and nothing is stored here. A null return fails in the
    // static helper with a NullPointerException.
    return providePreviewLifecycleRequestRepository(this.module);
  }

  public static GameBroadcastServiceModule_ProvidePreviewLifecycleRequestRepositoryFactory create(GameBroadcastServiceModule module) {
    return new GameBroadcastServiceModule_ProvidePreviewLifecycleRequestRepositoryFactory(module);
  }

  public static StateObserverRepository<PreviewLifecycleRequest> providePreviewLifecycleRequestRepository(
      GameBroadcastServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewLifecycleRequestRepository());
  }
}
