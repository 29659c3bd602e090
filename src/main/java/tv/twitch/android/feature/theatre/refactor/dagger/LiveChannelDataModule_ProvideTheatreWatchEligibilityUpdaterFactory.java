/*
 * Supplies a DataUpdater for TheatreWatchEligibilityUpdate values by resolving a
 * WatchEligibilityRepository and passing it to the module's provideTheatreWatchEligibilityUpdater
 * method. It mirrors the eligibility provider factory, which takes the same repository type. The
 * updater accepts update objects while the provider exposes TheatreWatchEligibility, and the two
 * sides meet only if the graph hands both the same repository instance.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.feature.theatre.refactor.datasource.WatchEligibilityRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibilityUpdate;

public final class LiveChannelDataModule_ProvideTheatreWatchEligibilityUpdaterFactory implements Factory<DataUpdater<TheatreWatchEligibilityUpdate>> {
  private final LiveChannelDataModule module;
  private final Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider;

  public LiveChannelDataModule_ProvideTheatreWatchEligibilityUpdaterFactory(LiveChannelDataModule module, Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider) {
    this.module = module;
    this.watchEligibilityRepositoryProvider = watchEligibilityRepositoryProvider;
  }

  @Override
  public DataUpdater<TheatreWatchEligibilityUpdate> get() {
    // get() keeps no state of its own, and every call resolves the repository and reruns the
    // module method.
    return provideTheatreWatchEligibilityUpdater(module, watchEligibilityRepositoryProvider.get());
  }

  public static LiveChannelDataModule_ProvideTheatreWatchEligibilityUpdaterFactory create(LiveChannelDataModule module, Provider<WatchEligibilityRepository> watchEligibilityRepositoryProvider) {
    return new LiveChannelDataModule_ProvideTheatreWatchEligibilityUpdaterFactory(module, watchEligibilityRepositoryProvider);
  }

  public static DataUpdater<TheatreWatchEligibilityUpdate> provideTheatreWatchEligibilityUpdater(
      LiveChannelDataModule instance, WatchEligibilityRepository watchEligibilityRepository) {
    // Fails with a NullPointerException when the module method returns null, which keeps the
    // DataUpdater binding non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreWatchEligibilityUpdater(watchEligibilityRepository));
  }
}
