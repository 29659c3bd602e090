/*
 * Supplies the StateObserverRepository<TheatreViewState> that the theatre view state provider and
 * updater factories take. It comes from CommonTheatreDataModule.provideTheatreViewStateRepository
 * with no inputs.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState;

public final class CommonTheatreDataModule_ProvideTheatreViewStateRepositoryFactory implements Factory<StateObserverRepository<TheatreViewState>> {
  private final CommonTheatreDataModule module;

  public CommonTheatreDataModule_ProvideTheatreViewStateRepositoryFactory(CommonTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again; any single shared repository comes from scoping applied
   * outside this class.
   */
  @Override
  public StateObserverRepository<TheatreViewState> get() {
    return provideTheatreViewStateRepository(module);
  }

  /**
   * Needs only the module, since the repository has no dependencies.
   */
  public static CommonTheatreDataModule_ProvideTheatreViewStateRepositoryFactory create(CommonTheatreDataModule module) {
    return new CommonTheatreDataModule_ProvideTheatreViewStateRepositoryFactory(module);
  }

    /**
     * A null return from the module throws NullPointerException here.
     */
    public static StateObserverRepository<TheatreViewState> provideTheatreViewStateRepository(CommonTheatreDataModule commonTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreViewStateRepository());
    }
}
