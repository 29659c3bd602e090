/*
 * Creates a DataProvider<TheatreViewState> by feeding a StateObserverRepository<TheatreViewState>,
 * drawn from an injected Provider, into CommonTheatreDataModule.provideTheatreViewStateProvider,
 * then null-checks the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState;

public final class CommonTheatreDataModule_ProvideTheatreViewStateProviderFactory implements Factory<DataProvider<TheatreViewState>> {
  private final CommonTheatreDataModule module;
  /**
   * The same repository type is produced by the view state repository factory and read by the view
   * state updater factory. Whether they share one instance rests on this Provider's scoping.
   */
  private final Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider;

  public CommonTheatreDataModule_ProvideTheatreViewStateProviderFactory(CommonTheatreDataModule module, Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider) {
    this.module = module;
    this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
  }

  /**
   * Resolves the repository and invokes the module on every call; this class holds no result.
   */
  @Override
  public DataProvider<TheatreViewState> get() {
    return provideTheatreViewStateProvider(module, stateObserverRepositoryProvider.get());
  }

  public static CommonTheatreDataModule_ProvideTheatreViewStateProviderFactory create(CommonTheatreDataModule module, Provider<StateObserverRepository<TheatreViewState>> stateObserverRepositoryProvider) {
    return new CommonTheatreDataModule_ProvideTheatreViewStateProviderFactory(module, stateObserverRepositoryProvider);
  }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static DataProvider<TheatreViewState> provideTheatreViewStateProvider(CommonTheatreDataModule commonTheatreDataModule, StateObserverRepository<TheatreViewState> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreViewStateProvider(stateObserverRepository));
    }
}
