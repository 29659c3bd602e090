/*
 * Dagger factory that produces a DataUpdater<VodModel> from
 * ClipTheatreDataModule.provideVodModelUpdater, fed with a StateObserverRepository<VodModel> drawn
 * from an injected Provider. It pairs with the VOD provider factory, which uses a repository of
 * the same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class ClipTheatreDataModule_ProvideVodModelUpdaterFactory implements Factory<DataUpdater<VodModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<VodModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideVodModelUpdaterFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<VodModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<VodModel> get() {
    // Pulls a repository from the Provider and then calls the module, once per get() call; nothing
    // is kept.
    return provideVodModelUpdater(module, repositoryProvider.get());
  }

  public static DataUpdater<VodModel> provideVodModelUpdater(ClipTheatreDataModule instance,
      StateObserverRepository<VodModel> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodModelUpdater(repository));
  }
}
