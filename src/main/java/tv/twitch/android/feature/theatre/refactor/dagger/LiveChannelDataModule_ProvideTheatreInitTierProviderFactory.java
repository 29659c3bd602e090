/*
 * Supplies a TheatreInitializationTierProvider backed by TheatreInitializationTierRepository:
 * get() resolves the repository, and LiveChannelDataModule exposes its read side. The Empty module
 * variant returns the same type without any repository, and the pip ready-signal factory takes
 * this type as input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.datasource.TheatreInitializationTierRepository;
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider;

public final class LiveChannelDataModule_ProvideTheatreInitTierProviderFactory implements Factory<TheatreInitializationTierProvider> {
  private final LiveChannelDataModule module;

  /**
   * Resolved on each get(), so a tier provider is built from whatever repository the binding
   * yields at that moment.
   */
  private final Provider<TheatreInitializationTierRepository> theatreInitializationTierRepositoryProvider;

  public LiveChannelDataModule_ProvideTheatreInitTierProviderFactory(
      LiveChannelDataModule module,
      Provider<TheatreInitializationTierRepository> theatreInitializationTierRepositoryProvider) {
    this.module = module;
    this.theatreInitializationTierRepositoryProvider = theatreInitializationTierRepositoryProvider;
  }

  @Override
  public TheatreInitializationTierProvider get() {
    return provideTheatreInitTierProvider(module, theatreInitializationTierRepositoryProvider.get());
  }

  /**
   * Takes the resolved repository; a null result from the module raises NullPointerException.
   */
  public static TheatreInitializationTierProvider provideTheatreInitTierProvider(
      LiveChannelDataModule instance,
      TheatreInitializationTierRepository theatreInitializationTierRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreInitTierProvider(theatreInitializationTierRepositoryProvider));
  }
}
