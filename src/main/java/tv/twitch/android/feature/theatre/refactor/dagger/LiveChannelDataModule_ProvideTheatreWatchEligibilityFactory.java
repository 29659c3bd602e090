/*
 * Supplies the theatre's DataProvider of TheatreWatchEligibility by resolving a
 * WatchEligibilityRepository and passing it to the module's provideTheatreWatchEligibility method.
 * The updater factory in this package feeds the same repository type into
 * provideTheatreWatchEligibilityUpdater. Whether the read side and the write side share one
 * repository depends on how the graph scopes that repository.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.WatchEligibilityRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility;

public final class LiveChannelDataModule_ProvideTheatreWatchEligibilityFactory implements Factory<DataProvider<TheatreWatchEligibility>> {
  private final LiveChannelDataModule module;
  private final Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider;

  public LiveChannelDataModule_ProvideTheatreWatchEligibilityFactory(LiveChannelDataModule module, Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider) {
    this.module = module;
    this.watchEligibilityRepositoryProvider = watchEligibilityRepositoryProvider;
  }

  @Override
  public DataProvider<TheatreWatchEligibility> get() {
    // The repository is resolved on each call, and this factory caches no instance.
    return provideTheatreWatchEligibility(module, watchEligibilityRepositoryProvider.get());
  }

  public static LiveChannelDataModule_ProvideTheatreWatchEligibilityFactory create(LiveChannelDataModule module, Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider) {
    return new LiveChannelDataModule_ProvideTheatreWatchEligibilityFactory(module, watchEligibilityRepositoryProvider);
  }

  public static DataProvider<TheatreWatchEligibility> provideTheatreWatchEligibility(
      LiveChannelDataModule instance, WatchEligibilityRepository watchEligibilityRepository) {
    // A null result from the module method raises a NullPointerException here rather than reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreWatchEligibility(watchEligibilityRepository));
  }
}
