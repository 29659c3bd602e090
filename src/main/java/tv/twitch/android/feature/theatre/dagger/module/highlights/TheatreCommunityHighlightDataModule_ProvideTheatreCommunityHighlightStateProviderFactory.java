/*
 * Builds the highlight-state DataProvider from a StateObserverRepository of state, and the module
 * decides how to wrap that repository. get() first pulls the repository from its Provider, then
 * hands it and the module to the static provide method. That method forwards both to the module
 * and rejects a null result. Which repository instance arrives depends on how the rest of the
 * graph binds that type.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightState>> {
  private final TheatreCommunityHighlightDataModule module;
  /**
   * Kept as a Provider rather than an instance, so the repository is resolved on each get() call
   * and not when this factory is constructed.
   */
  private final Provider<StateObserverRepository<TheatreCommunityHighlightState>> theatreCommunityHighlightStateRepositoryProvider;

  public TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory(TheatreCommunityHighlightDataModule module, Provider<StateObserverRepository<TheatreCommunityHighlightState>> theatreCommunityHighlightStateRepositoryProvider) {
    this.module = module;
    this.theatreCommunityHighlightStateRepositoryProvider = theatreCommunityHighlightStateRepositoryProvider;
  }

  @Override
  public DataProvider<TheatreCommunityHighlightState> get() {
    // The repository is resolved before the module runs, so an exception from its Provider means
    // the module is never called.
    return provideTheatreCommunityHighlightStateProvider(module, theatreCommunityHighlightStateRepositoryProvider.get());
  }

  public static TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory create(TheatreCommunityHighlightDataModule module, Provider<StateObserverRepository<TheatreCommunityHighlightState>> theatreCommunityHighlightStateRepositoryProvider) {
    return new TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateProviderFactory(module, theatreCommunityHighlightStateRepositoryProvider);
  }

    public static DataProvider<TheatreCommunityHighlightState> provideTheatreCommunityHighlightStateProvider(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule, StateObserverRepository<TheatreCommunityHighlightState> theatreCommunityHighlightStateRepository) {
        // Tests or hand-wired code can call this static method directly with a repository of their
        // choice. A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightStateProvider(theatreCommunityHighlightStateRepository));
    }
}
