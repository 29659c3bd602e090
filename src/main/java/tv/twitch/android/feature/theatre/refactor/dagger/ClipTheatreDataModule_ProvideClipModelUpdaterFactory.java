/*
 * Dagger factory that produces a DataUpdater<ClipModel> from
 * ClipTheatreDataModule.provideClipModelUpdater, fed with a StateObserverRepository<ClipModel>
 * drawn from an injected Provider. It matches the clip provider factory, which uses a repository
 * of the same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipModel;

public final class ClipTheatreDataModule_ProvideClipModelUpdaterFactory implements Factory<DataUpdater<ClipModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<ClipModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideClipModelUpdaterFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<ClipModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<ClipModel> get() {
    // Pulls a repository from the Provider and then calls the module, once per get() call; nothing
    // is cached.
    return provideClipModelUpdater(module, repositoryProvider.get());
  }

  public static DataUpdater<ClipModel> provideClipModelUpdater(ClipTheatreDataModule instance,
      StateObserverRepository<ClipModel> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipModelUpdater(repository));
  }
}
