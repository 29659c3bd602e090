/*
 * Creates the DataUpdater<TheatreViewState> that matches the view state provider factory. It
 * passes a StateObserverRepository<TheatreViewState> from an injected Provider to
 * CommonTheatreDataModule.provideTheatreViewStateUpdater.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState;

public final class CommonTheatreDataModule_ProvideTheatreViewStateUpdaterFactory implements Factory<DataUpdater<TheatreViewState>> {
  private final CommonTheatreDataModule module;
  /**
   * Not touched by the constructor, so no repository is requested until get() runs. A Provider
   * that returns a new repository per call gives each updater its own.
   */
  private final Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider;

  public CommonTheatreDataModule_ProvideTheatreViewStateUpdaterFactory(CommonTheatreDataModule module, Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  /**
   * Repository first, then the module; both steps are repeated on each call.
   */
  @Override
  public DataUpdater<TheatreViewState> get() {
    return provideTheatreViewStateUpdater(module, stateObserverRepositoryProvider.get());
  }

  /**
   * Mirrors the constructor exactly and resolves nothing.
   */
  public static CommonTheatreDataModule_ProvideTheatreViewStateUpdaterFactory create(CommonTheatreDataModule module, Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider) {
    return new CommonTheatreDataModule_ProvideTheatreViewStateUpdaterFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * Throws NullPointerException if the module yields null.
     */
    public static DataUpdater<TheatreViewState> provideTheatreViewStateUpdater(CommonTheatreDataModule commonTheatreDataModule, StateObserverRepository<TheatreViewState> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreViewStateUpdater(stateObserverRepository));
    }
}
