/*
 * Exposes the read side of the channel-name-only fallback stream model. get() resolves the
 * StateObserverRepository for ChannelNameOnlyFallbackStreamModel, and LiveChannelDataModule wraps
 * it as a DataProvider. The matching updater factory takes a Provider of the same repository type;
 * whether reader and writer share one repository instance is decided by how that binding is
 * scoped, not here.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel;

public final class LiveChannelDataModule_ProvideChannelNameOnlyStreamModelProviderFactory implements Factory<DataProvider<ChannelNameOnlyFallbackStreamModel>> {
  private final LiveChannelDataModule module;

  /**
   * Despite its name this is the javax.inject.Provider for the repository itself, looked up again
   * on each get().
   */
  private final Provider<StateObserverRepository<ChannelNameOnlyFallbackStreamModel>> repositoryProvider;

  public LiveChannelDataModule_ProvideChannelNameOnlyStreamModelProviderFactory(
      LiveChannelDataModule module,
      Provider<StateObserverRepository<ChannelNameOnlyFallbackStreamModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<ChannelNameOnlyFallbackStreamModel> get() {
    return provideChannelNameOnlyStreamModelProvider(module, repositoryProvider.get());
  }

  /**
   * Here the parameter named repositoryProvider is the resolved repository, not a
   * javax.inject.Provider; a null DataProvider from the module raises NullPointerException.
   */
  public static DataProvider<ChannelNameOnlyFallbackStreamModel> provideChannelNameOnlyStreamModelProvider(
      LiveChannelDataModule instance,
      StateObserverRepository<ChannelNameOnlyFallbackStreamModel> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelNameOnlyStreamModelProvider(repositoryProvider));
  }
}
