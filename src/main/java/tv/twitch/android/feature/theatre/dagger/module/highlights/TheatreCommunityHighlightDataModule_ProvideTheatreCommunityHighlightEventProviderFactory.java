/*
 * Builds the highlight-event DataProvider from a StateObserverRepository of events, and the module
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
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightEvent>> {
  private final TheatreCommunityHighlightDataModule module;
  /**
   * Kept as a Provider rather than an instance, so the repository is resolved on each get() call
   * and not when this factory is constructed.
   */
  private final Provider<StateObserverRepository<TheatreCommunityHighlightEvent>> theatreCommunityHighlightEventRepositoryProvider;

  public TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory(TheatreCommunityHighlightDataModule module, Provider<StateObserverRepository<TheatreCommunityHighlightEvent>> theatreCommunityHighlightEventRepositoryProvider) {
    this.module = module;
    this.theatreCommunityHighlightEventRepositoryProvider = theatreCommunityHighlightEventRepositoryProvider;
  }

  @Override
  public DataProvider<TheatreCommunityHighlightEvent> get() {
    // The repository is resolved before the module runs, so an exception from its Provider means
    // the module is never called.
    return provideTheatreCommunityHighlightEventProvider(module, theatreCommunityHighlightEventRepositoryProvider.get());
  }

  public static TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory create(TheatreCommunityHighlightDataModule module, Provider<StateObserverRepository<TheatreCommunityHighlightEvent>> theatreCommunityHighlightEventRepositoryProvider) {
    return new TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory(module, theatreCommunityHighlightEventRepositoryProvider);
  }

    public static DataProvider<TheatreCommunityHighlightEvent> provideTheatreCommunityHighlightEventProvider(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule, StateObserverRepository<TheatreCommunityHighlightEvent> theatreCommunityHighlightEventRepository) {
        // Tests or hand-wired code can call this static method directly with a repository of their
        // choice. A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightEventProvider(theatreCommunityHighlightEventRepository));
    }
}
