/*
 * Exposes the stream model for reading: get() resolves the StateObserverRepository of StreamModel,
 * and LiveChannelDataModule wraps it as a DataProvider. The AdsPlayable and stream channel
 * factories take this DataProvider type as input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.streams.StreamModel;

public final class LiveChannelDataModule_ProvideStreamModelProviderFactory implements Factory<DataProvider<StreamModel>> {
  private final LiveChannelDataModule module;

  /**
   * Holds the Provider of the repository, resolved again on each get().
   */
  private final Provider<StateObserverRepository<StreamModel>> repositoryProvider;

  public LiveChannelDataModule_ProvideStreamModelProviderFactory(LiveChannelDataModule module,
      Provider<StateObserverRepository<StreamModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<StreamModel> get() {
    return provideStreamModelProvider(module, repositoryProvider.get());
  }

  /**
   * The repository is passed resolved; a null DataProvider from the module raises
   * NullPointerException.
   */
  public static DataProvider<StreamModel> provideStreamModelProvider(LiveChannelDataModule instance,
      StateObserverRepository<StreamModel> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamModelProvider(repositoryProvider));
  }
}
