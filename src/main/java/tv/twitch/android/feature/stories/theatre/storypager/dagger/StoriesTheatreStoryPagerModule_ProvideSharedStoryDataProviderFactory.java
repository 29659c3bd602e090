/*
 * Supplies a DataProvider of CreatorBrief that the module derives from a StateObserverRepository
 * of CreatorBrief. The DataUpdater factory in this package takes the same repository type. Both
 * can therefore be built over one repository instance, but only when the provider wiring hands
 * them the same one; this class does not decide that. get resolves the repository on every call
 * and delegates to the static provideSharedStoryDataProvider.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreStoryPagerModule_ProvideSharedStoryDataProviderFactory implements Factory<DataProvider<CreatorBrief>> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider;

  public StoriesTheatreStoryPagerModule_ProvideSharedStoryDataProviderFactory(StoriesTheatreStoryPagerModule module, Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider) {
    this.module = module;
    this.creatorBriefRepositoryProvider = creatorBriefRepositoryProvider;
  }

  @Override
  public DataProvider<CreatorBrief> get() {
    return provideSharedStoryDataProvider(this.module, this.creatorBriefRepositoryProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideSharedStoryDataProviderFactory create(StoriesTheatreStoryPagerModule module, Provider<StateObserverRepository<CreatorBrief>> creatorBriefRepositoryProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideSharedStoryDataProviderFactory(module, creatorBriefRepositoryProvider);
  }

  public static DataProvider<CreatorBrief> provideSharedStoryDataProvider(
      StoriesTheatreStoryPagerModule instance,
      StateObserverRepository<CreatorBrief> creatorBriefRepository) {
    // A null from the module is turned into a NullPointerException, so the injected provider is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStoryDataProvider(creatorBriefRepository));
  }
}
