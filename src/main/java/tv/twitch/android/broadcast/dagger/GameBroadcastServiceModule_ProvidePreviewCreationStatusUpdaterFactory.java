/*
 * Supplies a DataUpdater of PreviewCreationStatus. It passes a repository, fetched on request, to
 * the module's providePreviewCreationStatusUpdater and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GameBroadcastServiceModule_ProvidePreviewCreationStatusUpdaterFactory implements Factory<DataUpdater<PreviewCreationStatus>> {
  private final GameBroadcastServiceModule module;
  /**
   * Resolved per call, so building this factory does not create the repository.
   */
  private final Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvidePreviewCreationStatusUpdaterFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataUpdater<PreviewCreationStatus> get() {
    // The updater the module returns receives the repository obtained in this call, not one fixed
    // at construction.
    return providePreviewCreationStatusUpdater(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvidePreviewCreationStatusUpdaterFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvidePreviewCreationStatusUpdaterFactory(module, $repositoryProvider);
  }

  public static DataUpdater<PreviewCreationStatus> providePreviewCreationStatusUpdater(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewCreationStatus> $repository) {
    // A null updater from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusUpdater($repository));
  }
}
