/*
 * Supplies the StateObserverRepository of CreatorBrief that the data-provider and data-updater
 * factories take as input. It needs nothing but the module, so get simply calls the static
 * provideSharedStoryRepository, which asks the module for a repository each time it runs. Any
 * single shared instance comes from scoping outside this class.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreStoryPagerModule_ProvideSharedStoryRepositoryFactory implements Factory<StateObserverRepository<CreatorBrief>> {
  private final StoriesTheatreStoryPagerModule module;

  public StoriesTheatreStoryPagerModule_ProvideSharedStoryRepositoryFactory(StoriesTheatreStoryPagerModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<CreatorBrief> get() {
    return provideSharedStoryRepository(this.module);
  }

  public static StoriesTheatreStoryPagerModule_ProvideSharedStoryRepositoryFactory create(StoriesTheatreStoryPagerModule module) {
    return new StoriesTheatreStoryPagerModule_ProvideSharedStoryRepositoryFactory(module);
  }

  public static StateObserverRepository<CreatorBrief> provideSharedStoryRepository(
      StoriesTheatreStoryPagerModule instance) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStoryRepository());
  }
}
