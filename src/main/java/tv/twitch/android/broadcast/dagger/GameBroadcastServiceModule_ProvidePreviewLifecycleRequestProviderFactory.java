/*
 * Supplies a DataProvider of PreviewLifecycleRequest. It passes a repository, obtained on request,
 * to the module's providePreviewLifecycleRequestProvider and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvidePreviewLifecycleRequestProviderFactory implements Factory<DataProvider<PreviewLifecycleRequest>> {
  private final GameBroadcastServiceModule module;
  /**
   * Resolved lazily in get(), so no repository is created until a DataProvider is requested.
   */
  private final Provider<StateObserverRepository<PreviewLifecycleRequest>> $repositoryProvider;

  public GameBroadcastServiceModule_ProvidePreviewLifecycleRequestProviderFactory(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewLifecycleRequest>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataProvider<PreviewLifecycleRequest> get() {
    return providePreviewLifecycleRequestProvider(this.module, this.$repositoryProvider.get());
  }

  public static GameBroadcastServiceModule_ProvidePreviewLifecycleRequestProviderFactory create(GameBroadcastServiceModule module, Provider<StateObserverRepository<PreviewLifecycleRequest>> $repositoryProvider) {
    return new GameBroadcastServiceModule_ProvidePreviewLifecycleRequestProviderFactory(module, $repositoryProvider);
  }

  public static DataProvider<PreviewLifecycleRequest> providePreviewLifecycleRequestProvider(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewLifecycleRequest> $repository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewLifecycleRequestProvider($repository));
  }
}
