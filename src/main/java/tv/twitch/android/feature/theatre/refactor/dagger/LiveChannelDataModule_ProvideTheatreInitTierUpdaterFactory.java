/*
 * Supplies a DataUpdater of TheatreInitializationTier backed by
 * TheatreInitializationTierRepository: get() resolves the repository, and LiveChannelDataModule
 * returns its write side. The tier provider factory resolves the same repository type, so updates
 * reach tier readers only when both factories share one repository instance, which depends on the
 * binding's scope.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.feature.theatre.refactor.datasource.TheatreInitializationTierRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier;

public final class LiveChannelDataModule_ProvideTheatreInitTierUpdaterFactory implements Factory<DataUpdater<TheatreInitializationTier>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved inside get(), never at construction, so each updater request looks the repository up
   * again.
   */
  private final Provider<TheatreInitializationTierRepository> theatreInitializationTierRepositoryProvider;

  public LiveChannelDataModule_ProvideTheatreInitTierUpdaterFactory(
      LiveChannelDataModule module,
      Provider<TheatreInitializationTierRepository> theatreInitializationTierRepositoryProvider) {
    this.module = module;
    this.theatreInitializationTierRepositoryProvider = theatreInitializationTierRepositoryProvider;
  }

  @Override
  public DataUpdater<TheatreInitializationTier> get() {
    return provideTheatreInitTierUpdater(module, theatreInitializationTierRepositoryProvider.get());
  }

  /**
   * The repository arrives resolved; a null updater from the module raises NullPointerException.
   */
  public static DataUpdater<TheatreInitializationTier> provideTheatreInitTierUpdater(
      LiveChannelDataModule instance,
      TheatreInitializationTierRepository theatreInitializationTierRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreInitTierUpdater(theatreInitializationTierRepositoryProvider));
  }
}
