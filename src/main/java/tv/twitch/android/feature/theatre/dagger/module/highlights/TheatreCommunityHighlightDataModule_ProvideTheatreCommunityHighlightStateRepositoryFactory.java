/*
 * Supplies Dagger with a StateObserverRepository of highlight state by asking the module to create
 * one. This is the same type that the state DataProvider factory takes as its input.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateRepositoryFactory implements Factory<StateObserverRepository<TheatreCommunityHighlightState>> {
  private final TheatreCommunityHighlightDataModule module;

  public TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateRepositoryFactory(TheatreCommunityHighlightDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<TheatreCommunityHighlightState> get() {
    // No caching happens here, so every call returns whatever the module produces on that call.
    return provideTheatreCommunityHighlightStateRepository(module);
  }

  public static TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateRepositoryFactory create(TheatreCommunityHighlightDataModule module) {
    return new TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateRepositoryFactory(module);
  }

    public static StateObserverRepository<TheatreCommunityHighlightState> provideTheatreCommunityHighlightStateRepository(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule) {
        // Takes no other dependency, so the repository is built from the module alone. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightStateRepository());
    }
}
