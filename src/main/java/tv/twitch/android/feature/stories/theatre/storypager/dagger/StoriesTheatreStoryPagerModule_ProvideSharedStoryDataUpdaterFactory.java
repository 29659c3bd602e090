/*
 * Supplies a DataUpdater of CreatorBrief that the module builds from a StateObserverRepository of
 * CreatorBrief; it is the counterpart of the DataProvider factory that takes the same repository
 * type. get asks creatorBriefRepositoryProvider for the repository each time. Whether that
 * repository is the same instance across calls is set by the provider passed to create, not here.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreStoryPagerModule_ProvideSharedStoryDataUpdaterFactory implements Factory<DataUpdater<CreatorBrief>> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider;

  public StoriesTheatreStoryPagerModule_ProvideSharedStoryDataUpdaterFactory(StoriesTheatreStoryPagerModule module, Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider) {
    this.module = module;
    this.creatorBriefRepositoryProvider = creatorBriefRepositoryProvider;
  }

  @Override
  public DataUpdater<CreatorBrief> get() {
    // Resolving the repository here and passing it through the static method keeps one code path
    // for both provider-based and direct calls.
    return provideSharedStoryDataUpdater(this.module, this.creatorBriefRepositoryProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideSharedStoryDataUpdaterFactory create(StoriesTheatreStoryPagerModule module, Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideSharedStoryDataUpdaterFactory(module, creatorBriefRepositoryProvider);
  }

  public static DataUpdater<CreatorBrief> provideSharedStoryDataUpdater(
      StoriesTheatreStoryPagerModule instance,
      StateObserverRepository<CreatorBrief> creatorBriefRepository) {
    // A null updater from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStoryDataUpdater(creatorBriefRepository));
  }
}
