/*
 * Exposes the module's Boolean visibility repository method as a Dagger Factory. Both get and the
 * static method call the module each time and throw a NullPointerException through
 * checkNotNullFromProvides if it returns null. The visibility provider and updater factories take
 * their repository from a Provider of this same Boolean repository type.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityRepositoryFactory(
      CreatorHomeFeedActionsPanelModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Boolean> get() {
    return provideCreatorHomeFeedActionsPanelVisibilityRepository(module);
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityRepositoryFactory create(
      CreatorHomeFeedActionsPanelModule module) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityRepositoryFactory(module);
  }

  public static StateObserverRepository<Boolean> provideCreatorHomeFeedActionsPanelVisibilityRepository(
      CreatorHomeFeedActionsPanelModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelVisibilityRepository());
  }
}
