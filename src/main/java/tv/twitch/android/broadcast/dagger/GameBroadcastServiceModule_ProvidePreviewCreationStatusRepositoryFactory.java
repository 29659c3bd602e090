/*
 * Supplies the StateObserverRepository of PreviewCreationStatus that the matching provider and
 * updater factories take as input, via the module's providePreviewCreationStatusRepository.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GameBroadcastServiceModule_ProvidePreviewCreationStatusRepositoryFactory implements Factory<StateObserverRepository<PreviewCreationStatus>> {
  private final GameBroadcastServiceModule module;

  public GameBroadcastServiceModule_ProvidePreviewCreationStatusRepositoryFactory(GameBroadcastServiceModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<PreviewCreationStatus> get() {
    // No instance is kept, so each get() calls the module again. A null result fails in the static
    // helper with a NullPointerException.
    return providePreviewCreationStatusRepository(this.module);
  }

  public static GameBroadcastServiceModule_ProvidePreviewCreationStatusRepositoryFactory create(GameBroadcastServiceModule module) {
    return new GameBroadcastServiceModule_ProvidePreviewCreationStatusRepositoryFactory(module);
  }

  public static StateObserverRepository<PreviewCreationStatus> providePreviewCreationStatusRepository(
      GameBroadcastServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusRepository());
  }
}
