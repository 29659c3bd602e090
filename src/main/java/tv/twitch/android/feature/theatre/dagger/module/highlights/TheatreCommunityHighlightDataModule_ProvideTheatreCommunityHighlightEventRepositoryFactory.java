/*
 * Supplies Dagger with a StateObserverRepository of highlight events by asking the module to
 * create one. This is the same type that the event DataProvider factory takes as its input.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventRepositoryFactory implements Factory<StateObserverRepository<TheatreCommunityHighlightEvent>> {
  private final TheatreCommunityHighlightDataModule module;

  public TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventRepositoryFactory(TheatreCommunityHighlightDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<TheatreCommunityHighlightEvent> get() {
    // No caching happens here, so every call returns whatever the module produces on that call.
    return provideTheatreCommunityHighlightEventRepository(module);
  }

  public static TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventRepositoryFactory create(TheatreCommunityHighlightDataModule module) {
    return new TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventRepositoryFactory(module);
  }

    public static StateObserverRepository<TheatreCommunityHighlightEvent> provideTheatreCommunityHighlightEventRepository(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule) {
        // Takes no other dependency, so the repository is built from the module alone. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightEventRepository());
    }
}
