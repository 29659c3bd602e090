/*
 * Read side of PbypTheatreState: get() resolves the StateObserverRepository for PbypTheatreState,
 * and LiveChannelDataModule wraps it as a DataProvider. It mirrors the repository and updater
 * factories for the same type; which repository instance each one receives is set by the binding's
 * scope, not here.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.PbypTheatreState;

public final class LiveChannelDataModule_ProvidePbypTheatreStateProviderFactory implements Factory<DataProvider<PbypTheatreState>> {
  private final LiveChannelDataModule module;

  /**
   * Looked up on each get(), never at construction.
   */
  private final Provider<StateObserverRepository<PbypTheatreState>> repositoryProvider;

  public LiveChannelDataModule_ProvidePbypTheatreStateProviderFactory(
      LiveChannelDataModule module,
      Provider<StateObserverRepository<PbypTheatreState>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<PbypTheatreState> get() {
    return providePbypTheatreStateProvider(module, repositoryProvider.get());
  }

  /**
   * The argument is the resolved repository; only the module's returned DataProvider is checked
   * for null.
   */
  public static DataProvider<PbypTheatreState> providePbypTheatreStateProvider(
      LiveChannelDataModule instance,
      StateObserverRepository<PbypTheatreState> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePbypTheatreStateProvider(repositoryProvider));
  }
}
