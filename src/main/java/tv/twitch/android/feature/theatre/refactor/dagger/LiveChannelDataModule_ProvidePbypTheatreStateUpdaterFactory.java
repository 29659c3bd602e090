/*
 * Write side of PbypTheatreState: get() resolves the StateObserverRepository for PbypTheatreState,
 * and LiveChannelDataModule returns a DataUpdater over it. Readers from the Pbyp provider factory
 * work on the same state only when both factories resolve one shared repository instance.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.PbypTheatreState;

public final class LiveChannelDataModule_ProvidePbypTheatreStateUpdaterFactory implements Factory<DataUpdater<PbypTheatreState>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved inside get(), so each updater request looks the repository binding up again.
   */
  private final Provider<StateObserverRepository<PbypTheatreState>> repositoryProvider;

  public LiveChannelDataModule_ProvidePbypTheatreStateUpdaterFactory(
      LiveChannelDataModule module,
      Provider<StateObserverRepository<PbypTheatreState>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<PbypTheatreState> get() {
    return providePbypTheatreStateUpdater(module, repositoryProvider.get());
  }

  /**
   * The repository arrives resolved; a null updater from the module raises NullPointerException.
   */
  public static DataUpdater<PbypTheatreState> providePbypTheatreStateUpdater(
      LiveChannelDataModule instance, StateObserverRepository<PbypTheatreState> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePbypTheatreStateUpdater(repositoryProvider));
  }
}
