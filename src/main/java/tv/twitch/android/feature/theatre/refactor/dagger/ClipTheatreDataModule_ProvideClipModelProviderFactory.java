/*
 * Dagger factory that builds a DataProvider<ClipModel> by passing a
 * StateObserverRepository<ClipModel> into ClipTheatreDataModule.provideClipModelProvider. The
 * repository is supplied by an injected Provider, and the clip updater factory takes a repository
 * of the same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipModel;

public final class ClipTheatreDataModule_ProvideClipModelProviderFactory implements Factory<DataProvider<ClipModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<ClipModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideClipModelProviderFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<ClipModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<ClipModel> get() {
    // Fetches the repository from its Provider on each call; this class keeps no instance.
    return provideClipModelProvider(module, repositoryProvider.get());
  }

  public static DataProvider<ClipModel> provideClipModelProvider(ClipTheatreDataModule instance,
      StateObserverRepository<ClipModel> clipModelStateObserverRepository) {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideClipModelProvider(clipModelStateObserverRepository));
  }
}
