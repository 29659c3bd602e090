/*
 * Asks LiveChannelDataModule for the StateObserverRepository of PbypTheatreState that the Pbyp
 * provider and updater factories consume; it needs nothing but the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.PbypTheatreState;

public final class LiveChannelDataModule_ProvidePbypTheatreStateRepositoryFactory implements Factory<StateObserverRepository<PbypTheatreState>> {
  private final LiveChannelDataModule module;

  public LiveChannelDataModule_ProvidePbypTheatreStateRepositoryFactory(LiveChannelDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<PbypTheatreState> get() {
    return providePbypTheatreStateRepository(module);
  }

  /**
   * Called on each get(); a null repository raises NullPointerException.
   */
  public static StateObserverRepository<PbypTheatreState> providePbypTheatreStateRepository(
      LiveChannelDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePbypTheatreStateRepository());
  }
}
