/*
 * Dagger factory that builds a DataProvider<VodModel> by passing a
 * StateObserverRepository<VodModel> into ClipTheatreDataModule.provideVodModelProvider. The
 * repository is injected through a Provider, and the VOD updater factory takes a repository of the
 * same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class ClipTheatreDataModule_ProvideVodModelProviderFactory implements Factory<DataProvider<VodModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<VodModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideVodModelProviderFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<VodModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<VodModel> get() {
    // Fetches the repository from its Provider on every call; this class holds no instance.
    return provideVodModelProvider(module, repositoryProvider.get());
  }

  public static DataProvider<VodModel> provideVodModelProvider(ClipTheatreDataModule instance,
      StateObserverRepository<VodModel> vodModelStateObserverRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVodModelProvider(vodModelStateObserverRepository));
  }
}
