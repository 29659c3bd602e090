/*
 * Supplies a DataProvider of PreviewCreationStatus. It passes a repository, fetched on request, to
 * the module's providePreviewCreationStatusProvider and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GameBroadcastServiceModule_ProvidePreviewCreationStatusProviderFactory implements Factory<DataProvider<PreviewCreationStatus>> {
  private final GameBroadcastServiceModule module;
  /**
   * Matches the repository type taken by the preview creation status updater factory. Both see the
   * same status only when this provider returns one repository to each.
   */
  private final Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvidePreviewCreationStatusProviderFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataProvider<PreviewCreationStatus> get() {
    return providePreviewCreationStatusProvider(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvidePreviewCreationStatusProviderFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewCreationStatus>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvidePreviewCreationStatusProviderFactory(module, $repositoryProvider);
  }

  public static DataProvider<PreviewCreationStatus> providePreviewCreationStatusProvider(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewCreationStatus> $repository) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusProvider($repository));
  }
}
